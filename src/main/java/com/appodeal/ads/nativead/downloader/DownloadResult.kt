/*
 * Outcome of an image download: either a decoded bitmap or a file path.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.Bitmap

internal sealed interface DownloadResult {

    class BitmapResult(val imageBitmap: Bitmap) : DownloadResult

    data class Path(val imagePath: String) : DownloadResult
}
