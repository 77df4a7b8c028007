/*
 * Request for older conversations whose only constructor is protected and fills the base fields
 * with 0 and nulls.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetAllOlderConversations extends BaseRequest {
    private static final String PARAM_LAST_MESSAGE_CREATED_AT = "last_message_created_at";

    @SerializedName(PARAM_LAST_MESSAGE_CREATED_AT)
    private String lastMessageCreatedAt;


    /**
     * The base map will therefore hold user_id=0 and null identity and language values.
     */
    protected GetAllOlderConversations() {
        super(0, null, null);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        if (!TextUtils.isEmpty(lastMessageCreatedAt)) {
            param.put(PARAM_LAST_MESSAGE_CREATED_AT, lastMessageCreatedAt);
        }

        return param;
    }
}
