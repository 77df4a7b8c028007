/*
 * Models a sale campaign that Gson builds from JSON, and decides whether it is still running by
 * comparing its parsed end date with the current clock.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName
import com.mingle.twine.utils.TwineDateTimeUtil

data class SaleEventCampaign(
    @SerializedName("id")
    val id: Int,
    @SerializedName("color")
    val color: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("banner_url")
    val bannerUrl: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("description")
    val description: String,
) {

    fun isEndDateInFuture(): Boolean {
        val endDate = TwineDateTimeUtil.parseUtcDate(endDate)
        // If parsing gives null, the campaign counts as ended, and so does an end time exactly
        // equal to now.
        return (endDate != null && endDate.time > System.currentTimeMillis())
    }
}
