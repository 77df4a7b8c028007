/*
 * Checks the theme an activity gets from the manifest. Constructing a MaterialButton throws unless
 * that theme is a Material Components one. The inputBarIconColor attribute must resolve to the
 * unselected input-bar colour.
 */
package com.mingle.twine;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.mingle.VenezuelaCupid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppThemeTest {

    @Test
    public void manifestThemeRunsMaterialWidgetsAndGivesTheInputBarIconColour() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new MaterialButton(activity);
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so value.data holds the final colour int
        // that is compared.
        activity.getTheme().resolveAttribute(R.attr.inputBarIconColor, value, true);
        assertEquals(ContextCompat.getColor(activity, R.color.tw_inputbar_color_unselected), value.data);
    }
}
