/*
 * Fetches a native ad's remote icon, main image and video, then reports through one of two
 * callbacks. loadAssets starts a background coroutine only when at least one asset is remote;
 * otherwise it reports success at once. AssetsLoadingTask runs the three downloads concurrently,
 * each under its own timeout. It writes the results back into the same MediaAssets object. After
 * all of them finish, it checks for an icon plus either a main image or a video.
 */
package com.appodeal.ads.nativead.downloader

import android.content.Context
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.isLoaded
import com.appodeal.ads.nativead.AssetsFailedCallback
import com.appodeal.ads.nativead.AssetsLoadedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class NativeAssetsDownloader(val context: Context) : AssetsLoader {

    val imageLoader = lazy { ImageLoader(context) }
    val videoLoader = lazy { VideoLoader(context) }

    override fun loadAssets(
        mediaAssets: MediaAssets,
        timeout: Int,
        onAssetsLoaded: AssetsLoadedCallback,
        onAssetsFailed: AssetsFailedCallback
    ) {
        // With nothing remote there is nothing to download, so success is reported synchronously
        // on the caller's thread.
        if (mediaAssets.icon is ImageData.Remote || mediaAssets.mainImage is ImageData.Remote || mediaAssets.video is VideoData.Remote) {
            // A new scope is made for each call and is not tied to any lifecycle, so the task runs
            // until it completes or times out.
            CoroutineScope(Dispatchers.Default).launch {
                AssetsLoadingTask(timeout, this@NativeAssetsDownloader, mediaAssets, onAssetsLoaded, onAssetsFailed).load()
            }
        } else {
            onAssetsLoaded(mediaAssets)
            logInternal(msg = "Native assets were loaded by network")
        }
    }

    // An icon plus either a main image or a video is required.
    private fun areAssetsLoaded(mediaAssets: MediaAssets) = mediaAssets.icon.isLoaded && (mediaAssets.mainImage.isLoaded || mediaAssets.video.isLoaded)

    private class AssetsLoadingTask(
        private val timeout: Int,
        private val nativeAssetsDownloader: NativeAssetsDownloader,
        private val mediaAssets: MediaAssets,
        private val onAssetsLoaded: AssetsLoadedCallback,
        private val onAssetsFailed: AssetsFailedCallback
    ) {

        suspend fun load() {
            // coroutineScope returns only after all six child coroutines finish, so
            // handleLoadingResult sees the final values.
            coroutineScope {
                val iconData = loadImageAsync(this, mediaAssets.icon, true)
                val videoData = loadVideoAsync(this, mediaAssets.video)
                val mainImageData = loadImageAsync(this, mediaAssets.mainImage, false)

                // A timed-out or failed download yields null, which overwrites the original asset.
                launch { mediaAssets.icon = iconData.await() }
                launch { mediaAssets.video = videoData.await() }
                launch { mediaAssets.mainImage = mainImageData.await() }
            }
            handleLoadingResult(mediaAssets)
        }

        private fun handleLoadingResult(mediaAssets: MediaAssets) {
            if (nativeAssetsDownloader.areAssetsLoaded(mediaAssets)) {
                onAssetsLoaded(mediaAssets)
                logInternal(msg = "Native assets were loaded by network")
            } else {
                onAssetsFailed(LoadingError.ImageLoadingFailed)
                logInternal(msg = "Native assets loading error: ${LoadingError.ImageLoadingFailed.description}")
            }
        }

        private fun loadImageAsync(scope: CoroutineScope, src: ImageData?, compact: Boolean) = scope.async {
            // The timeout is in milliseconds: with 5000, each asset gets up to five seconds,
            // independently and in parallel.
            kotlinx.coroutines.withTimeoutOrNull(timeout.toLong()) {
                ImageLoadingTask(src, nativeAssetsDownloader, compact).load()?.getOrNull()
            }
        }

        private fun loadVideoAsync(scope: CoroutineScope, src: VideoData?) = scope.async {
            kotlinx.coroutines.withTimeoutOrNull(timeout.toLong()) {
                VideoLoadingTask(src, nativeAssetsDownloader).load()?.getOrNull()
            }
        }
    }
}
