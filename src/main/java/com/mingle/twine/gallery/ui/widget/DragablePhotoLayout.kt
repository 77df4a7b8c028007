/*
 * A panel that the user drags up and down by changing its top margin, between an expanded state
 * (margin 0) and a minimized state (margin parentHeight - minHeight). Touches on the handler view
 * are intercepted and move the panel through onTouchEvent. While expanded, touches outside the
 * album name area go through handleIntercept, which records the press and judges the release but
 * never moves the panel. On release, onActionUp picks the state, animates the margin for 300 ms
 * and tells listner whether the panel is up. onFinishInflate sets every size the drag uses, so it
 * has to run before any touch.
 */
package com.mingle.twine.gallery.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout

import com.mingle.VenezuelaCupid.R
import com.mingle.sticker.utils.KeyboardUtils
import com.mingle.twine.utils.PixelUtil

class DragablePhotoLayout @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Height left visible when minimized, taken from the resolved keyboard height.
     */
    var minHeight: Float = 0f

    /**
     * Screen height minus the status bar, so it is the largest usable top margin.
     */
    var parentHeight = 0

    private var touchSlop: Int = 0

    private var handlerView: View? = null

    interface OnDragListener {
        fun onDragChanged(isUp: Boolean)
    }

    var listner: OnDragListener? = null

    private var dragThreshold = 0
    private var statusBarHeight = 0
    private var collapsedHeight = 0
    private var downY = 0f

    private var albumNameView: View? = null
    var isMinize: Boolean = false

    init {
        // The panel starts minimized.
        isMinize = true
    }

    // True when the touch's raw Y lies within the view's vertical bounds on screen
    private fun isTouchInside(view: View?, ev: MotionEvent?): Boolean {
        val arr = IntArray(2)
        view?.getLocationOnScreen(arr)
        val bottom = (view?.measuredHeight ?: 0) + arr[1]
        val top = arr[1]

        val y = ev?.rawY?.toInt() ?: -1
        // If top is 100 and the view is 50 high, y from 101 to 150 counts as inside; with a null
        // view both bounds are 0, so nothing counts.
        return (y > top && y <= bottom)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Handler touches are taken from the children so the drag reaches onTouchEvent.
        if (isTouchInside(handlerView, ev)) {
            return true
        }
        return if (isMinize)
            super.onInterceptTouchEvent(ev)
        else {
            // The album name area is left to its own children. Elsewhere the gesture is only
            // watched, and false lets the children still get the events.
            if (!isTouchInside(albumNameView, ev)) {
                handleIntercept(ev, false)
            }
            return false
        }
    }

    fun handleIntercept(event: MotionEvent?, needMove: Boolean): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> onActionDown(event, false)
            MotionEvent.ACTION_MOVE -> onActionMove(event, false)
            MotionEvent.ACTION_UP -> onActionUp(event, false)
            MotionEvent.ACTION_CANCEL -> onActionUp(event, false)
        }
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        handlerView = findViewById(R.id.handler)
        albumNameView = findViewById(R.id.layout_album_name)
        minHeight = KeyboardUtils.resolveKeyboardHeight(context, 0).toFloat()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        statusBarHeight = PixelUtil.getStatusBarHeight(context)
        dragThreshold = PixelUtil.dpToPx(context, 10)
        collapsedHeight = PixelUtil.dpToPx(context, 56)
        parentHeight = (context?.resources?.displayMetrics?.heightPixels ?: 0) - statusBarHeight
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> onActionDown(event)
            MotionEvent.ACTION_MOVE -> onActionMove(event)
            MotionEvent.ACTION_UP -> onActionUp(event)
            MotionEvent.ACTION_CANCEL -> onActionUp(event)
        }
        return true
    }

    private fun onActionDown(event: MotionEvent, needMove: Boolean = true) {
        downY = event.rawY
    }

    private fun onActionMove(event: MotionEvent, needMove: Boolean = true) {
        // Only calls from onTouchEvent move the panel; watched gestures skip this step.
        if (needMove) {
            val newMargin = clampY(event)
            setMargin(newMargin)
        }
    }

    private fun onActionUp(event: MotionEvent, needMove: Boolean = true) {
        val currentY = clampY(event)
        val diff = event.rawY - downY
        if (isMinize) {
            // If parentHeight is 2000, minHeight is 600 and the threshold is 30, the panel expands
            // only when released at 1370 or less, that is more than 30 px above the minimized top
            // at 1400.
            if (currentY <= parentHeight - minHeight - dragThreshold) {
                isMinize = false
                animateMargin(0f)
                listner?.onDragChanged(true)
            } else {
                animateMargin(parentHeight - minHeight)
                listner?.onDragChanged(false)
            }
        } else {
            // Collapses only when released at least the threshold below the top after moving down
            // more than the threshold; diff uses the raw, unclamped Y.
            if (currentY >= dragThreshold && diff > dragThreshold) {
                isMinize = true
                animateMargin(parentHeight - minHeight)
                listner?.onDragChanged(false)
            } else {
                animateMargin(0f)
                listner?.onDragChanged(true)
            }
        }
    }

    // Touch Y below the status bar, kept between 0 and the minimized position
    fun clampY(event: MotionEvent): Float {
        // Removing the status bar height puts Y in the same terms as the top margin, where 0 is
        // just below the status bar.
        var y = event.rawY - statusBarHeight
        y = if (y >= parentHeight - minHeight) {
            parentHeight - minHeight
        } else if (y <= 0) {
            0f
        } else y
        return y
    }

    fun setMargin(margin: Float) {
        // Only margin layout params are changed. Setting them again makes the layout apply the new
        // margin.
        val params = layoutParams as? MarginLayoutParams
        params?.let {
            it.topMargin = margin.toInt()
            layoutParams = it
        }
        val nameParams = albumNameView?.layoutParams as? MarginLayoutParams
        nameParams?.let {
            // Between 0 and the minimized margin, the name area shrinks in a straight line: with a
            // range of 1400 and a margin of 700, its height is half of collapsedHeight.
            it.height = (collapsedHeight * (1 - (margin / (parentHeight - minHeight)))).toInt()
            albumNameView?.layoutParams = it
        }
    }

    fun minimize() {
        isMinize = true
        animateMargin(parentHeight - minHeight)
    }

    fun animateMargin(end: Float) {
        val params = layoutParams as? MarginLayoutParams
        params?.let {
            val start = it.topMargin.toFloat()
            // Each call starts a new animator from the current margin.
            ValueAnimator.ofFloat(start, end)?.let { animator ->
                animator.duration = 300
                animator.addUpdateListener { updateMargin(start, end, animator) }
                animator.start()
            }
        }
    }

    private fun updateMargin(start: Float, end: Float, animation: ValueAnimator) {
        val progress = animation.animatedFraction
        // Builds the margin from the animated fraction: start 0, end 1400 and fraction 0.25 give
        // 350.
        val margin = start + ((end - start) * progress)
        setMargin(margin)
    }
}
