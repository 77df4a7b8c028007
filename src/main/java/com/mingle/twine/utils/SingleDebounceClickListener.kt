/*
 * Routes View clicks to onDebouncedClick only when the shouldDebounce check inherited from
 * Debounceable returns false, passing the time value to Debounceable.
 */
package com.mingle.twine.utils

import android.view.View
import com.mingle.twine.delegates.Debounceable

/**
 * Click listener that ignores clicks while [Debounceable.shouldDebounce] reports true.
 */
abstract class SingleDebounceClickListener (time: Long) : Debounceable(time),
    View.OnClickListener {

    /**
     * Called for a click that is not debounced.
     */
    abstract fun onDebouncedClick(v: View)

    /**
     * Marked final, so subclasses receive clicks only through onDebouncedClick and cannot skip the
     * shouldDebounce check.
     */
    final override fun onClick(v: View) {
        if (!shouldDebounce())
            onDebouncedClick(v)
    }
}
