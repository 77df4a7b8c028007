/*
 * Links a scrolled view to the bar through a ViewHelper: setViewHelper registers a scroll hook,
 * and each scroll runs refresh(), which sets the thumb's height and topMargin, then shows track
 * and thumb through FadeVisibilityManager and restarts a delayed hide. Size changes rerun
 * refresh() too. A drag, which must start on the visible thumb, turns finger travel into
 * helper.scrollTo calls, and the scroll callbacks that follow move the thumb. The dragging flag is
 * shared with onScrolled so the bar stays shown until the finger lifts. Until a helper is set,
 * refresh does nothing and touches are refused.
 */
package com.mingle.twine.views.standalonescrollbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/*
 * A vertical scrollbar laid out beside the view it scrolls: a track and a thumb sized by the
 * viewport's share of the content, placed by the scroll offset. It fades in on scroll and out
 * after a pause; dragging the thumb scrolls the view.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * What the bar needs beyond sizes: the offset in content pixels, a way to set it, and a hook
     * run on each scroll.
     */
    interface ViewHelper : ScrollableView {
        fun scrollOffset(): Int

        fun scrollTo(offset: Int)

        fun addOnScrollChangedListener(onScrollChanged: () -> Unit)
    }

    private val trackView = View(context).apply { setBackgroundColor(0x1F000000) }
    private val thumbView = View(context).apply { setBackgroundColor(Color.GRAY) }
    private val visibilityManager: VisibilityManager = FadeVisibilityManager()
    /**
     * Six times the system slop: half of it is the smallest thumb height, and the whole is passed
     * to the thumb hit test.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 6
    /**
     * Posted after a pause; it reads rtl when it runs.
     */
    private val hideRunnable = Runnable { visibilityManager.hide(trackView, thumbView, rtl) }
    private var viewHelper: ViewHelper? = null
    private var dragStartY = 0f
    private var dragStartOffset = 0
    private var dragging = false

    init {
        addView(trackView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The thumb spans the width; its height and topMargin come from refresh().
        addView(thumbView, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        // Starts hidden until the first scroll.
        visibilityManager.hide(trackView, thumbView, rtl)
    }

    fun setViewHelper(helper: ViewHelper) {
        viewHelper = helper
        helper.addOnScrollChangedListener { onScrolled() }
        refresh()
    }

    // Sizes and places the thumb for the current content, viewport and offset.
    fun refresh() {
        val helper = viewHelper ?: return
        val range = helper.contentSize() - helper.viewportSize()
        // No scroll range (content fits) or no height yet: the thumb collapses to zero height.
        if (range <= 0 || height == 0) {
            thumbView.layoutParams.height = 0
            thumbView.requestLayout()
            return
        }
        // Viewport's share of the bar height, never below half the enlarged slop; e.g. height
        // 1000, viewport 800, content 4000 gives 200.
        val thumbHeight = maxOf(touchSlop / 2, height * helper.viewportSize() / helper.contentSize())
        val params = thumbView.layoutParams as LayoutParams
        params.height = thumbHeight
        // The offset is clamped to 0..range and multiplied as Long so large values don't overflow
        // Int; e.g. height 1000, thumb 200, range 3200, offset 1600 gives topMargin 400.
        params.topMargin = ((height - thumbHeight).toLong() * helper.scrollOffset().coerceIn(0, range) / range).toInt()
        thumbView.requestLayout()
    }

    private fun onScrolled() {
        refresh()
        visibilityManager.show(trackView, thumbView, rtl)
        // Every scroll restarts the hide timer, but during a drag none is posted; the release
        // posts it instead.
        removeCallbacks(hideRunnable)
        if (!dragging) {
            postDelayed(hideRunnable, HIDE_DELAY)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refresh()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val helper = viewHelper ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A down while the thumb is hidden or off the thumb returns false, so the touch is
                // not taken.
                if (!visibilityManager.isThumbVisible(thumbView) ||
                    !MotionHelper.hitTest(this, thumbView, event.x, event.y, touchSlop)
                ) {
                    return false
                }
                dragging = true
                dragStartY = event.y
                // Drags are relative: travel is added to the offset at touch-down, so grabbing the
                // thumb off-centre doesn't make it jump.
                dragStartOffset = helper.scrollOffset()
                // Keeps parents from taking the gesture once a drag has begun.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val range = helper.contentSize() - helper.viewportSize()
                val trackRange = height - thumbView.height
                if (range > 0 && trackRange > 0) {
                    // Finger travel is scaled by content range over track range, e.g. range 3200
                    // over track 800: 10 px moves 40 px of content; nothing is clamped here.
                    helper.scrollTo(dragStartOffset + ((event.y - dragStartY) * range / trackRange).toInt())
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // The bar hides after the pause once the finger lifts.
                postDelayed(hideRunnable, HIDE_DELAY)
                return true
            }
        }
        return false
    }

    /**
     * Read on each call, so a change of layout direction is picked up.
     */
    private val rtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    private companion object {
        /**
         * Milliseconds without scrolling or dragging before the bar hides.
         */
        const val HIDE_DELAY = 1500L
    }
}
