/*
 * Contract through which VastFullscreenAd asks its owning ad for three things: the video type to
 * show, a callback adapter that wraps the caller's callback for a given VastAdParams, and a way to
 * load VAST when no inline markup exists.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.vast.VideoType;

public interface VastAdProvider<UnifiedAdParamsType extends UnifiedFullscreenAdParams, UnifiedAdCallbackType extends UnifiedFullscreenAdCallback> {

    @NonNull
    public abstract VideoType getVideoType();

    VastCallbackAdapter<UnifiedAdCallbackType> createLoadCallback(UnifiedAdParamsType params, VastAdParams ad, UnifiedAdCallbackType callback);

    /**
     * In the shown caller this runs only when VastAdParams.adm is blank, and vastUrl is the same
     * value as vastAd.vastUrl.
     */
    public abstract void loadVast(@NonNull Context context, @NonNull UnifiedAdParamsType unifiedAdParamsType, @NonNull VastAdParams vastAd, @NonNull UnifiedAdCallbackType unifiedAdCallbackType, @NonNull String vastUrl);
}
