/*
 * Request for conversations newer than a given message; latest_message_id is added to the base
 * parameters only when a non-empty id has been set.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetNewConversations extends BaseRequest {

    private static final String PARAM_LATEST_MESSAGE_ID = "latest_message_id";

    @SerializedName(PARAM_LATEST_MESSAGE_ID)
    private String latestMessageId;


    public GetNewConversations(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // Without a set id, the map carries just user_id, user_identity and language_preference.
        if (!TextUtils.isEmpty(latestMessageId)) {
            param.put(PARAM_LATEST_MESSAGE_ID, latestMessageId);
        }
        return param;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }
}
