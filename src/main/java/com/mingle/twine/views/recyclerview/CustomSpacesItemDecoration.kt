/*
 * Gives every item the same four fixed offsets. When sidePadding is positive, it replaces the left
 * offset of the first adapter position and the right offset of the last one.
 */
package com.mingle.twine.views.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CustomSpacesItemDecoration(
    private val offsetTop: Int,
    private val offsetLeft: Int,
    private val offsetRight: Int,
    private val offsetBottom: Int,
    private val sidePadding: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = offsetTop
        outRect.left = offsetLeft
        outRect.right = offsetRight
        outRect.bottom = offsetBottom

        if (sidePadding > 0) {
            val itemPosition = parent.getChildAdapterPosition(view)

            val totalCount = parent.adapter?.itemCount ?: 0
            // With 5 items, position 0 gets left = sidePadding and position 4 gets right =
            // sidePadding. With a single item only the first branch matches, so its right offset
            // stays offsetRight.
            when (itemPosition) {
                0 -> {
                    outRect.left = sidePadding
                }
                totalCount - 1 -> {
                    outRect.right = sidePadding
                }
            }
        }
    }
}
