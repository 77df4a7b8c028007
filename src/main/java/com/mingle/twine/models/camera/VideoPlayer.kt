/*
 * Wraps an ExoPlayer to play one progressive media URI at a time, holding a Wi-Fi lock while a
 * source is prepared and passing player events to registered callbacks. play creates the player
 * lazily, attaches a new media source when the URI changes or the player is gone, notifies
 * callbacks, then sets play-when-ready. pause clears play-when-ready and drops the Wi-Fi lock but
 * keeps the player. stop and release discard the player, and stop also drops the callbacks. The
 * inner listener turns ExoPlayer state changes and errors into callback notifications, and
 * releases the player when playback ends.
 */
package com.mingle.twine.models.camera

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource

class VideoPlayer(private val context: Context) : IPlayer {
    private val wifiLock: WifiManager.WifiLock
    private val playerCallbacks = ArrayList<IPlayer.PlayerCallback>()
    private val eventListener = ExoPlayerEventListener()
    private var exoPlayer: ExoPlayer? = null
    /**
     * Lets state tell a released player (STOPPED) from one never created (NONE). Only
     * releasePlayer(true) sets it, and createPlayer does not reset it.
     */
    private var exoPlayerNullIsStopped = false
    /**
     * Kept after release, so state and the end-of-playback notification can still report the last
     * URI.
     */
    var currentUri: Uri? = null
        private set

    init {
        val wm = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Acquired in play and released in releasePlayer whatever its argument, so pause also
        // frees it.
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "academy_audio_lock")
    }

    private fun notifyUri(uri: Uri) {
        playerCallbacks.forEach { cb -> cb.onUriChanged(uri) }
    }

    private fun notifyError(message: String) {
        playerCallbacks.forEach { cb -> cb.onError(message) }
    }

    private fun notifyUriSwitched(oldUri: Uri?, newUri: Uri) {
        playerCallbacks.forEach { cb -> cb.onUriReplaced(oldUri, newUri) }
    }

    private fun notifyPlayerReady() {
        // Returns early with no player, so callbacks only ever receive a non-null player.
        val player = exoPlayer ?: return
        playerCallbacks.forEach { cb -> cb.onPlayerAttached(player) }
    }

    private fun notifyState(newState: PlaybackState) {
        playerCallbacks.forEach { cb -> cb.onPlaybackChanged(newState) }
    }

    /**
     * With a null player this reports STOPPED or NONE. READY splits on playWhenReady, so a loaded
     * but paused player reports PAUSED. ENDED and IDLE also report PAUSED.
     */
    override val state: PlaybackState
        get() {
            val p = exoPlayer
            if (p == null) {
                val st = if (exoPlayerNullIsStopped)
                    PlayerState.STATE_STOPPED else PlayerState.STATE_NONE
                return PlaybackState(st, currentUri)
            }
            val stateExo = p.playbackState
            val state: PlayerState = when (stateExo) {
                Player.STATE_BUFFERING -> PlayerState.STATE_BUFFERING
                Player.STATE_READY ->
                    if (p.playWhenReady) PlayerState.STATE_PLAYING else PlayerState.STATE_PAUSED
                Player.STATE_ENDED -> PlayerState.STATE_PAUSED
                Player.STATE_IDLE -> PlayerState.STATE_PAUSED
                else -> PlayerState.STATE_NONE
            }
            return PlaybackState(state, currentUri)
        }

    override val isPlaying: Boolean
        get() {
            val p = exoPlayer ?: return false
            // Reflects the requested play flag, not actual output, so it is already true while
            // buffering after play.
            return p.playWhenReady
        }

    override fun isReady(): Boolean {
        return exoPlayer?.playbackState == Player.STATE_READY
    }

    override fun addCallback(playerCallback: IPlayer.PlayerCallback) {
        // A duplicate registration is ignored, so each callback hears each event once.
        if (!playerCallbacks.contains(playerCallback)) playerCallbacks.add(playerCallback)
    }

    override fun pause() {
        exoPlayer?.setPlayWhenReady(false)
        // With false, releasePlayer only drops the Wi-Fi lock. The prepared player stays, so a
        // later play of the same URI resumes without preparing again.
        releasePlayer(false)
    }

    override fun play(uri: Uri) {
        // Rebuilds the source when the URI differs or the player was released. For example,
        // play(a) then play(a) only sets playWhenReady, but play(a) after stop prepares a again.
        if (currentUri == null || (currentUri != uri || exoPlayer == null)) {
            // Callbacks get the previous URI (null on the first play) before currentUri is
            // overwritten.
            notifyUriSwitched(currentUri, uri)
            currentUri = uri
            // Frees the lock held for the old source before it is acquired again below. An
            // existing player is reused with the new source.
            releasePlayer(false)
            if (exoPlayer == null) createPlayer()
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(2).setUsage(1).build()
            // false means the player does not manage audio focus itself.
            exoPlayer?.setAudioAttributes(audioAttributes, false)
            val dataSourceFactory = DefaultDataSource.Factory(context)
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            exoPlayer?.setMediaSource(mediaSource)
            exoPlayer?.prepare()
            // Runs after prepare, so callbacks receive a player that already holds the new source.
            notifyPlayerReady()
            wifiLock.acquire()

        }
        // Runs on every call, so play on the current URI resumes a paused player.
        exoPlayer?.setPlayWhenReady(true)
    }

    override fun stop() {
        // Callbacks are cleared first. release, by contrast, keeps them registered for a later
        // play.
        clearCallbacks()
        releasePlayer(true)
    }

    override fun clearCallbacks() {
        playerCallbacks.clear()
    }

    override fun release() {
        releasePlayer(true)
    }

    /**
     * With true, the player is discarded and marked stopped. With false, only the lock is
     * released. The isHeld check avoids releasing a lock that is not held, which repeated pause
     * calls would otherwise do.
     */
    private fun releasePlayer(releasePlayer: Boolean) {
        val player: Player? = exoPlayer
        if (releasePlayer && player != null) {
            player.release()
            player.removeListener(eventListener)
            exoPlayer = null
            exoPlayerNullIsStopped = true
        }
        if (wifiLock.isHeld) {
            wifiLock.release()
        }
    }

    private fun createPlayer() {
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)
        val loadControl = DefaultLoadControl()
        exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()

        // The listener is added once for each new player, and releasePlayer(true) removes it.
        exoPlayer?.addListener(eventListener)
    }

    private inner class ExoPlayerEventListener : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                // At the end, the player is discarded and callbacks get the finished URI instead
                // of a state change. Because exoPlayer is now null, a following play prepares even
                // the same URI again.
                release()
                currentUri?.let { notifyUri(it) }
            } else {
                // Reads the state getter, so callbacks get the mapped PlayerState rather than the
                // raw ExoPlayer constant.
                notifyState(state)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        }

        override fun onPlayerError(error: PlaybackException) {
            // Also the result for errors that are not ExoPlaybackException and for unlisted types.
            var message = "Unknown: $error"
            if (error is ExoPlaybackException) {
                message = when (error.type) {
                    // Keeps only the nested exception's message. If that message is null, the text
                    // becomes "null".
                    ExoPlaybackException.TYPE_SOURCE -> "${error.sourceException.message}"
                    ExoPlaybackException.TYPE_RENDERER -> "${error.rendererException.message}"
                    ExoPlaybackException.TYPE_UNEXPECTED -> "${error.unexpectedException.message}"
                    else -> "Unknown: $error"
                }
            }
            notifyError("ExoPlayer error $message")
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        }
    }
}
