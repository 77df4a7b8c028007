/*
 * Shows one profile photo or video together with its approval status and two buttons that hand off
 * to EditProfileActivity. The host passes the media in with setMedia before the view is built.
 * onCreateContentView then runs updateViews, which reads the current user, sets the status and
 * button visibility, starts an ExoPlayer for a video, and loads a preview image through the
 * companion's Glide helpers. The player is the shared state: click handlers and lifecycle
 * callbacks pause, resume or release it. As a Player.Listener, the fragment sizes the video view,
 * hides the thumbnail once playback is ready, and shows a dialog on errors.
 */
package com.mingle.twine.fragments.myprofile

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.video.VideoSize
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentProfileMediaBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.fragments.dialog.SimpleDialogFragment
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.views.scalableview.ScalableType
import java.io.File

class ProfileMediaFragment : BaseFragment(), Player.Listener {
    private lateinit var binding: FragmentProfileMediaBinding
    private var userVideo: UserVideo? = null
    private var userPhoto: UserPhoto? = null
    /**
     * True when the shown item's id equals the user's primary video or photo id; it is used only
     * to hide the make-primary button.
     */
    private var isOwnMedia = false
    /**
     * Created in setupPlayer only for videos, so it stays null for photos and every use below is
     * null-safe.
     */
    private var player: ExoPlayer? = null

