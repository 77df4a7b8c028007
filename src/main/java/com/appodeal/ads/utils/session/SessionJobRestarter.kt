/*
 * Cancels the tracker's current job, then launches a new ticker coroutine in the tracker's scope
 * and stores it as the current job.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.launch

class SessionJobRestarter(private val core: SessionTracker2) {
    suspend operator fun invoke(value: Long) {
        core.job?.cancel()
        core.job = core.scope.launch {
            SessionTicker(core)(this)
        }
    }
}
