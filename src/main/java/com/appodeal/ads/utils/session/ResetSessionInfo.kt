/*
 * Clears stored sessions through the tracker's storage, then empties previousSessions in the
 * tracker's live session info so both agree.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.update

class ResetSessionInfo(private val tracker: SessionTracker2) {

    suspend fun reset() {
        tracker.sessionsInteractor.reset()
        val flow = tracker.sessionInfoFlow
        flow.update { it.copy(previousSessions = emptyList()) }
    }
}
