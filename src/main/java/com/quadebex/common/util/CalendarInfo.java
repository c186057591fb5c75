/*
 * Holds one calendar day as year, month (1 to 12) and day, and keeps derived values beside it: the
 * weekday, the month's length, the weekday of day 1 and the number of weeks the month spans. Every
 * constructor ends in CalendarInit, which fills zero parts from the current date and then computes
 * the derived fields. Formatting methods build strings from the stored fields. The getValue
 * overloads shift the date, or measure the gap to another date, in units chosen by the YEAR, MONTH
 * and DAY codes.
 */
package com.quadebex.common.util;

import java.sql.Date;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import com.quadebex.common.ServiceVariables;

public class CalendarInfo {
	public final int YEAR = 1;
	public final int MONTH = 2;
	public final int DAY = 3;
	
	private int m_year;
	private int m_month;
	private int m_dd;
	private int m_hour;
	private int m_minute;
	private int m_second;
	
	private int m_dayofweek;
	private int m_weekcnt;
	private int m_mon_max_date;	// max date
	private int m_mon_first_days; // 해당 월 1일의 요일 (0: SUN ~ 6: SAT)
	
	/**
	 * Both arrays are indexed by m_dayofweek, so position 0 must stay Sunday in each.
	 */
	final String[] days = {"일요일","월요일", "화요일", "수요일", "목요일", "금요일", "토요일"};
	final String[] days1 = {"SUN","MON", "TUE", "WED", "THU", "FRI", "SAT"};
	final int[] DaysInMonth = {31,     28,     31,     30,     31,     30, 31, 31, 30, 31, 30, 31};

	
	TimeZone tz;
	Locale lo;
	Calendar cal;
	
	
	private int m_temp_year;
	
	public CalendarInfo() throws CalendarInfoException, Exception
	{
		this(0);
	}
	public CalendarInfo(int year) throws CalendarInfoException, Exception
	{
		this(year, 0);
	}
	public CalendarInfo(String dateString) throws CalendarInfoException, Exception
	{
		m_year = 0;
		m_month = 0;
		m_dd = 0;
		
		m_hour = 0;
		m_minute = 0;
		m_second = 0;
	
		m_dayofweek = 0;
		m_weekcnt = 0;
		m_mon_max_date = 0;
		m_mon_first_days = 0;
		
		tz = TimeZone.getTimeZone("Asia/Seoul");
		lo = new Locale("KOREAN","KOREA");
		cal = Calendar.getInstance();
		m_temp_year = cal.get(Calendar.YEAR);
		

		int year = 0, month = 0, day = 0;
		boolean isTime = false;
		boolean isDate = false;
		boolean isSpace = false;
		
		try {
			// Eight characters are read as yyyyMMdd. Ten characters skip positions 4 and 7, so any
			// single-character separator works, as in yyyy-MM-dd or yyyy/MM/dd. Parse failures are
			// rethrown as CalendarInfoException carrying the original message.
			if (dateString.length() == 8) {
				year = Integer.parseInt(dateString.substring(0, 4));
				month = Integer.parseInt(dateString.substring(4, 6));
				day = Integer.parseInt(dateString.substring(6, 8));
			} else if (dateString.length() == 10) {
				year = Integer.parseInt(dateString.substring(0, 4));
				month = Integer.parseInt(dateString.substring(5, 7));
				day = Integer.parseInt(dateString.substring(8, 10));
			} else {
				throw new CalendarInfoException("Required Length Error - Date Format Error(8,10 length)");
			}
			
			CalendarInit(year, month, day);			
			
		} catch (NumberFormatException ne) {
			throw new CalendarInfoException("NumberFormatException - " + ne.getMessage());
		}
	}
	
	public CalendarInfo(int year, int month)  throws CalendarInfoException, Exception
	{
		this(year, month, 0);
	}
	
