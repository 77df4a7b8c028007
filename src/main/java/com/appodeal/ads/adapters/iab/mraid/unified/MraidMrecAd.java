/*
 * Passes a loaded MRAID view to the MREC callback; unlike the banner wrapper, it stores and
 * reports no width or height.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.explorestack.iab.mraid.MraidView;

public final class MraidMrecAd extends MraidViewAd<UnifiedMrecCallback> {

    public MraidMrecAd(@NonNull UnifiedMrecCallback callback,
                       @NonNull MraidAdData adData) {
        super(callback, adData);
    }

    @Override
    public final void onLoaded(@NonNull MraidView view) {
        callback.onAdLoaded(view);
    }
}
