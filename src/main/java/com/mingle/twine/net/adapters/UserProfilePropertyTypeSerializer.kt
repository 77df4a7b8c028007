/*
 * Gson serializer that writes a profile property as its value string rather than as an object.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserProfileProperty

import java.lang.reflect.Type

class UserProfilePropertyTypeSerializer : JsonSerializer<UserProfileProperty> {
    override fun serialize(
        userProfileProperty: UserProfileProperty,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(userProfileProperty.value ?: "")
    }
}