	public CalendarInfo(Calendar cal)  throws CalendarInfoException, Exception
	{
		this(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH));
	}
	
	public CalendarInfo(int year, int month, int day)  throws CalendarInfoException, Exception
	{
		m_year = 0;
		m_month = 0;
		m_dd = 0;
		
		m_hour = 0;
		m_minute = 0;
		m_second = 0;
	
		m_dayofweek = 0;
		m_weekcnt = 0;
		m_mon_max_date = 0;
		m_mon_first_days = 0;
		
		tz = TimeZone.getTimeZone("Asia/Seoul");
		lo = new Locale("KOREAN","KOREA");
		cal = Calendar.getInstance();
		m_temp_year = cal.get(Calendar.YEAR);
		
		CalendarInit(year, month, day);
	}

	private void CalendarInit(int year, int month, int day) throws CalendarInfoException, Exception
	{
		if (year == 0)
			m_year = cal.get(Calendar.YEAR);
		else 
			m_year = year;
		
		
		if (month == 0) {
			m_month = cal.get(Calendar.MONTH)+1;	// 1 ~ 12
		} else {
			m_month = month;
		}
		
		if (day == 0) {
			m_dd = cal.get(Calendar.DAY_OF_MONTH);
		} else {
			m_dd = day;
		}

		// set leaves the time fields alone, so m_hour, m_minute and m_second below hold the clock
		// time at construction, not midnight.
		cal.set(m_year, m_month - 1, m_dd);
		
		m_hour = cal.get(Calendar.HOUR_OF_DAY);
		m_minute = cal.get(Calendar.MINUTE);
		m_second = cal.get(Calendar.SECOND);
	
		m_dayofweek = cal.get(Calendar.DAY_OF_WEEK) - 1;	// 0: SUN ~ 6: SAT
		// Order matters here: calcMonthWeekCount reads m_dayofweek and m_mon_max_date, so both
		// must be set before it runs.
		m_mon_max_date = calcMaxDate();
		m_mon_first_days = calcWeekDay();	// 해당 월 1일의 요일
		m_weekcnt = calcMonthWeekCount();
	}

	public int getYear()
	{
		return m_year;
	}

	public int getMonth()
	{
		return m_month;
	}

	public int getDate()
	{
		return m_dd;
	}

	public String getDayofWeek()
	{
		return getDayofWeek("KR");
	}

	public String getDayofWeek(String language)
	{
		if (m_dayofweek >= 0 && m_dayofweek < 7)
		{
			if (language.equalsIgnoreCase("KR"))
				return days[m_dayofweek];
			else
				return days1[m_dayofweek];
		}
		return "";
	}

	public int getDayofWeekNum()
	{
		return m_dayofweek;
	}

	public String getDateString(Calendar c)
	{
		String sep = ServiceVariables.SLASH;

		return getDateString(c, sep);
	}
	
	/**
	 * Formats the Calendar passed in, not this object's fields, and converts its 0-based month
	 * back to 1-based.
	 */
	public String getDateString(Calendar c, String sep)
	{	
		String buffer = "";
		
		buffer = Integer.toString(c.get(Calendar.YEAR)) + sep +
				Convert.lpad(Integer.toString(c.get(Calendar.MONTH)+1), 2, "0") + sep +
				Convert.lpad(Integer.toString(c.get(Calendar.DATE)), 2, "0");

		return buffer;
	}

	public String getDateString() {
		return getDateString(ServiceVariables.SLASH);
	}

	public String getDateString(String sep)
	{
		String buffer = "";
		
		buffer = Integer.toString(m_year) + sep +
				 Convert.lpad(Integer.toString(m_month), 2, "0") + sep +
				 Convert.lpad(Integer.toString(m_dd), 2, "0");
		
		return buffer;
	}

	public String getDateTime() {
		return getDateTime(ServiceVariables.SLASH, ":");
	}

	public String getDateTime(String sep1, String sep2)
	{
		String buffer = "";

		buffer = Integer.toString(m_year) + sep1 +
				 Convert.lpad(Integer.toString(m_month), 2, "0") + sep1 +
				 Convert.lpad(Integer.toString(m_dd), 2, "0") +
				 " " +  Convert.lpad(Integer.toString(m_hour), 2, "0") + sep2 +
				 Convert.lpad(Integer.toString(m_minute), 2, "0") + sep2 +
				 Convert.lpad(Integer.toString(m_second), 2, "0");
			
		return buffer;
	}

	public java.sql.Date	getDateYmd() {
		return getDateYmd("-");
	}

	/**
	 * java.sql.Date.valueOf accepts only dash-separated year-month-day text, so any separator
	 * other than - makes it throw IllegalArgumentException.
	 */
	public java.sql.Date	getDateYmd(String sep)
	{
		java.sql.Date	date = null;
		String buffer = "";
		
		buffer = Integer.toString(m_year) + sep +
				 Convert.lpad(Integer.toString(m_month), 2, "0") + sep + 
				 Convert.lpad(Integer.toString(m_dd), 2, "0");
				 
		date = java.sql.Date.valueOf(buffer);
		
		return date;
	}

	public int	getMaxDate()  throws Exception
	{
		return m_mon_max_date;
	}

	public int	getWeekDay()
	{
		return m_mon_first_days;
	}
	
	public int	getWeekDay(int wd)
	{
		return calcWeekDay(wd);
	}
	
	public int getMonthWeekCount()
	{
		return m_weekcnt;
	}

	public Calendar getValue(int interval, int value)  throws Exception
	{
		int temp_year = m_year;
		int temp_month = m_month;
		int temp_date = m_dd;
		int temp_hour = 0;
		int temp_min = 0;
		int temp_dayofweek = 0;
		int temp_max_date = 0;
		int temp_week_count = 0;
		int temp_monthdays = 0;
		
		temp_max_date = m_mon_max_date;
		
		if (interval == YEAR) {
			return getValue(MONTH, value * 12);
		} else if (interval == MONTH) {
			temp_month = temp_month + value;
			int sign = (temp_month <= 0) ? -1 : 1;
			
			// Worked case: month 11 plus 3 gives 14. The year then rises by (14 - 1) / 12 = 1 and
			// the month becomes 14 % 12 = 2. A result of exactly 12 stays 12 through the zero
			// check.
			if (sign > 0)
			{
				temp_year = temp_year + (temp_month - 1) / 12;
				temp_month = temp_month % 12;
				temp_month = (temp_month != 0) ? temp_month : 12;
			}
			else
			{
				// Here temp_month is 0 or below. For example, month 2 minus 2 gives 0, so the year
				// drops by 0 / 12 + 1 = 1 and the month becomes 12 - 0 = 12, December of the prior
				// year.
				temp_month = -temp_month;
				temp_year = temp_year -  (temp_month / 12 + 1);
				temp_month = 12 - temp_month % 12;
				temp_month = (temp_month != 0) ? temp_month : 12;
			}
			// The fixed table only flags a possible overflow. The leap-aware length comes from a
			// CalendarInfo for day 1 of the target month, so day 31 moved into a 30-day month
			// becomes 30, while day 29 moved into a leap February stays 29.
			CalendarInfo chk_cal_info = null;
			// 대상 월의 말일을 넘으면 말일로 맞춤
			if(temp_date > DaysInMonth[temp_month - 1]) {
				if(temp_year != m_year || temp_month != m_month) {
					chk_cal_info = new CalendarInfo(temp_year, temp_month, 1);
					temp_monthdays = chk_cal_info.getMaxDate();
					temp_date = Math.min(temp_monthdays, temp_date);
				}
			}	
			
			Calendar c = Calendar.getInstance(tz, lo);
			c.set(temp_year, temp_month-1, temp_date);
			
			return c;
			
		} else if (interval == DAY) {
			// Adds value to the day number DateUtil gives for this date, then converts that number
			// back to a Calendar. Any other interval code returns null.
			return DateUtil.getGregorianCalendar(DateUtil.getJullianDate(this) + value);
		}
		return null;
	}

	public int getValue(int interval, Calendar cal) throws Exception
	{
		CalendarInfo cal_info = new CalendarInfo(cal);
		
		return getValue(interval, cal_info);
	}
	
	/**
	 * Counts whole units from this date to cal_info, positive when cal_info is later. For YEAR and
	 * MONTH, one unit is subtracted when this date's day of the month has not yet been reached.
	 */
	public int getValue(int interval, CalendarInfo cal_info) throws Exception
	{
		int temp_year = m_year;
		int temp_month = m_month;
		int temp_date = m_dd;
		int temp_hour = 0;
		int temp_min = 0;
		int temp_dayofweek = 0;
		int temp_max_date = 0;
		int temp_week_count = 0;
		
		temp_max_date = m_mon_max_date;
		
		Calendar dcal = Calendar.getInstance();
		dcal.set(cal_info.getYear(), cal_info.getMonth()-1, cal_info.getDate());
		
		int nextMaxDate = cal_info.calcMaxDate();
		
		int retVal = 0;
		
		switch (interval)
		{
			case YEAR  :
				retVal = dcal.get(Calendar.YEAR) - temp_year;
				if (temp_month > dcal.get(Calendar.MONTH)+1)
					retVal--;
				else if (temp_month == dcal.get(Calendar.MONTH)+1)
				{
					if (temp_date > dcal.get(Calendar.DATE))
					{
						// A target on the last day of its month counts as reached. From day 31 to
						// day 30 of a 30-day month, nextMaxDate equals 30, so no unit is taken
						// off.
						if (nextMaxDate > dcal.get(Calendar.DATE))
							retVal--;
					}
				}
				break;
			case MONTH :
				retVal = (dcal.get(Calendar.YEAR) - temp_year) * 12;
				retVal = retVal + dcal.get(Calendar.MONTH) + 1 - temp_month;
				if (temp_date > dcal.get(Calendar.DATE))
					if (nextMaxDate >  dcal.get(Calendar.DATE))
						retVal--;
				
				break;
			case DAY 	:
				retVal = DateUtil.getJullianDate(cal_info) - DateUtil.getJullianDate(this);
				break;
			default :
				break;
		}
		
		return retVal;
	}
	
	

	
	private int calcMaxDate()  throws Exception
	{
		int tempdays = DaysInMonth[m_month-1];

		if ((m_month == 2) && (isLeapYear()))
			tempdays = tempdays + 1;
	
		return tempdays;
	}

	private int calcWeekDay() {
		return calcWeekDay(1);
	}
	
	private int calcWeekDay(int day) {
		int w;
       
		int d = day;
		// Shifts months so March is 1, and January and February become 11 and 12 of the previous
		// year, which the y-- below applies.
		int m = m_month - 2;
		if (m <= 0) m += 12;
		int y = m_year;
       
		if (m > 10) y--;
       
		int c = y / 100;
		y -= 100 * c;
       
		// The (int) cast truncates, so m = 1 adds 2 and m = 12 adds 31.
		w = d + (int) (2.6 * m - 0.2) - 2 * c + y + y / 4 + c / 4;
       
		// Negative sums are folded into 0 to 6. For w = -10, 10 % 7 = 3 and 7 - 3 = 4, the same as
		// -10 mod 7. A multiple of 7 gives 7, which the final % 7 turns into 0.
		if (w < 0) {
			w *= -1;
			w = 7 - w%7;
		}
       
		return w % 7;
	}

	private int calcMonthWeekCount()
	{
		// Counts the Sunday-to-Saturday rows the month covers: one for the stored day's week, plus
		// the rows before and after it, each rounded up.
		int cnt = 1;
		if ((m_dd - m_dayofweek - 1) > 0)
		{
			cnt += (m_dd - m_dayofweek - 1) / 7;
			if (((m_dd - m_dayofweek - 1) % 7) != 0)
				cnt++;
		}
		// Counts the days after this week's Saturday. A 31-day month with day 1 on a Saturday
		// gives 31 - 1 - 6 + 6 = 30 days, which is 4 full rows plus 1 partial, for 6 rows in all.
		if ((m_mon_max_date - m_dd - 6 + m_dayofweek) > 0)
		{
			cnt += (m_mon_max_date - m_dd - 6 + m_dayofweek) / 7;
			if (((m_mon_max_date - m_dd - 6 + m_dayofweek) % 7) != 0)
				cnt++;
		}
		return cnt;
	}
	public boolean isLeapYear()
	{
		if (m_year % 400 == 0) return true;
          	// Century years up to 1582 fall through to the divisible-by-4 test, so 1500 counts as
          	// leap while 1900 does not. 2000 is leap through the 400 test.
          	if (m_year > 1582 && m_year % 100 == 0) return false;
        	if (m_year % 4 == 0) return true;
		return false;
	}

	public void close()
	{
		m_year = 0;
		m_month = 0;
		m_dd = 0;
		
		m_weekcnt = 0;
		m_mon_max_date = 0;
		m_mon_first_days = 0;
	}
}
