/*
 * Handles a tap on an in-app fans notification by requesting an interstitial. Navigation and the
 * read mark wait for the ad's close callback in MainActivity$13$1, and a timeout does nothing.
 */
package com.mingle.twine.activities;

import com.mingle.twine.fragments.dialog.NotificationFragment;

class MainActivity$13 implements NotificationFragment.NotificationListener {
    final MainActivity activity;
    final Long notificationId;

    MainActivity$13(MainActivity mainActivity, Long l) {
        this.activity = mainActivity;
        this.notificationId = l;
    }

    @Override
    public void onAction() {
        this.activity.showInterstitialThen(new MainActivity$13$1(this));
    }

    @Override
    public void onTimeout() {
    }
}
