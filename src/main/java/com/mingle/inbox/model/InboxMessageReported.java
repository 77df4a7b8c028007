/*
 * Room entity that records a reported message by its id. The id is the primary key, so each
 * message id has at most one row.
 */
package com.mingle.inbox.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class InboxMessageReported implements Serializable {
    @PrimaryKey
    private long messageId;

    public InboxMessageReported(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
