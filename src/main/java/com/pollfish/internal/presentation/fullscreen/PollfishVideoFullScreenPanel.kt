package com.pollfish.internal.presentation.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.pollfish.BuildConfig
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent

@SuppressLint("ViewConstructor")
class PollfishVideoFullScreenPanel(
    context: Context,
    private val view: View,
    private val viewModel: PollfishViewModel, private val eventBus: EventBus
) : FrameLayout(context), VideoFullScreenPanel {
    private var originalScreenOrientation = 0
    private var isOrientationSaved = false
    private val visibilityObserver = object : Observable.Callback<Boolean>() {
        override fun onValueChanged(value: Boolean?) {
            value?.let {
                if (it) {
                    showVideoFullScreenPanel()
                } else {
                    hideVideoFullScreenPanel()
                }
            }
        }

    }
    private val eventBusSubscriber = object : Observable.Callback<Event>() {
        override fun onValueChanged(value: Event?) {
            when (value) {
                is ViewRequestEvent.PollfishViewsHideRequest,
                is ViewRequestEvent.PollfishViewsDestructionRequestEvent -> {
                    hideVideoFullScreenPanel()
                }
            }
        }
    }

    /**
     * @return [View] This is the video view hosted by the Panel.
     * */
    val videoView: View
        get() = view

    init {
        if (BuildConfig.DEBUG) {
            id = 20000427
        }

        viewModel.pollfishConfiguration?.also {
            setBackgroundColor(
                Color.parseColor(it.videoColor)
            )
            view.setBackgroundColor(
                Color.parseColor(it.videoColor)
            )
        } ?: viewModel.reportError(
            type = Report.Type.ERROR,
            error = Result.Error.NullPollfishConfiguration(viewModel.toString())
        )

        registerListeners()
    }

    /**
     * This function registers observers to update this component's properties.
     */
    private fun registerListeners() {
        viewModel.fullScreenPanelVisibility.subscribe(visibilityObserver)
        eventBus.subscribe(eventBusSubscriber)
    }

    /**
     * This function restores the screen orientation back to its original state.
     */
    private fun restoreAndUnlockOrientation() {
        if (!isOrientationSaved) return
        isOrientationSaved = false
        (context as Activity).requestedOrientation = originalScreenOrientation
    }

    /**
     * This function saves the original screen orientation and locks it to the current orientation.
     */
    private fun saveAndLockOrientation() {
        if (!isOrientationSaved) {
            originalScreenOrientation = (context as Activity).requestedOrientation
            isOrientationSaved = true
        }
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * This function unregisters the observers and cleanup any registered listeners.
     */
    private fun unregisterListeners() {
        viewModel.fullScreenPanelVisibility.unsubscribe(visibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    /**
     * Helpers are used to hide the inserted [view] from the
     * full screen panel. The [view] is removed from the panel
     * and the panel is removed from its parent.
     */
    override fun hideVideoFullScreenPanel() {
        restoreAndUnlockOrientation()

        unregisterListeners()

        runOnUiThread {
            // Remove the inserted [view] and then the panel itself
            removeView(view)
            parent?.also {
                (it as ViewGroup).removeView(this)
            }
        }
    }

    /**
     * Helpers are used to insert the [view] to the full screen
     * panel and then add the panel itself as a child to the root
     * content view of our Activity.
     */
    override fun showVideoFullScreenPanel() {
        saveAndLockOrientation()

        runOnUiThread {
            try {
                if (view.parent != null) {
                    // If the view has a parent, then remove it from the panel first.
                    removeView(view)
                }

                // Add the view to the panel
                addView(view)

                if (parent != null) {
                    // If the panel itself has a parent, remove it.
                    (parent as ViewGroup).removeView(this)
                }

                // Add the full screen panel
                (context as Activity).addContentView(
                    this,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } catch (e: Exception) {
                viewModel.reportAndDismiss(Result.Error.UncaughtException(e = e))
                restoreAndUnlockOrientation()
            }
        }
    }
}
