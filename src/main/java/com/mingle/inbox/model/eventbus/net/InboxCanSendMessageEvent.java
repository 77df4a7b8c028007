/*
 * Adds a conversation id and a CanSendMessageResponse to the inherited status, error and loading
 * fields. The id is a separate int, so it can still be read when response is null.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.response.CanSendMessageResponse;

public class InboxCanSendMessageEvent extends InboxBaseEvent {
    private int conversationId;
    private CanSendMessageResponse response;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public CanSendMessageResponse getResponse() {
        return response;
    }

    public void setResponse(CanSendMessageResponse response) {
        this.response = response;
    }
}
