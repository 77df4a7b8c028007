/*
 * Turns density-independent pixels into device pixels, rounding to the nearest whole pixel.
 */
package com.mingle.sticker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class PixelUtil {
    public static int dpToPx(Context context, int dp) {
        // At densityDpi 480 the density is 480 / 160 = 3, so 16 dp gives 48 px.
        return Math.round(dp * getDensity(context));
    }

    private static float getDensity(Context context) {
        return context.getResources()
                .getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
    }
}
