package com.mingle.twine.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TwineDateTimeUtil {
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

    public static int getDaysSince(String date) {
        Date since = parseUtcDate(date);
        if (since == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - since.getTime());
    }
}
