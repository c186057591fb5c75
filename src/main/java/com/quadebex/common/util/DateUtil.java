package com.quadebex.common.util;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date, Time 정보를 처리하기 위한 유틸리티.<br>
 * This class provides common function for the date and time.<br>
 */
public class DateUtil { /* Begin·of·Class·DateUtil */
    /**
     *  Private constructor
     */
    private DateUtil() {}

    /**
     *  Current Date Get
     * @return  Current Date (java.sql.Date)
     * @exception Exception
     */
    public static Date getCurrDate() throws Exception {
        return getCurrDate("-");
    }

    /**
     *  Current Date Get
     * @param   separator not used
     * @return  Current Date (java.sql.Date)
     * @exception Exception
     */
    public static Date getCurrDate(String separator) throws Exception {
        // separator plays no part. The result is the current instant as a java.sql.Date, time of
        // day included.
        return new Date(System.currentTimeMillis());
    }

    /**
     *  Current Date String
     * @return  Current Date String separated by "-"
     * @exception Exception
     */
    public static String getCurrDateString() throws Exception {
        return getCurrDateString("-");
    }

    /**
     *  Current Date String
     * @param   separator Separator Format Identifier
     * @return  Separator Format Current Date String
     * @exception Exception
     */
    public static String getCurrDateString(String separator)
        throws Exception {

        // The Calendar overload renders the current moment as YYYY-MM-DD HH:MI:SS. This pattern
        // keeps only the date tokens, with separator copied between them.
        return getFmtDateString(
                    Calendar.getInstance(),
                    "YYYY" + separator + "MM" + separator + "DD");
    }

    /**
     *  Current Timestamp Get
     * @return Current Timestamp (java.sql.Timestamp)
     */
    public static Timestamp getCurrTimestamp() {
        return new Timestamp((new java.util.Date()).getTime());
    }

    /**
     *  Current Time String Get
     * @return Default Current Time String
     */
    public static String getCurrTimeString() {
        return getCurrTimeString("-");
    }

    /**
     *  Current Time String Get
     * @param separator separator String
     * @return separator Current Time String
     */
    public static String getCurrTimeString(String separator) {
        java.text.SimpleDateFormat simpledateformat;
        java.sql.Date currentdate;
        String s = "yyyy" + separator + "MM" + separator + "dd HH:mm:ss";
        simpledateformat = new java.text.SimpleDateFormat(s, new Locale("ko", "kr"));
        currentdate = new java.sql.Date((new java.util.Date()).getTime());
        return simpledateformat.format(currentdate);
    }

    /**
     * This method returns formatted date information.<br>
     * Date information from has "YYYY-MM-DD" format.
     * 
     * @param data to be formatted <br>
     * @param toFmt Formatting information <br>
     * @return String that wanted format <br>
     * @throws <br>
     *             Exception Data has not enough information.
     * @see DateUtil.getFmtDateString(String data, String fromFmt,
     *      String toFmt) >> same method
     */
    public static String getFmtDateString(String data, String toFmt)
        throws Exception {

        String fromFmt = "YYYY-MM-DD";
        return getFmtDateString(data, fromFmt, toFmt);
    }

    /**
     * This method returns formatted date information.<br>
     * Date information from has "YYYY-MM-DD" format.
     *             
     * @param data to be formatted <br>
     * @param toFmt Formatting information <br>
     * @return String that wanted format <br>
     * @throws <br>
     *             Exception Data has not enough information.
     * @see DateUtil.getFmtDateString(String data, String fromFmt,
     *      String toFmt) >> same method
     */
    public static String getFmtDateString(java.sql.Date data, String toFmt)
        throws Exception {

        // java.sql.Date.toString yields yyyy-mm-dd, which lines up with the YYYY-MM-DD fromFmt
        // position for position.
        String Data = data.toString();
        String fromFmt = "YYYY-MM-DD";
        return getFmtDateString(Data, fromFmt, toFmt);
    }

