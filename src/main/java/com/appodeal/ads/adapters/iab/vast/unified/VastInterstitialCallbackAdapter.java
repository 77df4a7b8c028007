/*
 * Interstitial specialization of VastCallbackAdapter with no added behavior, which gives
 * BaseVastInterstitial a concrete type pairing the interstitial callback with its VastAdParams.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedInterstitialCallback;

public final class VastInterstitialCallbackAdapter extends VastCallbackAdapter<UnifiedInterstitialCallback> {

    public VastInterstitialCallbackAdapter(UnifiedInterstitialCallback callback, VastAdParams vastAd) {
        super(callback, vastAd);
    }
}
