package com.mingle.inbox.model.eventbus.net;

public class InboxSendMessageEvent extends InboxBaseEvent {
    private boolean isDirectMessage;
    private int conversationId;
    private String errorType;

    public boolean isDirectMessage() {
        return isDirectMessage;
    }

    public int getConversationId() {
        return conversationId;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setDirectMessage(boolean directMessage) {
        isDirectMessage = directMessage;
    }

}
