/*
 * One image rendition, with a nullable url and a pixel width and height, compared and hashed by
 * value.
 */
package com.mingle.sticker.models

class GiphyImage {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiphyImage) return false

        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url contributes 0, so an image with no url and size 0 by 0 hashes to 0 (0, then
        // 31*0+0, then 31*0+0).
        var result = url?.hashCode() ?: 0
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "GiphyImage(url=$url, width=$width, height=$height)"
    }
}
