/*
 * Sends stored analytics events in batches once the store holds reportSize events and a delay has
 * elapsed. Construction loads the store and starts the delay timer; tryReport checks connectivity,
 * store size, timer readiness and URL in that order, then launches one EventSender call whose
 * success removes the sent events and restarts the timer.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EventReporter(
    context: Context,
    val dataProvider: EventDataProvider,
    val url: String?,
    val reportSize: Long,
    val reportDelay: Long,
    val logLevel: String?,
    val eventStore: EventStore,
) {

    var reportJob: Job? = null
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.b())
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.a())
    val reportReady: AtomicBoolean = AtomicBoolean(false)
    /**
     * Guards against overlapping reports; the collector sets it with compareAndSet(false, true),
     * and every path out of tryReport releases it.
     */
    val reportInProgress: AtomicBoolean = AtomicBoolean(false)

    init {

        ioScope.launch {

            eventStore.load(context) {

                logEvent("check storage")

                // with logging switched off, pending events are flushed right away
                if (EventLogLevel.EventLogLevelParser.parse(logLevel) == EventLogLevel.none) {
                    ioScope.launch { eventStore.flushPending() }
                }
            }
        }
        startReportDelayTimer()
    }



fun tryReport() {

    if (dataProvider.connection.isConnected() == false) {
        logEvent("report", "stopping: worker offline.")
        // finish the report
        reportInProgress.compareAndSet(true, false)
        return
    }

    val storeSize = eventStore.size()
    // A store below the threshold stops here, e.g. reportSize 10 with 7 stored events; 10 or more
    // continue.
    if (storeSize in 0 until reportSize) {
        logEvent("report", "stopping: store size not reached.")
        // finish the report
        reportInProgress.compareAndSet(true, false)
        return
    }

    if (!reportReady.get()) {
        logEvent("report", "stopping: time hasn't passed.")
        // finish the report
        reportInProgress.compareAndSet(true, false)
        return
    }

    if (url.isNullOrEmpty()) {
        logEvent("report", "stopping: url is null or empty.")
        // finish the report
        reportInProgress.compareAndSet(true, false)
        return
    }

    val events = eventStore.loadEvents(reportSize)
    val message = "default report size: $reportSize, " +
        "report size: ${events.size}, " +
        "storeSize: $storeSize"
    logEvent("report", message)

    // The in-progress flag is released inside this coroutine, so it stays set until the send
    // completes.
    reportJob = ioScope.launch {
        EventSender(url, dataProvider).sendEvents(events).let { result ->
            if (result.isSuccess) {
                logEvent("request", "onSuccess")

                eventStore.removeEvents(events.map { it.eventId })
                // start delay timer
                startReportDelayTimer()
            }
            // On failure the events stay stored and the timer is not restarted, so reportReady
            // remains true and the next attempt can retry at once.
            result.exceptionOrNull()?.let {
                logEvent("request", it.message ?: "")
            }
            reportInProgress.compareAndSet(true, false)
        }
    }
    logEvent("request", "")
}

fun startReportDelayTimer() {
    logEvent("start report delay timer")
    // Cleared before the wait so no report passes the readiness check until reportDelay
    // milliseconds have elapsed.
    reportReady.set(false)
    mainScope.launch {
        delay(reportDelay)
        logEvent("report delay timer is ready")
        reportReady.set(true)
    }
}
}
