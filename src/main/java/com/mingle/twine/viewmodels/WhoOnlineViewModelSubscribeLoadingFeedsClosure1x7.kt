/*
 * A shared error callback that logs any throwable through Timber and otherwise swallows it.
 */
package com.mingle.twine.viewmodels

import timber.log.Timber

object WhoOnlineViewModelSubscribeLoadingFeedsClosure1x7 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
