/*
 * Pairs an advertising id with its opt-out flag; @Keep stops shrinking from removing it.
 */
package com.pollfish.internal.model

import androidx.annotation.Keep

@Keep
internal data class AdvertisingInfo(
    val id: String,
    val optOut: Boolean,
)
