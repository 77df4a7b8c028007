/*
 * Request for the newest messages of one conversation; the conversation id is kept as a string and
 * added to the parameter map only when set.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetLatestMessages extends BaseRequest {
    private static final String PARAM_CONVERSATION_ID = "conversation_id";

    @SerializedName(PARAM_CONVERSATION_ID)
    private String conversationId;

    public GetLatestMessages(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // A null or empty id omits conversation_id from the map, so the request carries only the
        // base user parameters.
        if (!TextUtils.isEmpty(conversationId)) {
            param.put(PARAM_CONVERSATION_ID, conversationId);
        }

        return param;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
