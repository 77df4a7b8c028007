/*
 * Keeps one downloader, created on first request from the application context.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.context.ContextProvider

internal object DownloaderHolder {

    private val defaultDownloader = lazy { NativeAssetsDownloader(ContextProvider.context.applicationContext) }

    fun getDefaultDownloader() = defaultDownloader.value
}
