/*
 * Plays one feed video in a fragment with ExoPlayer, showing a thumbnail until the first frame is
 * ready and a buffered-percent label while loading. onViewCreated calls prepareVideo, which loads
 * the thumbnail and calls setupPlayer. setupPlayer builds the player once, attaches the texture
 * view and media source, prepares it and starts a 300 ms polling loop through
 * UpdateBufferedPercentRunnable. When STATE_READY arrives, onPlaybackStateChanged sets ready,
 * stops the polling and starts playback only if the fragment is resumed, playbackStatus is 1 and
 * the videos tab is selected. Taps, lifecycle callbacks and player callbacks all share
 * playbackStatus, ready and resumed, and releasePlayer clears the player so that a later
 * playIfReady builds a new one.
 */
package com.mingle.twine.fragments.feedusers

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.mingle.twine.activities.MainActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentFeedVideoBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.views.scalableview.ScalableType
import java.lang.ref.WeakReference
import java.util.Locale

class FeedVideoFragment : BaseFragment(), Player.Listener {
    private var feedVideo: FeedVideo? = null
    /**
     * Set in onResume and cleared in onPause, so a STATE_READY that arrives after the user has
     * left keeps the video paused.
     */
    private var resumed = false

    private var player: ExoPlayer? = null
    private var trackSelector: TrackSelector? = null

    /**
     * Set on the first STATE_READY and cleared only in releasePlayer; it decides whether polling
     * keeps going and whether pausing shows the play button.
     */
    private var ready = false
    /**
     * Allows one rebuild after a player error; the next STATE_READY clears it, so a later error
     * gets its own single retry.
     */
    private var playerErrorRetried = false
    private var handler: Handler? = null
    private var bufferedRunnable: UpdateBufferedPercentRunnable? = null

    /**
     * Lets the label rise or hold but never drop, for example 40% followed by a reading of 35
     * still shows 40%.
     */
    private var lastBufferedPercent = 0

    // 1 = playing, 2 = paused, -1 = loading
    private var playbackStatus = 1


    private lateinit var binding: FragmentFeedVideoBinding


    /**
     * Runs from the polling runnable every 300 ms. Once ready, it hides the label, calls
     * playIfReady and returns without reposting, which ends the loop. Otherwise a buffered value
     * of 40 shows as "40%".
     */
    private fun updateBufferingProgress() {
        player?.let { rawPlayer ->
            if (ready) {
                binding.tvDownloadingProgress.visibility = View.GONE
                playIfReady()
                return
            } else {
                val downloadedPercent = rawPlayer.bufferedPercentage
                if (downloadedPercent >= lastBufferedPercent) {
                    binding.tvDownloadingProgress.visibility = View.VISIBLE
                    binding.tvDownloadingProgress.text = String.format(
                        Locale.US,
                        "%d%%",
                        downloadedPercent
                    )
                    lastBufferedPercent = downloadedPercent
                }
            }
        }
        // Reached when there is no player or it is not ready yet, so the loop keeps polling until
        // STATE_READY.
        bufferedRunnable?.let { runnable ->
            handler?.postDelayed(runnable, 300L)
        }
    }

    /**
     * Does nothing without a context. It builds the player only when none exists; a later call
     * reuses it but sets the source again, prepares it again and starts a new Handler.
     */
    private fun setupPlayer() {
        context?.let { rawContext ->
            if (player == null) {
                player = ExoPlayer.Builder(rawContext)
                    .setTrackSelector(
                        DefaultTrackSelector(
                            rawContext,
                            AdaptiveTrackSelection.Factory()
                        ).also { trackSelector = it }
                    )
                    .build().also {
                        it.addListener(this)
                        it.volume = 1f
                        // Playback does not start on prepare; it starts only through
                        // onPlaybackStateChanged or updateUiForStatus(1). REPEAT_MODE_ONE makes
                        // the clip loop.
                        it.playWhenReady = false
                        it.repeatMode = Player.REPEAT_MODE_ONE
                    }

            }
            player?.apply {
                setVideoTextureView(binding.surfaceContainer)
                // Status 1 means the coming STATE_READY will start playback on its own, as long as
                // the fragment is resumed and on the videos tab.
                playbackStatus = 1
                // With no full_url, no source is set and no polling starts, so the thumbnail stays
                // on screen.
                feedVideo?.full_url?.let {
                    setMediaSource(
                        ToroExoPlayerCacheHelper.buildDefaultMediaSource(
                            rawContext,
                            Uri.parse(it)
                        )
                    )
                    prepare()
                    // The no-argument Handler uses the calling thread's Looper, here the main
                    // thread, because this runs from lifecycle and click callbacks.
                    handler = Handler()
                    bufferedRunnable = UpdateBufferedPercentRunnable(this@FeedVideoFragment)
                    handler?.postDelayed(bufferedRunnable!!, 300L)
                }
            }

            activity?.window?.setFormat(PixelFormat.UNKNOWN)
        }
    }

    /**
     * Status -1 matches neither branch, so a tap does nothing in that state.
     */
    private fun togglePlayback() {
        if (playbackStatus == 2) {
            playIfReady()
        } else if (playbackStatus == 1) {
            pausePlayback()
        }
    }