    /**
     * Keeps a UserVideo or UserPhoto and ignores null or any other UserMedia. It must run before
     * the view is created, because the fields are read only in updateViews. A second call with the
     * other subtype leaves both fields set; the video then wins the preview while the photo's
     * status fills the views.
     */
    fun setMedia(userMedia: UserMedia?) {
        when (userMedia) {
            is UserVideo -> userVideo = userMedia
            is UserPhoto -> userPhoto = userMedia
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileMediaBinding.inflate(inflater, container, false)
        updateViews()
        setupClickListeners()
        return binding.root
    }

    private fun setupClickListeners() {
        // Tap-to-toggle is wired only for videos; for photos the player view gets no listener.
        if (userVideo != null) {
            binding.exoPlayerView.setOnClickListener {
                player?.let {
                    // Reads the play-when-ready flag: if it is set, the tap pauses and shows the
                    // play icon; otherwise it resumes and hides the icon.
                    if (it.getPlayWhenReady()) {
                        binding.playIcon.visibility = View.VISIBLE
                        player?.setPlayWhenReady(false)
                    } else {
                        player?.setPlayWhenReady(true)
                        binding.playIcon.visibility = View.GONE
                    }
                }
            }
        }
        binding.btnDelete.setOnClickListener {
            // Asks for confirmation first; deleteMedia runs only from the dialog's confirm action.
            TwineDialogHelper.showConfirmDialog(
                context, "", getString(R.string.tw_setting_delete_media_warning),
                { deleteMedia() },
                null
            )
        }
        binding.btnMakePrimary.setOnClickListener {
            // Acts only when the host is EditProfileActivity; under any other activity the tap
            // does nothing.
            withActivity { activity ->
                if (activity is EditProfileActivity) {
                    activity.discardAndExit()
                }
            }
        }
    }

    private fun deleteMedia() {
        withActivity { activity ->
            if (activity is EditProfileActivity) {
                activity.saveAndExit()
            }
        }
    }

    private fun loadMedia(media: UserMedia?) {
        // Load media to UI
        withActivity { activity -> showMediaPreview(media, this@ProfileMediaFragment, activity) }
    }

    private fun updateViews() {
        // Without a current user, no status, player or preview is set up.
        if (UserDataManager.isUserNull()) {
            return
        }
        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            if (userVideo != null) {
                isOwnMedia = user.primaryVideoId == userVideo!!.id
                // Status checks ignore case. "approved" hides the warning and shows make-primary
                // unless this item is already primary. "unapproved" shows the waiting icon and
                // awaiting text. Any other value, say "Rejected", shows the banned icon, the raw
                // status string as the title and the item's responseNote. Delete stays visible in
                // every case.
                if ("approved".equals(userVideo!!.videoStatus, ignoreCase = true)) {
                    binding.layoutNotApproved.visibility = View.GONE
                    binding.btnMakePrimary.visibility = if (isOwnMedia) View.GONE else View.VISIBLE
                    binding.btnDelete.visibility = View.VISIBLE
                } else {
                    binding.layoutNotApproved.visibility = View.VISIBLE
                    binding.btnMakePrimary.visibility = View.GONE
                    binding.btnDelete.visibility = View.VISIBLE
                    if ("unapproved".equals(userVideo!!.videoStatus, ignoreCase = true)) {
                        binding.imgNotApproved.setImageResource(R.drawable.tw_waiting_ico)
                        binding.tvStatus.text = getString(R.string.tw_my_profile_awaiting_approval)
                        binding.tvDescription.visibility = View.GONE
                    } else {
                        binding.imgNotApproved.setImageResource(R.drawable.tw_banned_ico)
                        binding.tvStatus.text = userVideo!!.videoStatus
                        binding.tvDescription.visibility = View.VISIBLE
                        binding.tvDescription.text = userVideo!!.responseNote
                    }
                }
                // The player starts whatever the approval status, so a video still awaiting
                // approval also plays.
                setupPlayer()
            }
            if (userPhoto != null) {
                // Same status rules as the video branch, using the photo's status, note and the
                // user's primary photo id.
                isOwnMedia = user.primaryPhotoId == userPhoto!!.id
                if ("approved".equals(userPhoto!!.photoStatus, ignoreCase = true)) {
                    binding.layoutNotApproved.visibility = View.GONE
                    binding.btnMakePrimary.visibility = if (isOwnMedia) View.GONE else View.VISIBLE
                    binding.btnDelete.visibility = View.VISIBLE
                } else {
                    binding.layoutNotApproved.visibility = View.VISIBLE
                    binding.btnMakePrimary.visibility = View.GONE
                    binding.btnDelete.visibility = View.VISIBLE
                    if ("unapproved".equals(userPhoto!!.photoStatus, ignoreCase = true)) {
                        binding.imgNotApproved.setImageResource(R.drawable.tw_waiting_ico)
                        binding.tvStatus.text = getString(R.string.tw_my_profile_awaiting_approval)
                        binding.tvDescription.visibility = View.GONE
                    } else {
                        binding.imgNotApproved.setImageResource(R.drawable.tw_banned_ico)
                        binding.tvStatus.text = userPhoto!!.photoStatus
                        binding.tvDescription.visibility = View.VISIBLE
                        binding.tvDescription.text = userPhoto!!.responseNote
                    }
                }
            }
            // The video is preferred for the preview when both fields are set.
            val media: UserMedia? = if (userVideo != null) userVideo else userPhoto
            loadMedia(media)
        }
    }

