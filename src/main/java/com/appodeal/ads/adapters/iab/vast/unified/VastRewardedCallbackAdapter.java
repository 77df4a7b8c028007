/*
 * Rewarded specialization of VastCallbackAdapter with no added behavior, created by
 * BaseVastRewarded to wrap the rewarded callback and its VastAdParams.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedRewardedCallback;

public final class VastRewardedCallbackAdapter extends VastCallbackAdapter<UnifiedRewardedCallback> {

    public VastRewardedCallbackAdapter(UnifiedRewardedCallback callback, VastAdParams vastAd) {
        super(callback, vastAd);
    }
}
