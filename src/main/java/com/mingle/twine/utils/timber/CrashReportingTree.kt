/*
 * Sends Timber logs other than verbose, debug and info to Firebase Crashlytics.
 */
package com.mingle.twine.utils.timber

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }
        // Without a throwable, the message is wrapped in a new Exception so Crashlytics still has
        // something to record.
        val t = throwable ?: Exception(message)
        FirebaseCrashlytics.getInstance().recordException(t)
    }

}
