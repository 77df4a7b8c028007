package com.pollfish.internal.core.event

/**
 * A marker interface for all the events that can be published and subscribed in the [EventBus].
 */
internal interface Event
