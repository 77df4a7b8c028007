/*
 * Two ways an MRAID adapter turns ad data into an ad: fetching it from a URL, or building it
 * directly from markup already in the data.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidLoadable<UnifiedAdParamsType extends UnifiedAdParams, UnifiedAdCallbackType extends UnifiedAdCallback> {
    void loadFromUrl(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback, String url);

    void createAd(Context context, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback);
}
