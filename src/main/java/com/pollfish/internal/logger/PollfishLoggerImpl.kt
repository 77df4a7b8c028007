/*
 * Routes log calls to two reporters by severity. debug and info go only to the local reporter,
 * while error, fatal and warning go to both, always local first. All three of those are reported
 * with the ERROR type, so the reporters cannot tell them apart.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Report.Type
import com.pollfish.internal.core.logger.Reporter

internal class PollfishLoggerImpl(
    private val localReporter: Reporter,
    private val remoteReporter: Reporter
) : PollfishLogger {
    override fun debug(message: String, e: Result.Error?) {
        localReporter.report(Type.DEBUG, message, e)
    }

    override fun error(message: String, e: Result.Error?) {
        // If the local report throws, the remote report for this message is skipped.
        localReporter.report(Type.ERROR, message, e)
        remoteReporter.report(Type.ERROR, message, e)
    }

    override fun fatal(message: String, e: Result.Error?) {
        localReporter.report(Type.ERROR, message, e)
        remoteReporter.report(Type.ERROR, message, e)
    }

    override fun info(message: String, e: Result.Error?) {
        localReporter.report(Type.INFO, message, e)
    }

    override fun warning(message: String, e: Result.Error?) {
        localReporter.report(Type.ERROR, message, e)
        remoteReporter.report(Type.ERROR, message, e)
    }
}
