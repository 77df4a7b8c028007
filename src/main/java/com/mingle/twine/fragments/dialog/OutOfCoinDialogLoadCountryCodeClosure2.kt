/*
 * Produces a Single of a country code: a non-empty code passes straight through, otherwise the
 * code asks the dialog for subscription product details and, only if that list is empty, for
 * in-app details, resolving the code from whichever list it gets.
 */
package com.mingle.twine.fragments.dialog

import com.android.billingclient.api.BillingClient
import com.google.android.gms.common.util.CollectionUtils
import com.mingle.twine.models.User
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

internal class OutOfCoinDialogLoadCountryCodeClosure2(
    private val user: User?,
    private val dialog: OutOfCoinDialog
): (String) -> Single<String?>? {
    override fun invoke(countryCode: String): Single<String?> {
        if (countryCode.isNotEmpty()) {
            return Single.just(countryCode)
        }

        // With no user or no default rich package this is an empty list.
        val skuList = user?.getDefaultRichPackage()?.getProductId()?.let { listOf(it) } ?: emptyList()

        return dialog.queryProductDetails(BillingClient.SkuType.SUBS, skuList)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { skuDetailsList ->
                if (!CollectionUtils.isEmpty(skuDetailsList)) {
                    dialog.resolveCountryCode(skuDetailsList)
                } else {
                    // Same product IDs, queried as in-app products instead.
                    return@flatMap  dialog.queryProductDetails(BillingClient.SkuType.INAPP, skuList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { inAppProductDetails -> dialog.resolveCountryCode(inAppProductDetails) }
                }
            }
    }
}
