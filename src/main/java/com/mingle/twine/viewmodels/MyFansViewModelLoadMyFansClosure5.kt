/*
 * Logs whatever Throwable it receives through Timber at error level.
 */
package com.mingle.twine.viewmodels

import timber.log.Timber

internal object MyFansViewModelLoadMyFansClosure5 : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Timber.e(t)
    }
}
