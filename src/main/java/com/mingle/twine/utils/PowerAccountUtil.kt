/*
 * Formats Play Billing product prices for display and builds the localized benefit lists for the
 * Plus screens. formatPriceDivided converts micros to a currency amount and can show a per-unit
 * share, for which it rounds up.
 */
package com.mingle.twine.utils

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.billing.PriceUtil
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

object PowerAccountUtil {
    @JvmStatic
    fun formatPrice(productDetails: ProductDetails?) = formatPriceDivided(productDetails, 1)

    @JvmStatic
    fun formatPriceDivided(productDetails: ProductDetails?, priceDivision: Int): String {
        if (productDetails == null) return ""
        // Micros are millionths of the currency unit, so 4990000 becomes 4.99.
        val priceNumber = PriceUtil.getPriceMicros(productDetails) / 1000000.0
        // Any code that Currency rejects falls back to USD.
        val currency = try {
            Currency.getInstance(PriceUtil.getPriceCurrencyCode(productDetails))
        } catch (t: Throwable) {
            Currency.getInstance("USD")
        }
        val numberFormat = NumberFormat.getCurrencyInstance()
        // The digit rule looks at the undivided amount's decimal string: 4.99 and 10.0 have at
        // most 4 characters and keep 2 decimals, while 12.99 has 5 and shows none.
        numberFormat.maximumFractionDigits = if (priceNumber.toString().length > 4) 0 else 2
        numberFormat.roundingMode = if (priceDivision == 1) RoundingMode.HALF_DOWN else RoundingMode.UP

        currency?.run { numberFormat.currency = this }
        // Only a division above 1 divides the amount; 29.99 over 3 gives 9.9966, which rounds UP
        // to 10 with 0 decimals, while 0 or a negative division formats the full price.
        return numberFormat.format(if (priceDivision > 1) priceNumber / priceDivision else priceNumber)
    }

    @JvmStatic
    fun getPlusDescriptions(context: Context, freeChatEnabled: Boolean) = mutableListOf<String>().apply {
        if (freeChatEnabled) add(context.getString(R.string.tw_plus_free_chat_description))
        add(context.getString(R.string.tw_plus_unlock_who_likes_description))
        add(context.getString(R.string.tw_plus_unlock_get_featured_description))
        add(context.getString(R.string.tw_plus_unlock_read_receipt_description))
        add(context.getString(R.string.tw_plus_unlock_world_pass_description))
        add(context.getString(R.string.tw_plus_unlock_no_ads_description))
        add(context.getString(R.string.tw_plus_bonus_reward_description))
        add(context.getString(R.string.tw_plus_rewind_description))
        add(context.getString(R.string.tw_plus_who_viewed_me_description))
    }

    @JvmStatic
    fun getPlusSaleTexts(context: Context) = mutableListOf<String>().apply {
        add(context.getString(R.string.tw_plus_free_chat_sale))
        add(context.getString(R.string.tw_plus_unlock_who_likes_description))
        add(context.getString(R.string.tw_plus_unlock_read_receipt_description))
        add(context.getString(R.string.tw_plus_unlock_get_featured_description))
        add(context.getString(R.string.tw_plus_unlock_no_ads))
        add(context.getString(R.string.tw_plus_world_pass_sale))
        add(context.getString(R.string.tw_plus_bonus_reward_description))
        add(context.getString(R.string.tw_plus_rewind_description))
        add(context.getString(R.string.tw_plus_who_viewed_me_description))
    }
}
