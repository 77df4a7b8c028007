/*
 * Interstitial close callback that opens NotificationsActivity with an explicit intent. Unlike the
 * fans callbacks, it starts from the held MainActivity itself rather than from
 * getCurrentActivity().
 */
package com.mingle.twine.activities;

import android.content.Intent;

import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MainActivity$7 extends AppodealInterstitialCallbacks {
    final MainActivity activity;

    MainActivity$7(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCloseHook() {
        this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
    }
}
