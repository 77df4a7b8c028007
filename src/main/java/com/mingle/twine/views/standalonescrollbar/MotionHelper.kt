/*
 * Hit-tests a touch point against a child view, one axis at a time, in the parent's
 * scroll-adjusted coordinates. On each axis a target smaller than slop is widened to slop pixels,
 * and the hit only counts if both axes match.
 */
package com.mingle.twine.views.standalonescrollbar

import android.view.View

internal object MotionHelper {

    // Widens a target smaller than the minimum touch size around its center, kept inside the parent.
    private fun isInTouchRange(
        motionAxis: Float, targetStart: Int, targetEnd: Int,
        parentStart: Int, parentEnd: Int, slop: Int
    ): Boolean {
        val size: Int = targetEnd - targetStart
        if (size >= slop) {
            return motionAxis >= targetStart && motionAxis < targetEnd
        }
        // For a target from 40 to 50 with slop 48: size is 10, newStart = 40 - 19 = 21 and newEnd
        // = 69. Ranges include the start and exclude the end.
        var newStart: Int = targetStart - (slop - size) / 2
        if (newStart < parentStart) {
            newStart = parentStart
        }
        var newEnd: Int = newStart + slop
        if (newEnd > parentEnd) {
            // Shifts the window back so that it ends at the parent's end. With parentEnd 60, the
            // example above becomes 12 to 60.
            newEnd = parentEnd
            newStart = parentEnd - slop
            if (newStart < parentStart) {
                // If the parent itself is shorter than slop, the window covers the whole parent.
                newStart = parentStart
            }
        }
        return motionAxis >= newStart && motionAxis < newEnd
    }

    fun hitTest(parent: View, child: View, x: Float, y: Float, slop: Int): Boolean {
        // Subtracting the scroll offsets moves the child's bounds into the same 0 to width and 0
        // to height space used as the parent limits.
        val parentScrollX = parent.scrollX
        val parentScrollY = parent.scrollY
        return isInTouchRange(
            x, child.left - parentScrollX, child.right - parentScrollX,
            0, parent.width, slop
        ) && isInTouchRange(
            y, child.top - parentScrollY, child.bottom - parentScrollY,
            0, parent.height, slop
        )
    }
}
