/*
 * Replaces a stored session entry: it removes the entry from the repository's storage, then stores
 * the given session.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.CoroutineScope

class SessionUpdater(
    private val repository: SessionRepository,
    private val entry: SessionEntry,
    private val info: Session,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.storage.remove(entry)
        repository.storage.store(info)
    }
}
