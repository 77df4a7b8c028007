/*
 * Keeps only the last count previous sessions in the tracker's state and passes the kept list to
 * the interactor's trim.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.update

class SessionListTrimmer(private val core: SessionTracker2) {
    suspend operator fun invoke(count: Int) {
        // update can run this lambda more than once when writes race, so trim may be called
        // repeatedly.
        core.sessionInfoFlow.update { info ->
            info.copy(
                previousSessions = info.previousSessions.takeLast(count)
                    .also { sessions -> core.sessionsInteractor.trim(sessions) },
            )
        }
    }
}
