package com.appodeal.ads.adapters.iab.vast.interstitial;

import android.content.Context;

import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.adapters.iab.vast.unified.BaseVastInterstitial;
import com.appodeal.ads.adapters.iab.vast.unified.VastAd;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public final class VastInterstitialLoadCallback implements AdLoader.AdLoadCallback<VastAd> {
    public final VastInterstitial vastAdapter;
    public final UnifiedInterstitialParams params;
    public final UnifiedInterstitialCallback callback;

    public VastInterstitialLoadCallback(VastInterstitial vastAdapter, UnifiedInterstitialParams params, UnifiedInterstitialCallback callback) {
        this.vastAdapter = vastAdapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onLoaded(Context ctx, VastAd result) {
        BaseVastInterstitial baseAdapter = vastAdapter;
        baseAdapter.fullscreenAd.processLoadedAd(ctx, params, result, callback);
    }

    @Override
    public void onLoadFailed(LoadingError errorType) {
        callback.onAdLoadFailed(errorType);
    }
}
