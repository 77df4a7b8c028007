/*
 * Builds the SDK's presentation objects (view managers, indicator, web views and survey panels)
 * from one shared view model, event bus and indicator configuration, which inject must store
 * first. Every provide method reads those lateinit fields, so calling one before inject throws
 * UninitializedPropertyAccessException. The two-argument inject leaves the event bus untouched, so
 * it only works after the three-argument form has run once. Context-based builders target the
 * whole activity, while ViewGroup-based ones target a caller's layout and take their context from
 * it.
 */
package com.pollfish.internal.presentation

import android.content.Context
import android.view.ViewGroup

import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.alert.PollfishAlertHelperImpl
import com.pollfish.internal.presentation.indicator.IndicatorConfiguration
import com.pollfish.internal.presentation.indicator.PollfishIndicator
import com.pollfish.internal.presentation.indicator.PollfishIndicatorOverlay
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanel
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfActivity
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfView
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition
import com.pollfish.internal.presentation.toast.PollfishToastHelper
import com.pollfish.internal.presentation.toast.PollfishToastHelperImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.web.PollfishWebViewImpl
import com.pollfish.internal.presentation.web.PreLoadingWebView

internal object ViewFactory {

    /**
     * Set only through inject and shared by every object built here; the factory keeps no other
     * state.
     */
    private lateinit var viewModel: PollfishViewModel
    private lateinit var eventBus: EventBus
    private lateinit var indicatorConfiguration: IndicatorConfiguration

    private fun providePollfishAlertHelper(context: Context): PollfishAlertHelper =
            PollfishAlertHelperImpl(context = context)

    private fun providePollfishToastHelper(context: Context): PollfishToastHelper =
        PollfishToastHelperImpl(context = context)

    /**
     * Each call builds a new ViewManager, which subscribes to the view model and event bus as soon
     * as it is constructed, so older managers keep receiving events until their stopListening is
     * called.
     */
    private fun provideViewManager(context: Context): ViewManager =
        ViewManager(viewModel, eventBus, context)

    private fun provideViewManager(group: ViewGroup): ViewManager =
        ViewManager(viewModel, eventBus, group)

    // A given user layout takes precedence over the context
    fun provideViewManager(context: Context, group: ViewGroup?): ViewManager =
        group?.let { provideViewManager(it) } ?: provideViewManager(context)

    fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel,
        eventBus: EventBus
    ) {
        this.indicatorConfiguration = indicatorConfiguration
        this.viewModel = viewModel
        this.eventBus = eventBus
    }

    /**
     * Re-injects configuration and view model while keeping the previously stored event bus.
     */
    fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel
    ) {
        this.indicatorConfiguration = indicatorConfiguration
        this.viewModel = viewModel
    }

    fun providePollfishIndicator(context: Context): PollfishIndicator =
        PollfishIndicatorOverlay(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            indicatorConfiguration = indicatorConfiguration,
        )

    fun providePreloadingWebView(context: Context): PreLoadingWebView =
        PreLoadingWebView(
            context = context,
            viewModel = viewModel
        )

    fun provideWebView(context: Context): PollfishWebViewImpl =
        PollfishWebViewImpl(
            context = context,
            viewModel = viewModel,
            alertHelper = providePollfishToastHelper(context)
        )

    /**
     * Panel placement follows the indicator: the configured indicator position is mapped to a
     * panel position.
     */
    fun providePollfishSurveyPanel(context: Context): PollfishSurveyPanel =
        PollfishSurveyPanelOnTopOfActivity(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            pollfishSurveyPanelPosition = PollfishSurveyPanelPosition.fromIndicatorPosition(indicatorConfiguration.position),
            alertHelper = providePollfishAlertHelper(context)
        )

    /**
     * No position is passed here; the panel is attached to the given layout, and its alert helper
     * uses that layout's context.
     */
    fun providePollfishSurveyPanel(userLayout: ViewGroup): PollfishSurveyPanelOnTopOfView =
        PollfishSurveyPanelOnTopOfView(
            userLayout = userLayout,
            viewModel = viewModel,
            eventBus = eventBus,
            alertHelper = providePollfishAlertHelper(userLayout.context)
        )

}
