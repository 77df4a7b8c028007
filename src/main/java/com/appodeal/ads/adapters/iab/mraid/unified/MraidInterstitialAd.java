/*
 * Interstitial form of the MRAID fullscreen ad; it passes context, callback and ad data to
 * MraidFullscreenAd and adds no behaviour of its own.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedInterstitialCallback;

public final class MraidInterstitialAd extends MraidFullscreenAd<UnifiedInterstitialCallback> {
    public MraidInterstitialAd(@NonNull Context context,
                               @NonNull UnifiedInterstitialCallback callback,
                               @NonNull MraidAdData adData) {
        super(context, callback, adData);
    }
}
