package com.telbevo.probus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between epoch milliseconds and text, in the device's time zone.
 */
public class DateUtils {

    /**
     * For example 0 with "yyyy-MM-dd" gives "1970-01-01" in UTC.
     */
    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Epoch milliseconds of the text read with the pattern, or 0 if it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
