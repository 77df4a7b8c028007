/*
 * Holds the typeface last cached by FontUtil$1 and FontUtil$2, and their listener type.
 */
package com.mingle.twine.utils.font;

import android.graphics.Typeface;

public class FontUtil {
    static Typeface cachedTypeface = null;

    public interface OnFontLoadedCallback {
        void onFontLoaded(Typeface typeface);
    }
}
