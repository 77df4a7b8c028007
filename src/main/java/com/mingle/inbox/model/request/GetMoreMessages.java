/*
 * Request for a further page of messages in a conversation. The conversation id and the id of the
 * last message already held are both strings and are each added to the map independently only when
 * non-empty.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetMoreMessages extends BaseRequest {
    private static final String PARAM_CONVERSATION_ID = "conversation_id";
    private static final String PARAM_LAST_MESSAGE_ID = "last_message_id";

    @SerializedName(PARAM_CONVERSATION_ID)
    private String conversationId;

    @SerializedName(PARAM_LAST_MESSAGE_ID)
    private String lastMessageId;

    public GetMoreMessages(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // With conversationId "7" and no last id, the map gets conversation_id=7 and no
        // last_message_id.
        if (!TextUtils.isEmpty(conversationId)) {
            param.put(PARAM_CONVERSATION_ID, conversationId);
        }

        // Checked separately, so last_message_id can be sent even when conversation_id is missing.
        if (!TextUtils.isEmpty(lastMessageId)) {
            param.put(PARAM_LAST_MESSAGE_ID, lastMessageId);
        }

        return param;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }
}
