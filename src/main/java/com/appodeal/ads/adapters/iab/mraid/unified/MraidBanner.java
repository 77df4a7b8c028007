/*
 * Base for banner ads rendered from MRAID data. load picks how to obtain the creative and hands
 * the work to a BannerSizeHelper built around this instance, which also serves as the helper's
 * view factory. Lifecycle calls from the ad framework go to that same helper, after the parent's
 * handling, except in onDestroy, where only the helper is called.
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
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;

public abstract class MraidBanner<NetworkRequestParams> extends UnifiedBanner<NetworkRequestParams> implements MraidViewFactory<UnifiedBannerParams, UnifiedBannerCallback> {

    public final BannerSizeHelper controller = new BannerSizeHelper(this);
    
    @Override
    public final void load(@NonNull ContextProvider contextProvider,
                           @NonNull UnifiedBannerParams params,
                           @Nullable NetworkRequestParams networkRequestParams,
                           @NonNull UnifiedBannerCallback callback) {
        // The network request params must be MraidAdData or null; any other type makes this cast
        // throw ClassCastException.
        MraidAdData adData = (MraidAdData) networkRequestParams;
        Context applicationContext = contextProvider.getApplicationContext();
        if (adData != null) {
            // Markup is rendered directly, otherwise the ad is loaded from its url
            if (StringChecks.isValid(adData.markup)) {
                controller.createAd(applicationContext, params, adData, callback);
                return;
            }
            // A url counts only if it has at least one non-whitespace character, so a blank url
            // falls through to the failure below.
            if (!TextUtils.isEmpty(adData.url) && TextUtils.getTrimmedLength(adData.url) > 0) {
                controller.loadFromUrl(applicationContext, params, adData, callback, adData.url);
                return;
            }
        }
        // Reached for null data, or for data with neither valid markup nor a usable url.
        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public final void onPrepareToShow(@NonNull Activity activity,
                                      @NonNull UnifiedBannerParams params) {
        super.onPrepareToShow(activity, params);
        controller.onPrepareToShow(activity, params);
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

    @NonNull
    @Override
    public final MraidViewAd createViewListener(@NonNull UnifiedBannerParams params,
                                                @NonNull MraidAdData adData,
                                                @NonNull UnifiedBannerCallback callback) {
        // Each call builds a fresh MraidBannerAd that will report the view with the width and
        // height of the data passed in.
        return new MraidBannerAd(callback, adData, adData.width, adData.height);
    }
}
