/*
 * Turns an image source into a locally usable image. Remote sources are fetched through the
 * downloader's shared image loader; a bitmap becomes a drawable and a path becomes a URI. A null
 * source yields null, and any other source passes through as a success.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.ImageData
import com.appodeal.ads.ext.asSuccess

internal class ImageLoadingTask(
    private val src: ImageData?,
    private val nativeAssetsDownloader: NativeAssetsDownloader,
    private val compact: Boolean
) {

    suspend fun load(): Result<ImageData>? {
        // A failed download keeps its failure, because map only transforms a success.
        return when (src) {
            is ImageData.Remote -> {
                nativeAssetsDownloader.imageLoader.value.run {
                    loadImage(
                        this@ImageLoadingTask.src.remoteUrl, compact
                    )
                }.map { result ->
                    when (result) {
                        is DownloadResult.BitmapResult -> {
                            ImageData.LocalDrawable(BitmapDrawable(nativeAssetsDownloader.context.resources, result.imageBitmap))
                        }

                        is DownloadResult.Path -> ImageData.LocalUri(Uri.parse(result.imagePath))
                    }
                }
            }

            null -> null
            else -> src.asSuccess()
        }
    }
}
