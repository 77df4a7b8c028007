/*
 * Routes WebView load events back to the view that raised them, treating a PollfishWebView and a
 * PreLoadingWebView differently. Every request URL is reported to the view model at debug level.
 * For the preloading view, a failing request on any URL other than redirectUrl sets a flag, so
 * onPageFinished reports a loading error instead of success. For the main view, network or HTTP
 * failures on the redirect URL show an error page at once.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebViewClient(
    private val viewModel: PollfishViewModel
) : WebViewClient() {
    var redirectUrl: String? = null
    /**
     * Set by a preloading failure and never reset in this class, so it affects every later
     * onPageFinished of this client.
     */
    private var errorOnLoading = false

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.toString()?.let { url ->
            viewModel.reportError(Report.Type.DEBUG, Result.Error.Unspecified(url))
        }
        // Returning the default response lets the WebView load the request normally; this override
        // only observes it.
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        view?.let {
            when (it) {
                is PollfishWebView -> {
                    if (errorOnLoading) it.onLoadingError() else it.onWebViewFinishedLoading()
                }
                is PreLoadingWebView -> {
                    if (errorOnLoading) it.onLoadingError() else it.onWebViewFinishedLoading()
                }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        when (view) {
            is PollfishWebView -> {
                if (request != null) {
                    val url = request.url.toString()

                    // Substring match: any URL containing redirectUrl, such as the redirect URL
                    // plus a query string, counts; while redirectUrl is null a fixed fallback
                    // string is matched instead.
                    if (url.contains(redirectUrl ?: "should_go_false")) {
                        viewModel.reportError(Report.Type.ERROR, Result.Error.WebViewReceivedError(request, error))
                        view.showErrorPage()
                    }
                }
            }
            is PreLoadingWebView -> {
                // Exact comparison, unlike the main view, so only failures on other URLs mark the
                // preload as failed and the redirect URL's own failure is ignored.
                if (request != null && request.url.toString() != redirectUrl) {
                    viewModel.reportError(Report.Type.ERROR, Result.Error.WebViewReceivedError(request, error))
                    errorOnLoading = true
                }
            }
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        // HTTP errors count only for the main view and only when the URL equals redirectUrl
        // exactly; a null redirectUrl never equals a real URL string.
        if ((view is PollfishWebView) && request != null && request.url.toString() == redirectUrl) {
            viewModel.reportError(Report.Type.ERROR, Result.Error.WebViewHttpError(request, errorResponse))
            view.showErrorPage()
        }
    }
}
