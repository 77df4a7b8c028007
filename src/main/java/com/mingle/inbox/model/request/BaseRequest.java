/*
 * Common fields for inbox server requests: user id, user identity and language preference. Gson
 * serializes them under the keys in the constants, and buildParams puts the same keys into a map
 * that subclasses extend with their own optional entries.
 */
package com.mingle.inbox.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_USER_IDENTITY = "user_identity";
    private static final String PARAM_LANGUAGE_PREFERENCE = "language_preference";

    @SerializedName(PARAM_USER_IDENTITY)
    protected String userIdentity;

    @SerializedName(PARAM_USER_ID)
    protected int userId;

    @SerializedName(PARAM_LANGUAGE_PREFERENCE)
    protected String languagePreference;

    public BaseRequest(int userId, String identity, String languagePreference) {
        this.userId = userId;
        this.userIdentity = identity;
        this.languagePreference = languagePreference;
    }

    /**
     * Builds a new HashMap on each call, so callers may add to it freely; a null identity or
     * language is stored as a null value rather than left out.
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put(PARAM_USER_ID, userId);
        param.put(PARAM_USER_IDENTITY, userIdentity);
        param.put(PARAM_LANGUAGE_PREFERENCE, languagePreference);
        return param;
    }
}
