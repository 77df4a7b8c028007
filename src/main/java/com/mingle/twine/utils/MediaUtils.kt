/*
 * Reads frames and duration from a local video file through MediaMetadataRetriever for the video
 * scan in MlKitDetector. getVideoFrame returns null on any failure, while getVideoDuration returns
 * 0 for a missing file or unreadable metadata.
 */
package com.mingle.twine.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.mingle.global.utils.Log
import java.io.File
import java.io.IOException

object MediaUtils {
    @JvmStatic
    fun getVideoFrame(videoPath: String?, frameTime: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.run {
                setDataSource(videoPath)
                // getFrameAtTime takes microseconds, so frameTime is in milliseconds; 1500 becomes
                // 1,500,000, and OPTION_CLOSEST picks the frame nearest that time rather than the
                // nearest sync frame.
                getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
            }
        } catch (t: Exception) {
            Log.errorWithThrowable("MediaUtils", "error getting video frame", t)
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                Log.errorWithThrowable("MediaUtils", "error getting video frame", e)
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideoDuration(videoPath: String): Long {
        // A path with no file short-circuits to 0 before a retriever is created.
        if (!File(videoPath).exists()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.run {
                setDataSource(videoPath)
                val time = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // METADATA_KEY_DURATION is in milliseconds; a null or non-numeric value gives 0.
                time?.toLongOrNull() ?: 0L
            }
        } finally {
            retriever.release()
        }
    }
}
