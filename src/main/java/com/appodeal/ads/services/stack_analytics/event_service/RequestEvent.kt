/*
 * Pairs a stored event's row id with its payload, so sent events can later be deleted by id.
 */
package com.appodeal.ads.services.stack_analytics.event_service

internal data class RequestEvent(val eventId: Long, val payload: SerializableEvent)
