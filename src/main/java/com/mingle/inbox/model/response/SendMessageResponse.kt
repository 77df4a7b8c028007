/*
 * Gson model for a send-message reply, holding the sent message and an optional list of S3
 * pre-signed posts; either may be null when the JSON lacks it.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.inbox.model.InboxMessage

data class SendMessageResponse(
    @SerializedName("presigned_post") val preSignedPost: ArrayList<S3PreSignedPost>?,
    @SerializedName("message") val message: InboxMessage?
)
