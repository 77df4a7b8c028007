package com.appodeal.ads.utils.session

/**
 * Data class representing session information.
 *
 * This class provides details about the app session, including app usage times and session-specific data.
 *
 * @property appTimes A [SessionEntry] object holding aggregated app times.
 * @property activeSession The currently active [Session] object.
 * @property previousSessions A list of previous [Session] objects.
 **/
data class SessionInfo(
    val appTimes: SessionEntry,
    val activeSession: Session,
    val previousSessions: List<Session>,
) {
    /**
     * Calculate the average active app time (in milliseconds).
     *
     * @return Average app time per session, or 0 if no sessions are counted.
     */
    fun getAppTime(): Long {
        return when (appTimes.sessionsCount) {
            0 -> 0
            else -> {
                val currentResumeMs =
                    if (activeSession.resumeTimeMs != 0L) {
                        System.currentTimeMillis() - activeSession.resumeTimeMs
                    } else {
                        0
                    }
                (appTimes.appUptimeMs + currentResumeMs) / appTimes.sessionsCount
            }
        }
    }
}
