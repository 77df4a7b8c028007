/*
 * Interstitial close callback that opens the random reward screen from MainActivity$4's activity.
 * It then records in the session manager that the reward was shown, so that mark is set only after
 * the ad closes and navigation is requested.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.inbox.RandomRewardActivity;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MainActivity$4$1 extends AppodealInterstitialCallbacks {
    final MainActivity$4 this$1;

    MainActivity$4$1(MainActivity$4 mainActivity$4) {
        this.this$1 = mainActivity$4;
    }

    @Override
    public void onCloseHook() {
        this.this$1.activity.startActivity(RandomRewardActivity.createIntent(this.this$1.activity, "in_app_notification"));
        TwineSessionManager.getInstance().markRewardShown();
    }
}
