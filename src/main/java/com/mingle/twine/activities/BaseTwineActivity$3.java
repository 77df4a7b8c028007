/*
 * Handles a tap on an in-app notification for a received message. It opens the conversation with
 * the sender using the captured message info, then marks the stored notification read. The
 * activity, message info and notification id are fixed at construction.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.Notification;
import com.mingle.twine.room.RoomDataBaseHelper;

class BaseTwineActivity$3 implements NotificationFragment.NotificationListener {
    final BaseTwineActivity activity;
    final Notification.ReceivedMessageInfo info;
    final Long notificationId;

    BaseTwineActivity$3(BaseTwineActivity baseTwineActivity, Notification.ReceivedMessageInfo receivedMessageInfo, Long l) {
        this.activity = baseTwineActivity;
        this.info = receivedMessageInfo;
        this.notificationId = l;
    }

    @Override
    public void onAction() {
        InboxConversationActivity.startConversation(this.activity, this.info.getUserId(), this.info.getInboxUserId(), this.info.getFriendUserName(), this.info.getProfileUrl(), "", false, false, "in_app_notification");
        // Runs after the conversation is requested, so the read mark follows the navigation call
        // rather than waiting on any result from it.
        RoomDataBaseHelper.markNotificationAsRead(this.notificationId);
    }

    /**
     * A timeout does nothing, so an ignored notification is not marked read by this listener.
     */
    @Override
    public void onTimeout() {
    }
}
