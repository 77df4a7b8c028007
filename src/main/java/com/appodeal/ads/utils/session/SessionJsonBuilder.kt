/*
 * Writes a session's identifiers, uptimes and start timestamps into a JSON object builder. Each
 * Mono field goes under the same key as its plain counterpart with "_m" appended.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

/**
 * Because it implements a function type, an instance can be passed wherever a builder block is
 * expected.
 */
class SessionJsonBuilder(private val session: Session) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.apply {
            hasValue("session_uuid", session.sessionUuid)
            hasValue("session_id", session.sessionId)
            hasValue("session_uptime", session.sessionUptimeMs)
            hasValue("session_uptime_m", session.sessionUptimeMonoMs)
            hasValue("session_start_ts", session.sessionStartTimeMs)
            hasValue("session_start_ts_m", session.sessionStartTimeMonoMs)
        }
    }
}
