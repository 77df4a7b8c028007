/*
 * Holds fallback values for configuration parameters and mediation view colours, grouped in nested
 * objects and used when no other value is supplied.
 */
package com.pollfish

import com.pollfish.builder.Position

internal object Default {

    object Params {
        val POLLFISH_DEFAULT_INDICATOR_POSITION = Position.BOTTOM_RIGHT

        const val POLLFISH_DEFAULT_SERVER_URL = "https://wss.pollfish.com"

        const val POLLFISH_DEFAULT_INDICATOR_SIZE_DP = 64
        const val POLLFISH_DEFAULT_INDICATOR_PADDING = 8

        /**
         * Rewarded and offerwall modes both default to off.
         */
        const val POLLFISH_DEFAULT_REWARDED_MODE = false
        const val POLLFISH_DEFAULT_OFFERWALL_MODE = false
        const val POLLFISH_DEFAULT_SURVEY_FORMAT = -1

    }

    /**
     * Colours are hex strings that must be parsed before use, with separate sets for the top and
     * bottom mediation views.
     */
    object Color {
        // Top Mediation View
        const val topMediationViewBackground = "#FFFFFFFF"
        const val topMediationViewSeparator = "#FFE7EBEF"
        const val topMediationViewText = "#FF000000"
        const val topMediationViewProgress = "#FFE44044"

        // Bottom Mediation View
        const val bottomMediationViewBackground = "#FFFFFFFF"
        const val bottomMediationViewSeparator = "#FFE7EBEF"
        const val bottomMediationViewText = "#FF000000"
    }
}
