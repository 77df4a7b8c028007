/*
 * Describes leaving a conversation by id, with a status string; the two constants name the success
 * and failure outcomes.
 */
package com.mingle.twine.models.eventbus;

public class LeaveConversationEvent {
    public static final String LEAVE_CONVERSATION_SUCCESS = "leave_conversation_success";
    public static final String LEAVE_CONVERSATION_FAILED = "leave_conversation_failed";
    private String status;
    private int conversationId;

    public String getStatus() {
        return status;
    }
}
