/*
 * Writes reports to Android Logcat under the Pollfish tag, with the log level chosen from the
 * report type; the attached error is not used.
 */
package com.pollfish.internal.core.logger

import android.util.Log
import com.pollfish.internal.core.Result

internal class ConsoleReporter : Reporter {

    override fun report(type: Report.Type, message: String, e: Result.Error?) {
        when (type) {
            Report.Type.INFO -> Log.i(TAG, message)
            Report.Type.DEBUG -> Log.d(TAG, message)
            Report.Type.ERROR -> Log.e(TAG, message)
            // FATAL goes to Log.wtf, the most severe Logcat level.
            Report.Type.FATAL -> Log.wtf(TAG, message)
            Report.Type.WARNING -> Log.w(TAG, message)
            else -> {}
        }
    }

    companion object {
        /**
         * The TAG for internal logging.
         */
        const val TAG: String = "Pollfish"
    }
}
