package com.mingle.global.utils.date;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ISO8601DateFormat extends DateFormat {

    private static final NumberFormat DEFAULT_NUMBER_FORMAT = new DecimalFormat();
    private static final Calendar DEFAULT_CALENDAR = new GregorianCalendar();

    public ISO8601DateFormat() {
        this.numberFormat = DEFAULT_NUMBER_FORMAT;
        this.calendar = DEFAULT_CALENDAR;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buffer, FieldPosition field) {
        buffer.append(ISO8601Utils.b(date));
        return buffer;
    }

    @Override
    public Date parse(String string, ParsePosition position) {
        position.setIndex(string.length());
        return ISO8601Utils.e(string);
    }

    @Override
    public Object clone() {
        return this;
    }

}
