/*
 * Gives the WorkManager for the application context, logging any failure from getInstance and
 * returning null instead, so every caller must handle null.
 */
package com.mingle.twine.net.jobs

import androidx.work.WorkManager
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication

class WorkManagerInitDelegate {

    companion object {

        fun get(): WorkManager? {
            return try {
                val workManager = WorkManager.getInstance(TwineApplication.getInstance().applicationContext)
                workManager
            } catch (e: Throwable) {
                Log.errorStackTrace(e)
                null
            }

        }
    }
}
