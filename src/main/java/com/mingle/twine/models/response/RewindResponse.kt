/*
 * Holds the credit count returned under the credits key after a rewind.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class RewindResponse(@SerializedName("credits") val credits: Int)
