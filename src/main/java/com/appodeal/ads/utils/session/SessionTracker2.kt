/*
 * Tracks app sessions by reacting to activity lifecycle events from the context provider. A resume
 * restamps the active session, and if the app stayed in the background past the session timeout,
 * it opens a new session through storage. A non-resumed event marks the session paused and arms
 * that timeout. Session data lives in sessionInfoFlow, changed through the storage interactor,
 * while stateFlow records whether the next resume must open a new session. start sets this up once
 * and must run before getSessionInfo returns data. Each event is also forwarded to registered
 * callbacks on the main thread, and reporting is delegated to the session reporter.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The main tracker for activity, session and ads activity.
 *
 * Allows you to track application usage time, ad impressions, and user activity.
 *
 * @property scope A coroutine scope for managing coroutine jobs.
 * @property contextProvider A provider for the current application context.
 * @property sessionsInteractor An interactor for session storage mechanism.
 * @property sessionReporter A tracker for reporting session.
 */
class SessionTracker2(
    internal val scope: CoroutineScope,
    private val contextProvider: ContextProvider,
    val sessionsInteractor: SessionStorage,
    internal val sessionReporter: SessionReporter,
) : SessionTracker, SessionReporter by sessionReporter {

    /**
     * @param scope A coroutine scope for managing coroutine jobs.
     * @param contextProvider A provider for the current application context.
     * @param sessionsInteractor An interactor for session storage mechanism.
     */
    constructor(
        scope: CoroutineScope,
        contextProvider: ContextProvider,
        sessionsInteractor: SessionStorage,
    ) : this(
        scope,
        contextProvider,
        sessionsInteractor,
        SessionReporterImpl(scope)
    )

    /**
     * Holds registered lifecycle callbacks; the activity collector in start forwards each event to
     * them.
     */
    private val activityCallbacks = ActivityCallbacks()

    internal var job: Job? = null

    private val started = AtomicBoolean(false)

    /**
     * Becomes NeedToStartNew only when the background timeout elapses; the next resume consumes it
     * and resets it to ReadyToUse.
     */
    private val stateFlow =
        MutableStateFlow(SessionState.ReadyToUse)
    /**
     * Built by the supplier on first access; the tracker and ResetSessionInfo read and update this
     * same flow.
     */
    val sessionInfoFlow: MutableStateFlow<SessionInfo>
            by lazy { SessionStateSupplier(this)() }

    /**
     * True while the context provider reports a resumed activity; set after each lifecycle event's
     * session updates.
     */
    internal val resumedFlow = MutableStateFlow(false)

    override fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        activityCallbacks.addLifecycleCallback(lifecycleCallback)
    }

    override fun getResumedFlow(): StateFlow<Boolean> {
        return resumedFlow
    }

    /**
     * getAndSet lets only the first caller set up the collectors; any later call returns
     * immediately.
     */
    override suspend fun start() {
        if (started.getAndSet(true)) {
            return
        }

        // Each emitted session limit is handed to SessionListTrimmer for as long as scope runs.
        sessionReporter.getSessionLimitFlow()
            .onEach(SessionListTrimmer(this))
            .launchIn(scope)

        // Pending background timeout; every lifecycle event cancels it, so only the latest pause
        // can trigger a new session.
        var timeoutJob: Job? = null
        // Local to this start call: the first resume leaves the stored resume time as is, and
        // later resumes restamp it.
        var firstResume = true

        contextProvider.activityFlow
            .onEach { state ->
                timeoutJob?.cancel()
                // Resumed comes from the provider, not the event type, so a Destroyed or
                // ConfigurationChanged event while an activity is resumed still counts as resumed.
                val resumed = contextProvider.resumedActivity != null
                if (resumed) {
                    val isNewSession = firstResume
                    firstResume = false

                    // Stores wall and monotonic times of this resume; SessionInfo.getAppTime adds
                    // now minus resumeTimeMs to the counted uptime.
                    if (isNewSession.not()) {
                        sessionInfoFlow.update {
                            it.copy(
                                activeSession = it.activeSession.copy(
                                    resumeTimeMs = System.currentTimeMillis(),
                                    resumeTimeMonoMs = SystemClock.elapsedRealtime(),
                                ),
                            )
                        }
                    }
                    // If the timeout fired since the last pause, a new session is opened with the
                    // current limit; either way the state returns to ReadyToUse.
                    stateFlow.update { sessionState ->
                        if (sessionState == SessionState.NeedToStartNew) {
                            sessionInfoFlow.update { sessionsInteractor.startNewSession(it, getSessionLimitFlow().value) }
                            // For example, with a limit of 10, ten previous sessions after the
                            // switch cause old reports to be trimmed.
                            if (sessionInfoFlow.value.previousSessions.size >= getSessionLimitFlow().value) {
                                trimOldReports()
                            }
                            logInternal(
                                "SessionTracker",
                                "New session started: ${sessionInfoFlow.value.activeSession.sessionUuid}"
                            )
                        }
                        SessionState.ReadyToUse
                    }
                } else {
                    // Marks the session paused in storage, then schedules the switch to
                    // NeedToStartNew once the reporter's timeout elapses, unless another event
                    // cancels it first.
                    if (started.get()) {
                        sessionInfoFlow.update { sessionsInteractor.setSessionPaused(it, true) }
                    }
                    timeoutJob = scope.launch {
                        val timeout = getSessionTimeout()
                        delay(timeout)
                        stateFlow.value = SessionState.NeedToStartNew
                    }
                }

                // Published after the session updates, so getResumedFlow observers see the change
                // once session data reflects it.
                resumedFlow.value = resumed

                // Callbacks run on the main thread; the event type picks the method, and each
                // receives the activity held by the event state.
                withContext(Dispatchers.Main) {
                    activityCallbacks.callbacks.forEach { callback ->
                        when (state) {
                            is ActivityProvider.State.ConfigurationChanged -> {
                                callback.onAppConfigurationChanged(state.newConfig)
                            }

                            is ActivityProvider.State.Destroyed -> {
                                callback.onActivityDestroyed(state.activity.get())
                            }

                            is ActivityProvider.State.Paused -> callback.onActivityPaused(
                                state.activity.get()
                            )

                            is ActivityProvider.State.Resumed -> callback.onActivityResumed(
                                state.activity.get()
                            )
                        }
                    }
                }
            }
            .launchIn(scope)

        // Each impression emission is handed to SessionJobRestarter with this tracker.
        sessionReporter.getImpressionsFlow()
            .onEach(SessionJobRestarter(this))
            .launchIn(scope)

        // Reporting starts only after all collectors above are registered.
        sessionReporter.startReporting()
    }

    /**
     * Returns null until start has run; while an activity is resumed, the session is first marked
     * not paused so the snapshot reflects the foreground state.
     */
    override fun getSessionInfo(): SessionInfo? {
        return when (started.get()) {
            false -> null
            else -> {
                if (started.get() && resumedFlow.value) {
                    sessionInfoFlow.update { sessionsInteractor.setSessionPaused(it, false) }
                }
                return sessionInfoFlow.value
            }
        }
    }

    /**
     * Represents the state of a session.
     *
     * Used for tracking the session's current lifecycle status.
     *
     * @property ReadyToUse Indicates that the session is ready to be used.
     * @property NeedToStartNew Indicates that a new session should be started.
     */
    enum class SessionState {
        ReadyToUse,
        NeedToStartNew,
    }
}
