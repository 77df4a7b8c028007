/*
 * Gson serializer that writes a tag as its name rather than as a tag object.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserTag

import java.lang.reflect.Type

class UserTagTypeSerializer : JsonSerializer<UserTag> {
    override fun serialize(
        userTag: UserTag,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(userTag.name ?: "")
    }
}
