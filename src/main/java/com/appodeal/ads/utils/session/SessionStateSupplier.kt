/*
 * Builds a new mutable flow holding the interactor's limit for the reporter's session state, which
 * is read once when the method is called.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.MutableStateFlow

class SessionStateSupplier(private val core: SessionTracker2) {
    operator fun invoke() = MutableStateFlow(
        core.sessionsInteractor.getLimitFlow(core.sessionReporter.getSessionStateFlow().value),
    )
}
