/*
 * Holds one value and pushes every assignment to the subscribed callbacks. Setting value stores
 * it, then calls each registered Callback on the setting thread, in subscription order.
 * Subscribers sit in a concurrent queue, so subscribe, unsubscribe and reset can run during a
 * notification without breaking the iteration. reset drops all subscribers but keeps the current
 * value.
 */
package com.pollfish.internal.core.observable

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Observable value holder.
 *
 * This class encapsulates a mutable value and a list of value observers (subscribers).
 * It allows observers to listen for changes in the value and provides a convenient way to access the current value.
 *
 * @param T The data type that is being observed.
 */
internal class Observable<T>() {

    /**
     * Creates an [Observable] holding the given initial value.
     *
     * @param value Holds the data subject's value.
     */
    constructor(value: T) : this() {
        // Goes through the setter, so notifyObservers runs here too, but the queue is still empty
        // at this point and no callback is called.
        this.value = value
    }

    /**
     * Observer of data subject's value.
     */
    fun interface Callback<T> {

        /**
         * Callback method that is getting triggered when data subject's value changes.
         *
         * @param value - New value of the data subject.
         */
        fun onValueChanged(value: T)
    }

    /**
     * Data subject's value.
     */
    var value: T? = null
        set(newValue) {
            // The value is stored before notifying so observers that read value see the new one;
            // every assignment notifies, even when the new value equals the old one.
            field = newValue
            notifyObservers()
        }

    private val valueObservers = ConcurrentLinkedQueue<Callback<T>>()

    /**
     * Notifies each subscribed observer of [Callback].
     */
    @Suppress("UNCHECKED_CAST")
    private fun notifyObservers() {
        this.valueObservers.forEach { observer -> observer.onValueChanged(value as T) }
    }

    /**
     * Check an observer if it's a subscriber to data subject's values.
     *
     * @param liveDataObserver - [Callback] of data subject's value.
     * @return [Boolean]
     */
    fun isSubscribed(liveDataObserver: Callback<T>): Boolean = this.valueObservers.contains(liveDataObserver)

    /**
     * Clears the "valueObservers" list.
     */
    fun reset() {
        this.valueObservers.clear()
    }

    /**
     * Subscribes an observer of [Callback] to values updates.
     *
     * @param liveDataObserver - [Callback] of data subject's value.
     */
    fun subscribe(liveDataObserver: Callback<T>) {
        // The queue does not check for duplicates: subscribing the same callback twice makes it
        // fire twice per change, and one unsubscribe removes only one of the copies.
        this.valueObservers.add(liveDataObserver)
    }

    /**
     * Unsubscribes an observer of [Callback] to values updates.
     *
     * @param liveDataObserver - [Callback] of data subject's value.
     */
    fun unsubscribe(liveDataObserver: Callback<T>) {
        this.valueObservers.remove(liveDataObserver)
    }
}
