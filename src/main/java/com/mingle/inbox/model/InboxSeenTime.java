/*
 * Record of how far a user has seen a conversation: the seen time as text, the id of the last seen
 * message, and the user id. It has plain getters and setters and no other logic.
 */
package com.mingle.inbox.model;

import java.io.Serializable;

public class InboxSeenTime implements Serializable {
    private String seen_at;
    private long seen_message_id;
    private int user_id;

    public String getSeenAt() {
        return seen_at;
    }

    public long getSeenMessageId() {
        return seen_message_id;
    }

    public int getUserId() {
        return user_id;
    }

    public void setSeenAt(String seen_at) {
        this.seen_at = seen_at;
    }

    public void setSeenMessageId(long seen_message_id) {
        this.seen_message_id = seen_message_id;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }
}
