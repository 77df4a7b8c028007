/*
 * Request carrying a conversation status string; buildParams is inherited unchanged, so status
 * appears only in the Gson body, not in the map.
 */
package com.mingle.inbox.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateConversationStatus extends BaseRequest {
    @SerializedName("status")
    private String status;

    public UpdateConversationStatus(int userId, String identity, String languagePreference) {
        super(userId, identity, languagePreference);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
