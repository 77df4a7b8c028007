/*
 * Gson model for an error reply carrying error and message strings.
 */
package com.mingle.inbox.model.response;

import com.google.gson.annotations.SerializedName;

public class CommonErrorResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

}
