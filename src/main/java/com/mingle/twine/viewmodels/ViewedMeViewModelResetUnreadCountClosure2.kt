/*
 * Logs each throwable it receives through Timber at error level.
 */
package com.mingle.twine.viewmodels

import timber.log.Timber

internal object ViewedMeViewModelResetUnreadCountClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