    private fun setupPlayer() {
        context?.let { ctx ->
            if (player != null) player!!.release()
            player = ExoPlayer.Builder(ctx).setTrackSelector(DefaultTrackSelector(ctx)).build()
            player?.addListener(this)
            // Playback starts as soon as the source is prepared and loops the one item.
            player?.setPlayWhenReady(true)
            player?.setRepeatMode(Player.REPEAT_MODE_ONE)

            // A non-empty localUrl takes priority over the remote URL; if that file no longer
            // exists, no source is prepared and the player stays idle.
            if (userVideo != null && !TextUtils.isEmpty(userVideo!!.localUrl)) {
                // Local video file
                val file = File(userVideo!!.localUrl)
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    val mediaSource = ToroExoPlayerCacheHelper.buildDefaultMediaSource(context, uri)
                    player?.setMediaSource(mediaSource)
                    player?.prepare()
                }
            } else {
                // Remote video file
                val video = userVideo
                if (video != null) {
                    val uri = Uri.parse(UserVideo.safeFullUrl(video))
                    val mediaSource = ToroExoPlayerCacheHelper.buildMediaSource(uri)
                    player?.setMediaSource(mediaSource)
                    player?.prepare()
                }
            }
            // The view is shown and bound to the player even when no source was prepared.
            binding.exoPlayerView.setVisibility(View.VISIBLE)
            player?.setVideoTextureView(binding.exoPlayerView)
            // Asks the window for its default pixel format once the video texture view is
            // attached.
            activity?.window?.setFormat(PixelFormat.UNKNOWN)
        }
    }

    /**
     * Frees the player when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    /**
     * Pauses along with the fragment; the play icon is not changed here or on resume.
     */
    override fun onPause() {
        super.onPause()
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }

    /**
     * Hands the decoded frame size to the scalable view so it can center-crop the video to fill
     * its bounds.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.exoPlayerView.setContentWidth(videoSize.width)
        binding.exoPlayerView.setContentHeight(videoSize.height)
        binding.exoPlayerView.setScalableType(ScalableType.CENTER_CROP)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The thumbnail set up by showMediaPreview covers the view until the first ready state;
        // nothing here shows it again.
        if (playbackState == Player.STATE_READY) {
            binding.imgVideoThumb.visibility = View.GONE
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        withActivity { activity ->
            val dialogFragment = SimpleDialogFragment.newInstance("", getString(R.string.tw_camera_invalid_video))
            dialogFragment.setButtonListener {
                if (player != null) {
                    player!!.stop()
                }
            }
            // Not cancelable, so the button is the only way to dismiss it. commitAllowingStateLoss
            // lets it be added even after the activity has saved its state.
            dialogFragment.setCancelable(false)
            activity.supportFragmentManager.beginTransaction()
                .add(dialogFragment, SimpleDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Reaches the views through profileFragment.binding, so binding must already be inflated.
         * A local file is drawn into imgPhoto for both photos and videos. Otherwise a video gets
         * its large thumbnail in imgVideoThumb and a photo gets its large profile image in
         * imgPhoto. A local path whose file is missing shows nothing.
         */
        private fun showMediaPreview(media: UserMedia?, profileFragment: ProfileMediaFragment, activity: FragmentActivity) {
            if (media != null && !TextUtils.isEmpty(media.localUrl)) {
                val file = File(media.localUrl)
                if (file.exists()) {
                    profileFragment.binding.imgPhoto.visibility = View.VISIBLE
                    GlideUtil.withGlide(activity) { glideRequestManager -> loadFileImage(file, profileFragment, glideRequestManager) }
                }
            } else {
                if (media is UserVideo) {
                    profileFragment.binding.imgVideoThumb.visibility = View.VISIBLE
                    GlideUtil.withGlide(activity) { glideRequestManager -> loadVideoThumbnail(media, profileFragment, glideRequestManager) }
                } else if (media is UserPhoto) {
                    profileFragment.binding.imgPhoto.visibility = View.VISIBLE
                    GlideUtil.withGlide(activity) { glideRequestManager -> loadPhotoImage(media, profileFragment, glideRequestManager) }
                }
            }
        }

        private fun loadFileImage(file: File, profileFragment: ProfileMediaFragment, glideRequestManager: RequestManager) {
            glideRequestManager.load(file).into(profileFragment.binding.imgPhoto)
        }

        private fun loadVideoThumbnail(media: UserMedia?, profileFragment: ProfileMediaFragment, glideRequestManager: RequestManager) {
            // The cast holds because showMediaPreview calls this only after an is UserVideo check.
            glideRequestManager.load(UserVideo.safeLargeThumbnailUrl(media as UserVideo)).into(profileFragment.binding.imgVideoThumb)
        }

        private fun loadPhotoImage(media: UserMedia?, profileFragment: ProfileMediaFragment, glideRequestManager: RequestManager) {
            // The cast holds because showMediaPreview calls this only after an is UserPhoto check.
            glideRequestManager.load(UserPhoto.safeLargeProfileUrl(media as UserPhoto)).into(profileFragment.binding.imgPhoto)
        }
    }
}
