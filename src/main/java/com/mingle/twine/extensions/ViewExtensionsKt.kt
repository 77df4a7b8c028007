/*
 * Gives a StandaloneScrollBar a VerticalScrollViewHelper wrapping the given ScrollView2, returning
 * whatever setViewHelper returns.
 */
package com.mingle.twine.extensions

import com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2
import com.mingle.twine.views.standalonescrollbar.viewhelper.VerticalScrollViewHelper

fun StandaloneScrollBar.attachVerticalHelper(scrollView: ScrollView2) =
    setViewHelper(VerticalScrollViewHelper(scrollView))
