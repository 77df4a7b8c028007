/*
 * Stores in-app notifications as Room rows keyed by id, each carrying a message, a time, a read
 * flag, a group id and a typed payload. The payload is a NotificationInfo subclass whose type
 * string is one of the TYPE_ constants, set by that subclass's constructor. Code reading a
 * notification can switch on getData().getType() to learn which subclass fields are available.
 * Equality and hashing depend only on the id.
 */
package com.mingle.twine.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity
public class Notification {

    /**
     * Type tags carried in NotificationInfo.type; each payload subclass passes its own constant to
     * the base constructor.
     */
    public static final String TYPE_MATCHED = "matched";
    public static final String TYPE_MEDIA_REJECTED = "media_rejected";
    public static final String TYPE_INBOX_MSG_CREATED = "inbox_message_created";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_HI = "hi";
    public static final String TYPE_WHO_VIEWED_ME = "who_viewed_me";
    public static final String TYPE_WHO_LIKED_ME = "who_liked_me";

    /**
     * Payload stored through Room type conversion; its concrete class varies by notification type.
     */
    @TypeConverters
    private NotificationInfo data;
    private long groupId;
    @PrimaryKey
    private long id;
    private String message;
    private boolean read;
    private long time;

    public NotificationInfo getData() {
        return data;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    /**
     * Two notifications with the same id are equal even if message, time or read state differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Notification that = (Notification) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
        // hashes; id 1 gives 1.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isRead() {
        return read;
    }

    public void setData(NotificationInfo data) {
        this.data = data;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Base payload holding only the type tag; subclasses add the fields for their kind.
     */
    public static class NotificationInfo {

        private String type;

        public NotificationInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Match payload with both sides' user ids and inbox user ids plus the partner's avatar URL.
     */
    public static final class MatchedInfo extends NotificationInfo {

        private final int fromUserId;
        private final int toUserId;
        private final int fromInboxUserId;
        private final int toInboxUserId;
        private final String matchedPartnerAvatarUrl;

        public MatchedInfo(int fromUserId,
                           int toUserId,
                           int fromInboxUserId,
                           int toInboxUserId,
                           String matchedPartnerAvatarUrl) {
            super(TYPE_MATCHED);
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.fromInboxUserId = fromInboxUserId;
            this.toInboxUserId = toInboxUserId;
            this.matchedPartnerAvatarUrl = matchedPartnerAvatarUrl;
        }

        public int getFromInboxUserId() {
            return fromInboxUserId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getMatchedPartnerAvatarUrl() {
            return matchedPartnerAvatarUrl;
        }

        public int getToUserId() {
            return toUserId;
        }
    }

    /**
     * Payload for a new inbox message: conversation, sender ids, sender name, text and profile
     * URL.
     */
    public static final class ReceivedMessageInfo extends NotificationInfo {

        private final int conversationId;
        private final int userId;
        private final int inboxUserId;
        private final String friendUserName;
        private final String message;
        private final String profileUrl;

        public ReceivedMessageInfo(int conversationId,
                                   int userId,
                                   int inboxUserId,
                                   String friendUserName,
                                   String message,
                                   String profileUrl) {
            super(TYPE_INBOX_MSG_CREATED);

            this.conversationId = conversationId;
            this.userId = userId;
            this.inboxUserId = inboxUserId;
            this.friendUserName = friendUserName;
            this.message = message;
            this.profileUrl = profileUrl;
        }

        public int getConversationId() {
            return conversationId;
        }

        public String getFriendUserName() {
            return friendUserName;
        }

        public int getInboxUserId() {
            return inboxUserId;
        }

        public String getMessage() {
            return message;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Like payload carrying only the liking user's id.
     */
    public static final class LikeInfo extends NotificationInfo {

        private final int userId;

        public LikeInfo(int userId) {
            super(TYPE_LIKE);
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Payload for a greeting, with the sender's id, avatar URL and icon URL.
     */
    public static final class HiInfo extends NotificationInfo {

        private final int userId;
        private final String avatarUrl;
        private final String iconUrl;

        public HiInfo(int userId,
                      String avatarUrl,
                      String iconUrl) {
            super(TYPE_HI);
            this.avatarUrl = avatarUrl;
            this.iconUrl = iconUrl;
            this.userId = userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Payload carrying only how many users viewed the profile.
     */
    public static final class WhoViewedMeInfo extends NotificationInfo {

        private final int viewedMeCount;

        public WhoViewedMeInfo(int viewedMeCount) {
            super(TYPE_WHO_VIEWED_ME);
            this.viewedMeCount = viewedMeCount;
        }

        public int getViewedMeCount() {
            return viewedMeCount;
        }

    }

    /**
     * Payload carrying only the count of users who liked the profile.
     */
    public static final class WhoLikedMeInfo extends NotificationInfo {

        private final int fansCount;

        public WhoLikedMeInfo(int fansCount) {
            super(TYPE_WHO_LIKED_ME);
            this.fansCount = fansCount;
        }

        public int getFansCount() {
            return fansCount;
        }

    }
}
