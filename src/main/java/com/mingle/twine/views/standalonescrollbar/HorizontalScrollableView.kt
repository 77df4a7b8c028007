/*
 * Adds a scroll range equal to content size minus viewport size.
 */
package com.mingle.twine.views.standalonescrollbar

internal interface HorizontalScrollableView : ScrollableView {
    val scrollRange: Int get() = contentSize() - viewportSize()
}
