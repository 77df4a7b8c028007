/*
 * Event describing the outcome of sending a message. It records the target conversation id,
 * whether the message was direct, whether it started a new conversation, and an error type string
 * for failures.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxSendMessageEvent extends InboxBaseEvent {
    private boolean isDirectMessage;
    private int conversationId;
    private String errorType;
    /**
     * Set through setNewConversation when the send created a conversation rather than adding to
     * one.
     */
    private boolean newConversation;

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


    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    /**
     * Returns the same errorType field as getErrorType; there is no separate reason field.
     */
    public String getErrorReason() {
        return errorType;
    }

    public boolean isNewConversation() {
        return newConversation;
    }

    public void setNewConversation(boolean newConversation) {
        this.newConversation = newConversation;
    }
}
