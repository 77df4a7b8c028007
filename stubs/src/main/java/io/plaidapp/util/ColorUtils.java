// Stand-in for Plaid's colour helper (io.plaidapp.util.ColorUtils, not served): only the members the app calls.
package io.plaidapp.util;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int modifyAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int modifyAlpha(int color, float alpha) {
        return modifyAlpha(color, (int) (255f * alpha));
    }

    public static boolean isDark(int color) {
        // Darkness is judged by relative luminance below 0.5 in this stub, while Plaid compares
        // the colour's HSL lightness with 0.5.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static int scrimify(int color, boolean isDark, float lightnessMultiplier) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        if (!isDark) {
            lightnessMultiplier += 1f;
        } else {
            lightnessMultiplier = 1f - lightnessMultiplier;
        }
        hsl[2] = Math.max(0f, Math.min(1f, hsl[2] * lightnessMultiplier));
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }

    public static int scrimify(int color, float lightnessMultiplier) {
        return scrimify(color, isDark(color), lightnessMultiplier);
    }
}
