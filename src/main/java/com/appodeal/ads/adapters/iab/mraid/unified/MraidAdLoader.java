/*
 * Declares how an MRAID ad is loaded from a remote URL, given the parsed ad data and the callback
 * that receives the outcome.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidAdLoader<UnifiedAdParamsType extends UnifiedAdParams, UnifiedAdCallbackType extends UnifiedAdCallback> {
    void loadFromUrl(Context context, UnifiedAdParams adParams, MraidAdData data, UnifiedAdCallback callback, String url);
}
