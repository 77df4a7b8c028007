/*
 * GridLayoutManager whose vertical scrolling can be switched off with setScrollEnabled; while off
 * it reports no vertical scrolling, otherwise the superclass decides.
 */
package com.mingle.twine.views.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class TwineGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
