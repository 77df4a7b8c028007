/*
 * A RecyclerView that lets an outside handler claim touch events before the list handles them.
 * When the handler returns true, onTouchEvent reports the event as not consumed and the list
 * ignores it; otherwise normal RecyclerView handling runs.
 */
package com.mingle.twine.gallery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class DispatchTouchRecyclerView : RecyclerView {

    var outsideTouchHander: OutSideInterceptTouchEvent? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Pass-through: interception still follows RecyclerView's own rules, so the handler is not
     * consulted here.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // With no handler, the safe call yields null, which is not true, so default handling runs.
        return if (outsideTouchHander?.onOutsideTouch(e) == true) {
            return false
        } else super.onTouchEvent(e)
    }

    interface OutSideInterceptTouchEvent {
        /**
         * intercepts touch event before sending to view
         *
         * @return {@code true} - intercept touch to parent so it does not reach view,
         * {@code false} - continue onTouchEvent flow (send event do view)
         */
        fun onOutsideTouch(e: MotionEvent): Boolean
    }

}
