/*
 * Request for conversations older than a timestamp string, supplied through the setter and passed
 * on as last_message_created_at.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetOlderConversations extends BaseRequest {
    private static final String PARAM_LAST_MESSAGE_CREATED_AT = "last_message_created_at";

    @SerializedName(PARAM_LAST_MESSAGE_CREATED_AT)
    private String lastMessageCreatedAt;


    public GetOlderConversations(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // The timestamp is sent as the string given, unparsed; null or "" leaves the key out of
        // the map.
        if (!TextUtils.isEmpty(lastMessageCreatedAt)) {
            param.put(PARAM_LAST_MESSAGE_CREATED_AT, lastMessageCreatedAt);
        }

        return param;
    }

    public void setLastMessageCreatedAt(String lastMessageCreatedAt) {
        this.lastMessageCreatedAt = lastMessageCreatedAt;
    }
}
