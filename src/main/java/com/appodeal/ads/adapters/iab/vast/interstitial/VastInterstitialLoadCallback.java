/*
 * Passes the result of an AdLoader fetch for a VAST interstitial back into the adapter. The parsed
 * VastAdParams start the adapter's fullscreen ad loading, using the params and callback captured
 * at construction. A failure goes straight to that callback.
 */
package com.appodeal.ads.adapters.iab.vast.interstitial;

import android.content.Context;

import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.adapters.iab.vast.unified.BaseVastInterstitial;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdParams;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public final class VastInterstitialLoadCallback implements AdLoader.AdLoadCallback<VastAdParams> {
    public final VastInterstitial vastAdapter;
    public final UnifiedInterstitialParams params;
    public final UnifiedInterstitialCallback callback;

    public VastInterstitialLoadCallback(VastInterstitial vastAdapter, UnifiedInterstitialParams params, UnifiedInterstitialCallback callback) {
        this.vastAdapter = vastAdapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Context ctx, VastAdParams result) {
        BaseVastInterstitial baseAdapter = vastAdapter;
        baseAdapter.fullscreenAd.startLoad(ctx, params, result, callback);
    }

    @Override
    public void onLoadFailed(LoadingError errorType) {
        // The error type is forwarded unchanged, so the caller sees the loader's own failure
        // reason.
        callback.onAdLoadFailed(errorType);
    }
}
