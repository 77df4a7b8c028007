/*
 * Base class for interstitial VAST adapters that hands load, show and destroy to one
 * VastFullscreenAd, created in the constructor with this object as its VastAdProvider.
 * VastFullscreenAd calls back into getVideoType and createLoadCallback, so this class fixes the
 * non-rewarded video type and wraps the interstitial callback in a
 * VastInterstitialCallbackAdapter. Subclasses still supply loadVast, which the delegate uses when
 * the params carry no inline markup.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.explorestack.iab.vast.VideoType;

public abstract class BaseVastInterstitial<NetworkRequestParams> extends UnifiedInterstitial<NetworkRequestParams>
        implements VastAdProvider<UnifiedInterstitialParams, UnifiedInterstitialCallback> {

    public final VastFullscreenAd fullscreenAd;

    public BaseVastInterstitial() {
        // Passing this from the constructor works here because the VastFullscreenAd constructor
        // only stores the reference and calls nothing on it.
        fullscreenAd = new VastFullscreenAd(this);
    }

    @Override
    public final VastCallbackAdapter<UnifiedInterstitialCallback> createLoadCallback(UnifiedInterstitialParams unifiedInterstitialParams, VastAdParams callback, UnifiedInterstitialCallback callback2) {
        // The parameter names do not match their types: callback holds the VastAdParams and
        // callback2 holds the interstitial callback, so the adapter receives them in its
        // (callback, ad) order.
        return new VastInterstitialCallbackAdapter(callback2, callback);
    }

    @Override
    public final VideoType getVideoType() {
        return VideoType.NonRewarded;
    }

    @Override
    public final void load(@NonNull ContextProvider contextProvider, @NonNull UnifiedInterstitialParams unifiedInterstitialParams, @Nullable NetworkRequestParams vastAd, @NonNull UnifiedInterstitialCallback unifiedInterstitialCallback) {
        // The delegate casts vastAd to VastAdParams, so a subclass's NetworkRequestParams must be
        // a VastAdParams at runtime.
        fullscreenAd.load(contextProvider, unifiedInterstitialParams, vastAd, unifiedInterstitialCallback);
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull UnifiedInterstitialCallback unifiedInterstitialCallback) {
        fullscreenAd.show(activity, unifiedInterstitialCallback);
    }

    @Override
    public final void onDestroy() {
        fullscreenAd.onDestroy();
    }
}
