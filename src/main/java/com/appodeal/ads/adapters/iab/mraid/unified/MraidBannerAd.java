/*
 * Wraps banner events from the MRAID view. When the view finishes loading, it reports the view to
 * the banner callback along with the width and height fixed at construction, rather than reading
 * them from adData.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.explorestack.iab.mraid.MraidView;

public final class MraidBannerAd extends MraidViewAd<UnifiedBannerCallback> {

    public final int width;
    public final int height;

    public MraidBannerAd(@NonNull UnifiedBannerCallback callback,
                         @NonNull MraidAdData adData,
                         int width,
                         int height) {
        super(callback, adData);
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoaded(@NonNull MraidView view) {
        callback.onAdLoaded(view, width, height);
    }

}
