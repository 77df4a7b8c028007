/*
 * Rewarded counterpart of the interstitial base class. One VastFullscreenAd, built with this
 * object as its provider, performs load, show and destroy, while this class reports the Rewarded
 * video type and wraps the rewarded callback in a VastRewardedCallbackAdapter. Because the params
 * passed through here are UnifiedRewardedParams, VastFullscreenAd also applies their max duration
 * when it builds the request.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.explorestack.iab.vast.VideoType;

public abstract class BaseVastRewarded<NetworkRequestParams> extends UnifiedRewarded<NetworkRequestParams>
        implements VastAdProvider<UnifiedRewardedParams, UnifiedRewardedCallback> {

    public final VastFullscreenAd fullscreenAd;

    public BaseVastRewarded() {
        fullscreenAd = new VastFullscreenAd(this);
    }

    @Override
    public final VastCallbackAdapter<UnifiedRewardedCallback> createLoadCallback(UnifiedRewardedParams unifiedRewardedParams, VastAdParams callback, UnifiedRewardedCallback callback2) {
        // Here too, callback holds the VastAdParams and callback2 holds the rewarded callback,
        // which matches the adapter's (callback, ad) constructor order.
        return new VastRewardedCallbackAdapter(callback2, callback);
    }


    @Override
    public final VideoType getVideoType() {
        return VideoType.Rewarded;
    }


    @Override
    public final void load(@NonNull ContextProvider contextProvider, @NonNull UnifiedRewardedParams unifiedRewardedParams, @Nullable NetworkRequestParams vastAd, @NonNull UnifiedRewardedCallback unifiedRewardedCallback) {
        // As with the interstitial base, vastAd must be a VastAdParams at runtime, because the
        // delegate casts it before reading adm.
        fullscreenAd.load(contextProvider, unifiedRewardedParams, vastAd, unifiedRewardedCallback);
    }

    @Override
    public final void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedRewardedParams unifiedRewardedParams) {
        // The inherited preparation behavior runs first, and then the same activity and params are
        // forwarded to the delegate.
        super.onPrepareToShow(activity, unifiedRewardedParams);
        fullscreenAd.onPrepareToShow(activity, unifiedRewardedParams);
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull UnifiedRewardedCallback unifiedRewardedCallback) {
        fullscreenAd.show(activity, unifiedRewardedCallback);
    }

    @Override
    public final void onDestroy() {
        fullscreenAd.onDestroy();
    }
}
