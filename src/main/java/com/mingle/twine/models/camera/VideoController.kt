/*
 * Binds a VideoPlayer to a CustomExoPlayerView's texture surface and to a lifecycle. loadVideo
 * keeps the Uri and plays it only while a surface texture exists; a newly available texture
 * replays that Uri, and a destroyed one releases the player. When the player attaches an
 * ExoPlayer, a Surface on the texture becomes its output, and its video events pause at the first
 * frame and fit the view. Lifecycle events register the callback again, pause the player or stop
 * it.
 */
package com.mingle.twine.models.camera

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.mingle.twine.views.scalableview.CustomExoPlayerView
import com.mingle.twine.views.scalableview.ScalableType

class VideoController(
        private val videoPlayer: VideoPlayer,
        private val videoView: CustomExoPlayerView
) : LifecycleEventObserver {


    /**
     * Last Uri given to loadVideo, kept so it can be reloaded when the texture appears; null until
     * the first call.
     */
    private var currentUri: Uri? = null

    /**
     * Surface currently handed to the ExoPlayer, held here so it can be released when a newer one
     * replaces it.
     */
    private var videoSurface: Surface? = null


    private val videoListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            // Pausing here leaves the first decoded frame on screen instead of letting playback
            // continue.
            videoPlayer.pause()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoView.setContentWidth(videoSize.width)
            videoView.setContentHeight(videoSize.height)
            videoView.setScalableType(ScalableType.CENTER_CROP)
        }
    }

    private val playerListener = object : IPlayer.PlayerCallback {
        override fun onUriChanged(uri: Uri) {
            videoPlayer.play(uri)
        }

        override fun onPlaybackChanged(playbackState: PlaybackState) {
        }

        override fun onPlayerAttached(exoPlayer: ExoPlayer) {
            if (hasSurface()) {
                exoPlayer.addListener(videoListener)
                // The new Surface is set on the player before the old one is released, so the
                // player is never left pointing at a released Surface; with no texture, nothing is
                // attached.
                val newSurface = Surface(videoView.surfaceTexture)
                exoPlayer.setVideoSurface(newSurface)
                videoSurface?.release()
                videoSurface = newSurface
            }
        }

        override fun onUriReplaced(lastUri: Uri?, newUri: Uri) {
        }

        override fun onError(message: String) {
        }
    }

    init {
        videoView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // do nothing
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // do nothing
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // the player is built again on the next surface, so play() attaches it there
                videoPlayer.release()
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                if (currentUri != null) {
                    loadVideo(currentUri!!)
                }
            }
        })
        videoPlayer.addCallback(playerListener)
    }


    private fun hasSurface(): Boolean {
        return videoView.surfaceTexture != null
    }

    fun addPlayerCallback(playerListener: IPlayer.PlayerCallback) {
        videoPlayer.addCallback(playerListener)
    }

    fun isReady(): Boolean {
        return videoPlayer.isReady()
    }

    fun pause() {
        videoPlayer.pause()
    }

    fun loadVideo(uri: Uri) {
        currentUri = uri
        if (hasSurface()) {
            videoPlayer.play(uri)
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Passes the same playerListener to addCallback that init already registered.
            Lifecycle.Event.ON_RESUME -> videoPlayer.addCallback(playerListener)
            Lifecycle.Event.ON_PAUSE -> videoPlayer.pause()
            Lifecycle.Event.ON_DESTROY -> videoPlayer.stop()
            else -> {
                //ignore
            }
        }
    }

}
