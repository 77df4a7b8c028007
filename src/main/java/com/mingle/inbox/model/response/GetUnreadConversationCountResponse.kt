/*
 * Gson model for the unread conversation count, read from the "unread_count" JSON field.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName

data class GetUnreadConversationCountResponse(
    @SerializedName("unread_count") val unreadCount: Int
)
