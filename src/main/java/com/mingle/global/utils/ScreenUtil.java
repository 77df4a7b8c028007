/*
 * Converts dp to px with the display metrics: at density 2.0, 16dp gives 32.0.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtil {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
