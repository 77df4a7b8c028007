/*
 * Shows one feed media item: a photo thumbnail, or a video thumbnail with a looping ExoPlayer
 * drawn into a scalable texture view. The media and scale type are stored through
 * newInstance/setMedia before the view exists, and onViewCreated then loads the thumbnail and, for
 * a video, builds and prepares the player. While the video prepares, a main-thread handler polls
 * the buffered percentage every BUFFER_UPDATE_INTERVAL ms and stops once the player reports ready.
 * Playback is gated by isResumed (set in onResume/onPause) and canPlayVideo (set from outside),
 * and playbackStatus records the wanted state so the STATE_READY callback can apply it.
 */
package com.mingle.twine.fragments.feedusers

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.video.VideoSize
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.global.utils.Log
import com.mingle.twine.databinding.FragmentFeedProfileMediaItemBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.views.scalableview.ScalableType
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Registers itself as the player's listener, so ExoPlayer callbacks drive the overlay, the
 * thumbnail and the retry logic.
 */
class FeedProfileMediaItemFragment : BaseFragment(),
    Player.Listener {
    /**
     * setMedia fills at most one of these two fields; if both stay null, onViewCreated loads
     * nothing and hides the video surface.
     */
    private var userVideo: UserVideo? = null
    private var userPhoto: UserPhoto? = null
    private var isResumed = false
    private var canPlayVideo = false
    private var player: ExoPlayer? = null

    private var trackSelector: TrackSelector? = null

    /**
     * Set on the first STATE_READY and cleared by releasePlayer; the buffer poller checks it to
     * know when to stop.
     */
    private var playerReady = false
    /**
     * Allows one automatic restart after a playback error; cleared again on STATE_READY, so each
     * successful start earns a fresh retry.
     */
    private var playerErrorRetried = false
    private var handler: Handler? = null
    private var bufferUpdateRunnable: UpdateBufferedPercentRunnable? = null
    /**
     * Percentages below this value are not shown, so the progress label never counts down.
     */
    private var lastBufferedPercentage = 0
    private lateinit var binding: FragmentFeedProfileMediaItemBinding
    private var scaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * The wanted state, not the player's actual state; onPlaybackStateChanged reads it when the
     * player becomes ready.
     */
    private var playbackStatus = STATUS_PLAYING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoThumbnail.scaleType = scaleType
        if (userVideo != null) {
            GlideUtil.withGlide(requireContext()) { action -> loadVideoThumbnail( action) }
            binding.videoThumbnail.visibility = View.VISIBLE
            startPlayer()
        }
        if (userPhoto != null) {
            GlideUtil.withGlide(requireContext()) { action -> loadPhotoThumbnail(action) }
            binding.videoThumbnail.visibility = View.VISIBLE
        }
        binding.surfaceContainer.visibility = if (userVideo == null) View.GONE else View.VISIBLE
    }

    /**
     * Reuses an existing player or builds a new one, then attaches the texture view and prepares
     * the video. It returns silently if the fragment has no context.
     */
    private fun startPlayer() {
        val context = context ?: return
        if (player == null) {

            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
            trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)
            player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector as DefaultTrackSelector).build()
            player?.addListener(this)
            player?.volume = 1f
            // The first playWhenReady follows canPlayVideo only; if the fragment is not resumed,
            // STATE_READY turns it back off.
            player?.playWhenReady = canPlayVideo
            // Loops the single video endlessly.
            player?.repeatMode = Player.REPEAT_MODE_ONE
        }

        // Re-attached on every call, so a player that is reused still draws into the current
        // binding's surface.
        player?.setVideoTextureView(binding.surfaceContainer)
        playbackStatus = STATUS_PLAYING
        userVideo?.let { media ->
            val videoUri = Uri.parse(UserVideo.safeFullUrl(media))
            player?.setMediaSource(ToroExoPlayerCacheHelper.buildDefaultMediaSource(getContext(), videoUri))
            player?.prepare()

            // poll the buffered percentage until the player becomes ready
            handler = Handler(Looper.getMainLooper())
            val runnable = UpdateBufferedPercentRunnable(this@FeedProfileMediaItemFragment)
            bufferUpdateRunnable = runnable
            handler?.postDelayed(
                runnable,
                BUFFER_UPDATE_INTERVAL
            )
        }
        activity?.window?.setFormat(PixelFormat.UNKNOWN)
    }

    /**
     * Nulling the player makes the next startPlayer build a fresh instance; the buffer poller is
     * not cancelled here, so callers remove it themselves.
     */
    private fun releasePlayer() {
        if (player != null) {
            player?.stop()
            player?.release()
            trackSelector = null
            player = null
            playerReady = false
        }
    }

    /**
     * Goes through setPlaybackStatus so playbackStatus becomes PAUSED, and a later STATE_READY
     * will not resume playback.
     */
    private fun pausePlayback() {
        if (player != null) {
            player?.playWhenReady = false
            setPlaybackStatus(STATUS_PAUSED)
        }
    }

    /**
     * PLAYING hides the overlay and thumbnail and plays; PAUSED hides only the overlay and leaves
     * the thumbnail as it is; LOADING only shows the overlay and leaves playWhenReady unchanged.
     */
    private fun setPlaybackStatus(state: Int) {
        playbackStatus = state
        when (playbackStatus) {
            STATUS_PLAYING -> {
                binding.tvDownloadingProgress.visibility = View.GONE
                binding.videoThumbnail.visibility = View.GONE
                player?.playWhenReady = true
            }
            STATUS_PAUSED -> {
                binding.tvDownloadingProgress.visibility = View.GONE
                player?.playWhenReady = false
            }
            STATUS_LOADING -> binding.tvDownloadingProgress.visibility = View.VISIBLE
        }
    }

    private fun loadVideoThumbnail(action: RequestManager) {
        action
            .load(UserVideo.safeLargeThumbnailUrl(userVideo))
            .placeholder(R.drawable.tw_image_holder)
            .into(binding.videoThumbnail)
    }


    private fun loadPhotoThumbnail(action: RequestManager) {
        action
            .load(UserPhoto.safeLargeProfileUrl(userPhoto))
            .placeholder(R.drawable.tw_image_holder)
            .into(binding.videoThumbnail)
    }

    /**
     * There are three cases when both gates are open: with no player (for example after an error
     * release) a new one is built; with a ready player playback starts now; while it is still
     * preparing, only the intent is recorded for onPlaybackStateChanged.
     */
    private fun playIfReady() {
        if (isResumed && canPlayVideo) {
            if (player == null) {
                startPlayer()
            } else if (player?.playbackState == Player.STATE_READY) {
                setPlaybackStatus(STATUS_PLAYING)
            } else {
                playbackStatus = STATUS_PLAYING
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and attached to the container, and its root is returned as the
        // content view.
        binding = FragmentFeedProfileMediaItemBinding.inflate(
            inflater,
            container, true
        )
        return binding.root
    }

    /**
     * The player draws into this view's texture, so it is released with the view, and any pending
     * buffer poll is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        bufferUpdateRunnable?.let { handler?.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        pausePlayback()
    }

    /**
     * Called by the host to permit or forbid playback. A true value while the fragment is not
     * resumed is picked up later by onResume.
     */
    fun setCanPlayVideo(canPlayVideo: Boolean) {
        this.canPlayVideo = canPlayVideo
        if (canPlayVideo) {
            if (isResumed) {
                playIfReady()
            }
        } else {
            pausePlayback()
        }
    }

    /**
     * Only READY and IDLE are handled; BUFFERING and ENDED change nothing here.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {

            // Here playback is applied when both gates are open and the wanted status is PLAYING,
            // and it is turned off otherwise. The thumbnail and overlay are hidden, and the poller
            // stops.
            Player.STATE_READY -> {
                playerReady = true
                playerErrorRetried = false
                if (isResumed && canPlayVideo) {
                    if (playbackStatus == STATUS_PLAYING) {
                        player?.playWhenReady = true
                    }
                } else {
                    player?.playWhenReady = false
                }

                binding.tvDownloadingProgress.visibility = View.GONE
                binding.videoThumbnail.visibility = View.GONE
                bufferUpdateRunnable?.let { handler?.removeCallbacks(it) }
            }
            Player.STATE_IDLE -> binding.tvDownloadingProgress.visibility = View.GONE
        }
    }

    /**
     * If the gates are closed, playIfReady does nothing and the player stays null until onResume
     * or setCanPlayVideo rebuilds it. A second error before any ready state leaves it released.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.errorStackTrace(error)
        bufferUpdateRunnable?.let { handler?.removeCallbacks(it) }
        releasePlayer()
        if (!playerErrorRetried) {
            playerErrorRetried = true
            playIfReady()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (canPlayVideo) {
            playIfReady()
        }
    }

    /**
     * The ImageView scale type is mapped to the surface's scalable type; only CENTER_CROP and
     * FIT_CENTER are mapped, and other types leave the surface's current setting.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val width: Float = videoSize.width + 0f
        val height: Float = videoSize.height + 0f
        binding.surfaceContainer.setContentWidth(width.toInt())
        binding.surfaceContainer.setContentHeight(height.toInt())
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            binding.surfaceContainer.setScalableType(ScalableType.CENTER_CROP)
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            binding.surfaceContainer.setScalableType(ScalableType.FIT_CENTER)
        }
    }

    /**
     * It is run by the poller. Once the player is ready it hides the label, calls playIfReady and
     * returns before re-posting, which ends the loop. Otherwise it shows the percentage when it
     * has not dropped: 40 then 35 keeps "40%", 40 then 55 shows "55%". With no player it shows
     * nothing but keeps polling.
     */
    private fun updateBufferedPercentage() {
        player?.let {
            if (playerReady) {
                binding.tvDownloadingProgress.visibility = View.GONE
                playIfReady()
                return
            }
            val percentage =it.bufferedPercentage
            if (percentage >= lastBufferedPercentage) {
                binding.tvDownloadingProgress.visibility = View.VISIBLE
                binding.tvDownloadingProgress.text =
                    String.format(Locale.US, "%d%%", percentage)
                lastBufferedPercentage = percentage
            }
        }
        bufferUpdateRunnable?.let {
            handler?.postDelayed(
                it,
                BUFFER_UPDATE_INTERVAL
            )
        }
    }

    /**
     * Non-video and non-photo media leave both fields untouched. This must run before
     * onViewCreated, which reads them.
     */
    fun setMedia(
        userMedia: UserMedia?,
        scaleType: ImageView.ScaleType
    ) {
        if (userMedia is UserVideo) {
            userVideo = userMedia
        }
        if (userMedia is UserPhoto) {
            userPhoto = userMedia
        }
        this.scaleType = scaleType
    }

    companion object {
        /**
         * Status values used by setPlaybackStatus and playbackStatus.
         */
        private const val STATUS_LOADING = -1
        private const val STATUS_PLAYING = 1
        private const val STATUS_PAUSED = 2
        /**
         * Delay between buffer polls, in milliseconds.
         */
        private const val BUFFER_UPDATE_INTERVAL = 300L

        /**
         * Creates the fragment with its media set; CENTER_CROP is the default scale.
         */
        fun newInstance(
            media: UserMedia?,
            scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        ): FeedProfileMediaItemFragment {
            val fragment = FeedProfileMediaItemFragment()
            fragment.setMedia(media, scaleType)
            return fragment
        }
    }

    /**
     * Holds the fragment weakly, so a pending post does not keep it alive; once the fragment is
     * collected, run does nothing and the loop ends.
     */
    private class UpdateBufferedPercentRunnable(feedMediaItemFragment: FeedProfileMediaItemFragment) :
        Runnable {
        private val fragmentRef: WeakReference<FeedProfileMediaItemFragment>

        init {
            fragmentRef = WeakReference(feedMediaItemFragment)
        }

        override fun run() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                fragment.updateBufferedPercentage()
            }
        }
    }

    // saved state handed in from outside is ignored
    override fun setInitialSavedState(state: Fragment.SavedState?) {}

    /**
     * The remaining Player.Listener callbacks are deliberately empty.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }
}
