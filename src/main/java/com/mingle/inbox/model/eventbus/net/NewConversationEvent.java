/*
 * Event that pairs a conversation id with an InboxConversation as data on top of InboxBaseEvent;
 * both are kept exactly as set, and the id stays zero until it is set.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

public class NewConversationEvent extends InboxBaseEvent {
    private int conversationId;
    private InboxConversation data;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public InboxConversation getData() {
        return data;
    }

    public void setData(InboxConversation data) {
        this.data = data;
    }
}
