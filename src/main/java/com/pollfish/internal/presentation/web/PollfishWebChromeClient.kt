/*
 * Drives full-screen video from a WebView: showing a custom view hands it to the host interface
 * and tells the view model, and hiding reverses both and notifies the WebView through the saved
 * callback. As a MediaPlayer listener, preparation is passed to the host and completion exits full
 * screen. The callback is only saved on show, so onCustomViewHidden reaches the WebView only after
 * onShowCustomView ran.
 */
package com.pollfish.internal.presentation.web

import android.media.MediaPlayer
import android.view.View
import android.webkit.WebChromeClient
import com.pollfish.internal.presentation.loading.PollfishLoadingViewImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebChromeClient(
    private val viewModel: PollfishViewModel,
    private val webChromeClientInterface: WebChromeClientInterface
) : WebChromeClient(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    private var customCallback: CustomViewCallback? = null

    /**
     * The requested orientation is ignored and the call is handled like the two-argument variant.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        onShowCustomView(view, callback)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        webChromeClientInterface.onShowFullscreenView(view!!)
        viewModel.onEnterVideoFullScreen()
        customCallback = callback
    }

    override fun onHideCustomView() {
        viewModel.onExitVideoFullScreen()
        customCallback?.onCustomViewHidden()
        webChromeClientInterface.onHideFullscreenView()
    }

    /**
     * Returning false lets MediaPlayer go on to call its completion listener, which here exits
     * full screen.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false

    override fun onPrepared(mp: MediaPlayer?) = webChromeClientInterface.onVideoPrepared()

    override fun onCompletion(mp: MediaPlayer?) = onHideCustomView()

    override fun getVideoLoadingProgressView(): View? {
        webChromeClientInterface.onVideoLoadingStarted()
        return webChromeClientInterface.getPollfishLoadingView() as PollfishLoadingViewImpl
    }
}
