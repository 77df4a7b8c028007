/*
 * Holds one photo's scan result as MlKitDetector builds it: the isNudge flag, the confidence and
 * the photo pair, with faces and text defaulting empty.
 */
package com.mingle.twine.utils

import com.google.mlkit.vision.text.Text

data class MLImageWrapper(
    val isNudge: Boolean,
    val confidence: Float,
    val photoInfo: Pair<*, *>,
    val faces: List<Nothing> = emptyList(),
    val text: Text? = null
)
