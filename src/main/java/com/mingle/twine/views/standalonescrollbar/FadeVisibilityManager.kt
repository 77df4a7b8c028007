/*
 * Fades the scrollbar track and thumb in or out together using view property animations with
 * separate durations and curves. A shown flag makes repeated show or hide calls no-ops, so a
 * running fade is not restarted. The visibility queries read alpha instead of the flag, so a view
 * that is fading out counts as visible until its alpha reaches zero.
 */
package com.mingle.twine.views.standalonescrollbar

import android.view.View
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

internal class FadeVisibilityManager(
    private val showDuration: Long = 150L,
    private val hideDuration: Long = 200L
) : VisibilityManager {
    /**
     * Starts true, so show does nothing until hide has run at least once.
     */
    private var shown = true

    override fun isThumbVisible(thumbView: View) = thumbView.alpha > 0.0f

    override fun show(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        if (shown) return

        shown = true

        trackView.animate()
            .alpha(1.0f)
            .setDuration(showDuration)
            .setInterpolator(showInterpolator)
            .start()

        thumbView.animate()
            .alpha(1.0f)
            .setDuration(showDuration)
            .setInterpolator(showInterpolator)
            .start()
    }

    override fun hide(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        if (!shown) return

        shown = false

        trackView.animate()
            .alpha(0.0f)
            .setDuration(hideDuration)
            .setInterpolator(hideInterpolator)
            .start()

        thumbView.animate()
            .alpha(0.0f)
            .setDuration(hideDuration)
            .setInterpolator(hideInterpolator)
            .start()
    }

    override fun isTrackVisible(trackView: View) = trackView.alpha > 0.0f

    private companion object {
        /**
         * A decelerating curve for fading in and an accelerating one for fading out; both are
         * shared by all instances.
         */
        private val showInterpolator: Interpolator = LinearOutSlowInInterpolator()
        private val hideInterpolator: Interpolator = FastOutLinearInInterpolator()
    }
}
