/*
 * Room entity and Gson model for one inbox conversation, stored in table inbox_conversation. Each
 * multi-word field is paired with matching ColumnInfo and SerializedName annotations, so the same
 * snake_case name is used for the database column and the JSON key. Several extra accessors are
 * aliases over the same fields: lastMessageCreatedAt, seenTimestamp and newMessagesCount can each
 * be reached through two or three methods. Read state is kept only in the status string, which
 * setSeen writes and isSeen reads; setSeen(true) also clears the unread count.
 */
package com.mingle.inbox.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.room.converters.ArrayIntegerConverter;
import com.mingle.inbox.room.converters.InboxListConverter;
import com.mingle.inbox.room.converters.InboxMessageListConverter;
import com.mingle.inbox.room.converters.InboxSeenTimeListConverter;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(tableName = "inbox_conversation")
@TypeConverters({InboxListConverter.class, InboxMessageListConverter.class, InboxSeenTimeListConverter.class, ArrayIntegerConverter.class})
public class InboxConversation implements Serializable {
    // isSeen compares case-insensitively against STATUS_UNREAD only, so a status of "READ", "read"
    // or null all count as seen.
    public static final String STATUS_READ = "read";
    public static final String STATUS_UNREAD = "unread";

    @PrimaryKey
    private int id;
    private String name;
    private String type;
    private String status;
    // Also read by getLastActivityTime and getUpdatedAt and written by setLastMessageAt.
    @ColumnInfo(name = "last_message_created_at")
    @SerializedName("last_message_created_at")
    private String lastMessageCreatedAt;
    private ArrayList<InboxUser> users;
    private ArrayList<InboxMessage> messages;
    // Also returned by getSeenTimes.
    @ColumnInfo(name = "seen_timestamp")
    @SerializedName("seen_timestamp")
    private ArrayList<InboxSeenTime> seenTimestamp;
    @ColumnInfo(name = "profile_photo_name")
    @SerializedName("profile_photo_name")
    private String profilePhotoName;
    @ColumnInfo(name = "allow_inviting")
    @SerializedName("allow_inviting")
    private boolean allowInviting;
    // Also returned by getUnreadCount and reset to 0 by setSeen(true).
    @ColumnInfo(name = "new_messages_count")
    @SerializedName("new_messages_count")
    private int newMessagesCount;
    @ColumnInfo(name = "left_user_ids")
    @SerializedName("left_user_ids")
    private int[] leftUserIds;
    @ColumnInfo(name = "should_mark_conversation_as_seen")
    @SerializedName("should_mark_conversation_as_seen")
    private boolean shouldMarkConversationAsSeen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastMessageCreatedAt() {
        return lastMessageCreatedAt;
    }

    public void setLastMessageCreatedAt(String lastMessageCreatedAt) {
        this.lastMessageCreatedAt = lastMessageCreatedAt;
    }

    // Same value as getLastMessageCreatedAt, but gives an empty string instead of null, so callers
    // can use it without a null check.
    public String getLastActivityTime() {
        return lastMessageCreatedAt != null ? lastMessageCreatedAt : "";
    }

    public ArrayList<InboxUser> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<InboxUser> users) {
        this.users = users;
    }

    public ArrayList<InboxMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }

    public ArrayList<InboxSeenTime> getSeenTimestamp() {
        return seenTimestamp;
    }

    public void setSeenTimestamp(ArrayList<InboxSeenTime> seenTimestamp) {
        this.seenTimestamp = seenTimestamp;
    }

    public String getProfilePhotoName() {
        return profilePhotoName;
    }

    public void setProfilePhotoName(String profilePhotoName) {
        this.profilePhotoName = profilePhotoName;
    }

    public boolean isAllowInviting() {
        return allowInviting;
    }

    public void setAllowInviting(boolean allowInviting) {
        this.allowInviting = allowInviting;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    public int[] getLeftUserIds() {
        return leftUserIds;
    }

    public void setLeftUserIds(int[] leftUserIds) {
        this.leftUserIds = leftUserIds;
    }

    public boolean isShouldMarkConversationAsSeen() {
        return shouldMarkConversationAsSeen;
    }

    public void setShouldMarkConversationAsSeen(boolean shouldMarkConversationAsSeen) {
        this.shouldMarkConversationAsSeen = shouldMarkConversationAsSeen;
    }

    public ArrayList<InboxSeenTime> getSeenTimes() {
        return seenTimestamp;
    }

    public void setLastMessageAt(String lastMessageAt) {
        this.lastMessageCreatedAt = lastMessageAt;
    }

    public String getUpdatedAt() {
        return lastMessageCreatedAt;
    }

    // Walks messages in list order, takes the inbox user id of the first message that has a user,
    // and returns true at the first later message from a different id. Senders 5, 5, 9 give true
    // at the third message; 5, 5 gives false, as do a null list and messages without users. Since
    // 0 means no sender found yet, a user id of 0 never fixes the first sender: for 0, 7, 9 the
    // first sender becomes 7 and the result is true at 9.
    public boolean isReplied() {
        int firstSender = 0;
        if (messages != null) {
            for (InboxMessage message : messages) {
                if (message.getUser() != null) {
                    if (firstSender == 0) {
                        firstSender = message.getUser().getInboxUserId();
                    } else if (firstSender != message.getUser().getInboxUserId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int getUnreadCount() {
        return newMessagesCount;
    }

    public boolean isSeen() {
        return !STATUS_UNREAD.equalsIgnoreCase(status);
    }

    // Marking unseen leaves newMessagesCount unchanged; only marking seen sets it to 0.
    public void setSeen(boolean seen) {
        status = seen ? STATUS_READ : STATUS_UNREAD;
        if (seen) {
            newMessagesCount = 0;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only the id, not the name, users or messages.
        return "InboxConversation{" + id + "}";
    }
}
