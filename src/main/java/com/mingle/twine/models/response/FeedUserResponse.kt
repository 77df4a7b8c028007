/*
 * Parses a feed reply: search_result fills feedUsers, meta becomes a Meta, and message maps by its
 * own name.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName
import com.mingle.twine.models.FeedUser

data class FeedUserResponse(@SerializedName("search_result") var feedUsers: ArrayList<FeedUser>,
                            @field:SerializedName("meta") val meta: Meta,
                            val message: String)
