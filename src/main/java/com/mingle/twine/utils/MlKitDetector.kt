/*
 * Scans photos, bitmaps and video frames for nudity with one shared ML Kit custom image labeler
 * loaded from the bundled AutoML model. Each path passes an InputImage to imageLabeler.process, looks
 * for the first label whose text equals "nude" and compares that label's confidence against a
 * threshold. classifyPhoto waits on the labeling task, and detectPhotos runs it for every photo
 * and collects the results into a single Observable emission. isNSFW and isVideoNSFW instead
 * attach listeners and report through a callback that takes a flag, a confidence value and the
 * scanned source.
 */
package com.mingle.twine.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.LocalModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions
import com.mingle.twine.extensions.runOnIoUntilDestroy
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import java.io.File
import java.io.IOException
import java.util.Random
import timber.log.Timber

object MlKitDetector {

    // Load the AutoML model
    private val localModel = LocalModel.Builder()
        .setAssetManifestFilePath("automl/manifest.json")
        .build()
    private val labelerOptions = CustomImageLabelerOptions.Builder(localModel)
        .setConfidenceThreshold(0.85f)
        .build()
    /**
     * One labeler instance is shared by classifyPhoto, isNSFW and isVideoNSFW.
     */
    private val imageLabeler = ImageLabeling.getClient(labelerOptions)

    /**
     * Calls processImageComplete exactly once per photo, on every path; a load or labeling failure
     * reports the default result of false and 0.
     */
    private fun classifyPhoto(
        context: Context,
        photoInfo: Pair<*, *>,
        confidenceThreshold: Float,
        processImageComplete: (MLImageWrapper) -> Unit
    ) {
        var imageResult = MLImageWrapper(false, 0F, photoInfo)
        val image =
            try {
                // photoInfo.second is cast to String and read as a file path.
                InputImage.fromFilePath(context, Uri.fromFile(File(photoInfo.second as String)))
            } catch (error: IOException) {
                Timber.e(error)
                null
            } catch (error: OutOfMemoryError) {
                Timber.w(error)
                null
            }

        if (image == null) {
            processImageComplete(imageResult)
            return
        }

        try {
            // Tasks.await blocks until the labeling task finishes, so this must run off the main
            // thread; detectPhotos calls it inside runOnIoUntilDestroy.
            val labels = Tasks.await(imageLabeler.process(image))
            // any stops at the first "nude" label, and its confidence is kept even below the
            // threshold, while isNudge needs a strictly greater value; with confidence 0.7 and threshold
            // 0.85 the result is false with confidence 0.7.
            labels.any { label ->
                if (label.text == "nude") {
                    imageResult = imageResult.copy(
                        isNudge = label.confidence > confidenceThreshold,
                        confidence = label.confidence
                    )
                    true
                } else {
                    false
                }
            }
        } catch (t: Exception) {
            Timber.d(t.localizedMessage ?: "NSFW Scan Error $t")
        }

        processImageComplete(imageResult)
    }

    /**
     * Classifies the photos one after another and emits the whole list once, when its size reaches
     * photos.size, then completes; an empty photos list never reaches that count, so the subject
     * emits nothing. Results keep the order of the photos because each classifyPhoto call blocks
     * before the next begins.
     */
    fun detectPhotos(
        appCompatActivity: AppCompatActivity,
        photos: List<Pair<*, *>>,
        confidenceThreshold: Float
    ): Observable<List<MLImageWrapper>> {
        val detectedImages = ReplaySubject.create<List<MLImageWrapper>>()
        val mlImages = mutableListOf<MLImageWrapper>()

        val imageDetectedCallback = { image: MLImageWrapper ->
            mlImages.add(image)
            if (mlImages.size == photos.size) {
                // The same mutable list that collected the results is emitted.
                detectedImages.onNext(mlImages)
                detectedImages.onComplete()
            }
        }
        appCompatActivity.runOnIoUntilDestroy {
            photos.forEach {
                classifyPhoto(appCompatActivity, it, confidenceThreshold, imageDetectedCallback)
            }
        }
        return detectedImages
    }

