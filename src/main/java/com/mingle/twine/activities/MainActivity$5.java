/*
 * Interstitial close callback that opens the fans list from the current activity, tagging the
 * source as push_notification rather than in-app. It marks nothing as read.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MainActivity$5 extends AppodealInterstitialCallbacks {
    final MainActivity activity;

    MainActivity$5(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCloseHook() {
        this.activity.startActivity(MyFansActivity.createIntent(this.activity.getCurrentActivity(), "push_notification"));
    }
}
