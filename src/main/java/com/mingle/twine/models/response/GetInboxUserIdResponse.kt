/*
 * Gson maps the inbox_user_id JSON key onto a single Int.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class GetInboxUserIdResponse(@SerializedName("inbox_user_id") val inboxUserId: Int)
