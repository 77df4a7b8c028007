/*
 * Event carrying one page of older messages for a conversation. It holds the loaded messages, the
 * conversation id they belong to, and a flag saying whether paging should continue.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxMessage;

import java.util.ArrayList;

public class InboxGetMoreMessageEvent extends InboxBaseEvent {
    private ArrayList<InboxMessage> messages;
    /**
     * When true, there are no further messages to load and requests for more should stop.
     */
    private boolean stopLoadMore;
    private int conversationId;

    public int getConversationId() {
        return conversationId;
    }

    public ArrayList getMessages() {
        return messages;
    }

    public boolean isStopLoadMore() {
        return stopLoadMore;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessages(ArrayList messages) {
        this.messages = messages;
    }

    public void setStopLoadMore(boolean stopLoadMore) {
        this.stopLoadMore = stopLoadMore;
    }

}
