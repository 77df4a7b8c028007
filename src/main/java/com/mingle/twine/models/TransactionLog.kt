/*
 * Bundles three currency and country codes and reports them to Crashlytics as a non-fatal
 * exception, so nothing is thrown to the caller.
 */
package com.mingle.twine.models

import com.google.firebase.crashlytics.FirebaseCrashlytics

data class TransactionLog(
    private val ggPlayCurrency: String,
    private val currencyCountryCode: String,
    private val countryCodeForPurchase: String,
) {
    // Records a non-fatal exception describing the transaction's currency and countries
    fun reportTransactionIssue() {
        // The message lists the three codes in constructor order, separated by dashes.
        FirebaseCrashlytics.getInstance()
            .recordException(IllegalStateException("Transaction Tier2: $ggPlayCurrency - $currencyCountryCode - $countryCodeForPurchase"))
    }
}
