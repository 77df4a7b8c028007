/*
 * Gson-mapped result holding a nullable email and a can_logout flag.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class SetPasswordRespone(
    @SerializedName("email")
    val email: String?,
    @SerializedName("can_logout")
    val canLogout: Boolean
)
