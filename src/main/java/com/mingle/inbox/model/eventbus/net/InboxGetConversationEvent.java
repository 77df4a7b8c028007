/*
 * Keyed by an inbox user id instead of a conversation id, and carries the InboxConversation along
 * with the inherited status, error and loading fields.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

public class InboxGetConversationEvent extends InboxBaseEvent {
    private int inboxUserId;
    private InboxConversation conversation;

    public int getInboxUserId() {
        return inboxUserId;
    }

    public void setInboxUserId(int inboxUserId) {
        this.inboxUserId = inboxUserId;
    }

    public InboxConversation getConversation() {
        return conversation;
    }

    public void setConversation(InboxConversation conversation) {
        this.conversation = conversation;
    }
}