    /**
     * Reports through the callback once, asynchronously from the task listeners: an empty label
     * list, no "nude" label, a failed task or an exception inside the success listener all give
     * false and 0.
     */
    fun isNSFW(
        bitmap: Bitmap,
        confidenceThreshold: Float,
        callback: (nsfw: Boolean, confidence: Float, path: Bitmap) -> Unit
    ) {
        var localThreshold = confidenceThreshold
        // A threshold outside 0 to 1 is replaced by 0.85; for example, 1.5 or -0.2 both become
        // 0.85.
        if (localThreshold < 0 || localThreshold > 1) {
            localThreshold = 0.85f
        }
        val image = InputImage.fromBitmap(bitmap, 0)
        imageLabeler.process(image)
            .addOnSuccessListener { labels ->
                try {
                    if (labels.isEmpty()) {
                        callback(false, 0f, bitmap)
                    } else {
                        val nudeFound = labels.any { label ->
                            if (label.text == "nude") {
                                // The flag requires the confidence to be strictly above the threshold, but
                                // the confidence passed on is that value whether or not it clears that
                                // threshold.
                                callback(label.confidence > localThreshold, label.confidence, bitmap)
                                true
                            } else {
                                false
                            }
                        }
                        if (!nudeFound) {
                            callback(false, 0f, bitmap)
                        }
                    }
                } catch (t: Exception) {
                    callback(false, 0f, bitmap)
                    Timber.d(t.localizedMessage ?: "NSFW Scan Error")
                }
            }
            .addOnFailureListener { error ->
                Timber.d(error.localizedMessage ?: "NSFW Scan Error")
                callback(false, 0f, bitmap)
            }
    }

    @Throws(IOException::class)
    fun checkVideo(
        videoPath: String,
        confidenceThreshold: Float,
        callback: (nsfw: Boolean, confidence: Float, path: String?) -> Unit
    ) {
        // Forwards the callback by position, so videoFramesToCheck keeps its default of 3.
        isVideoNSFW(videoPath, confidenceThreshold, callback)
    }

    @Throws(IOException::class)
    fun isVideoNSFW(
        videoPath: String,
        confidenceThreshold: Float = 0.85f,
        callback: (Boolean, Float, String?) -> Unit,
        videoFramesToCheck: Int = 3
    ) {
        var isNsfw = false
        var maxConfidence = 0f
        val labelTasks = mutableListOf<Task<*>>()
        var localThreshold = confidenceThreshold
        if (localThreshold < 0 || localThreshold > 1) {
            localThreshold = 0.85f
        }
        val duration = MediaUtils.getVideoDuration(videoPath)
        // Each pass picks a random millisecond in the range from 0 up to, but not including, the
        // duration; getVideoFrame turns that time into microseconds, and a null frame skips the
        // pass.
        for (i in 1..videoFramesToCheck) {
            val timeFrame: Int = Random().nextInt(duration.toInt().coerceAtLeast(1))
            val bitmap = MediaUtils.getVideoFrame(videoPath, timeFrame.toLong())
            bitmap?.let {
                val image = InputImage.fromBitmap(it, 0)
                labelTasks += imageLabeler.process(image)
                    .addOnSuccessListener { labels ->
                        try {
                            if (!labels.isNullOrEmpty()) {
                                labels.any { label ->
                                    if (label.text == "nude") {
                                        // Only a "nude" value above the threshold sets the flag;
                                        // maxConfidence holds whatever value the last such
                                        // listener wrote, not a running maximum.
                                        if (label.confidence > localThreshold) {
                                            isNsfw = true
                                            maxConfidence = label.confidence
                                        }
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        } catch (t: Exception) {
                            Timber.d(t.localizedMessage ?: "NSFW Video Scan Error")
                        }
                    }
            }
        }
        Tasks.whenAllComplete(labelTasks).addOnCompleteListener { callback(isNsfw, maxConfidence, videoPath) }
    }
}
