/*
 * Maps the JSON keys original and fixed_height onto two optional GiphyImage renditions through
 * Gson.
 */
package com.mingle.sticker.models

import com.google.gson.annotations.SerializedName

class GiphyImages {
    @SerializedName(value = "original")
    var original: GiphyImage? = null
    @SerializedName(value = "fixed_height")
    var fixedHeight: GiphyImage? = null
}
