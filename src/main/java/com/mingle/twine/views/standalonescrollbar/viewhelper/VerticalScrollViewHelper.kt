/*
 * Maps ViewHelper onto a ScrollView2: content size is the first child's height (0 with no child),
 * viewport is the height less top and bottom padding, offset is scrollY, and scrollTo keeps the
 * horizontal position. Each listener registration wraps the callback in a new
 * OnScrollChangedListener that ignores the positions.
 */
package com.mingle.twine.views.standalonescrollbar.viewhelper

import com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2

// Reads and moves the vertical scroll of a ScrollView2 for a StandaloneScrollBar.
class VerticalScrollViewHelper(private val scrollView: ScrollView2) : StandaloneScrollBar.ViewHelper {

    override fun contentSize(): Int =
        if (scrollView.childCount > 0) scrollView.getChildAt(0).height else 0

    override fun viewportSize(): Int = scrollView.height - scrollView.paddingTop - scrollView.paddingBottom

    override fun scrollOffset(): Int = scrollView.scrollY

    override fun scrollTo(offset: Int) {
        scrollView.scrollTo(scrollView.scrollX, offset)
    }

    override fun addOnScrollChangedListener(onScrollChanged: () -> Unit) {
        scrollView.addOnScrollChangedListener { _, _, _, _ -> onScrollChanged() }
    }
}
