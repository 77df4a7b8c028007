/*
 * Saves one session snapshot to the repository's storage in three suspending steps.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.CoroutineScope

class SessionCommitter(
    private val repository: SessionRepository,
    private val state: SessionInfo,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The app times are removed before either session is stored.
        repository.storage.remove(state.appTimes)
        repository.storage.store(state.previousSessions)
        repository.storage.store(state.activeSession)
    }
}
