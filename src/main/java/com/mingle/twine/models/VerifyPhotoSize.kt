/*
 * A mutable Gson model holding an integer width and height.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class VerifyPhotoSize(
	@SerializedName("width")
	var width: Int,
	@SerializedName("height")
	var height: Int
)
