/*
 * Checks date formatting and calendar arithmetic in DateUtil, CalendarInfo and Utility, mostly on
 * Tuesday 2024-03-05 14:07:09 parsed with the token pattern in FROM. CalendarInfo takes months
 * from 1 while GregorianCalendar takes them from 0, so CalendarInfo(2024, 2, 29) is February but
 * GregorianCalendar(2024, 2, 1) is March.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Date formatting and arithmetic through DateUtil, CalendarInfo and Utility.
 */
public class DateUtilTest {
	private static final String DATA = "2024-03-05 14:07:09";
	private static final String FROM = "YYYY-MM-DD HH:MI:SS";

	/**
	 * Adds 1 to the 0-based month so results compare as yyyy-MM-dd text.
	 */
	private static String ymd(Calendar c) {
		return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

	@Test
	public void getFmtDateStringReplacesEveryToken() throws Exception {
		assertEquals("2024.MARCH.TUESDAY 14:07:09", DateUtil.getFmtDateString(DATA, FROM, "yyyy.MMMM.DDDD HH24:MI:SS"));
		assertEquals("24/MAR/화요일", DateUtil.getFmtDateString(DATA, FROM, "YY/MMM/DDDDKR"));
		// JJJ is the day of the year, 31 + 29 + 5 = 65 in leap 2024, and HH without 24 is the
		// 12-hour clock, so 14 gives 02 with PM.
		assertEquals("03-05 065 TUE 02 PM", DateUtil.getFmtDateString(DATA, FROM, "MM-DD JJJ DDD HH AM/PM"));
		assertEquals("3/5 화", DateUtil.getFmtDateString(DATA, FROM, "M/D DDDKR"));
		assertEquals("07:09", DateUtil.getFmtDateString(DATA, FROM, "MI:SS"));
		assertEquals("PM 02:07", DateUtil.getFmtDateString(DATA, FROM, "AM/PM HH:MI"));
	}

	@Test
	public void getFmtDateStringOverloads() throws Exception {
		assertEquals("2024", DateUtil.getFmtDateString("2024-03-05", "YYYY"));
		assertEquals("20240305", DateUtil.getFmtDateString(java.sql.Date.valueOf("2024-03-05"), "YYYYMMDD"));
		assertEquals("140709", DateUtil.getFmtDateString(Timestamp.valueOf(DATA), "HH24MISS"));
		assertEquals(DATA, DateUtil.getFmtDateString(new GregorianCalendar(2024, 2, 5, 14, 7, 9), "YYYY-MM-DD HH24:MI:SS"));
		assertEquals("", DateUtil.getFmtDateString(null, FROM, "YYYY"));
	}

	@Test
	public void getFmtDateStringRejectsBadData() {
		// Month 13 is rejected, and so is asking for hours from a date-only string.
		String[][] bad = { { "2024-13-05", "YYYY" }, { "2024-03-05", "HH" } };
		for (int i = 0; i < bad.length; i++) {
			try {
				DateUtil.getFmtDateString(bad[i][0], bad[i][1]);
				fail(bad[i][0] + " " + bad[i][1]);
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void currentDateAndTime() throws Exception {
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), DateUtil.getCurrDateString("."));
		assertTrue(DateUtil.getCurrTimeString().matches("\\d{4}-\\d{2}-\\d{2} \\d{1,2}:\\d{2}:\\d{2}"));
		SimpleDateFormat seoul = new SimpleDateFormat("yyyy-MM-dd");
		seoul.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		assertEquals(seoul.format(new java.util.Date()), Utility.getDate("Asia/Seoul"));
		assertTrue(Utility.getDateTime("UTC").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}:\\d{1,3}"));
	}

	@Test
	public void currTimeStringPadsMidnightHour() {
		TimeZone saved = TimeZone.getDefault();
		try {
			// h is the current UTC hour; an offset of -h hours, or 24 - h once h passes 12, puts
			// local time at midnight within twelve hours of UTC, for example h = 15 gives +9.
			int h = (int) (System.currentTimeMillis() / 3600000L % 24);
			TimeZone.setDefault(new SimpleTimeZone((h <= 12 ? -h : 24 - h) * 3600000, "midnight"));
			String now = DateUtil.getCurrTimeString("-");
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), now.substring(0, 10));
			assertTrue(now, now.substring(10).matches(" 00:\\d{2}:\\d{2}"));
		} finally {
			// Restored in finally because the default zone is JVM-wide.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void julianDayRoundTrip() throws Exception {
		// 2451545 is the Julian day number of 2000-01-01; adding 60 passes January's 31 days and
		// leap February's 29 to reach March 1.
		assertEquals(2451545, DateUtil.getJullianDate(2000, 1, 1));
		assertEquals(2451545, DateUtil.getJullianDate(new GregorianCalendar(2000, 0, 1)));
		CalendarInfo info = DateUtil.getGregorianCalendarInfo(2451545 + 60);
		assertEquals("2000/03/01", info.getDateString());
		assertEquals(2451605, DateUtil.getJullianDate(info));
		assertEquals("2000-03-01", ymd(DateUtil.getGregorianCalendar(2451605)));
	}

	@Test
	public void nextWeekDay() throws Exception {
		Calendar monday = new GregorianCalendar(2024, 2, 4);
		// The count starts at the given day itself, so a Monday asked for its first Monday returns
		// the same day.
		assertEquals("2024-03-08", ymd(DateUtil.getNextWeekDay(monday, 1, Calendar.FRIDAY)));
		assertEquals("2024-03-15", ymd(DateUtil.getNextWeekDay(monday, 2, Calendar.FRIDAY)));
		assertEquals("2024-03-04", ymd(DateUtil.getNextWeekDay(monday, 1, Calendar.MONDAY)));
	}

	@Test
	public void calendarInfoOfADay() throws Exception {
		CalendarInfo ci = new CalendarInfo("20240305");
		assertEquals("2024-03-05", new CalendarInfo("2024-03-05").getDateString("-"));
		assertEquals("화요일", ci.getDayofWeek());
		assertEquals("TUE", ci.getDayofWeek("EN"));
		assertEquals(31, ci.getMaxDate());
		assertEquals(5, ci.getWeekDay());
		assertEquals(2, ci.getWeekDay(5));
		// March 2024 starts on a Friday with 31 days, so Sunday-first weeks give six rows: 1-2,
		// 3-9, 10-16, 17-23, 24-30 and 31.
		assertEquals(6, ci.getMonthWeekCount());
		assertEquals("2024/03/05", ci.getDateString());
		assertTrue(ci.getDateTime().startsWith("2024/03/05 "));
		assertEquals(java.sql.Date.valueOf("2024-03-05"), ci.getDateYmd());
		assertEquals(2, new CalendarInfo(1901, 1, 15).getWeekDay());
	}

	@Test
	public void calendarInfoAddsYearsMonthsAndDays() throws Exception {
		CalendarInfo leap = new CalendarInfo(2024, 2, 29);
		assertEquals("2025-01-31", ymd(new CalendarInfo(2024, 1, 31).getValue(leap.YEAR, 1)));
		// Adding years to February 29 clamps to the 28th in a common year but keeps the 29th in a
		// leap one, as for -4 years.
		assertEquals("2025-02-28", ymd(leap.getValue(leap.YEAR, 1)));
		assertEquals("2020-02-29", ymd(leap.getValue(leap.YEAR, -4)));
		// A month after January 31 is the last day of February, 29 in 2024 and 28 in 2023;
		// negative amounts cross year ends, so March 2024 minus 14 months is January 2023.
		assertEquals("2024-02-29", ymd(new CalendarInfo(2024, 1, 31).getValue(leap.MONTH, 1)));
		assertEquals("2023-02-28", ymd(new CalendarInfo(2023, 1, 31).getValue(leap.MONTH, 1)));
		assertEquals("2025-02-28", ymd(new CalendarInfo(2024, 11, 30).getValue(leap.MONTH, 3)));
		CalendarInfo march = new CalendarInfo(2024, 3, 5);
		assertEquals("2023-12-05", ymd(march.getValue(leap.MONTH, -3)));
		assertEquals("2023-01-05", ymd(march.getValue(leap.MONTH, -14)));
		assertEquals("2024-03-02", ymd(leap.getValue(leap.DAY, 2)));
	}

	@Test
	public void calendarInfoCountsWholeIntervals() throws Exception {
		CalendarInfo leap = new CalendarInfo(2024, 2, 29);
		// A year or month counts once the end reaches the start's day, or the last day of a
		// shorter month: January 31 to February 29 is one month, to February 28 none.
		assertEquals(1, leap.getValue(leap.YEAR, new CalendarInfo(2025, 2, 28)));
		assertEquals(0, leap.getValue(leap.YEAR, new CalendarInfo(2025, 2, 27)));
		CalendarInfo jan31 = new CalendarInfo(2024, 1, 31);
		assertEquals(1, jan31.getValue(leap.MONTH, leap));
		assertEquals(0, jan31.getValue(leap.MONTH, new CalendarInfo(2024, 2, 28)));
		// February 29 to March 1 2024 is one day and on to March 1 2025 is 365 more, so 366.
		assertEquals(366, leap.getValue(leap.DAY, new GregorianCalendar(2025, 2, 1)));
	}

	@Test
	public void leapYearsBeforeAndAfter1582() throws Exception {
		// 1500 is leap under the Julian every-fourth-year rule, while 1700, after 1582, skips the
		// leap day as a century not divisible by 400.
		assertTrue(new CalendarInfo(1500, 2, 1).isLeapYear());
		assertEquals(29, new CalendarInfo(1500, 2, 1).getMaxDate());
		assertFalse(new CalendarInfo(1700, 2, 1).isLeapYear());
		assertTrue(new CalendarInfo(2000, 2, 1).isLeapYear());
		assertFalse(new CalendarInfo(2023, 2, 1).isLeapYear());
	}

	@Test
	public void calendarInfoRejectsBadStrings() throws Exception {
		String[] bad = { "2024035", "2024/3/5" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new CalendarInfo(bad[i]);
				fail(bad[i]);
			} catch (CalendarInfoException expected) {
			}
		}
	}
}
