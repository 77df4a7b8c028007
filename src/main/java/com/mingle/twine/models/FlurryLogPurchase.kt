/*
 * Value holder for one purchase event's fields plus an optional string parameter map.
 */
package com.mingle.twine.models

data class FlurryLogPurchase(
    val productName : String? ,
    val productId : String?,
    val quantity: Int,
    val price:Double,
    val currencyCode: String?,
    val transactionId: String?,
    val params: Map<String?,String?>?

)
