/*
 * Previews one photo or video whose file path comes from the launching intent, then returns the
 * chosen file to the caller as the activity result. initContent sets the bound layout and calls
 * showPreview, which picks a preview fragment and either adds it or updates the one already
 * present. returnPhotoResult and returnVideoResult end the screen with RESULT_OK and the file
 * details.
 */
package com.mingle.twine.gallery.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityPreviewMediaBinding
import com.mingle.twine.fragments.mymedia.PhotoPreviewFragment
import com.mingle.twine.fragments.mymedia.VideoPreviewFragment

import java.io.File

class MediaPreviewActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityPreviewMediaBinding
    /**
     * The layout must be set before showPreview, because the photo fragment is placed into
     * R.id.container inside it.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_media)
        showPreview()
    }

    private fun showPreview() {
        val videoPath = intent?.getStringExtra("video_path")
        val photoPath = intent?.getStringExtra("photo_path")
        // A missing intent or missing extra both default auto-delete to true.
        val autoDeleteEnable = intent?.getBooleanExtra("enable_auto_delete", true) ?: true
        // Video wins when both paths are given; with neither, nothing is shown.
        when {
            videoPath != null -> {
                val videoUri = Uri.fromFile(File(videoPath))
                showVideoPreview(videoUri, autoDeleteEnable)
            }
            photoPath != null -> {
                val photoUri = Uri.fromFile(File(photoPath))
                showPhotoPreview(photoUri, autoDeleteEnable)
            }
        }
    }

    private fun showPhotoPreview(photoUri: Uri, autoDeleteEnable: Boolean) {
        val manager = supportFragmentManager
        // Looking up by the class-name tag lets a recreated activity reuse the restored fragment
        // and update it instead of adding a second one.
        val fragment = manager.findFragmentByTag(PhotoPreviewFragment::class.java.simpleName)
        val ft = manager.beginTransaction()
        when (fragment) {
            null -> {
                ft.add(R.id.container, PhotoPreviewFragment.newInstance(photoUri, autoDeleteEnable), PhotoPreviewFragment::class.java.simpleName)
                // Allowing state loss lets the commit run even after state was saved, though the
                // change may then be lost on restore.
                ft.commitAllowingStateLoss()
            }
            is PhotoPreviewFragment -> {
                fragment.updatePhoto(photoUri)
                ft.show(fragment)
                ft.commitAllowingStateLoss()
            }
        }
    }

    private fun showVideoPreview(videoUri: Uri, autoDeleteEnable: Boolean) {
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(VideoPreviewFragment::class.java.simpleName)
        val ft = manager.beginTransaction()
        when (fragment) {
            null -> {
                // Unlike the photo, the video fragment goes into the root content view rather than
                // R.id.container.
                ft.add(android.R.id.content, VideoPreviewFragment.newInstance(videoUri, autoDeleteEnable), VideoPreviewFragment::class.java.simpleName)
                ft.commitAllowingStateLoss()
            }
            is VideoPreviewFragment -> {
                fragment.setVideoUri(videoUri)
                ft.show(fragment)
                ft.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Hands back the path under the same photo_path key used for input, plus file_name and
     * auto_delete, then closes.
     */
    fun returnPhotoResult(fileName: String, photoFilePath: String, autoDelete: Boolean) {
        val intent = Intent()
        intent.putExtra("photo_path", photoFilePath)
        intent.putExtra("file_name", fileName)
        intent.putExtra("auto_delete", autoDelete)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Same as the photo result but under video_path.
     */
    fun returnVideoResult(fileName: String, videoFilePath: String, autoDelete: Boolean) {
        val intent = Intent()
        intent.putExtra("video_path", videoFilePath)
        intent.putExtra("file_name", fileName)
        intent.putExtra("auto_delete", autoDelete)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
    }

}
