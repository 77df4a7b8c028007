/*
 * Fits a fullscreen MRAID ad into the unified fullscreen ad lifecycle. load picks a source from
 * the MraidAdData. Inline markup goes to createAd. Otherwise a non-blank URL goes to loadFromUrl,
 * which hands the work to the injected MraidFullscreenAdFactory. createAd asks the factory for an
 * interaction listener, builds the MraidInterstitial from the data's settings and keeps it in a
 * field that show and onDestroy read later, so show relies on an earlier successful createAd.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.utils.StringChecks;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidInterstitial;

public final class MraidFullscreenAdAdapter<
        UnifiedAdParamsType extends UnifiedFullscreenAdParams,
        UnifiedAdCallbackType extends UnifiedFullscreenAdCallback,
        NetworkRequestParams> extends UnifiedFullscreenAd
        implements MraidLoadable<UnifiedAdParamsType, UnifiedAdCallbackType> {

    /**
     * Supplies URL loading, the interaction listener and the MRAID type passed when showing; fixed
     * at construction.
     */
    public final MraidFullscreenAdFactory adFactory;
    public MraidInterstitial interstitial;

    public MraidFullscreenAdAdapter(MraidFullscreenAdFactory factory) {
        this.adFactory = factory;
    }

    @Override
    public final void onDestroy() {
        if (interstitial != null) {
            interstitial.n();
        }
    }

    @Override
    public final void load(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdParams adParams, Object adObject, @NonNull UnifiedAdCallback adCallback) {
        UnifiedAdParamsType params = (UnifiedAdParamsType) adParams;
        UnifiedAdCallbackType callback = (UnifiedAdCallbackType) adCallback;
        MraidAdData data = (MraidAdData) adObject;
        Context ctx = contextProvider.getApplicationContext();
        // Markup wins over URL: when markup is non-blank, the url is ignored whatever it holds. A
        // url of only spaces has trimmed length 0 and falls through to the failure below, as do
        // null data and data with neither field set.
        if (data != null) {
            if (StringChecks.isNotBlank(data.markup)) {
                createAd(ctx, params, data, callback);
                return;
            } else if (!TextUtils.isEmpty(data.url) && TextUtils.getTrimmedLength(data.url) > 0) {
                loadFromUrl(ctx, params, data, callback, data.url);
                return;
            }
        }
        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull UnifiedFullscreenAdCallback callback) {
        MraidActivity.h(activity, interstitial, adFactory.getMraidType());
    }

    @Override
    public final void loadFromUrl(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback, String url) {
        adFactory.loadFromUrl(ctx, params, data, callback, url);
    }

    @Override
    public final void createAd(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback) {
        // Checked again because createAd is a public MraidLoadable entry that can be reached
        // without going through load; null or blank markup fails the load instead of building an
        // interstitial.
        if (!StringChecks.isNotBlank(data.markup)) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }
        MraidFullscreenAd listener = adFactory.createInteractionListener(ctx, params, data, callback);
        this.interstitial = MraidInterstitial.t()
                .d(data.baseUrl)
                .e(data.fullLoad ? CacheControl.FullLoad : CacheControl.Stream)
                .j(data.cacheTime)
                .k(listener)
                .g(data.trackingDelay)
                .m(data.timeout)
                .a(ctx);
        interstitial.s(data.markup);
    }
}
