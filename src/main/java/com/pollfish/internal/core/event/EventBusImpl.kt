/*
 * Backs the event bus with one Observable of events: posting sets the event as the observable's
 * current value, and subscribe, unsubscribe and isSubscribed pass the callback to that same
 * observable.
 */
package com.pollfish.internal.core.event

import com.pollfish.internal.core.observable.Observable

internal class EventBusImpl : EventBus {

    /**
     * A bus for all [Event] types.
     */
    private val observable: Observable<Event> = Observable()

    override fun post(event: Event) {
        observable.value = event
    }

    override fun subscribe(
        subscriber: Observable.Callback<Event>
    ) {
        observable.subscribe(subscriber)
    }

    override fun unsubscribe(subscriber: Observable.Callback<Event>) {
        observable.unsubscribe(subscriber)
    }

    override fun isSubscribed(subscriber: Observable.Callback<Event>): Boolean =
        observable.isSubscribed(subscriber)
}
