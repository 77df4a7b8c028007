/*
 * Fits an inline MRAID ad into the unified view ad lifecycle, following the same steps as the
 * fullscreen adapter. load routes non-blank markup to createAd, and otherwise a non-blank URL to
 * loadFromUrl, which delegates to the injected MraidViewFactory. Anything else fails with
 * IncorrectAdunit. createAd builds an MraidView from the data's settings with a factory-made
 * listener and stores it in the view field, which onPrepareToShow and onDestroy read later.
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
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidView;

public class MraidViewAdAdapter<
        UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback,
        NetworkRequestParams> extends UnifiedViewAd
        implements MraidLoadable<UnifiedAdParamsType, UnifiedAdCallbackType> {

    public MraidView view;
    /**
     * Provides URL loading and the per-ad view listener; set once in the constructor.
     */
    public final MraidViewFactory adFactory;

    public MraidViewAdAdapter(MraidViewFactory adFactory) {
        this.adFactory = adFactory;
    }

    @Override
    public final void onDestroy() {
        // Clearing the field after teardown makes a second onDestroy, or a later onPrepareToShow,
        // skip the view instead of reaching it again.
        if (view != null) {
            view.a0();
            view = null;
        }
    }

    public final void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedViewAdParams adParams) {
        // The base class does its own preparation before the view is reached; when no view has
        // been built yet, only that part runs.
        super.onPrepareToShow(activity, adParams);
        if (view != null) {
            view.E0(null);
        }
    }

    // Forwards the base-typed call to the view-typed overload
    @Override
    public final void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedAdParams adParams) {
        onPrepareToShow(activity, (UnifiedViewAdParams) adParams);
    }

    @Override
    public final void load(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdParams adParams, @Nullable Object adObject, @NonNull UnifiedAdCallback adCallback) {
        UnifiedAdParamsType params = (UnifiedAdParamsType) adParams;
        UnifiedAdCallbackType callback = (UnifiedAdCallbackType) adCallback;
        MraidAdData data = (MraidAdData) adObject;
        Context ctx = contextProvider.getApplicationContext();
        // Null data, or data whose markup and url are both null, empty or whitespace only, ends in
        // the failure callback below.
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
    public void loadFromUrl(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback, String url) {
        adFactory.loadFromUrl(ctx, params, data, callback, url);
    }

    @Override
    public void createAd(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback) {
        // createAd is publicly reachable, so it guards its own precondition: missing or blank
        // markup reports IncorrectAdunit and leaves the view field as it was.
        if (!StringChecks.isNotBlank(data.markup)) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }
        MraidViewAd listener = adFactory.createViewListener(params, data, callback);
        this.view = new MraidView.Builder()
                .u(data.baseUrl)
                .v(data.fullLoad ? CacheControl.FullLoad : CacheControl.Stream)
                .A(data.cacheTime)
                .B(listener)
                .D(data.timeout)
                .c(ctx);
        view.r0(data.markup);
    }
}
