/*
 * Shows the survey panel as a full-screen overlay attached to a supplied root ViewGroup. On
 * construction it re-adds the panel container, then shows the panel at once if the view model
 * already reports it visible. While listeners are registered, visibility changes from the view
 * model reach the panel through the shared visibilityObserver.
 */
package com.pollfish.internal.presentation.surveypanel

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

@SuppressLint("ViewConstructor")
class PollfishSurveyPanelOnTopOfView(private val rootView: ViewGroup,
                                     viewModel: PollfishViewModel,
                                     eventBus: EventBus,
                                     alertHelper: PollfishAlertHelper) :
    PollfishSurveyPanelBaseView(rootView.context, viewModel, eventBus, alertHelper) {

    init {
        refreshUi()
        // A null visibility value counts as hidden, so the panel is not shown.
        if (viewModel.getSurveyPanelVisibility().value == true)
            showSurveyPanel()
    }

    override fun getWidthPercentage(): Int = 100

    override fun getHeightPercentage(): Int = 100

    override fun refreshUi() {
        // Removing first lets refreshUi run repeatedly, since adding the container while it is
        // already a child of this view would fail.
        removeView(surveyPanelContainer)
        addView(surveyPanelContainer)
    }

    override fun registerListeners() {
        super.registerListeners()
        viewModel.getSurveyPanelVisibility().subscribe(visibilityObserver)
    }

    override fun showSurveyPanel() {
        super.showSurveyPanel()
        // This guard makes repeated show calls do nothing, because adding this view to rootView
        // again while it already has a parent would fail.
        if (visibility != VISIBLE) {
            rootView.addView(this, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            visibility = VISIBLE
            webView?.panelOpened()
            viewModel.onPollfishOpened()
            rootView.requestLayout()
        }
    }

    override fun unregisterListeners() {
        super.unregisterListeners()
        viewModel.getSurveyPanelVisibility().unsubscribe(visibilityObserver)
    }

    override fun onBackPressed() {
        // Intentionally do nothing
    }

}
