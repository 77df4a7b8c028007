package com.mingle.twine.views.standalonescrollbar

// A scrolled view as the scrollbar sees it: the size of its content and of its viewport.
interface ScrollableView {
    fun contentSize(): Int

    fun viewportSize(): Int
}
