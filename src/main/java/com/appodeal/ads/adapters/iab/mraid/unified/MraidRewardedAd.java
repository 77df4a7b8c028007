/*
 * Rewarded form of the MRAID fullscreen ad. It differs only in closing: it reports the ad as
 * finished to the rewarded callback and then runs the parent's close handling.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.explorestack.iab.mraid.MraidInterstitial;

public final class MraidRewardedAd extends MraidFullscreenAd<UnifiedRewardedCallback> {
    public MraidRewardedAd(@NonNull Context context,
                           @NonNull UnifiedRewardedCallback callback,
                           @NonNull MraidAdData adData) {
        super(context, callback, adData);
    }

    @Override
    public final void onClose(@NonNull MraidInterstitial mraidInterstitial) {
        callback.onAdFinished();
        super.onClose(mraidInterstitial);
    }
}
