/*
 * Pins the output of ActionTokenUtil.createToken to two fixed 64-digit hex strings: one with JSON
 * data, one with null data. Any change to how the inputs are combined or hashed breaks the test.
 */
package com.mingle.global.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionTokenUtilTest {

    @Test
    public void tokenIsSha256OfDeviceSaltMethodAndData() {
        assertEquals("dc60d2ae2daf1d70445d266ce53b40353466d0a9b81d2c7ef728dcc7b621c3f0",
                ActionTokenUtil.Companion.createToken("salt", "POST/v5/users", "device-1", "{\"a\":1}"));
        assertEquals("09ef25c903d9747532d3deba9c09e522610d84a8b64b4d7f6c0126ccf01f8fe5",
                ActionTokenUtil.Companion.createToken("salt", "GET/v5/feeds", "device-1", null));
    }
}
