/*
 * A single shared (Throwable?) -> Unit callback that drops any error it receives.
 */
package com.mingle.twine.fragments.dialog

internal object OutOfCoinDialogBillingUpdatesListenerOnBillingClientSetupFinishedClosure1x1x2 : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // ignore error
    }
}
