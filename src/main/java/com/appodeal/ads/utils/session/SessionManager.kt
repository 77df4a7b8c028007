/*
 * Gives the whole process one session tracker behind the SessionTracker interface by forwarding
 * every call to a single SessionTracker2. That instance is created once, when the object is first
 * accessed, with a Default-dispatcher scope, the context provider and a repository over the shared
 * storage. Lifecycle callbacks, resumed state, refresh and stored state go to the tracker itself.
 * Start, stop, reset, uptime, the session flows and JSON restore go to its session reporter.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

object SessionManager : SessionTracker {

    private val session = SessionTracker2(
        CoroutineScope(Dispatchers.Default),
        ContextProvider,
        SessionRepository(SessionStorageAdapter(Storage.instance)),
    )

    override fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        session.addLifecycleCallback(lifecycleCallback)
    }

    /**
     * Returns the tracker's own mutable flow rather than a read-only view, so callers can write
     * the resumed state directly.
     */
    override fun getMutableState(): MutableStateFlow<Boolean> {
        return session.resumedFlow
    }

    override suspend fun refresh() {
        session.start()
    }

    override fun stop() {
        session.sessionReporter.stop()
    }

    override fun getUptime(): Long {
        return session.sessionReporter.getUptime()
    }

    override fun getSessionFlow(): StateFlow<Session> {
        return session.sessionReporter.getSessionFlow()
    }

    override fun start() {
        session.sessionReporter.start()
    }

    override fun reset() {
        session.sessionReporter.reset()
    }

    override fun getSessionStateFlow(): StateFlow<Int> {
        return session.sessionReporter.getSessionStateFlow()
    }

    override fun restore(jsonObject: JSONObject) {
        session.sessionReporter.restore(jsonObject)
    }

    override fun getState(): SessionInfo? {
        return session.getSessionInfo()
    }
}
