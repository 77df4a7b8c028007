/*
 * A WorkManager worker that uploads local photos, verification photos and videos to S3 through
 * pre-signed POST forms, then reports each finished upload back to the server. The companion
 * enqueue functions describe each upload as a FileUploadData. They serialize it to JSON and send
 * it as input data, tagged with an action string. doWork parses that data, inserts it into the
 * Room table of pending uploads and starts the matching upload. Each upload's completion callback
 * deletes its row and then restarts every stored row whose upload is not running. The shared
 * TwineApplication.isUploadRunning flag is set to true when an upload starts and back to false on each
 * path that ends it.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mingle.VenezuelaCupid.R
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.global.utils.Log
import com.mingle.global.utils.OkhttpUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.eventbus.UploadVerifyPhotoEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.GsonUtil
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.rx.BaseCompletableObserver
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Uploads photos, verification photos and videos to their S3 pre-signed posts.
 * Pending uploads are stored in the local database until they are done.
 */
class MediaUploadJob(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Handler bound to the main looper, so the Toasts shown from Rx callbacks on io or computation
     * threads are always posted to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The action string is compared ignoring case. The three known actions parse FILE_DATA into a
     * FileUploadData and store it before uploading, so uploadPendingFiles can find the row until a
     * callback deletes it. A missing or unknown action, as sent by enqueuePendingUploads, only
     * restarts the stored rows. The uploads run asynchronously on Rx schedulers, so this method
     * returns before they finish.
     */
    override fun doWork(): Result {
        try {
            val data = inputData
            val action = data.getString(ACTION_KEY)
            if (UPLOAD_VIDEO_ACTION.equals(action, true)) {
                uploadVideo(
                    saveFileUploadData(
                        GsonUtil.fromJson26(
                            data.getString(FILE_DATA_KEY),
                            FileUploadData::class.java
                        ) as FileUploadData?
                    )
                )
            } else if (UPLOAD_PHOTO_ACTION.equals(action, true)) {
                uploadPhoto(
                    saveFileUploadData(
                        GsonUtil.fromJson26(
                            data.getString(FILE_DATA_KEY),
                            FileUploadData::class.java
                        ) as FileUploadData?
                    )
                )
            } else if (UPLOAD_VERIFY_PHOTO_ACTION.equals(action, true)) {
                uploadVerifyPhoto(
                    saveFileUploadData(
                        GsonUtil.fromJson26(
                            data.getString(FILE_DATA_KEY),
                            FileUploadData::class.java
                        ) as FileUploadData?
                    )
                )
            } else {
                uploadPendingFiles()
            }
        } catch (t: Throwable) {
            // Any exception is logged and swallowed, and success is still returned below, so
            // WorkManager never marks this work as failed or retries it.
            Log.errorStackTrace(t)
        }

        return Result.success()
    }

    /**
     * Sends the photo id and its S3 key, the filename, to the server through updateWithKey.
     * isUploadRunning is cleared whichever way that call ends. Only success shows the "waiting for
     * approval" Toast.
     */
    private fun submitPhotoForApproval(photoId: Int, photoUrl: String) {
        val params = Base(applicationContext)
        AppRepository.getInstance().updateWithKey(photoId, photoUrl, params)
            .subscribe(object : BaseCompletableObserver() {
                override fun onComplete() {
                    TwineApplication.getInstance().isUploadRunning = false
                    try {
                        // Toast needs a looper thread, so it is posted to the main handler
                        // whatever thread onComplete runs on.
                        mainHandler.post(Runnable {
                            Toast.makeText(
                                TwineApplication.getInstance().applicationContext,
                                R.string.tw_setting_upload_photo_waiting_approved,
                                Toast.LENGTH_SHORT
                            ).show()
                        })
                    } catch (ignored: Throwable) {
                        Timber.e(ignored)
                    }

                }

                override fun onError(e: Throwable) {
                    TwineApplication.getInstance().isUploadRunning = false
                    Timber.e(e)
                }
            })
    }

    /**
     * Video counterpart of submitPhotoForApproval: the same flag handling, but it calls
     * updateVideoWithKey and shows the video approval message.
     */
    private fun submitVideoForApproval(videoId: Int, videoUrl: String) {
        val params = Base(applicationContext)
        AppRepository.getInstance().updateVideoWithKey(videoId, videoUrl, params)
            .subscribe(object : BaseCompletableObserver() {
                override fun onComplete() {
                    TwineApplication.getInstance().isUploadRunning = false
                    try {
                        mainHandler.post(Runnable {
                            Toast.makeText(
                                TwineApplication.getInstance().applicationContext,
                                R.string.tw_setting_upload_video_waiting_approved,
                                Toast.LENGTH_SHORT
                            ).show()
                        })
                    } catch (ignored: Throwable) {
                        Log.errorStackTrace(ignored)

                    }

                }

                override fun onError(e: Throwable) {
                    TwineApplication.getInstance().isUploadRunning = false
                    Timber.e(e)
                }
            })
    }

    /**
     * Shared end of a verification upload; t is null on success. The event is posted with t, so
     * subscribers can tell success (null) from failure. The row is then deleted and the remaining
     * rows restarted. handleHttpError receives the same t, which may be null.
     */
    private fun onVerifyPhotoDone(fileUploadData: FileUploadData?, t: Throwable?) {
        TwineApplication.getInstance().isUploadRunning = false
        EventBus.getDefault().post(UploadVerifyPhotoEvent(t))
        RoomDataBaseHelper.deleteFileUploadData(fileUploadData)
        uploadPendingFiles()
        TwineUtils.handleHttpError(TwineApplication.getInstance().currentActivity, t)
    }

    /**
     * Restarts the upload of every stored row by its type code; a code without a branch is left
     * untouched. Example: rows typed [0, 2, 3] start uploadPhoto and uploadVerifyPhoto, and the
     * type-2 row is skipped. Every successful upload callback calls this again. So it restarts the
     * rows still stored at that moment whose upload does not already run in this process.
     */
    private fun uploadPendingFiles() {
        val datas = RoomDataBaseHelper.getAllFileUploadData()
        if (datas == null || datas.isEmpty()) {
            return
        }

        val size = datas.size
        for (i in 0 until size) {
            // a row whose upload already runs in this process is left to that upload
            if (!uploading.add(datas[i].filename)) continue
            // 0: photo, 1: video, 3: verify photo
            when (datas[i].type) {
                0 -> uploadPhoto(datas[i])
                1 -> uploadVideo(datas[i])
                3 -> uploadVerifyPhoto(datas[i])
            }
        }
    }

    /**
     * A null parse result passes through as null, which makes the upload methods return at once
     * without storing anything. Otherwise the row is inserted and the same object is returned.
     */
    private fun saveFileUploadData(data: FileUploadData?): FileUploadData? {
        if (data == null) {
            return null
        }
        RoomDataBaseHelper.insertFileUploadData(data)
        uploading.add(data.filename)
        return data
    }

    /**
     * Uses only the first pre-signed post. Its form fields become multipart parts, and the local
     * file is added under "file". An empty post list or null fields throws here and is caught
     * below, which clears the flag and keeps the row stored.
     */
    private fun uploadPhoto(fileUploadData: FileUploadData?) {
        if (fileUploadData == null) {
            return
        }
        try {
            // Set to true before the request; the completion callbacks and the catch below set it
            // back to false.
            TwineApplication.getInstance().isUploadRunning = true
            val s3PreSignedPost = fileUploadData.s3PreSignedPosts[0]
            val url = s3PreSignedPost.url
            val photoFile = File(fileUploadData.localPath)
            val fileBody = photoFile.asRequestBody(OkhttpUtil.getMultipartMediaType())
            val s3Field = s3PreSignedPost.fields
            val bodyMap = OkhttpUtil.toRequestBodyMap(s3Field!!.toMap())
            bodyMap["file"] = fileBody
            // The request runs on an io thread, and its callbacks arrive on a computation thread.
            AppRepository.getInstance()
                .uploadToS3(url, bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(object : BaseCompletableObserver() {
                    override fun onComplete() {
                        // The filename is sent as the uploaded object's key. The approval request
                        // is started before the row is deleted and the pending queue restarted.
                        submitPhotoForApproval(fileUploadData.id, fileUploadData.filename)
                        RoomDataBaseHelper.deleteFileUploadData(fileUploadData)
                        uploadPendingFiles()
                    }

                    override fun onError(e: Throwable) {
                        // The row is deleted on failure too, so a failed photo upload is not
                        // retried from the database.
                        RoomDataBaseHelper.deleteFileUploadData(fileUploadData)
                        TwineApplication.getInstance().isUploadRunning = false
                        TwineUtils.handleHttpError(TwineApplication.getInstance().currentActivity, e)
                    }
                })
        } catch (t: Throwable) {
            Log.errorStackTrace(t)
            TwineApplication.getInstance().isUploadRunning = false
            uploading.remove(fileUploadData.filename)
        }
    }

    /**
     * Needs a signed-in user. If there is none, or the data is null, nothing is sent and any row
     * stored by saveFileUploadData stays in place. The upload form is built the same way as in
     * uploadPhoto.
     */
    private fun uploadVerifyPhoto(fileUploadData: FileUploadData?) {
        val me = UserDataManager.getCurrentUser() ?: return
        if (fileUploadData == null) {
            return
        }

        try {
            TwineApplication.getInstance().isUploadRunning = true
            val s3PreSignedPost = fileUploadData.s3PreSignedPosts[0]
            val url = s3PreSignedPost.url
            val photoFile = File(fileUploadData.localPath)
            val fileBody = photoFile.asRequestBody(OkhttpUtil.getMultipartMediaType())
            val s3Field = s3PreSignedPost.fields
            val bodyMap = OkhttpUtil.toRequestBodyMap(s3Field!!.toMap())
            bodyMap["file"] = fileBody
            AppRepository.getInstance()
                .uploadToS3(url, bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(object : BaseCompletableObserver() {
                    override fun onComplete() {
                        // A null fromScreen becomes "" for tracking.
                        val fromScreen =
                            if (fileUploadData.fromScreen != null) fileUploadData.fromScreen else ""
                        TrackingUtil.logVerifyByPhotoUploaded(fromScreen)
                        // After a successful upload, the cached user is marked as having a
                        // verification available and saved locally, before the done event goes
                        // out.
                        me.verificationResult = VerificationResult.createAvailable()
                        UserDataManager.saveUser(me)
                        onVerifyPhotoDone(fileUploadData, null)
                    }

                    // Both asynchronous failures and the synchronous ones caught below go through
                    // onVerifyPhotoDone. So listeners always get an event carrying the error, and
                    // the row is removed.
                    override fun onError(throwable: Throwable) {
                        onVerifyPhotoDone(fileUploadData, throwable)
                    }
                })
        } catch (t: Throwable) {
            Log.errorStackTrace(t)
            onVerifyPhotoDone(fileUploadData, t)
        }

    }

    /**
     * Sorts the pre-signed posts by fields.contentType: a type containing "image" goes to the
     * thumbnail, one containing "video" to the file. Posts without fields or a content type are
     * ignored, and a later match replaces an earlier one. Example: types ["image/jpeg",
     * "video/mp4"] give one thumbnail post and one video post. The continue makes a type that
     * contains both words count only as image.
     */
    private fun uploadVideo(fileUploadData: FileUploadData?) {
        if (fileUploadData == null) {
            return
        }

        try {
            TwineApplication.getInstance().isUploadRunning = true
            var imageS3PreSignedPost: S3PreSignedPost? = null
            var videoS3PreSignedPost: S3PreSignedPost? = null
            for (preSignedPost in fileUploadData.s3PreSignedPosts) {
                if (preSignedPost.fields != null && preSignedPost.fields?.contentType != null) {
                    if (preSignedPost.fields!!.contentType!!.contains("image")) {
                        imageS3PreSignedPost = preSignedPost
                        continue
                    }
                    if (preSignedPost.fields!!.contentType!!.contains("video")) {
                        videoS3PreSignedPost = preSignedPost
                    }
                }
            }

            // The thumbnail is a MINI_KIND frame from the local video, compressed as JPEG at
            // quality 80 and sent from memory. If no frame can be made, the thumbnail is skipped
            // without an error.
            if (imageS3PreSignedPost != null) {
                val thumbnail = ThumbnailUtils.createVideoThumbnail(
                    fileUploadData.localPath,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )
                if (thumbnail != null) {
                    val baos = ByteArrayOutputStream()
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                    val thumbnailFileBytes = baos.toByteArray()
                    val fileBody = thumbnailFileBytes.toRequestBody(OkhttpUtil.getImageMediaType())
                    val s3Field = imageS3PreSignedPost.fields
                    val bodyMap = OkhttpUtil.toRequestBodyMap(s3Field!!.toMap())
                    bodyMap["file"] = fileBody
                    AppRepository.getInstance()
                        .uploadToS3(imageS3PreSignedPost.url, bodyMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : BaseCompletableObserver() {
                            override fun onComplete() {
                                Log.info(
                                    "MediaUploadJob",
                                    "uploadVideoThumbnail onComplete"
                                )
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                TwineUtils.handleHttpError(
                                    TwineApplication.getInstance().currentActivity,
                                    e
                                )
                            }
                        })
                }
            }

            // The video upload runs alongside the thumbnail upload, with no ordering between them.
            // Only the video result deletes the row and decides whether the video is submitted for
            // approval.
            if (videoS3PreSignedPost != null) {
                val url = videoS3PreSignedPost.url
                val videoFile = File(fileUploadData.localPath)
                val fileBody = videoFile.asRequestBody(OkhttpUtil.getMultipartMediaType())
                val s3Field = videoS3PreSignedPost.fields
                val bodyMap = OkhttpUtil.toRequestBodyMap(s3Field!!.toMap())
                bodyMap["file"] = fileBody
                AppRepository.getInstance()
                    .uploadToS3(url, bodyMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BaseCompletableObserver() {
                        override fun onComplete() {
                            submitVideoForApproval(fileUploadData.id, fileUploadData.filename)
                            RoomDataBaseHelper.deleteFileUploadData(fileUploadData)
                            uploadPendingFiles()
                        }

                        override fun onError(e: Throwable) {
                            // As with photos, a failed video upload deletes its row, so it is not
                            // retried later.
                            RoomDataBaseHelper.deleteFileUploadData(fileUploadData)
                            TwineApplication.getInstance().isUploadRunning = false
                            TwineUtils.handleHttpError(TwineApplication.getInstance().currentActivity, e)
                        }
                    })
            }
        } catch (ignored: Throwable) {
            // Catches errors thrown while building the requests, such as a null fields map or a
            // thumbnail failure. It clears the flag and leaves the row stored.
            Log.errorStackTrace(ignored)
            TwineApplication.getInstance().isUploadRunning = false
            uploading.remove(fileUploadData.filename)
        }

    }

    /**
     * The action strings tie the enqueue functions to the branches in doWork. The type codes 0, 1
     * and 3 set here must match the cases in uploadPendingFiles.
     */
    companion object {
        /** Filenames of the stored rows whose upload was started in this process. */
        private val uploading: MutableSet<String> = Collections.synchronizedSet(HashSet())

        private const val ACTION_KEY = "ACTION"
        private const val FILE_DATA_KEY = "FILE_DATA"

        private const val UPLOAD_VIDEO_ACTION = "UPLOAD_VIDEO_ACTION"
        private const val UPLOAD_PHOTO_ACTION = "UPLOAD_PHOTO_ACTION"
        private const val UPLOAD_VERIFY_PHOTO_ACTION = "UPLOAD_VERIFY_PHOTO_ACTION"

        /**
         * Builds a type-0 record and enqueues a one-time request with the photo action and the
         * record as JSON. If WorkManagerInitDelegate.get() returns null, nothing is enqueued and nothing is
         * stored.
         */
        @JvmStatic
        fun enqueuePhotoUpload(
            photoId: Int,
            photoName: String,
            fullLocalPath: String,
            s3PreSignedPosts: ArrayList<S3PreSignedPost>
        ) {
            val photoUploadData = FileUploadData()
            photoUploadData.type = 0
            photoUploadData.id = photoId
            photoUploadData.filename = photoName
            photoUploadData.localPath = fullLocalPath
            photoUploadData.setS3PreSignedPosts(s3PreSignedPosts)

            val inputData = workDataOf(
                ACTION_KEY to UPLOAD_PHOTO_ACTION,
                FILE_DATA_KEY to GsonUtil.toJson26(photoUploadData)
            )
            WorkManagerInitDelegate.get()?.enqueue(
                OneTimeWorkRequest.Builder(MediaUploadJob::class.java)
                    .setInputData(inputData)
                    .build()
            )
        }

        /**
         * Same as the photo path with type 3. It also carries fromScreen, which the worker passes
         * to the verification tracking event once the upload succeeds.
         */
        @JvmStatic
        fun enqueueVerifyPhotoUpload(
            photoId: Int,
            photoName: String,
            fullLocalPath: String,
            s3PreSignedPosts: ArrayList<S3PreSignedPost>,
            fromScreen: String
        ) {
            val verifyPhotoUploadData = FileUploadData()
            verifyPhotoUploadData.type = 3
            verifyPhotoUploadData.id = photoId
            verifyPhotoUploadData.filename = photoName
            verifyPhotoUploadData.localPath = fullLocalPath
            verifyPhotoUploadData.fromScreen = fromScreen
            verifyPhotoUploadData.setS3PreSignedPosts(s3PreSignedPosts)

            val inputData = workDataOf(
                ACTION_KEY to UPLOAD_VERIFY_PHOTO_ACTION,
                FILE_DATA_KEY to GsonUtil.toJson26(verifyPhotoUploadData)
            )
            WorkManagerInitDelegate.get()?.enqueue(
                OneTimeWorkRequest.Builder(MediaUploadJob::class.java).setInputData(inputData)
                    .build()
            )
        }

        /**
         * Type-1 record. Its post list is expected to hold a post whose content type names video,
         * and optionally one naming image for the thumbnail. Posts matching neither are ignored.
         */
        @JvmStatic
        fun enqueueVideoUpload(
            videoId: Int,
            videoName: String,
            fullLocalPath: String,
            s3PreSignedPosts: ArrayList<S3PreSignedPost>
        ) {
            val videoUploadData = FileUploadData()
            videoUploadData.type = 1
            videoUploadData.id = videoId
            videoUploadData.filename = videoName
            videoUploadData.localPath = fullLocalPath
            videoUploadData.setS3PreSignedPosts(s3PreSignedPosts)

            val inputData = workDataOf(
                ACTION_KEY to UPLOAD_VIDEO_ACTION,
                FILE_DATA_KEY to GsonUtil.toJson26(videoUploadData)
            )
            WorkManagerInitDelegate.get()?.enqueue(
                OneTimeWorkRequest.Builder(MediaUploadJob::class.java).setInputData(inputData)
                    .build()
            )
        }

        /**
         * Sends no input data, so doWork sees a null action and only restarts the rows already
         * stored.
         */
        @JvmStatic
        fun enqueuePendingUploads() {
            WorkManagerInitDelegate.get()?.enqueue(
                OneTimeWorkRequest.Builder(MediaUploadJob::class.java).build()
            )
        }
    }
}
