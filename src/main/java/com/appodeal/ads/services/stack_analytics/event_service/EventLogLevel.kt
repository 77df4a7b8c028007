/*
 * Defines three ordered log levels and parses a level by its exact entry name, falling back to
 * none for null or unknown text.
 */
package com.appodeal.ads.services.stack_analytics.event_service

@Suppress("EnumEntryName")
internal enum class EventLogLevel(val level: Int) {
    none(0),
    debug(1),
    verbose(2);

    companion object EventLogLevelParser {
        fun parse(s: String?): EventLogLevel = values().find { it.name == s } ?: none
    }
}
