/*
 * Wraps one Int that Gson reads from the JSON key count.
 */
package com.mingle.twine.models.response.charm

import com.google.gson.annotations.SerializedName

data class CharmUnViewedCount(@SerializedName("count") val count: Int)
