/*
 * Supplies the format-specific parts a fullscreen MRAID adapter needs: the MRAID type used when
 * showing, the listener built for each ad, and, through MraidAdLoader, loading from a URL.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.mraid.MraidType;

public interface MraidFullscreenAdFactory<UnifiedAdParamsType extends UnifiedFullscreenAdParams, UnifiedAdCallbackType extends UnifiedFullscreenAdCallback> extends MraidAdLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {
    MraidType getMraidType();

    MraidFullscreenAd createInteractionListener(Context ctx, UnifiedAdParamsType params, MraidAdData data, UnifiedAdCallbackType callback);
}
