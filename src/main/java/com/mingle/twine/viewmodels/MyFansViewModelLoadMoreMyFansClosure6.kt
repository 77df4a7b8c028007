/*
 * Logs whatever Throwable it receives through Timber at error level.
 */
package com.mingle.twine.viewmodels

import timber.log.Timber

internal object MyFansViewModelLoadMoreMyFansClosure6 : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
