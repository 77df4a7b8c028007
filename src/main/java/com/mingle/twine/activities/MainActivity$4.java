/*
 * Handles a tap on the reward notification by requesting an interstitial first. The reward screen
 * opens only from MainActivity$4$1 once the ad closes, and a timeout does nothing.
 */
package com.mingle.twine.activities;

import com.mingle.twine.fragments.dialog.NotificationFragment;

class MainActivity$4 implements NotificationFragment.NotificationListener {
    final MainActivity activity;

    MainActivity$4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAction() {
        this.activity.showInterstitialThen(new MainActivity$4$1(this));
    }

    @Override
    public void onTimeout() {
    }
}
