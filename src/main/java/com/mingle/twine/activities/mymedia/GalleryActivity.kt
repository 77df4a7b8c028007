/*
 * Lets the user pick a photo or video through PhotoFragment and returns its file path to the
 * caller as the activity result. Start-up first checks media read access: separate image and video
 * permissions on Android 13 and later, storage read on Android 10 to 12, and storage write below
 * that. Once access is granted it shows the fragment, filtered by the caller's photo and video
 * flags. Picking an item resolves its path off the main thread and opens MediaPreviewActivity;
 * when the preview returns OK with a path, this activity finishes with that path and a random file
 * name.
 */
package com.mingle.twine.activities.mymedia

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.PathUtils
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.gallery.ui.MediaPreviewActivity
import com.mingle.twine.gallery.ui.PhotoFragment
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter
import com.mingle.twine.utils.AppPermissionUtils
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GalleryActivity : BaseTwineActivity() {

    /**
     * Registered in onCreate before super.onCreate; a launcher must be registered before the
     * activity is started, and using it earlier would hit an uninitialized lateinit.
     */
    private lateinit var mediaPreviewResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The grant callbacks call this again, so on Android 13+ images are requested first, and the
     * next pass requests video; only with both granted does the fragment appear. The older
     * branches use request code 0, which onRequestPermissionsResult handles.
     */
    private fun checkMediaPermissions() {
        when {
            // Android 13+ asks for image and video access separately
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // With PERMISSION_GRANTED as the subject, the branch matches when
                // checkSelfPermission returns that value, so the first branch means granted and
                // else means not yet granted.
                when (PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) -> {
                        when (PackageManager.PERMISSION_GRANTED) {
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_MEDIA_VIDEO
                            ) -> {
                                showPhotosFragment()
                            }
                            else -> {
                                AppPermissionUtils.requestPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    0,
                                    object : AppPermissionUtils.RequestPermissionCallback {
                                        // A permanently denied permission can no longer be
                                        // prompted for, so the user is offered app settings
                                        // instead.
                                        override fun onPermanentlyDenied() {
                                            showPermissionRationale()
                                        }

                                        override fun onGranted() {
                                            checkMediaPermissions()
                                        }
                                    }
                                )
                            }
                        }
                    }
                    else -> {
                        AppPermissionUtils.requestPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            0,
                            object : AppPermissionUtils.RequestPermissionCallback {
                                override fun onPermanentlyDenied() {
                                    showPermissionRationale()
                                }

                                override fun onGranted() {
                                    checkMediaPermissions()
                                }
                            }
                        )
                    }
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
                if (AppPermissionUtils.hasPermissions(this, readPermission)) {
                    showPhotosFragment()
                } else {
                    AppPermissionUtils.requestPermissions(
                        this,
                        arrayOf(readPermission),
                        0
                    )
                }
            }
            else -> {
                // Below Android 10 write access is checked instead; on those versions holding it
                // also grants read access to storage.
                val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                if (AppPermissionUtils.hasPermissions(this, writePermission)) {
                    showPhotosFragment()
                } else {
                    AppPermissionUtils.requestPermissions(
                        this,
                        arrayOf(writePermission),
                        0
                    )
                }
            }
        }
    }

    /**
     * Can run more than once, after a grant and on recreation, so the fragment is looked up by tag
     * first and added only when absent. The click listener is set on every call, so a restored
     * fragment also gets a listener tied to this activity instance.
     */
    private fun showPhotosFragment() {
        val args = intent.extras
        // A missing key, or missing extras altogether, falls back to photo and video both enabled
        // and auto delete off.
        val enablePhoto = args?.getBoolean("KEY_ENABLE_PHOTO", true) ?: true
        val enableVideo = args?.getBoolean("KEY_ENABLE_VIDEO", true) ?: true
        val enableAutoDelete = args?.getBoolean("ENABLE_AUTO_DELETE", false) ?: false
        var fragment =
            supportFragmentManager.findFragmentByTag(PhotoFragment::class.java.simpleName) as? PhotoFragment
        if (fragment == null) {
            fragment = PhotoFragment.newInstanceWithArgs(
                false, false, enablePhoto, enableVideo
            )
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, PhotoFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
        fragment.setMediaClickListener(object : PhotoFragment.OnMediaClickListener {
                override fun onCaptureClick() {
                }

                override fun onMediaSelected(event: AlbumMediaAdapter.MediaClickEvent) {
                    val mediaSelected = event.item
                    // Items without a content URI are ignored. The path is resolved on an io
                    // thread and the intent arrives on the main thread to launch the preview.
                    // AutoDispose ends the subscription at ON_DESTROY, so a lookup that finishes
                    // after destruction never launches anything.
                    mediaSelected?.contentUri?.let { _ ->
                        Single.fromCallable {
                            return@fromCallable Intent(
                                this@GalleryActivity,
                                MediaPreviewActivity::class.java
                            ).apply {
                                // Only the extra that matches the item's type gets a path and the
                                // other is null; the result handler in onCreate tests photo before
                                // video.
                                putExtra(
                                    "photo_path",
                                    if (mediaSelected.isImage())
                                        PathUtils.getPath(
                                            this@GalleryActivity,
                                            mediaSelected.getContentUri()
                                        )
                                    else null
                                )
                                putExtra(
                                    "video_path",
                                    if (mediaSelected.isVideo())
                                        PathUtils.getPath(this@GalleryActivity, mediaSelected.getContentUri())
                                    else null
                                )
                                putExtra("enable_auto_delete", enableAutoDelete)
                            }
                        }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(
                                AutoDispose.autoDisposable<Intent>(
                                    AndroidLifecycleScopeProvider.from(
                                        lifecycle,
                                        Lifecycle.Event.ON_DESTROY
                                    )
                                )
                            ).subscribe(
                                Consumer { intent ->
                                    mediaPreviewResultLauncher.launch(intent)
                                },
                                Consumer<Throwable> { throwable ->
                                    throwable.printStackTrace()
                                })
                    }
                }
            })
    }

    /**
     * The positive action opens the app settings page; the negative one closes the gallery, since
     * nothing can be shown without the permission.
     */
    private fun showPermissionRationale() {
        TwineDialogHelper.showConfirmDialog(
            currentActivity,
            "",
            getString(R.string.tw_recommend_user_allow_permissions),
            {
                TwineUtils.openAppSettings(currentActivity)
            },
            {
                finish()
            }
        )
    }

    /**
     * Returns RESULT_OK with the photo path, the generated file name and the auto delete flag,
     * then closes; finishWithVideo does the same under video_path.
     */
    fun finishWithPhoto(fileName: String, photoFilePath: String?, autoDelete: Boolean) {
        val result = Intent()
        result.putExtra("photo_path", photoFilePath)
        result.putExtra("file_name", fileName)
        result.putExtra("auto_delete", autoDelete)
        setResult(RESULT_OK, result)
        finish()
    }

    fun finishWithVideo(fileName: String, videoFilePath: String?, autoDelete: Boolean) {
        val result = Intent()
        result.putExtra("video_path", videoFilePath)
        result.putExtra("file_name", fileName)
        result.putExtra("auto_delete", autoDelete)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        resumed = true
        checkMediaPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before content is added to the window, so it and the
        // fullscreen flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With RESULT_OK and data, a non-empty photo path wins over a video path, and the gallery
        // finishes with a random .jpg or .mp4 name. A cancel, missing data or two empty paths
        // leave the gallery open for another pick. A missing auto_delete extra counts as false.
        mediaPreviewResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (it.resultCode == RESULT_OK && data != null) {
                val videoFilePath = data.getStringExtra("video_path")
                val photoFilePath = data.getStringExtra("photo_path")
                val autoDelete = data.getBooleanExtra("auto_delete", false)
                if (!TextUtils.isEmpty(photoFilePath)) {
                    finishWithPhoto(
                        "${TwineUtils.generateRandomId()}.jpg",
                        photoFilePath,
                        autoDelete
                    )
                } else if (!TextUtils.isEmpty(videoFilePath)) {
                    finishWithVideo(
                        "${TwineUtils.generateRandomId()}.mp4",
                        videoFilePath,
                        autoDelete
                    )
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 0 comes from the pre-13 branches: when every permission is granted the fragment is
        // shown, and a denial closes the gallery. An empty array, which the platform delivers when
        // the request is cancelled, never calls finish.
        when (requestCode) {
            0 -> {
                if (AppPermissionUtils.allGranted(grantResults)) {
                    showPhotosFragment()
                } else if (grantResults.isNotEmpty()) {
                    finish()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    companion object {
        /**
         * The flags go under the keys that showPhotosFragment reads; its defaults apply only when
         * a key is absent, so passing false here does turn that media type off.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            enablePhoto: Boolean,
            enableVideo: Boolean,
            enableAutoDelete: Boolean
        ): Intent {

            return Intent(context, GalleryActivity::class.java).apply {
                putExtra("KEY_ENABLE_PHOTO", enablePhoto)
                putExtra("KEY_ENABLE_VIDEO", enableVideo)
                putExtra("ENABLE_AUTO_DELETE", enableAutoDelete)
            }
        }
    }
}
