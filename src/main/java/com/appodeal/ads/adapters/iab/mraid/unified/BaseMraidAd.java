/*
 * Holds what an MRAID ad wrapper shares: the unified callback that reports its events, the ad data
 * it was built from, and a ClickHandler created for each instance to handle its clicks.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.utils.ClickHandler;
import com.appodeal.ads.unified.UnifiedAdCallback;

public abstract class BaseMraidAd<UnifiedCallbackType extends UnifiedAdCallback> {

    public final UnifiedCallbackType callback;
    public final MraidAdData adData;
    public final ClickHandler clickHandler = new ClickHandler();

    public BaseMraidAd(@NonNull UnifiedCallbackType callback, @NonNull MraidAdData adData) {
        this.callback = callback;
        this.adData = adData;
    }
}
