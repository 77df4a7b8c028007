/*
 * Font request callback that stores a retrieved typeface in FontUtil.cachedTypeface and then
 * notifies its callback, if one is set. A failed request changes nothing.
 */
package com.mingle.twine.utils.font;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

class FontUtil$1 extends FontsContractCompat.FontRequestCallback {
    FontUtil.OnFontLoadedCallback callback;

    FontUtil$1() {
    }

    public void onTypefaceRetrieved(Typeface paramTypeface) {
        FontUtil.cachedTypeface = paramTypeface;
        if (this.callback != null)
            this.callback.onFontLoaded(paramTypeface);
    }

    public void onTypefaceRequestFailed(int paramInt) {
    }
}
