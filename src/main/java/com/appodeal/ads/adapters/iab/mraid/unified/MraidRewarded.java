/*
 * Base for rewarded ads rendered from MRAID data; it matches the interstitial base except for the
 * MRAID type and the listener it creates. load decides between markup and url and hands off to a
 * MraidFullscreenAdAdapter whose factory is this instance. Show and the framework's lifecycle
 * calls are forwarded to that adapter, with the parent notified first wherever it is called at
 * all.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.adapters.iab.utils.StringChecks;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.explorestack.iab.mraid.MraidType;

public abstract class MraidRewarded<NetworkRequestParams> extends UnifiedRewarded<NetworkRequestParams> implements MraidFullscreenAdFactory<UnifiedRewardedParams, UnifiedRewardedCallback> {

    public final MraidFullscreenAdAdapter<UnifiedRewardedParams, UnifiedRewardedCallback> controller = new MraidFullscreenAdAdapter<>(this);

    @Override
    public final void load(@NonNull ContextProvider contextProvider,
                           @NonNull UnifiedRewardedParams params,
                           @Nullable NetworkRequestParams networkRequestParams,
                           @NonNull UnifiedRewardedCallback callback) {
        // A params object that is not MraidAdData throws ClassCastException here; null falls
        // through to the failure at the end.
        MraidAdData adData = (MraidAdData) networkRequestParams;
        Context applicationContext = contextProvider.getApplicationContext();
        if (adData != null) {
            // Markup is rendered directly, otherwise the ad is loaded from its url
            if (StringChecks.isValid(adData.markup)) {
                controller.createAd(applicationContext, params, adData, callback);
                return;
            }
            // Reached only when the markup is invalid; the url must hold at least one
            // non-whitespace character.
            if (!TextUtils.isEmpty(adData.url) && TextUtils.getTrimmedLength(adData.url) > 0) {
                controller.loadFromUrl(applicationContext, params, adData, callback, adData.url);
                return;
            }
        }
        // Covers null data, and data with neither valid markup nor a usable url.
        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public final void onPrepareToShow(@NonNull Activity activity,
                                      @NonNull UnifiedRewardedParams params) {
        super.onPrepareToShow(activity, params);
        controller.onPrepareToShow(activity, params);
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull UnifiedRewardedCallback callback) {
        // Show is delegated to the adapter without calling the parent implementation.
        controller.show(activity, callback);
    }

    @NonNull
    @Override
    public final MraidType getMraidType() {
        // Rewarded is the type that sets this base apart from MraidInterstitialBase, which reports
        // Static.
        return MraidType.Rewarded;
    }

    @NonNull
    @Override
    public final MraidFullscreenAd createInteractionListener(@NonNull Context context,
                                                             @NonNull UnifiedRewardedParams params,
                                                             @NonNull MraidAdData adData,
                                                             @NonNull UnifiedRewardedCallback callback) {
        // MraidRewardedAd is created here, so closing the ad reports onAdFinished before the base
        // close handling runs.
        return new MraidRewardedAd(context, callback, adData);
    }

    @Override
    public final void onClicked() {
        super.onClicked();
        controller.onClicked();
    }

    @Override
    public final void onDestroy() {
        controller.onDestroy();
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        controller.onFinished();
    }

}
