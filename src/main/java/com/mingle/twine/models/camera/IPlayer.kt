/*
 * Declares the contract for a player that plays a Uri, exposes a PlaybackState, and notifies
 * registered callbacks of Uri changes, playback changes, ExoPlayer attachment, Uri replacement and
 * errors.
 */
package com.mingle.twine.models.camera

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer

interface IPlayer {
    val state: PlaybackState

    val isPlaying: Boolean

    fun isReady(): Boolean

    fun addCallback(playerCallback: PlayerCallback)

    fun pause()

    fun play(uri: Uri)

    fun stop()

    fun clearCallbacks()

    fun release()

    interface PlayerCallback {
        fun onUriChanged(uri: Uri)

        fun onPlaybackChanged(playbackState: PlaybackState)

        fun onPlayerAttached(exoPlayer: ExoPlayer)

        fun onUriReplaced(lastUri: Uri?, newUri: Uri)

        fun onError(message: String)
    }

    /**
     * Gives every callback method an empty body, so a subclass overrides only the events it needs.
     */
    abstract class SimplePlayerCallback : PlayerCallback {
        override fun onUriChanged(uri: Uri) {
        }

        override fun onPlaybackChanged(playbackState: PlaybackState) {
        }

        override fun onPlayerAttached(exoPlayer: ExoPlayer) {
        }

        override fun onUriReplaced(lastUri: Uri?, newUri: Uri) {
        }

        override fun onError(message: String) {
        }
    }
}
