/*
 * Tests that ProfileMediasPageIndicator keeps a single marker for the current page, at the right
 * offset, after it has been resized. The indicator is taken from the feed profile layout and then
 * shown alone at a width of 300. It is moved to the second of three pages and resized to 612
 * before the marker's position is checked. The test ends by drawing the indicator onto a bitmap of
 * the new size.
 */
package com.mingle.twine.views.customviews;

import static com.mingle.twine.TestUsers.idle;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.mingle.VenezuelaCupid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileMediasPageIndicatorTest {

    // The feed profile's indicator, on the second of three pages, resized (as on a rotation).
    @Test
    public void aResizedIndicatorMarksTheCurrentPageOnceAndDraws() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup profile = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_feed_profile, null);
        ProfileMediasPageIndicator indicator = profile.findViewById(R.id.medias_page_indicator);
        ((ViewGroup) indicator.getParent()).removeView(indicator);
        // Starts at page 0 of 3 before the first layout at a width of 300.
        indicator.setPageInfo(0, 3);
        activity.setContentView(indicator, new ViewGroup.LayoutParams(300, 4));
        idle(100);
        indicator.setCurrentItem(1);
        indicator.getLayoutParams().width = 612;
        indicator.requestLayout();
        idle(100);

        // Four dp of spacing in pixels; at density 1 this is 4.
        int spacing = Math.round(4 * activity.getResources().getDisplayMetrics().density);
        // A single child, the marker for the current page.
        assertEquals(1, indicator.getChildCount());
        // At density 1: (612 - 8) / 3 truncates to 201, and adding the spacing gives 205 as the
        // marker's x for page 1.
        assertEquals((612 - 2 * spacing) / 3 + spacing, indicator.getChildAt(0).getX(), 0);
        // Drawing at the new size must complete without throwing.
        indicator.draw(new Canvas(Bitmap.createBitmap(612, 4, Bitmap.Config.ARGB_8888)));
    }
}
