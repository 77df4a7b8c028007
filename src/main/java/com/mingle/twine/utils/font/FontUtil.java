/*
 * Holds the typeface last cached by its font request callback, and their listener type.
 */
package com.mingle.twine.utils.font;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public class FontUtil {
    static Typeface cachedTypeface = null;

    public interface OnFontLoadedCallback {
        void onFontLoaded(Typeface typeface);
    }

    /*
     * Font request callback that stores a retrieved typeface in FontUtil.cachedTypeface and then
     * notifies its callback, if one is set. A failed request changes nothing.
     */
    static class TypefaceRequestCallback extends FontsContractCompat.FontRequestCallback {
        FontUtil.OnFontLoadedCallback callback;

        TypefaceRequestCallback() {
        }

        public void onTypefaceRetrieved(Typeface paramTypeface) {
            FontUtil.cachedTypeface = paramTypeface;
            if (this.callback != null)
                this.callback.onFontLoaded(paramTypeface);
        }

        public void onTypefaceRequestFailed(int paramInt) {
        }
    }
}
