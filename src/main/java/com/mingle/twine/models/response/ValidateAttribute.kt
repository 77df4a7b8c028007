/*
 * Result of validating an attribute: a valid flag, plus an error_type that may be null.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class ValidateAttribute(@SerializedName("valid") val valid: Boolean,
                             @SerializedName("error_type") val errorType: String?)
