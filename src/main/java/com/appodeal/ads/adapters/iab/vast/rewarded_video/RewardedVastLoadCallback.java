/*
 * Connects an AdLoader result to the rewarded VAST flow. On success it passes the resolved
 * VastAdParams, together with the rewarded params and callback captured at construction, to the
 * owner's fullscreenAd.startLoad. On failure it forwards the LoadingError unchanged to the
 * rewarded callback as a load failure.
 */
package com.appodeal.ads.adapters.iab.vast.rewarded_video;

import android.content.Context;

import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdParams;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public final class RewardedVastLoadCallback implements AdLoader.AdLoadCallback<VastAdParams> {

    public final VastRewarded ad;
    public final UnifiedRewardedParams params;
    public final UnifiedRewardedCallback callback;


    @Override
    public final void onAdLoaded(Context context, VastAdParams ad) {
        // The parameter named ad is the loaded VastAdParams, while this.ad is the VastRewarded
        // owner whose fullscreenAd builds and runs the request.
        this.ad.fullscreenAd.startLoad(context, this.params, ad, this.callback);
    }

    @Override
    public final void onLoadFailed(LoadingError error) {
        callback.onAdLoadFailed(error);
    }

    public RewardedVastLoadCallback(VastRewarded ad, UnifiedRewardedParams params, UnifiedRewardedCallback callback) {
        this.ad = ad;
        this.params = params;
        this.callback = callback;
    }
}
