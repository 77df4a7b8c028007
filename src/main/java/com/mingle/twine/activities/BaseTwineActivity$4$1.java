/*
 * Interstitial close callback for a received hi. It opens the feed profile of the event's user,
 * reaching both the activity and the event through the BaseTwineActivity$4 that created it.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class BaseTwineActivity$4$1 extends AppodealInterstitialCallbacks {
    final BaseTwineActivity$4 this$1;

    BaseTwineActivity$4$1(BaseTwineActivity$4 baseTwineActivity$4) {
        this.this$1 = baseTwineActivity$4;
    }

    @Override
    public void onCloseHook() {
        FeedProfileActivity.launch(this.this$1.activity, this.this$1.event.getUserId(), "in_app_notification");
    }
}