    /**
     * This method returns formatted date information.<br>
     * Date information from has "YYYY-MM-DD HH:MI:SS" format.
     *             
     * @param data to be formatted <br>
     * @param toFmt Formatting information <br>
     * @return String that wanted format <br>
     * @throws <br>
     *             Exception Data has not enough information.
     * @see DateUtil.getFmtDateString(String data, String fromFmt,
     *      String toFmt) >> same method
     */
    public static String getFmtDateString(Timestamp data, String toFmt)
        throws Exception {

        // Only the first 19 characters are read by position. The fractional seconds after them are
        // ignored.
        String Data = data.toString(); // "YYYY-MM-DD hh:mm:ss.lll";
        String fromFmt = "YYYY-MM-DD HH:MI:SS";
        return getFmtDateString(Data, fromFmt, toFmt);
    }

    /**
     * This method returns formatted date information.<br>
     * Date information from has "YYYY-MM-DD HH:MI:SS" format.
     *             
     * @param data to be formatted <br>
     * @param toFmt Formatting information <br>
     * @return String that wanted format <br>
     * @throws <br>
     *             Exception Data has not enough information.
     * @see DateUtil.getFmtDateString(String data, String fromFmt,
     *      String toFmt) >> same method
     */
    public static String getFmtDateString(Calendar data, String toFmt)
        throws Exception {

        String fromFmt = "YYYY-MM-DD HH:MI:SS";

        // The string built here must line up character for character with fromFmt, because the
        // parser reads each field at a fixed offset.
        StringBuffer Data = new StringBuffer();
        Data.append((new Integer(data.get(Calendar.YEAR))).toString())
            .append("-");
        // Calendar.MONTH is zero-based, so one is added. Padding keeps month 3 as 03 at offsets 5
        // and 6.
        Data.append(Convert.lpad(
                (new Integer(data.get(Calendar.MONTH) + 1)).toString(), 2, "0"))
            .append("-");
        Data.append(Convert.lpad(
                (new Integer(data.get(Calendar.DATE))).toString(), 2, "0"))
            .append(" ");
        // HOUR_OF_DAY gives 0 to 23, so both HH24 and HH in toFmt can derive from it.
        Data.append(Convert.lpad(
                (new Integer(data.get(Calendar.HOUR_OF_DAY))).toString(), 2, "0"))
            .append(":");
        Data.append(Convert.lpad(
                (new Integer(data.get(Calendar.MINUTE))).toString(), 2, "0"))
            .append(":");
        Data.append(Convert.lpad(
                (new Integer(data.get(Calendar.SECOND))).toString(), 2, "0"));

        return getFmtDateString(Data.toString(), fromFmt, toFmt);
    }

