/*
 * Interstitial adapter over the Vungle SDK's static API. load records the placement id and mute
 * flag from the request params and builds one VungleAdCallback for that placement. It then reports
 * success at once if Vungle can already play the placement, and otherwise asks Vungle to load it.
 * show checks playability again, configures an AdConfig and plays with the same callback, or
 * reports show failure if the placement cannot be played.
 */
package com.appodeal.ads.adapters.vungle.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.vungle.VungleAdCallback;
import com.appodeal.ads.adapters.vungle.VungleNetwork;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VungleInterstitialAd extends UnifiedInterstitial<VungleNetwork.RequestParams> {

    public String placementId;
    /**
     * The same instance is passed to both loadAd and playAd, so events from load and show reach
     * one wrapped callback.
     */
    public VungleAdCallback interstitialCallback;
    /**
     * Boxed so that a null mute flag leaves the AdConfig untouched in show.
     */
    public Boolean muted;

    @Override
    public final void load(@NotNull ContextProvider contextProvider, @NotNull UnifiedInterstitialParams unifiedInterstitialParams, @Nullable VungleNetwork.RequestParams requestParams, @NotNull UnifiedInterstitialCallback unifiedInterstitialCallback) {
        placementId = requestParams.placementId;
        muted = requestParams.isMuted;
        interstitialCallback = new VungleAdCallback(unifiedInterstitialCallback, placementId);
        if (Vungle.canPlayAd(placementId)) {
            // No SDK load is started on this path, but the callback stored above is still used
            // later by show.
            unifiedInterstitialCallback.onAdLoaded();
        } else {
            Vungle.loadAd(placementId, interstitialCallback);
        }
    }

    @Override
    public final void show(@NotNull Activity activity, @NotNull UnifiedInterstitialCallback unifiedInterstitialCallback) {
        // Playability is checked again at show time, because success may have been reported
        // earlier without a fresh load.
        if (Vungle.canPlayAd(placementId)) {
            AdConfig adConfig = new AdConfig();
            if (muted != null) {
                adConfig.d(muted);
            }
            adConfig.g(2);
            Vungle.playAd(placementId, adConfig, interstitialCallback);
        } else {
            unifiedInterstitialCallback.onAdShowFailed();
        }
    }

    @Override
    public final void onDestroy() {
        // do nothing
    }
}
