/*
 * Wraps a nullable username that Gson reads from the username key.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class VerifyAccount(@SerializedName("username") val username: String?)
