/*
 * Receives the result of an asynchronous MRAID load for a banner and routes it onward. Loaded ad
 * data goes to the holder's controller, together with the params and callback captured at
 * construction. A failure goes straight to the banner callback.
 */
package com.appodeal.ads.adapters.iab.mraid.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData;
import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;

public final class MraidBannerLoadCallback implements AdLoader.AdLoadCallback<MraidAdData> {
    public final MraidBannerHolder owner;
    public final UnifiedBannerParams loadParams;
    public final UnifiedBannerCallback callback;

    public MraidBannerLoadCallback(MraidBannerHolder owner, UnifiedBannerParams loadParams, UnifiedBannerCallback callback) {
        this.owner = owner;
        this.loadParams = loadParams;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(@NonNull Context context, @NonNull MraidAdData data) {
        // Uses the context handed back by the loader, not one stored here.
        owner.controller.createAd(context, loadParams, data, callback);
    }

    @Override
    public final void onFailed(@NonNull LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
