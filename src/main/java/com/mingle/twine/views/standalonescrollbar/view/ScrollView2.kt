/*
 * Keeps its own list of OnScrollChangedListener and passes each scroll change to them after
 * ScrollView's own handling. The same listener instance is added at most once. Dispatch walks a
 * copy of the list, so a listener may add another while being called.
 */
package com.mingle.twine.views.standalonescrollbar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

// A ScrollView that tells any number of listeners about its scroll changes.
class ScrollView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private val scrollChangedListeners = mutableListOf<OnScrollChangedListener>()

    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        if (listener !in scrollChangedListeners) {
            scrollChangedListeners.add(listener)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListeners.toList().forEach { it.onScrollChanged(l, t, oldl, oldt) }
    }
}
