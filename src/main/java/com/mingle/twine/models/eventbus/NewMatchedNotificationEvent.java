/*
 * A mutable event for a new-match notification, filled through setters and read through getters.
 * Object fields stay null and int fields stay 0 until they are set. Some accessor names differ
 * from their fields: setPhotoUrl writes avatarUrl, setThumbUrl writes thumbnailUrl, and
 * getMatchedUserId returns the same userId as getUserId.
 */
package com.mingle.twine.models.eventbus;

public class NewMatchedNotificationEvent {
    /**
     * The id is a boxed Long, so an unset id reads null, while the int ids below read 0.
     */
    private Long notificationId;
    private String message;
    private int userId;
    private String userName;
    private String avatarUrl;
    private String thumbnailUrl;
    private int conversationId;
    private int fromUserId;
    private int toUserId;
    /**
     * The inbox user ids are stored separately from fromUserId and toUserId, and each of the four
     * is set on its own.
     */
    private int fromInboxUserId;
    private int toInboxUserId;
    private String partnerAvatarUrl;

    public Long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * There is no separate matched-user field. This returns userId, the same value as getUserId.
     */
    public int getMatchedUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The value goes into avatarUrl and comes back from getAvatarUrl.
     */
    public void setPhotoUrl(String photoUrl) {
        this.avatarUrl = photoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The value goes into thumbnailUrl and comes back from getThumbnailUrl.
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbnailUrl = thumbUrl;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getFromInboxUserId() {
        return fromInboxUserId;
    }

    public void setFromInboxUserId(int fromInboxUserId) {
        this.fromInboxUserId = fromInboxUserId;
    }

    public int getToInboxUserId() {
        return toInboxUserId;
    }

    public void setToInboxUserId(int toInboxUserId) {
        this.toInboxUserId = toInboxUserId;
    }

    public String getPartnerAvatarUrl() {
        return partnerAvatarUrl;
    }

    public void setPartnerAvatarUrl(String partnerAvatarUrl) {
        this.partnerAvatarUrl = partnerAvatarUrl;
    }
}
