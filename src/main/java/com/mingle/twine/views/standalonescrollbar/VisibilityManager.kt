package com.mingle.twine.views.standalonescrollbar

import android.view.View

// Shows and hides the track and thumb; by default at once, through their visibility.
internal interface VisibilityManager {
    fun isThumbVisible(thumbView: View): Boolean = thumbView.visibility == View.VISIBLE

    fun isTrackVisible(trackView: View): Boolean = trackView.visibility == View.VISIBLE

    fun show(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        trackView.visibility = View.VISIBLE
        thumbView.visibility = View.VISIBLE
    }

    fun hide(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        trackView.visibility = View.INVISIBLE
        thumbView.visibility = View.INVISIBLE
    }
}
