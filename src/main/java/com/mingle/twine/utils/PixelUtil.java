/*
 * Static helpers that turn density-independent values into pixels and read display sizes from the
 * context's current resources; the three dp methods all give the same result.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class PixelUtil {

    public static int dpToPx(Context context, int dp) {
        // Scales by the display density and rounds to the nearest integer, so 3 dp at density 1.5
        // gives 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Zero when the platform exposes no such dimension.
        return 0;
    }
}
