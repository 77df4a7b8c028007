/*
 * Routes the result of loading a rewarded MRAID ad. Success forwards the context and MraidAdData,
 * with the params and callback saved by the constructor, to the holder's controller, which creates
 * the ad. Failure reports the same LoadingError through the rewarded callback.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData;
import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public final class MraidRewardedLoadCallback implements AdLoader.AdLoadCallback<MraidAdData> {
    public final MraidRewardedHolder owner;
    public final UnifiedRewardedParams loadParams;
    public final UnifiedRewardedCallback callback;

    public MraidRewardedLoadCallback(MraidRewardedHolder owner, UnifiedRewardedParams loadParams, UnifiedRewardedCallback callback) {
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
        // No cleanup happens here; only the callback learns of the failure.
        callback.onAdLoadFailed(error);
    }
}
