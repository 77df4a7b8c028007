/*
 * A Gson model with an integer id and nullable message text.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class IceBreakMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String?
)
