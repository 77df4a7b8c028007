/*
 * Request reporting a new viewed count for a conversation; the count is held as a string and added
 * to the parameter map only when set.
 */
package com.mingle.inbox.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UpdateConversationViewedCount extends BaseRequest {
    private static final String PARAM_NEW_VIEWED_COUNT = "new_viewed_count";

    @SerializedName(PARAM_NEW_VIEWED_COUNT)
    private String newViewedCount;

    public UpdateConversationViewedCount(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    @Override
    public Map buildParams() {
        Map param = super.buildParams();

        // A count of "0" is non-empty and is sent, while null or "" leaves new_viewed_count out.
        if (!TextUtils.isEmpty(newViewedCount)) {
            param.put(PARAM_NEW_VIEWED_COUNT, newViewedCount);
        }

        return param;
    }

    public void setNewViewedCount(String newViewedCount) {
        this.newViewedCount = newViewedCount;
    }
}
