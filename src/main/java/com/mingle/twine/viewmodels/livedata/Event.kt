package com.mingle.twine.viewmodels.livedata

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<T>(private val content: T) {

    private var consumed: Boolean = false

    /**
     * Returns the content once; later calls return null.
     */
    fun getContentIfNotHandled(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

}
