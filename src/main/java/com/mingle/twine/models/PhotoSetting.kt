/*
 * Holds the maximum photo width and height plus an optional VerifyPhotoSize, read from snake_case
 * JSON keys, with value equality over all three.
 */
package com.mingle.twine.models

import androidx.room.ColumnInfo

import com.google.gson.annotations.SerializedName

class PhotoSetting(
	@SerializedName("max_width")
	var maxWidth: Int,
	@SerializedName("max_height")
	var maxHeight: Int,
	@SerializedName("verify_photo_size")
	@ColumnInfo var verifyPhotoSize: VerifyPhotoSize?
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PhotoSetting) return false

		if (maxWidth != other.maxWidth) return false
		if (maxHeight != other.maxHeight) return false
		if (verifyPhotoSize != other.verifyPhotoSize) return false

		return true
	}

	/**
	 * For example, width 1080, height 1920 and a null verifyPhotoSize gives (1080*31+1920)*31+0 =
	 * 1,097,400. Large sizes wrap around silently in Int arithmetic.
	 */
	override fun hashCode(): Int {
		var result = maxWidth
		result = 31 * result + maxHeight
		result = 31 * result + (verifyPhotoSize?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "PhotoSetting(maxWidth=$maxWidth, maxHeight=$maxHeight, verifyPhotoSize=$verifyPhotoSize)"
	}


}
