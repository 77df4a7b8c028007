/*
 * Commands and callbacks a web view exposes on top of the JavaScript bridge: loading and
 * refreshing, reporting load outcome, panel open or close and video play or pause.
 */
package com.pollfish.internal.presentation.web

internal interface PollfishWebView : PollfishJavascriptBridgeInterface {
    fun onWebViewFinishedLoading()
    fun onLoadingError()
    fun showErrorPage()
    fun panelOpened()
    fun panelClosed()
    fun requestVideoPlay()
    fun requestVideoPause()
    fun openUrlInWebView(url: String)
    fun load(url: String)
    fun refresh()
}
