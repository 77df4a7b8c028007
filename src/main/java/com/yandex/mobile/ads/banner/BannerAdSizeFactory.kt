/*
 * Builds a BannerAdSize for a width, taking its height from a calculator chosen by the banner size
 * mode in the ads config.
 */
package com.yandex.mobile.ads.banner

import android.content.Context
import com.yandex.mobile.ads.impl.HeightCalculatorFactory
import com.yandex.mobile.ads.impl.AdsConfigProvider
import com.yandex.mobile.ads.impl.SizeMode

object BannerAdSizeFactory {
    @JvmStatic
    fun createBannerAdSize(context: Context, width: Int): BannerAdSize {
        val config = AdsConfigProvider.instance().getConfig(context)
        // Uses CONSTANT whenever fromValue returns null.
        val sizeMode = SizeMode.fromValue(config?.bannerSizeMode) ?: SizeMode.CONSTANT
        val height = HeightCalculatorFactory.create(sizeMode).getAdaptiveHeight(context, width)
        return BannerAdSize(width, height, 4)
    }
}
