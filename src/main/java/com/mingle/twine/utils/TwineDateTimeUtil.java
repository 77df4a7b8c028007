/*
 * Parses and formats timestamps: ISO-8601 UTC strings through a fixed list of patterns, and
 * caller-given patterns for relative "x minutes ago" text. Unparseable or empty input becomes
 * null, 0 or an empty string instead of an exception.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TwineDateTimeUtil {
    /**
     * Tried in order, first without and then with milliseconds; XXX accepts either Z or an offset
     * such as +05:30.
     */
    private static final String[] UTC_FORMATS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"};

    public static Date parseUtcDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String format : UTC_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return sdf.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String formatUtc(Date date) {
        if (date == null) {
            return null;
        }
        // Output always uses the first pattern in UTC, so the offset prints as Z and milliseconds
        // are dropped.
        SimpleDateFormat format = new SimpleDateFormat(UTC_FORMATS[0], Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static int getDaysSince(String date) {
        Date since = parseUtcDate(date);
        if (since == null) {
            return 0;
        }
        // toDays truncates, so 36 hours elapsed gives 1, and a date in the future gives a negative
        // count.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - since.getTime());
    }

    public static int daysSince(String date) {
        return getDaysSince(date);
    }

    public static String getRelativeTimeText(Context context, String date, String pattern) {
        Date time = parse(date, pattern);
        if (time == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(time.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    private static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Unlike parseUtcDate, this uses the device's default time zone when the pattern
            // carries no zone.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
