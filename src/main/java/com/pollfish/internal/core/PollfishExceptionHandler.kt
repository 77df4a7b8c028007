/*
 * Reports an uncaught exception as a fatal error through the view model when the top stack frame
 * of the exception or of its cause is in a com.pollfish class, or its stack-trace text starts with
 * com.pollfish.
 */
package com.pollfish.internal.core

import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishExceptionHandler(
    private val oldHandler: Thread.UncaughtExceptionHandler?,
    private val viewModel: PollfishViewModel
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (e.stackTrace.firstOrNull()?.className?.startsWith("com.pollfish") == true ||
            e.cause?.stackTrace?.firstOrNull()?.className?.startsWith("com.pollfish") == true ||
            e.stackTraceToString().startsWith("com.pollfish")) {
            viewModel.reportError(
                type = Report.Type.FATAL,
                error = Result.Error.UncaughtException(e)
            )
        }
        // Runs whether or not the exception was reported, so any earlier handler still sees the
        // crash.
        oldHandler?.uncaughtException(t, e)
    }
}
