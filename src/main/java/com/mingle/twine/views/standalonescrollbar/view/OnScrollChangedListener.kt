/*
 * Callback with the new and old horizontal and vertical scroll positions.
 */
package com.mingle.twine.views.standalonescrollbar.view

fun interface OnScrollChangedListener {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
