/*
 * Event that pairs a conversation id with one InboxMessage on top of InboxBaseEvent; the setters
 * store the values and the getters return them unchanged, with the id zero by default.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxMessage;

public class InboxUploadVideoEvent extends InboxBaseEvent {
    private int conversationId;
    private InboxMessage message;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public InboxMessage getMessage() {
        return message;
    }

    public void setMessage(InboxMessage message) {
        this.message = message;
    }
}
