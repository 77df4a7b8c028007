/*
 * Publishes a WebView's page-load progress (0 to 100) through an observable that starts at 0, so
 * observers can follow loading.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pollfish.internal.core.observable.Observable

internal class MediationWebChromeClient : WebChromeClient() {

    val progress = Observable(0)

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        progress.value = newProgress
    }
}