    /**
     * Acts only when a player exists. Clearing ready makes the next STATE_READY run the start
     * logic again. The polling loop is not stopped here; onDestroyView removes it.
     */
    private fun releasePlayer() {
        player?.let {
            it.stop()
            it.release()
            trackSelector = null
            player = null
            ready = false
            binding.btnPlayVideo.visibility = View.VISIBLE
        }
    }

    private fun prepareVideo() {
        if (feedVideo != null) {
            GlideUtil.withGlide(requireContext()) { manager ->
                manager.load(feedVideo?.large_thumbnail_url).into(binding.videoThumbnail)
            }
            setupPlayer()
        }
    }

    /**
     * Records status 2 even before the player is ready, so a STATE_READY that arrives later will
     * not start the video.
     */
    fun pausePlayback() {
        player?.apply {
            playWhenReady = false
            if (ready) {
                binding.btnPlayVideo.visibility = View.VISIBLE
            }
            updateUiForStatus(2)
        }
    }

    /**
     * With a player that is not ready yet, this changes nothing. With no player, it builds one,
     * and setupPlayer sets status 1 so playback starts on ready.
     */
    fun playIfReady() {
        player?.let {
            if (it.playbackState == Player.STATE_READY) {
                updateUiForStatus(1)
            }
        } ?: setupPlayer()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.surfaceContainer.setOnClickListener {
            togglePlayback()
        }
        binding.btnPlayVideo.setOnClickListener {
            togglePlayback()
        }
        prepareVideo()
    }

    /**
     * Removing the callbacks after release stops the runnable from touching the binding once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        bufferedRunnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Auto-play needs the videos tab to be selected and the user's isFeedSearchHidden flag to
        // be false; otherwise the video waits for a tap.
        if (isVideoTabSelected() && !isCurrentUserVip()) {
            if (player != null) {
                playIfReady()
            } else {
                setupPlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        pausePlayback()
    }

    /**
     * Passes the decoded frame size to the scalable view so that CENTER_CROP can fill the
     * container while keeping the aspect ratio.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.surfaceContainer.setContentWidth(videoSize.width)
        binding.surfaceContainer.setContentHeight(videoSize.height)
        binding.surfaceContainer.setScalableType(ScalableType.CENTER_CROP)
    }

    private fun isVideoTabSelected(): Boolean {
        return (activity as? MainActivity)?.getBottomNavigation()?.selectedItemId == R.id.tab_action_videos
    }

    private fun isCurrentUserVip(): Boolean {
        return UserDataManager.getCurrentUser()?.isFeedSearchHidden ?: false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                ready = true
                // A successful load resets the error retry allowance.
                playerErrorRetried = false
                if (!resumed) {
                    // if the player reaches STATE_READY asynchronously, but the user have left
                    // fragment already, we keep it paused.
                    player?.setPlayWhenReady(false)
                } else {
                    if (playbackStatus == 1 && isVideoTabSelected()) {
                        player?.setPlayWhenReady(true)
                        binding.btnPlayVideo.visibility = View.GONE
                    }
                }
                // Runs on every STATE_READY, whether or not playback started, so the first frame
                // replaces the thumbnail and polling stops.
                binding.tvDownloadingProgress.visibility = View.GONE
                binding.videoThumbnail.visibility = View.GONE
                bufferedRunnable?.let {
                    handler?.removeCallbacks(it)
                }
            }

            Player.STATE_BUFFERING -> {
                binding.btnPlayVideo.visibility = View.GONE
            }

            Player.STATE_IDLE -> {
                binding.tvDownloadingProgress.visibility = View.GONE
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    /**
     * Releasing sets player to null, so playIfReady falls through to setupPlayer and builds a new
     * player. A second error before any STATE_READY only releases, and the play button stays
     * visible.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.errorStackTrace(error)
        releasePlayer()
        // rebuild the player once on error
        if (!playerErrorRetried) {
            playerErrorRetried = true
            playIfReady()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
    override fun onTracksChanged(tracks: Tracks) = Unit

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) = Unit

    /**
     * Stores the status even when there is no player; the play flag and button change only when a
     * player exists.
     */
    private fun updateUiForStatus(status: Int) {
        playbackStatus = status
        when (status) {
            1 -> {
                binding.tvDownloadingProgress.visibility = View.GONE
                binding.videoThumbnail.visibility = View.GONE
                player?.let {
                    it.setPlayWhenReady(true)
                    binding.btnPlayVideo.visibility = View.GONE
                }
            }
            2 -> {
                binding.tvDownloadingProgress.visibility = View.GONE
                player?.let {
                    it.setPlayWhenReady(false)
                    binding.btnPlayVideo.visibility = View.VISIBLE
                }
            }

            -1 -> {
                binding.tvDownloadingProgress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so that delayed posts still in the handler queue
     * do not keep it alive.
     */
    private class UpdateBufferedPercentRunnable(feedMediaVideoFragment: FeedVideoFragment) : Runnable {
        private val fragmentRef = WeakReference(feedMediaVideoFragment)
        override fun run() {
            fragmentRef.get()?.updateBufferingProgress()
        }
    }

    companion object {
        /**
         * The video is stored in a field, not in the arguments Bundle, so a fragment that the
         * system recreates has feedVideo null and prepareVideo does nothing.
         */
        fun newInstance(videoFeed: FeedVideo): FeedVideoFragment {
            return FeedVideoFragment().apply {
                feedVideo = videoFeed
            }
        }
    }
}
