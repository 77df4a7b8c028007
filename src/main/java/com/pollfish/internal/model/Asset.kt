/*
 * Describes an asset by cache path, URL path and type; setAsset appends cachePath directly after
 * the pollfish cache folder.
 */
package com.pollfish.internal.model

import androidx.annotation.Keep

@Keep
internal data class Asset(
    val cachePath: String,
    val urlPath: String,
    val fileType: AssetType
)
