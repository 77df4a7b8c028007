/*
 * Wraps one Int that Gson reads from the JSON key count.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class NewsFromLastLogin(@SerializedName("count") val count: Int)
