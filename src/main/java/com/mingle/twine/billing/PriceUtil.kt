/*
 * Reads price data from a Play Billing ProductDetails through three getters that share one lookup
 * order. A one-time purchase offer is used first. Otherwise the first pricing phase of the first
 * subscription offer is used. When neither exists, each getter returns an empty string or 0.
 */
package com.mingle.twine.billing

import com.android.billingclient.api.ProductDetails

object PriceUtil {

    @JvmStatic
    fun getFormattedPrice(productDetails: ProductDetails): String {
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            return productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
        }
        // Only the first subscription offer and the first phase in its pricing phase list are
        // read, so for a subscription with several phases the result is the price of whichever
        // phase the library lists first.
        return if (productDetails.subscriptionOfferDetails?.isNotEmpty() == true) {
            productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
        } else ""
    }

    @JvmStatic
    fun getPriceMicros(productDetails: ProductDetails): Long {
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            return productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros
        }
        return if (productDetails.subscriptionOfferDetails?.isNotEmpty() == true) {
            productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
        } else 0
    }

    @JvmStatic
    fun getPriceCurrencyCode(productDetails: ProductDetails): String {
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            return productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode
        }
        return if (productDetails.subscriptionOfferDetails?.isNotEmpty() == true) {
            productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
        } else ""
    }
}
