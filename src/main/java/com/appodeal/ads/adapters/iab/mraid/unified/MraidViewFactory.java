/*
 * Supplies a view MRAID adapter with a listener for each loaded ad and, through MraidAdLoader, the
 * way to load an ad from a URL.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public interface MraidViewFactory<
        UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback> extends MraidAdLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {
    MraidViewAd createViewListener(UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback);
}
