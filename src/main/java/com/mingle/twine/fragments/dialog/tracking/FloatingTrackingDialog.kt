/*
 * Shows a small non-focusable overlay near the top of the screen that lists the strings held by
 * TrackingQueue, as a started Service that refuses binding. Each start command asks for the
 * draw-over-apps permission if it is missing, replaces any overlay already shown, and inflates and
 * adds a fresh one. Tapping the text clears the queue and stops the service, and onDestroy then
 * removes the overlay, so windowManager, overlayView and messageView only hold values between
 * those calls.
 */
package com.mingle.twine.fragments.dialog.tracking

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.utils.tracking.TrackingQueue

class FloatingTrackingDialog : Service() {

    private var windowManager: WindowManager? = null
    private var overlayView: View? = null
    private var messageView: TextView? = null
    private var dismissTimer: CountDownTimer? = null

    private fun requestOverlayPermission() {
        // On API 23 and later without the permission, this opens the system settings page for this
        // package; the service does not wait for the answer, so the addView below can fail and is
        // only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName)
            )
            // Needed because the activity is started from a Service context, not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun onCloseClicked(dialog: FloatingTrackingDialog, view: View) {
        TrackingQueue.clear2()
        dialog.stopSelf()
    }

    private fun removeOverlay() {
        // The fields are nulled only after removeView succeeds, so on failure they still point at
        // the old view, while the timer is cancelled either way.
        if (overlayView != null) {
            try {
                windowManager!!.removeView(overlayView)
                overlayView = null
                messageView = null
            } catch (e: Throwable) {
                Log.debugStackTrace(e)
            }
            dismissTimer?.cancel()
        }
    }

    override fun onDestroy() {
        removeOverlay()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Without the application instance nothing is shown, and START_NOT_STICKY keeps the system
        // from recreating the service.
        val context = TwineApplication.getInstance() ?: return START_NOT_STICKY
        requestOverlayPermission()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutInflater = LayoutInflater.from(context)
        // Clears a previous overlay so repeated starts never stack two windows.
        removeOverlay()
        // Place the overlay below the action bar height
        val typedValue = TypedValue()
        var statusBarHeight = 0
        // Holds the action bar height in pixels, and stays 0 when the theme cannot resolve the
        // attribute, which puts the overlay at the very top.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            statusBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }

        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.x = 0
        layoutParams.y = statusBarHeight

        overlayView = layoutInflater.inflate(R.layout.dialog_tracking, null)
        try {
            windowManager?.addView(overlayView, layoutParams)
        } catch (ex: Exception) {
            Log.debugStackTrace(ex)
        }
        messageView = overlayView!!.findViewById(R.id.tvTrackingContent)
        messageView?.text = TrackingQueue.getTrackingStrings()
        messageView?.setTextSize(15f)

        messageView?.setOnClickListener { onCloseClicked(this, it) }
        return START_NOT_STICKY
    }
}
