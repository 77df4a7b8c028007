package com.mingle.twine.viewmodels.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T?>> {
    override fun onChanged(value: Event<out T?>) {
        value.getContentIfNotHandled()?.let {
            @Suppress("UNCHECKED_CAST")
            onEventUnhandledContent(it as T)
        }
    }
}
