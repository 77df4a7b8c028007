/*
 * Static helpers that read the current clock, turn durations into short text, and convert date
 * strings to a Date or to epoch milliseconds. Strings containing "Z" go through ISO8601DateFormat
 * and the rest through a SimpleDateFormat pattern. Failures are printed and returned as null or 0
 * rather than thrown.
 */
package com.mingle.global.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static int currentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static String formatMinutesSeconds(long seconds) {
        // Minutes are not capped at 59, so 125 seconds gives "2:05" and 3725 seconds gives
        // "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatSecondsTenths(long millis) {
        // The tenths digit is truncated, not rounded, so 12399 ms gives "12.3".
        return String.format(Locale.US, "%d.%01d", millis / 1000, (millis % 1000) / 100);
    }

    public static String formatDate(Date date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(date);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public static Date parseDate(String date, String format) {
        Date result = null;
        try {
            // Any "Z" in the text selects the ISO 8601 path and ignores format; a null date fails
            // at contains and also yields null.
            result = date.contains("Z") ? new ISO8601DateFormat().parse(date) : new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static long parseToMillis(String date, String format) {
        if (date != null && !date.isEmpty()) {
            try {
                Date d = date.contains("Z") ? new ISO8601DateFormat().parse(date) : new SimpleDateFormat(format, Locale.getDefault()).parse(date);
                return d.getTime();
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static Date now() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

}
