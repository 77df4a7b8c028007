/*
 * Connects a ClickHandler to the MRAID view's click callback and to the owning ad. Opening and
 * errors are passed to the IabClickCallback through its a and e methods. A required click track is
 * sent to the owner's unified callback through onAdClicked.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.iab.utils.ClickHandler;
import com.explorestack.iab.utils.IabClickCallback;

public final class MraidClickListener implements ClickHandler.ClickCallback {

    public final BaseMraidAd owner;
    public final IabClickCallback callback;

    public MraidClickListener(BaseMraidAd owner, IabClickCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onOpened() {
        callback.a();
    }

    @Override
    public final void onError() {
        callback.e();
    }

    @Override
    public final void onTrackRequired(@NonNull ClickHandler.ClickTrackCallback trackCallback) {
        owner.callback.onAdClicked(trackCallback);
    }
}
