/*
 * A system notification: a message, typed extra info, a silent payload string and a flag telling
 * whether user info should be reloaded. The TYPE_ constants name the kinds that can arrive.
 */
package com.mingle.twine.models;

import com.mingle.twine.models.response.SystemNotificationExtraInfo;

public class SystemNotification {

    /**
     * Kind names; several match Notification's constants, such as matched, like, hi and
     * media_rejected.
     */
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_MATCHED = "matched";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_HI = "hi";
    public static final String TYPE_INCOMPLETE_PROFILE = "incomplete_profile";
    public static final String TYPE_REWARDED_SURVEY = "rewarded_survey";
    public static final String TYPE_SALE_EVENT = "sale_event";
    public static final String TYPE_POWER_ACCOUNT = "power_account";
    public static final String TYPE_MEDIA_APPROVED = "media_approved";
    public static final String TYPE_MEDIA_REJECTED = "media_rejected";
    public static final String TYPE_DISCOUNT_PACKAGE = "discount_package";
    public static final String TYPE_REWARD_VIDEO = "reward_video";

    private SystemNotificationExtraInfo extra_info;
    private String message;
    private boolean reload_user_info;
    private String silent_notification;

    public SystemNotificationExtraInfo getExtraInfo() {
        return extra_info;
    }

    public String getMessage() {
        return message;
    }

    public String getSilent() {
        return silent_notification;
    }

    /**
     * Returns the reload_user_info flag; true means the caller should refresh the user's data.
     */
    public boolean shouldSyncUser() {
        return reload_user_info;
    }
}
