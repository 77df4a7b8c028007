/*
 * Looks up the video container, thumbnail and optional blur views once from the inherited
 * rootView; the class is open, so subclasses can add more lookups.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mingle.VenezuelaCupid.R

open class InboxTypeVideoBinding(inflater: LayoutInflater, parent: ViewGroup, resId: Int) :
    InboxMessageBaseBinding(inflater, parent, resId) {
    @JvmField
    var videoContainer: ConstraintLayout = rootView.findViewById(R.id.cl_video_message)
    @JvmField
    var videoThumbnail: ImageView = rootView.findViewById(R.id.iv_video_thumbnail)
    /**
     * The blur view and its toggle stay null when the layout chosen by resId lacks them, so
     * callers must null-check both before use.
     */
    @JvmField
    val blurView: ImageView? = rootView.findViewById(R.id.iv_blur)
    @JvmField
    val blurToggle: ImageView? = rootView.findViewById(R.id.iv_blur_toggle)
}
