/*
 * Handles the in-app notification that sums up news since the last login. A tap shows the
 * who-liked-me notice when the news count is positive, tells the meet fragment about the click if
 * it is on screen, and marks the notification read. A timeout shows only the notice.
 */
package com.mingle.twine.activities;

import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.response.NewsFromLastLogin;
import com.mingle.twine.room.RoomDataBaseHelper;

class MainActivity$14 implements NotificationFragment.NotificationListener {
    final MainActivity activity;
    final NewsFromLastLogin news;
    final Long notificationId;

    MainActivity$14(MainActivity mainActivity, NewsFromLastLogin newsFromLastLogin, Long l) {
        this.activity = mainActivity;
        this.news = newsFromLastLogin;
        this.notificationId = l;
    }

    @Override
    public void onAction() {
        if (this.news.getCount() > 0) {
            this.activity.showWhoLikedMeNotification(this.news);
        }
        // The click is forwarded only while meetFragment exists, is added and is resumed; in any
        // other state it is dropped without error.
        if (this.activity.meetFragment != null && this.activity.meetFragment.isAdded() && this.activity.meetFragment.isResumed()) {
            this.activity.meetFragment.onNotificationClicked("in_app_notification");
        }
        RoomDataBaseHelper.markNotificationAsRead(this.notificationId);
    }

    /**
     * A timeout still shows the notice when the count is above zero but never marks the
     * notification read.
     */
    @Override
    public void onTimeout() {
        if (this.news.getCount() > 0) {
            this.activity.showWhoLikedMeNotification(this.news);
        }
    }
}
