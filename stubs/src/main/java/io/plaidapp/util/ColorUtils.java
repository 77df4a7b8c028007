// Stand-in for the colour helper of the Plaid sample app (io.plaidapp.util.ColorUtils), never published
// as a package: the called member only.
package io.plaidapp.util;

public class ColorUtils {

    public static int modifyAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (alpha * 255) << 24);
    }
}
