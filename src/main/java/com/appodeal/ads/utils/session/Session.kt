package com.appodeal.ads.utils.session

/**
 * Represents a session entity that tracks session-specific metrics such as session time,
 * resume time, and impressions count.
 *
 * @property sessionId Identifier of the session.
 * @property sessionUuid Universally unique identifier for the session.
 * @property sessionStartTimeMs Session start time in milliseconds.
 * @property sessionStartTimeMonoMs Session start time on the monotonic clock, in milliseconds.
 * @property sessionUptimeMs Overall session time in milliseconds.
 * @property sessionUptimeMonoMs Overall session time on the monotonic clock, in milliseconds.
 * @property resumeTimeMs Last resume timestamp in epoch milliseconds.
 * @property resumeTimeMonoMs Last resume timestamp on the monotonic clock, in milliseconds.
 * @property impressionsCount Total number of impressions during the session.
 */
data class Session(
    val sessionId: Int,
    val sessionUuid: String,
    val sessionStartTimeMs: Long,
    val sessionStartTimeMonoMs: Long,
    val sessionUptimeMs: Long,
    val sessionUptimeMonoMs: Long,
    val resumeTimeMs: Long,
    val resumeTimeMonoMs: Long,
    val impressionsCount: Long,
)
