/*
 * DateFormat adapter that hands all formatting and parsing to Gson's ISO8601Utils, so it can be
 * used anywhere a DateFormat is expected.
 */
package com.mingle.global.utils.date;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ISO8601DateFormat extends DateFormat {

    private static final NumberFormat DEFAULT_NUMBER_FORMAT = new DecimalFormat();
    private static final Calendar DEFAULT_CALENDAR = new GregorianCalendar();

    /**
     * DateFormat's numberFormat and calendar fields get static instances shared by every object of
     * this class; format and parse here never read them.
     */
    public ISO8601DateFormat() {
        this.numberFormat = DEFAULT_NUMBER_FORMAT;
        this.calendar = DEFAULT_CALENDAR;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buffer, FieldPosition field) {
        buffer.append(ISO8601Utils.format(date));
        return buffer;
    }

    @Override
    public Date parse(String string, ParsePosition position) {
        try {
            return ISO8601Utils.parse(string, position);
        } catch (ParseException e) {
            // Returning null makes the inherited DateFormat.parse(String) throw ParseException,
            // which DateTimeUtil catches.
            return null;
        }
    }

    @Override
    public Object clone() {
        return this;
    }

}
