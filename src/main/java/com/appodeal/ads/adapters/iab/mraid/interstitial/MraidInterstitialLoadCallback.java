/*
 * Bridges an asynchronous MRAID load to the interstitial pipeline. The constructor captures the
 * holder, the load params and the unified callback. On success, the loaded data and the given
 * context are passed with those params to the holder's controller, which builds the ad. On
 * failure, the loading error is reported unchanged through onAdLoadFailed.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData;
import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public final class MraidInterstitialLoadCallback implements AdLoader.AdLoadCallback<MraidAdData> {
    public final MraidInterstitialHolder owner;
    public final UnifiedInterstitialParams loadParams;
    public final UnifiedInterstitialCallback callback;

    public MraidInterstitialLoadCallback(MraidInterstitialHolder owner, UnifiedInterstitialParams loadParams, UnifiedInterstitialCallback callback) {
        this.owner = owner;
        this.loadParams = loadParams;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(@NonNull Context context, @NonNull MraidAdData data) {
        owner.controller.createAd(context, loadParams, data, callback);
    }

    @Override
    public final void onFailed(@NonNull LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
