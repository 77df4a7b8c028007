/*
 * Pair of flags that Gson fills from the gdpr_required and enable_ads JSON keys.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class GDPRStatus(
    @SerializedName("gdpr_required")
    val isGdprRequired: Boolean,
    @SerializedName("enable_ads")
    val isEnableAds: Boolean
)
