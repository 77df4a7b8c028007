/*
 * Spaces the items of a grid evenly: half the spacing on every side of each item, so two
 * neighbours are one spacing apart.
 */
package com.mingle.twine.views.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
