/*
 * Gson serializer that writes a list of profile properties as a flat JSON array of their value
 * strings, rather than as an array of objects.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserProfileProperty

import java.lang.reflect.Type

class ArrayListUserProfilePropertyTypeSerializer : JsonSerializer<ArrayList<UserProfileProperty>> {
    override fun serialize(
        userProfileProperties: ArrayList<UserProfileProperty>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A null value becomes an empty string, so the array always has one entry per input item,
        // in the same order.
        return context.serialize(ArrayList(userProfileProperties.map { inputItem -> inputItem.value ?: "" }))
    }
}
