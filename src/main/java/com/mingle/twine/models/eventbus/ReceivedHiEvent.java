/*
 * Mutable holder for the fields of one received notification, filled through setters and read
 * through getters. userName and notificationType have setters but no getter in this class, and
 * partnerAvatarUrl has a getter but no setter.
 */
package com.mingle.twine.models.eventbus;

public class ReceivedHiEvent {
    /**
     * Boxed Long, so the id stays null until set, while userId below is a primitive int that
     * starts at 0.
     */
    private Long notificationId;
    private int userId;
    private String message;
    private String userName;
    private String avatarUrl;
    private String partnerAvatarUrl;
    private String notificationType;

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPartnerAvatarUrl() {
        return partnerAvatarUrl;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public int getUserId() {
        return userId;
    }
}
