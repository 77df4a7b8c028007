package com.pollfish.internal.core.event

import com.pollfish.internal.core.observable.Observable

/**
 * This bus controls all global messages posted around the Pollfish Android SDK application.
 * Providing [Observable] messages that back it.
 */
internal interface EventBus {

    /**
     * Posts the [event] to all the subscribers.
     *
     * @param event a predefined event.
     */
    fun post(event: Event)

    /**
     * All future messages will be delivered to the subscriber.
     *
     * @param subscriber a callback that will be invoked whenever an [Event] is posted.
     */
    fun subscribe(
        subscriber: Observable.Callback<Event>
    )

    /**
     * Unsubscribes the [subscriber] from all events.
     *
     * @param subscriber the subscriber to unsubscribe.
     */
    fun unsubscribe(subscriber: Observable.Callback<Event>)

    fun isSubscribed(subscriber: Observable.Callback<Event>): Boolean
}
