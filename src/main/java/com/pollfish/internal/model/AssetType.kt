/*
 * Asset kinds, each with an integer code that is converted back through byValue.
 */
package com.pollfish.internal.model

import androidx.annotation.Keep

@Keep
internal enum class AssetType(val value: Int) {
    IMAGE(1),
    WEB_ASSET(0),
    UNKNOWN(2);

    companion object {
        /**
         * Unrecognized codes, such as 5, resolve to UNKNOWN instead of throwing.
         */
        fun byValue(value: Int): AssetType {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
