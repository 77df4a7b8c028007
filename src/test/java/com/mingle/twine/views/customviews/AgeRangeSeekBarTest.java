/*
 * Tests that AgeRangeSeekBar sizes both of its handles from the thumb radius and thumb stroke
 * width attributes. With a radius of 10px and a stroke of 4px, each handle is expected to be 24px,
 * which equals 2 × 10 + 4. The test checks the width of the left handle and the height of the
 * right one.
 */
package com.mingle.twine.views.customviews;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.mingle.VenezuelaCupid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgeRangeSeekBarTest {

    // The seek bar reads its attrs through the hand-numbered ids of com.mingle.twine.R.
    @Test
    public void handlesAreSizedFromTheThumbAttrs() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.seekbarThumbRadius, "10px")
                .addAttribute(R.attr.seekbarThumbStrokeWidth, "4px")
                .build();
        AgeRangeSeekBar bar = new AgeRangeSeekBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(24, bar.findViewById(R.id.range_handler_left).getLayoutParams().width);
        assertEquals(24, bar.findViewById(R.id.range_handler_right).getLayoutParams().height);
    }
}
