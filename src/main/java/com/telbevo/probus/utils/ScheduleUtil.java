package com.telbevo.probus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for schedules. Dates are "yyyy-MM-dd" (a longer text such as "yyyy-MM-dd HH:mm:ss"
 * is read by its date part), times "HH:mm", all in the device's time zone.
 */
public class ScheduleUtil {

    private static final String DAY = "yyyy-MM-dd";

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Calendar parse(String text, String pattern) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        return calendar;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * -1 if runDate is before today, 0 if it is today, 1 if it is later (or does not parse).
     */
    public static int compareToday(String runDate) {
        try {
            int result = parse(runDate, DAY).getTime().compareTo(parse(getCurrentDay(), DAY).getTime());
            return Integer.signum(result);
        } catch (ParseException e) {
            return 1;
        }
    }

    /**
     * Whole minutes from now until the moment "yyyy-MM-dd HH:mm"; negative once it has passed,
     * 0 if it does not parse.
     */
    public static long getTimeInterval(String dateTime) {
        try {
            return (parse(dateTime, "yyyy-MM-dd HH:mm").getTimeInMillis() - System.currentTimeMillis()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String currentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDay() {
        return format(new Date(), DAY);
    }

    /**
     * A GPS time in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long gpsTime) {
        return format(new Date(gpsTime), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Weekday of the first day of urlDate's month, Calendar style: 1 Sunday … 7 Saturday
     * (so a Sunday-first grid needs that many minus one blank cells). 1 if it does not parse.
     */
    public static int getFirstDayOfMonth(String urlDate) {
        try {
            Calendar calendar = parse(urlDate, DAY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            return 1;
        }
    }

    /**
     * Number of days in urlDate's month, e.g. 29 for "2020-02-10"; 0 if it does not parse.
     */
    public static int getCurrentMonthMaxDay(String urlDate) {
        try {
            return parse(urlDate, DAY).getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whether day `day` of urlDate's month is today.
     */
    public static boolean getDateEqualToday(String urlDate, int day) {
        try {
            Calendar calendar = parse(urlDate, DAY);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return format(calendar.getTime(), DAY).equals(getCurrentDay());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Whether runDate falls on day `day` of its month.
     */
    public static boolean getDateContainsDay(String runDate, int day) {
        try {
            return parse(runDate, DAY).get(Calendar.DAY_OF_MONTH) == day;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The date followed by its weekday, e.g. "2018-08-08" gives "2018-08-08 周三"; the text as
     * given if it does not parse.
     */
    public static String getDayWeekByDate(String date) {
        try {
            return date + " " + WEEKS[parse(date, DAY).get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Calendar.DAY_OF_WEEK (1 Sunday … 7 Saturday) to "周日" … "周六".
     */
    public static String getWeek(int calendarDayOfWeek) {
        return WEEKS[calendarDayOfWeek - 1];
    }

    /**
     * The date part of a time text as "yyyy年MM月dd日", e.g. "2018-08-08 10:00:00" gives
     * "2018年08月08日"; the text as given if it does not parse.
     */
    public static String getYearMonthDay(String sendTime) {
        try {
            return format(parse(sendTime, DAY).getTime(), "yyyy年MM月dd日");
        } catch (ParseException e) {
            return sendTime;
        }
    }
}
