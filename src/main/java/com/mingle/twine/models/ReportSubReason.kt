/*
 * Holds one report sub-reason parsed from JSON, with allow_free_text mapped to allowFreeText.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class ReportSubReason(
    val description: String,
    val category: String,
    @SerializedName("allow_free_text")
    val allowFreeText: Boolean
)