    /**
     * This method returns formatted date information.<br>
     * You can use the following value to format toFmt.<br>
     * <pre>
     * 
     * ========================================<br>
     *  Value  :  Meaning                    <br>
     * ========================================<br>
     *  YYYY   ->  Year in 4 digits             <br>
     * ----------------------------------------<br>
     *  YY    ->  Year in 2 digits             <br>
     * ----------------------------------------<br>
     *  MM    ->  Month in 2 digits(1 ~ 12)   <br>
     * ----------------------------------------<br>
     *  MMMM  ->  Full Month String(JANUARY ~ DECEMBER)<br>
     * ----------------------------------------<br>
     *  MMM   ->  Abbrev. Month String(JAN ~ DEC)<br>
     * ----------------------------------------<br>
     *  M     ->  Month in a digit(1 ~ 12)     <br>
     * ----------------------------------------<br>
     *  JJJ   ->  Jullian Day(1 ~ 365)          <br>
     * ----------------------------------------<br>
     *  DDDD  ->  Full Day String(MONDAY ~ SUNDAY)<br>
     * ----------------------------------------<br>
     *  DDD   ->  Abbrev. Day String(MON ~ SUN) <br>
     * ----------------------------------------<br>
     *  DD    ->  Day in 2 digits(1 ~ 31)       <br>
     * ----------------------------------------<br>
     *  D     ->  Day in a digit(1 ~ 31)        <br>
     * ----------------------------------------<br>
     *  HH    ->  Hour in 2 digits(0 ~ 11)     <br>
     * ----------------------------------------<br>
     *  HH24  ->  Hour in 2 digits(0 ~ 24)     <br>
     * ----------------------------------------<br>
     *  AM/PM ->  Noon determination string(AM, PM)<br>
     * ----------------------------------------<br>
     *  MI    ->  Minute in  2 digits     <br>
     * ----------------------------------------<br>
     *  SS    ->  Seconds in  2 digits    <br>
     * ========================================<br>
     * </pre>
     *               
     * @param data to be formatted <br>
     * @param fromFmt Current Formatting Format <br>
     * @param toFmt Target Formatting Format <br>
     * @return String type that wanted format <br>
     * @throws <br>
     *             Exception Month, Day, Hour, Minute, Second does not have
     *             enough information.
     */
    public static String getFmtDateString(String data, String fromFmt,
        String toFmt)
        throws Exception {

        /**
         * 1.  --------------------------------
         *      -> Check the parameter
         *  2.  --------------------------------
         *      -> Declare and Initialize Variables
         *           Data : Year, Month, Day, Hour, Minute, Second from the given date                    
         *           Index Information in the source Format … Year, Month, Day, Hour, Minute, Second
         *           Target Format Information Index ... All
         * 3.  --------------------------------
         * ->  Formatting Format
         * 4.  --------------------------------
         * ->  Data Integrity Check
         * 5.  --------------------------------
         * -> Make a Character String and replace
         */
        if ((data == null)
            || (data.equals(""))
            || (fromFmt == null)
            || (fromFmt.equals(""))
            || (toFmt == null)
            || (toFmt.equals(""))) {
            // Any null or empty argument yields an empty string rather than an exception.
            return "";
        }

        String year = null;
        String month = null;
        String day = null;
        String hour = null;
        String minute = null;
        String second = null;

        int yearIdx = 0;
        int monthIdx = 0;
        int dayIdx = 0;
        int hourIdx = 0;
        int minuteIdx = 0;
        int secondIdx = 0;

        int targetYearIdx = -1;
        int targetYyIdx = -1;
        int targetMonthLongIdx = -1;
        int targetMonthAbbrIdx = -1;
        int targetMonthIdx = -1;
        int targetMonthSingleIdx = -1;
        int dayOfYearIdx = -1;
        int dayLongIdx = -1;
        int dayAbbrIdx = -1;
        int targetDayIdx = -1;
        int dayNumIdx = -1;
        int hour24Idx = -1;
        int hour12Idx = -1;
        int ampmIdx = -1;
        int minuteTargetIdx = -1;
        int secondTargetIdx = -1;

        // Index 0 is empty so the month number indexes the array directly, e.g. month 3 gives mar.
        String[] monthAbbr = { "", "jan", "feb", "mar", "apr", "may", "jun",
                "jul", "aug", "sep", "oct", "nov", "dec"
        };
        String[] monthFull = { "", "january", "february", "march", "april",
                "may", "june", "july", "august", "september", "october",
                "november", "december"
        };
        // Ordered Sunday first so that Calendar.DAY_OF_WEEK minus one indexes them. The names are
        // lowercase, so once inserted, the case-sensitive indexOf searches for uppercase tokens
        // further down cannot match letters inside them, such as the D in monday. The final
        // toUpperCase restores capitals.
        String[] weekdayAbbr = { "sun", "mon", "tue", "wed", "thu", "fri", "sat"
        };
        String[] weekdayFull = { "sunday", "monday", "tuesday", "wednesday",
                "thursday", "friday", "saturday"
        };
        String[] weekdayKorShort = { "일", "월", "화", "수", "목", "금", "토" };
        String[] weekdayKorFull = { "일요일", "월요일", "화요일", "수요일", "목요일",
                "금요일", "토요일"
        };

        // check the date information
        yearIdx = fromFmt.toUpperCase().indexOf("YYYY");
        // Each token's offset in fromFmt is also its offset in data. For YYYY-MM-DD, MM sits at
        // offset 5, so characters 5 and 6 of data are the month. The match ignores case and only
        // the first occurrence counts.
        monthIdx = fromFmt.toUpperCase().indexOf("MM");
        dayIdx = fromFmt.toUpperCase().indexOf("DD");
        hourIdx = fromFmt.toUpperCase().indexOf("HH");
        minuteIdx = fromFmt.toUpperCase().indexOf("MI");
        secondIdx = fromFmt.toUpperCase().indexOf("SS");

        // Initialization of the data information
        if (yearIdx >= 0) {
            // The year is always four characters. Data shorter than the offset plus the width
            // throws StringIndexOutOfBoundsException.
            year = data.substring(yearIdx, yearIdx + 4);
        }
        if (monthIdx >= 0) {
            month = data.substring(monthIdx, monthIdx + 2);

            // A field that is not all digits throws NumberFormatException from parseInt before the
            // range test is reached.
            if ((Integer.parseInt(month) < 1) || (Integer.parseInt(month) > 12)) {
                throw new Exception("Month must be a number between 1 and 12.");
            }
        }
        if (dayIdx >= 0) {
            day = data.substring(dayIdx, dayIdx + 2);

            if ((Integer.parseInt(day) < 1) || (Integer.parseInt(day) > 31)) {
                throw new Exception(
                    "Day must be a number between 1 and 31(30,29,28).");
            }
        }
        if (hourIdx >= 0) {
            hour = data.substring(hourIdx, hourIdx + 2);

            if ((Integer.parseInt(hour) < 0)
                || (Integer.parseInt(hour) > 24)) {
                throw new Exception("Hour must be a number between 0 and 24.");
            }
        }
        if (minuteIdx >= 0) {
            minute = data.substring(minuteIdx, minuteIdx + 2);

            if ((Integer.parseInt(minute) < 0)
                || (Integer.parseInt(minute) > 60)) {
                throw new Exception(
                    "Minute must be a number between 0 and 60.");
            }
        }
        if (secondIdx >= 0) {
            second = data.substring(secondIdx, secondIdx + 2);

            if ((Integer.parseInt(second) < 0)
                || (Integer.parseInt(second) > 60)) {
                throw new Exception(
                    "Second must be a number between 0 and 60.");
            }
        }

        String result = null;
        // Target tokens are matched in uppercase, so yyyy and YYYY behave alike. Literal text in
        // toFmt is uppercased as well.
        result = toFmt.toUpperCase();
        StringBuffer buffer = new StringBuffer();

        // Year Method [YYYY], [YY] Method
        targetYearIdx = result.indexOf("YYYY");

        // YY is looked for only when YYYY is absent, otherwise the YYYY token would also match as
        // YY.
        if (targetYearIdx < 0) {
            targetYyIdx = result.indexOf("YY");
        }

        if (targetYearIdx >= 0) {
            if (yearIdx < 0) {
                throw new Exception("Input Data has not Year value.");
            }

            buffer.append(result.substring(0, targetYearIdx));
            buffer.append(year);
            buffer.append(result.substring(targetYearIdx + 4));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (targetYyIdx >= 0) {
            if (yearIdx < 0) {
                throw new Exception("Input Data has not Year value.");
            }

            buffer.append(result.substring(0, targetYyIdx));
            // YY takes the last two digits of the four-digit year.
            buffer.append(year.substring(2, 4));
            buffer.append(result.substring(targetYyIdx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());

        }

        // Month [MMMM], [MMM], [MM], [M] Method
        targetMonthLongIdx = result.indexOf("MMMM");

        // Longest token first: MMMM, then MMM, then MM, then M, so a longer token is never
        // consumed as a shorter one. At most one month token is replaced.
        if (targetMonthLongIdx < 0) {
            targetMonthAbbrIdx = result.indexOf("MMM");

            if (targetMonthAbbrIdx < 0) {
                targetMonthIdx = result.indexOf("MM");

                if (targetMonthIdx < 0) {
                    targetMonthSingleIdx = result.indexOf("M");

                    if (targetMonthSingleIdx >= 0) {
                        // A lone M that is really the start of the minute token MI, or the M of
                        // AM/PM, is not treated as a month, which leaves both for their own steps.
                        if (result.indexOf("MI") == targetMonthSingleIdx
                            || result.startsWith("AM/PM", targetMonthSingleIdx - 1)) {
                            targetMonthSingleIdx = -1;
                        }
                    }

                }

            }
        }

        if (targetMonthLongIdx >= 0) {
            if (monthIdx < 0) {
                throw new Exception("Input Data has not Month value.");
            }

            buffer.append(result.substring(0, targetMonthLongIdx));

            buffer.append(monthFull[Integer.parseInt(month)]);
            buffer.append(result.substring(targetMonthLongIdx + 4));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (targetMonthAbbrIdx >= 0) {
            if (monthIdx < 0) {
                throw new Exception("Input Data has not Month value.");
            }

            buffer.append(result.substring(0, targetMonthAbbrIdx));

            buffer.append(monthAbbr[Integer.parseInt(month)]);
            buffer.append(result.substring(targetMonthAbbrIdx + 3));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (targetMonthIdx >= 0) {
            if (monthIdx < 0) {
                throw new Exception("Input Data has not Month value.");
            }

            buffer.append(result.substring(0, targetMonthIdx));
            buffer.append(month);
            buffer.append(result.substring(targetMonthIdx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (targetMonthSingleIdx >= 0) {
            if (monthIdx < 0) {
                throw new Exception("Input Data has not Month value.");
            }

            buffer.append(result.substring(0, targetMonthSingleIdx));

            // M drops the leading zero, so 03 becomes 3 while 11 stays 11.
            if (Integer.parseInt(month) < 10) {
                buffer.append(month.substring(1, 2));
            } else {
                buffer.append(month);
            }

            buffer.append(result.substring(targetMonthSingleIdx + 1));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // Jullian Day
        dayOfYearIdx = result.indexOf("JJJ");

        // JJJ becomes the day of the year padded to three digits, e.g. 032 for the 32nd day. It
        // needs year, month and day from the input.
        if (dayOfYearIdx >= 0) {
            if ((yearIdx < 0) || (monthIdx < 0) || (dayIdx < 0)) {
                throw new Exception(
                    "Input Data has not enough Calendar Information.");
            }

            // Calendar.getInstance starts from the current moment. set replaces only the year, the
            // month (zero-based, hence the minus one) and the day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1,
                Integer.parseInt(day));

            String dayOfYear = Convert.lpad(new Integer(calendar.get(
                            Calendar.DAY_OF_YEAR)).toString(), 3, "0");
            buffer.append(result.substring(0, dayOfYearIdx));
            buffer.append(dayOfYear);
            buffer.append(result.substring(dayOfYearIdx + 3));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // Calendar day setting
        dayLongIdx = result.indexOf("DDDD");

        // DDD is looked for only when DDDD is absent, for the same reason as the year tokens.
        if (dayLongIdx < 0) {
            dayAbbrIdx = result.indexOf("DDD");
        }

        if (dayLongIdx >= 0) {
            if (dayIdx < 0) {
                throw new Exception("Input Data has not Day value.");
            }

            buffer.append(result.substring(0, dayLongIdx));

            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1,
                Integer.parseInt(day));

            String kr = null;

            // A KR suffix right after DDDD selects the Korean weekday name and is consumed
            // together with the token. When fewer than two characters follow, substring throws and
            // the English name is used.
            try {
                kr = result.substring(dayLongIdx + 4, dayLongIdx + 6);
            } catch (Exception e) {
                kr = null;
            }

            if ((kr != null) && (kr.equalsIgnoreCase("KR"))) {
                buffer.append(weekdayKorFull[calendar.get(Calendar.DAY_OF_WEEK)
                            - 1]);
                buffer.append(result.substring(dayLongIdx + 6));
                result = null;
                result = buffer.toString();
                buffer.delete(0, buffer.length());
            } else {
                buffer.append(weekdayFull[calendar.get(Calendar.DAY_OF_WEEK)
                            - 1]);
                buffer.append(result.substring(dayLongIdx + 4));
                result = null;
                result = buffer.toString();
                buffer.delete(0, buffer.length());
            }
        }
        if (dayAbbrIdx >= 0) {
            if (dayIdx < 0) {
                throw new Exception("Input Data has not Day value.");
            }

            buffer.append(result.substring(0, dayAbbrIdx));

            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1,
                Integer.parseInt(day));

            String kr = null;

            // The same KR rule as for DDDD applies, here two characters after DDD.
            try {
                kr = result.substring(dayAbbrIdx + 3, dayAbbrIdx + 5);
            } catch (Exception e) {
                kr = null;
            }

            if ((kr != null) && (kr.equalsIgnoreCase("KR"))) {
                buffer.append(weekdayKorShort[calendar
                        .get(Calendar.DAY_OF_WEEK) - 1]);
                buffer.append(result.substring(dayAbbrIdx + 5));
                result = null;
                result = buffer.toString();
                buffer.delete(0, buffer.length());
            } else {
                buffer.append(weekdayAbbr[calendar.get(Calendar.DAY_OF_WEEK)
                            - 1]);
                buffer.append(result.substring(dayAbbrIdx + 3));
                result = null;
                result = buffer.toString();
                buffer.delete(0, buffer.length());
            }
        }

        // DD
        targetDayIdx = result.indexOf("DD");

        if (targetDayIdx < 0) {
            dayNumIdx = result.indexOf("D");
        }

        if (targetDayIdx >= 0) {
            if (dayIdx < 0) {
                throw new Exception("Input Data has not Day value.");
            }

            buffer.append(result.substring(0, targetDayIdx));
            buffer.append(day);
            buffer.append(result.substring(targetDayIdx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (dayNumIdx >= 0) {
            if (dayIdx < 0) {
                throw new Exception("Input Data has not Day value.");
            }

            buffer.append(result.substring(0, dayNumIdx));

            // D drops the leading zero in the same way as M.
            if (Integer.parseInt(day) < 10) {
                buffer.append(day.substring(1, 2));
            } else {
                buffer.append(day);
            }

            buffer.append(result.substring(dayNumIdx + 1));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // Hour processing
        hour24Idx = result.indexOf("HH24");

        // HH24 is tried first. Read as HH it would leave a literal 24 behind in the output.
        if (hour24Idx < 0) {
            hour12Idx = result.indexOf("HH");
        }

        if (hour24Idx >= 0) {
            if (hourIdx < 0) {
                throw new Exception("Input Data has not Hour value.");
            }

            buffer.append(result.substring(0, hour24Idx));
            buffer.append(hour);
            buffer.append(result.substring(hour24Idx + 4));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }
        if (hour12Idx >= 0) {
            if (hourIdx < 0) {
                throw new Exception("Input Data has not Hour value.");
            }

            buffer.append(result.substring(0, hour12Idx));

            // Hours 12 to 23 become 00 to 11, e.g. 14 gives 02 and 12 gives 00.
            if (Integer.parseInt(hour) > 11) {
                buffer.append(Convert.lpad(new Integer(Integer.parseInt(hour)
                            - 12).toString(), 2, "0"));
            } else {
                buffer.append(hour);
            }

            buffer.append(result.substring(hour12Idx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // AM/PM is a five-character token. Hours above 11 give PM.
        ampmIdx = result.indexOf("AM/PM");

        if (ampmIdx >= 0) {
            if (hourIdx < 0) {
                throw new Exception("Input Data has not Hour value.");
            }

            buffer.append(result.substring(0, ampmIdx));

            if (Integer.parseInt(hour) > 11) {
                buffer.append("PM");
            } else {
                buffer.append("AM");
            }

            buffer.append(result.substring(ampmIdx + 5));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // Minute processing
        minuteTargetIdx = result.indexOf("MI");

        if (minuteTargetIdx >= 0) {
            if (minuteIdx < 0) {
                throw new Exception("Input Data has not Minute value.");
            }

            buffer.append(result.substring(0, minuteTargetIdx));
            buffer.append(minute);
            buffer.append(result.substring(minuteTargetIdx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // Second processing
        secondTargetIdx = result.indexOf("SS");

        // Each token is replaced only at its first occurrence in toFmt.
        if (secondTargetIdx >= 0) {
            if (secondIdx < 0) {
                throw new Exception("Input Data has not Second value.");
            }

            buffer.append(result.substring(0, secondTargetIdx));
            buffer.append(second);
            buffer.append(result.substring(secondTargetIdx + 2));
            result = null;
            result = buffer.toString();
            buffer.delete(0, buffer.length());
        }

        // remove the space
        return result.trim().toUpperCase();
    }

    /**
     *  Jullian Date
     * @param data to operate function <br>
     * @return Jullian Day Function <br>
     */
    public static int getJullianDate(Calendar data) {
        // Calendar.MONTH is zero-based, while the arithmetic below expects months 1 to 12.
        return getJullianDate(data.get(Calendar.YEAR),
            data.get(Calendar.MONTH) + 1, data.get(Calendar.DATE));
    }

    /**
     *  Jullian Date
     * @param data to operate function <br>
     * @return Jullian Day Function <br>
     */
    public static int getJullianDate(CalendarInfo data) {
        return getJullianDate(data.getYear(), data.getMonth(), data.getDate());
    }

    /**
     *  Jullian Day
     * @param year Year coefficient <br>
     * @param month Monthly coefficient <br>
     * @param day Day coefficient <br>
     * @return Jullian Day Function <br>
     */
    public static int getJullianDate(int year, int month, int day) {
        int jdn = 0;

        // Integer conversion from a Gregorian year, month and day to a Julian Day Number. (month -
        // 14) / 12 is -1 for January and February and 0 otherwise, so those two months count at
        // the end of the previous year. Java division truncates toward zero, e.g. -13 / 12 = -1
        // and -11 / 12 = 0. The result is a running day count, not the day of the year that the
        // JJJ token yields.
        jdn = ((1461 * (year + 4800 + (month - 14) / 12)) / 4 + (367 * (month - 2 -
                12 * ((month - 14) / 12))) / 12 - (3 * ((year + 4900 + (month - 14) /
                12) / 100)) / 4 + day - 32075);

        return jdn;
    }

    /**
     *  Julian Date getGregorianCalendarInfo
     * @param julianDay Date information (Julianday Function) <br>
     * @return Generalized CalendarInfo
     * @exception CalendarInfoException, Exception
     */
    public static CalendarInfo getGregorianCalendarInfo(int julianDay)
        throws CalendarInfoException, Exception {
        CalendarInfo gregorian;
        int day, month, year;
        int temp, yearInCentury, monthIndex, century;
        day = month = year = 0;
        temp = yearInCentury = monthIndex = century = 0;
        // Inverse of getJullianDate. 68569 shifts the day count so that 146097, the days in 400
        // Gregorian years, and 1461, the days in 4 Julian years, can split it into centuries and
        // years. The largest intermediate, 4000 * (temp + 1), stays below 2^31 because temp is
        // below 146097 at that point.
        temp = julianDay + 68569;
        century = 4 * temp / 146097;
        temp -= (146097 * century + 3) / 4;
        yearInCentury = 4000 * (temp + 1) / 1461001;
        temp = temp - 1461 * yearInCentury / 4 + 31;
        monthIndex = 80 * temp / 2447;
        day = temp - 2447 * monthIndex / 80;
        // temp is 1 only for monthIndex 11 or 12, which map to January and February of the
        // following year.
        temp = monthIndex / 11;
        month = monthIndex + 2 - 12 * temp;
        year = 100 * (century - 49) + yearInCentury + temp;
        gregorian = new CalendarInfo(year, month, day);
        return gregorian;
    }

    /**
     *  Date getGregorian
     * @param julianDay Date information (Julianday Function) <br>
     * @return Generalized Date
     * @exception CalendarInfoException, Exception
     */
    public static Calendar getGregorianCalendar(int julianDay)
        throws CalendarInfoException, Exception {
        Calendar day;
        int dayOfMonth, month, year;
        int temp = 0;
        int yearInCentury = 0;
        int monthIndex = 0;
        int century = 0;
        dayOfMonth = month = year = 0;
        temp = julianDay + 68569;
        century = 4 * temp / 146097;
        temp -= (146097 * century + 3) / 4;
        yearInCentury = 4000 * (temp + 1) / 1461001;

        temp = temp - 1461 * yearInCentury / 4 + 31;
        monthIndex = 80 * temp / 2447;
        dayOfMonth = temp - 2447 * monthIndex / 80;
        temp = monthIndex / 11;
        month = monthIndex + 2 - 12 * temp;
        year = 100 * (century - 49) + yearInCentury + temp;
        // The returned Calendar keeps the current time of day. Only the year, month and day are
        // set.
        day = Calendar.getInstance();
        day.set(year, month - 1, dayOfMonth); // Calendar.MONTH is zero-based

        return day;
    }

    /**
     *  Get getNextWeekDay
     * @param day default day information <br>
     * @param week next week numbers     <br>
     * @param thisTime start day of week<br>
     * @return Generalized Date
     * @exception CalendarInfoException, Exception
     */
    public static Calendar getNextWeekDay(Calendar day, int week, int thisTime)
        throws CalendarInfoException, Exception {

        int wd = day.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. With thisTime in that range, 7 + thisTime - wd is
        // 1 to 13, so mod never sees a negative number. Example: from Monday (2) to Friday (6),
        // mod(11, 7) = 4 days ahead for week 1 and 11 for week 2. The same weekday gives 0, which
        // is the start day itself.
        int daysAhead = NumberUtil.mod(7 + thisTime - wd, 7) + 7 * (week - 1);
        CalendarInfo info = new CalendarInfo(day);

        return info.getValue(info.DAY, daysAhead);
    }
} /* End·of·Class·DateUtil */
