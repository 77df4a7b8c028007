/*
 * Immutable set of configuration flags, position, padding and platform, compared by value as a
 * data class.
 */
package com.pollfish.internal.core.logger

import com.pollfish.builder.Platform
import com.pollfish.builder.Position

internal data class Params(
    val releaseMode: Boolean,
    val rewardMode: Boolean,
    val offerwall: Boolean,
    val position: Position,
    val padding: Int,
    val container: Boolean,
    val platform: Platform
)
