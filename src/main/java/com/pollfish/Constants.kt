/*
 * Holds fixed styling and timing values for an alert dialog, close and refresh text views, a
 * translucent overlay and a survey panel. They are compile-time constants, so callers inline them.
 * Colours come either as Color ints or as hex strings to be parsed. Sizes and paddings are plain
 * numbers whose units are set where they are used.
 */
package com.pollfish

import android.graphics.Color

internal object Constants {

    internal const val POLLFISH_ALERT_BUTTON_STROKE_RADIUS: Float = 80F
    internal const val POLLFISH_ALERT_BUTTON_STROKE_WIDTH: Int = 2
    internal const val POLLFISH_ALERT_TITLE_TEXT_COLOR: Int = Color.BLACK
    internal const val POLLFISH_ALERT_TITLE_TEXT_SIZE: Float = 15F
    internal const val POLLFISH_ALERT_DESCRIPTION_TEXT_COLOR: Int = Color.BLACK
    internal const val POLLFISH_ALERT_DESCRIPTION_TEXT_SIZE: Float = 15F
    /**
     * Separator and button colours are strings that must be parsed before use, unlike the Color
     * int text colours.
     */
    internal const val POLLFISH_ALERT_SEPARATOR_COLOR: String = "#ffe6e9ee"
    internal const val POLLFISH_ALERT_SEPARATOR_HEIGHT: Int = 1
    internal const val POLLFISH_ALERT_POSITIVE_BUTTON_STROKE_COLOR: String = "#ffe6e9ee"
    internal const val POLLFISH_ALERT_POSITIVE_BUTTON_BACKGROUND_COLOR: String = "#ff246df0"
    internal const val POLLFISH_ALERT_POSITIVE_BUTTON_TEXT_COLOR: Int = Color.BLACK
    internal const val POLLFISH_ALERT_NEGATIVE_BUTTON_STROKE_COLOR: String = "#ff246df0"
    internal const val POLLFISH_ALERT_NEGATIVE_BUTTON_BACKGROUND_COLOR: String = "#ff246df0"
    internal const val POLLFISH_ALERT_NEGATIVE_BUTTON_TEXT_COLOR: Int = Color.WHITE

    internal const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_LEFT_PADDING: Int = 14
    internal const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TOP_PADDING: Int = 8
    internal const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_RIGHT_PADDING: Int = 12
    internal const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_BOTTOM_PADDING: Int = 12

    internal const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TEXT_SIZE: Float = 20F
    internal const val POLLFISH_CLOSE_TEXT_VIEW_TEXT: String = "x"
    /**
     * Written as an HTML character reference rather than a plain character.
     */
    internal const val POLLFISH_REFRESH_TEXT_VIEW_TEXT: String = "&#x21bb;"

    internal const val POLLFISH_TRANSLUCENT_VIEW_ALPHA_ANIMATION_DURATION: Long = 500
    /**
     * The overlay's alpha animates up to at most half opacity.
     */
    internal const val POLLFISH_TRANSLUCENT_VIEW_MAX_ALPHA_VALUE: Float = 0.5F

    internal const val POLLFISH_SURVEY_PANEL_ANIMATION_DURATION: Long = 700

    /**
     * Integer code identifying the Android platform.
     */
    internal const val OS_ANDROID: Int = 0
}
