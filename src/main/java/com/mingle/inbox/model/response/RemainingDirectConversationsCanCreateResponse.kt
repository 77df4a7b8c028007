/*
 * Gson model for how many direct conversations can still be created, read from the "count" field.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName

data class RemainingDirectConversationsCanCreateResponse(
    @SerializedName("count") val count: Int
)
