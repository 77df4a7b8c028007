/*
 * Wraps the dialog's loadCoinPackages as a (String) -> Unit callback taking a country code.
 */
package com.mingle.twine.fragments.dialog

internal class OutOfCoinDialogBillingUpdatesListenerOnBillingClientSetupFinishedClosure1x1x1(private val dialog: OutOfCoinDialog) :
    (String) -> Unit {
    override fun invoke(countryCode: String) {
        dialog.loadCoinPackages(countryCode)
    }
}
