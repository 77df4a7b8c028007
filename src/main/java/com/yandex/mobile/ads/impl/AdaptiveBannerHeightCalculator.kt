/*
 * Derives a banner height from a width by standard banner aspect ratios, then bounds it between 50
 * and a density-based cap.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import kotlin.math.roundToInt

class AdaptiveBannerHeightCalculator : HeightCalculator {

    override fun getAdaptiveHeight(context: Context, width: Int): Int {
        val maxBannerHeightDp = 100

        // The cap is 0.15 times the density value, at most 100, truncated; the floor of 50 is
        // applied after it, so 50 wins when the cap is lower.
        val max = (0.15f * DisplayMetricsUtils.density(context))
            .coerceAtMost(maxBannerHeightDp.toFloat()).toInt()

        // Scales the width by the 728x90, 468x60 or 320x50 ratio, caps it at max and keeps it at least 50
        return when {
            // For width 700, 700 / 728 * 90 = 86.5, rounded to 87 before bounding.
            width > 655 -> (width.toDouble() / 728 * 90).roundToInt()
            width > 632 -> 81
            width > 526 -> (width.toDouble() / 468 * 60).roundToInt()
            width > 432 -> 68
            else -> (width.toDouble() / 320 * 50).roundToInt()
        }.coerceAtMost(max).coerceAtLeast(50)
    }
}
