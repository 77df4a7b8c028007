/*
 * Decides where a survey is shown, either by launching an overlay activity or by placing a panel
 * over a caller's layout, and reacts to view requests on the event bus. Events create and tear
 * down a preloading web view. When the view model reports the panel visible in the Ready state,
 * the preloaded view gives way to the real presentation. Context, layout and web view are held
 * weakly, so each step quietly does nothing once they are collected.
 */
package com.pollfish.internal.presentation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import com.pollfish.internal.PollfishOverlayActivity
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent
import com.pollfish.internal.presentation.web.PreLoadingWebView

import java.lang.ref.WeakReference

internal class ViewManager private constructor(private val viewModel: PollfishViewModel, private val eventBus: EventBus) {

    /**
     * Kept as fields so the same instances can be checked, unsubscribed and re-subscribed later.
     */
    private val surveyPanelVisibilityObserver = object : Observable.Callback<Boolean> {
        override fun onValueChanged(newValue: Boolean?) {
            onSurveyPanelDisplayStateChanged(newValue)
        }
    }
    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(event: Event?) {
            onEventBusEvent(event)
        }
    }

    private lateinit var mode: Mode

    private var userLayoutWeakReference: WeakReference<ViewGroup>? = null
    /**
     * In CUSTOM_LAYOUT mode this starts null and is filled only when a web view or panel is
     * created; until then, indicator requests, overlay launches and subscribeToVisibility do
     * nothing.
     */
    internal var contextWeakReference: WeakReference<Context>? = null

    internal var preLoadingWebView: WeakReference<PreLoadingWebView>? = null

    constructor(viewModel: PollfishViewModel, eventBus: EventBus, context: Context) : this(viewModel, eventBus) {
        contextWeakReference =  WeakReference(context)
        mode = Mode.ACTIVITY
    }

    constructor(viewModel: PollfishViewModel, eventBus: EventBus, viewGroup: ViewGroup) : this(viewModel, eventBus) {
        userLayoutWeakReference = WeakReference(viewGroup)
        mode = Mode.CUSTOM_LAYOUT
    }

    /**
     * A Kotlin init block runs inside the primary constructor, before either secondary constructor
     * body, so listening begins while mode and the weak references are still unset.
     */
    init {
        startListening()
    }


    private fun createPreloadingWebView() {
        destroyPreloadingWebView()
        when (mode) {
            Mode.ACTIVITY -> {
                contextWeakReference?.get()?.let { context ->
                    context.runOnUiThread {
                        preLoadingWebView =
                            WeakReference(ViewFactory.providePreloadingWebView(context))

                        subscribeToVisibility()
                    }
                }
            }
            Mode.CUSTOM_LAYOUT -> {
                userLayoutWeakReference?.get()?.let { userLayout ->
                    userLayout.runOnUiThread {
                        preLoadingWebView =
                            WeakReference(ViewFactory.providePreloadingWebView(userLayout.context))
                        // Needed because the layout constructor never sets the context, which
                        // subscribeToVisibility and the overlay launch depend on.
                        contextWeakReference = WeakReference(userLayout.context)

                        subscribeToVisibility()
                    }
                }
            }
        }
    }

    private fun createSurveyPanelOnTopOfView() {
        when(mode){
            Mode.CUSTOM_LAYOUT -> {
                // The panel returned by the factory is not stored; only the layout's context is
                // kept afterwards.
                userLayoutWeakReference?.get()?.let { userLayout ->
                    ViewFactory.providePollfishSurveyPanel(userLayout)
                    contextWeakReference = WeakReference(userLayout.context)
                }
            }
            Mode.ACTIVITY -> {}
        }
    }

    private fun destroyPreloadingWebView() {
        preLoadingWebView?.get()?.run {
            runOnUiThread { destroy() }
            preLoadingWebView = null
        }
    }

    private fun onSurveyPanelDisplayStateChanged(newValue: Boolean?) {
        // Only a true value in the Ready state proceeds; null, false or any other state is
        // ignored.
        if (newValue != true || viewModel.state !is PollfishViewModel.State.Ready) {
            return
        }

        when(mode){
            Mode.CUSTOM_LAYOUT -> {
                destroyPreloadingWebView()
                createSurveyPanelOnTopOfView()
            }
            Mode.ACTIVITY -> startPollfishOverlayActivity()
        }
    }

    /**
     * Panel creation requests preload the web view, indicator requests build the indicator from
     * the current context, and destruction or hide requests drop the preloaded view. Other events
     * are ignored, and the trailing let turns the result into Unit.
     */
    private fun onEventBusEvent(event: Event?) =
        when(event) {
            is ViewRequestEvent.PollfishSurveyPanelCreationRequestEvent -> {
                createPreloadingWebView()
            }
            is ViewRequestEvent.PollfishIndicatorCreationRequestEvent ->
                contextWeakReference?.get()?.let { context ->
                    ViewFactory.providePollfishIndicator(context)
                }

            is ViewRequestEvent.PollfishViewsDestructionRequestEvent -> destroyPreloadingWebView()
            is ViewRequestEvent.PollfishViewsHideRequest -> {
                destroyPreloadingWebView()
            }
            else -> {}
        }.let {  }



    private fun startListening() {
        viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
        viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)

        eventBus.subscribe(eventBusSubscriber)
        eventBus.isSubscribed(eventBusSubscriber)
    }

    /**
     * Must be called once the manager is done, since the view model and event bus otherwise keep
     * calling into it.
     */
    fun stopListening() {
        viewModel.surveyPanelVisibility.unsubscribe(surveyPanelVisibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    private fun startPollfishOverlayActivity() {
        contextWeakReference?.get()?.let { context ->
            context.startActivity(Intent(context, PollfishOverlayActivity::class.java))
            destroyPreloadingWebView()
        }
    }

    internal fun subscribeToVisibility() {
        contextWeakReference?.get()?.let {

            // Checked first so the observer is not added twice to this view model's visibility.
            if (!ViewModelFactory.viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)) {
                ViewModelFactory.viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
            }

        }
    }

    /*
    replaces the context that is used for showing the survey
     */
    fun updateShowContext(context: Context) {
        // Mode is unchanged, so in CUSTOM_LAYOUT mode this context is replaced again the next time
        // a web view or panel is created.
        contextWeakReference = WeakReference(context)
    }

    internal enum class Mode {
        CUSTOM_LAYOUT,
        ACTIVITY
    }
}
