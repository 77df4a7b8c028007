/*
 * Finds the current process name by matching its pid in the ActivityManager process list. On
 * Android P and later, it gives WebView a data directory suffix in any process whose name differs
 * from the package name.
 */
package com.mingle.twine.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

object WebUtil {
    /**
     * Returns null for a null context, when no entry matches this pid, or when the lookup throws,
     * including a null activity service hitting the !! below.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        try {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val runningAppProcesses =
                manager!!.runningAppProcesses
            if (runningAppProcesses != null && runningAppProcesses.isNotEmpty()) {
                for (process in manager.runningAppProcesses) {
                    if (process.pid == Process.myPid()) {
                        return process.processName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // WebView needs its own data directory in every process other than the main one
    @JvmStatic
    fun applyWebViewDataSuffix(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = context.packageName
            val processName = getProcessName(context)
            // The main process is named after the package, so it keeps the default directory; the
            // suffix must be set before any WebView is created in the process.
            if (processName != null && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
