/*
 * Plain holder for a conversation id; unlike the net events, it extends no base class.
 */
package com.mingle.inbox.model.eventbus.pusher;

public class InboxConversationSeenEvent {
    private int conversationId;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }
}
