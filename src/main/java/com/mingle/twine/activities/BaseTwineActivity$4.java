/*
 * Handles a tap on an in-app notification about a received hi. If the activity is not finishing,
 * it requests an interstitial whose close callback opens the sender's profile. The ad is skipped
 * when that profile is already the current screen, and the notification is marked read either way.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.eventbus.ReceivedHiEvent;
import com.mingle.twine.room.RoomDataBaseHelper;

class BaseTwineActivity$4 implements NotificationFragment.NotificationListener {
    final BaseTwineActivity activity;
    final ReceivedHiEvent event;

    BaseTwineActivity$4(BaseTwineActivity baseTwineActivity, ReceivedHiEvent receivedHiEvent) {
        this.activity = baseTwineActivity;
        this.event = receivedHiEvent;
    }

    @Override
    public void onAction() {
        if (!this.activity.isFinishing()) {
            boolean shouldShowInterstitial = true;
            // Suppresses the ad and navigation when the current activity is a FeedProfileActivity
            // for the same user id; for example, viewing user 42 while a hi from 42 arrives opens
            // nothing new.
            if ((this.activity.getCurrentActivity() instanceof FeedProfileActivity) && ((FeedProfileActivity) this.activity.getCurrentActivity()).getUserId() == this.event.getUserId()) {
                shouldShowInterstitial = false;
            }
            if (shouldShowInterstitial) {
                this.activity.showInterstitialThen(new BaseTwineActivity$4$1(this));
            }
            // Marked read as soon as the interstitial is requested, not when it closes, and also
            // when no interstitial is shown.
            RoomDataBaseHelper.markNotificationAsRead(this.event.getNotificationId());
        }
    }

    @Override
    public void onTimeout() {
    }
}
