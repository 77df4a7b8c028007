/*
 * Runs one VAST ad on behalf of a VastAdProvider owner. If inline markup exists, load starts the
 * request at once; otherwise it asks the provider to fetch the markup from the VAST url. startLoad
 * builds a VastRequest with full caching, close settings, segment and placement ids, and a max
 * duration when the params are rewarded. The request and the provider's callback adapter are kept
 * in fields for show to reuse; show reports failure through the caller's callback when no request
 * exists or its z() check returns false, and onDestroy drops the request reference.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.adapters.iab.utils.StringChecks;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.vast.VastRequest;

public final class VastFullscreenAd<UnifiedAdParamsType extends UnifiedFullscreenAdParams, UnifiedAdCallbackType extends UnifiedFullscreenAdCallback, NetworkRequestParams>
        extends UnifiedFullscreenAd<UnifiedAdParamsType, UnifiedAdCallbackType, NetworkRequestParams> {
    @Nullable
    public VastRequest vastRequest;
    @Nullable
    public VastCallbackAdapter<UnifiedAdCallbackType> vastioCallback;
    @NonNull
    public final VastAdProvider<UnifiedAdParamsType, UnifiedAdCallbackType> adapter;

    public VastFullscreenAd(@NonNull VastAdProvider<UnifiedAdParamsType, UnifiedAdCallbackType> adapter) {
        this.adapter = adapter;
    }

    /**
     * Public so that an external loader, such as the rewarded load callback, can resume once it
     * has resolved the VastAdParams. The params and callback are cast without a check to this
     * instance's generic types.
     */
    public final void startLoad(Context context, UnifiedFullscreenAdParams unifiedFullscreenAdParams, VastAdParams vastAd, UnifiedFullscreenAdCallback callback) {
        vastioCallback = adapter.createLoadCallback((UnifiedAdParamsType) unifiedFullscreenAdParams, vastAd, (UnifiedAdCallbackType) callback);
        String str = vastAd.vastUrl;
        VastRequest.Builder d = VastRequest
                .Z()
                .e(CacheControl.FullLoad)
                .j(str)
                .f(vastAd.closeTime)
                .d(vastAd.autoClose)
                .a("segment_id", unifiedFullscreenAdParams.obtainSegmentId());
        d.a("placement_id", unifiedFullscreenAdParams.obtainPlacementId());

        // Only rewarded params carry a max duration, so interstitial requests skip g entirely.
        if (unifiedFullscreenAdParams instanceof UnifiedRewardedParams) {
            d.g(((UnifiedRewardedParams) unifiedFullscreenAdParams).getMaxDuration());
        }
        vastRequest = d.b();
        vastRequest.X(context, vastAd.adm, vastioCallback);
    }

    @Override
    public final void load(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdParamsType unifiedFullscreenAdParams, @Nullable NetworkRequestParams networkRequestParams, @NonNull UnifiedAdCallbackType unifiedFullscreenAdCallback) {
        // The cast relies on the owning subclass supplying VastAdParams as its network request
        // params.
        VastAdParams vastAd = (VastAdParams) networkRequestParams;
        Context applicationContext = contextProvider.getApplicationContext();
        // Markup already present: load it directly, otherwise let the provider resolve it from the VAST url
        if (StringChecks.isNotBlank(vastAd.adm)) {
            startLoad(applicationContext, unifiedFullscreenAdParams, vastAd, unifiedFullscreenAdCallback);
        } else {
            adapter.loadVast(applicationContext, unifiedFullscreenAdParams, vastAd, unifiedFullscreenAdCallback, vastAd.vastUrl);
        }
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        VastRequest vastRequest = this.vastRequest;
        // Example: calling show after onDestroy finds a null request here and goes straight to
        // onAdShowFailed.
        if (vastRequest != null && vastRequest.z()) {
            vastRequest.B(activity, adapter.getVideoType(), vastioCallback);
        } else {
            unifiedFullscreenAdCallback.onAdShowFailed();
        }
    }

    @Override
    public final void onDestroy() {
        if (vastRequest != null) {
            vastRequest = null;
        }
    }
}
