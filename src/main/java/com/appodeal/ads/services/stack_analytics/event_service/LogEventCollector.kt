/*
 * Turns a LogEvent into a stored event payload and triggers a report attempt. Events pass only if
 * the reporter's log level is at least the event's; the payload is inserted on the reporter's
 * ioScope, and tryReport runs only when this call wins the reporter's in-progress flag.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import com.appodeal.ads.modules.common.internal.log.LogEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

internal class LogEventCollector(
    private val reporter: EventReporter,
) {
    suspend operator fun invoke(
        event: LogEvent,
    ) {
        logEvent("add")

        // check global log level
        if (EventLogLevel.EventLogLevelParser.parse(reporter.logLevel).level >= EventLogLevel.EventLogLevelParser.parse(event.logLevel).level) {

            // construct event payload
            val payload: MutableMap<String, Any?> = mutableMapOf()
            payload["key"] = event.key
            payload["event"] = event.event
            payload["message"] = event.message ?: ""
            payload["log_level"] = event.logLevel
            // Local wall-clock time formatted with the default locale, using a fresh formatter for
            // each event.
            payload["timestamp"] = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS",
                Locale.getDefault()
            ).format(Date())
            // A missing session UUID is stored as an empty string rather than null.
            payload["session_uuid"] = reporter.dataProvider.session.sessionUuid ?: ""
            payload["session_uptime_m"] = reporter.dataProvider.session.uptimeMono

            logEvent("report")
            // insert

            reporter.ioScope.launch {
                reporter.eventStore.insertEvent(EventPayload(payload))

                if (reporter.reportInProgress.compareAndSet(false, true)) {
                    runCatching {
                        // report attempt
                        reporter.tryReport()
                    }.onFailure {
                        // An exception from tryReport would otherwise leave the flag set, so every
                        // later compareAndSet would fail and block reporting.
                        reporter.reportInProgress.set(false)
                        Log.d("StackAnalytics", "Exception", it)
                    }
                }
            }
        }
    }
}
