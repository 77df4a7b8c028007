/*
 * Extends the shared feed views with video-specific ones: a thumbnail and a play icon, both
 * required in every layout used, and an optional ExoPlayer StyledPlayerView.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.mingle.VenezuelaCupid.R

class FeedVideoBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : BaseFeedBinding(inflater, parent, id) {
    @JvmField val thumbnailImage: ImageView = rootView.findViewById(R.id.thumbnail)
    @JvmField val playImage: ImageView = rootView.findViewById(R.id.imgPlay)
    @JvmField val videoPlayerView: StyledPlayerView? = rootView.findViewById(R.id.videoPlayer)
}
