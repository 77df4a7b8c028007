/*
 * Wraps a mutable key-value map as an event serialized to JSONObject.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import org.json.JSONObject

internal class EventPayload(override val payload: MutableMap<String, Any?>) : SerializableEvent {

    override fun toJson() = JSONObject(payload)
}
