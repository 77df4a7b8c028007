/*
 * Event that carries a conversation id together with a list of messages on top of InboxBaseEvent;
 * each value is stored by its setter and returned unchanged by its getter.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxMessage;

import java.util.ArrayList;

public class InboxGetLatestMessageEvent extends InboxBaseEvent {
    private int conversationId;
    private ArrayList<InboxMessage> messages;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public ArrayList<InboxMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }
}
