/*
 * Request to delete messages up to a given message id, adding that id to the base user parameters
 * when one is set.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class DeleteMessages extends BaseRequest {
    private static final String PARAM_LAST_DELETED_MESSAGE_ID = "last_deleted_message_id";

    @SerializedName(PARAM_LAST_DELETED_MESSAGE_ID)
    private String lastDeletedMessageId;

    public DeleteMessages(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // TextUtils.isEmpty is true for null and for a zero-length string, so "" leaves the key
        // out entirely while "42" adds last_deleted_message_id=42.
        if (!TextUtils.isEmpty(lastDeletedMessageId)) {
            param.put(PARAM_LAST_DELETED_MESSAGE_ID, lastDeletedMessageId);
        }

        return param;
    }

    public void setLastDeletedMessageId(String lastDeletedMessageId) {
        this.lastDeletedMessageId = lastDeletedMessageId;
    }
}
