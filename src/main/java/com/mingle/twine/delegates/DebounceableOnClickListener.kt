/*
 * Clicks reach onDebouncedClick only when shouldDebounce, inherited from Debounceable, returns
 * false; subclasses cannot override onClick.
 */
package com.mingle.twine.delegates

import android.view.View

abstract class DebounceableOnClickListener(time: Long) : Debounceable(time), View.OnClickListener {

    final override fun onClick(v: View) {
        if (shouldDebounce()) return
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View)
}
