/*
 * Turns a video source into a local one. Remote URLs are downloaded by the shared video loader and
 * wrapped as a local URI; null stays null, and other sources pass through.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.asSuccess

internal class VideoLoadingTask(
    private val src: VideoData?,
    private val nativeAssetsDownloader: NativeAssetsDownloader
) {

    suspend fun load(): Result<VideoData>? {
        return when (src) {
            is VideoData.Remote -> nativeAssetsDownloader.videoLoader.value.run { loadVideo(this@VideoLoadingTask.src.remoteUrl) }
                .map {
                    VideoData.LocalUri(it)
                }

            null -> null
            else -> src.asSuccess()
        }
    }
}
