/*
 * Event that carries only a conversation id on top of InboxBaseEvent, through a plain setter and
 * getter.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxSendReadFlashMessageEvent extends InboxBaseEvent {
    private int conversationId;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }
}
