/*
 * Completes an MRAID load for an MREC placement and keeps the holder, params and unified callback
 * passed at construction. A successful load asks the holder's controller to create the ad from the
 * returned data. A failed load passes the error to the callback without retry or translation.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData;
import com.appodeal.ads.adapters.iab.unified.AdLoader;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;

public final class MraidMrecLoadCallback implements AdLoader.AdLoadCallback<MraidAdData> {
    public final MraidMrecHolder owner;
    public final UnifiedMrecParams loadParams;
    public final UnifiedMrecCallback callback;

    public MraidMrecLoadCallback(MraidMrecHolder owner, UnifiedMrecParams loadParams, UnifiedMrecCallback callback) {
        this.owner = owner;
        this.loadParams = loadParams;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(@NonNull Context context, @NonNull MraidAdData data) {
        owner.controller.createAd(context, loadParams, data, callback);
    }

    @Override
    public final void onFailed(@NonNull LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
