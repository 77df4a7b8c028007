/*
 * Checks DateTimeUtil parsing with an ISO-8601 pattern whose ZZZZZ zone field must accept a
 * literal "Z" as UTC.
 */
package com.mingle.global.utils.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    @Test
    public void utcTimestampsParseAsIso8601() {
        assertEquals(1709294400000L, DateTimeUtil.parseToMillis("2024-03-01T12:00:00Z", FORMAT));
        // The pattern has no fraction field, yet ".123" must be kept, so the result is the same
        // instant plus 123 ms.
        assertEquals(1709294400123L, DateTimeUtil.parseDate("2024-03-01T12:00:00.123Z", FORMAT).getTime());
        // Input that cannot be parsed yields 0 instead of an exception.
        assertEquals(0L, DateTimeUtil.parseToMillis("not a dateZ", FORMAT));
    }
}
