/*
 * Gson serializer that writes a tag list as a JSON array of tag names rather than as tag objects.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserTag

import java.lang.reflect.Type

class ArrayListUserTagTypeSerializer : JsonSerializer<ArrayList<UserTag>> {
    override fun serialize(
        userTags: ArrayList<UserTag>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        var list = arrayListOf<String>()
        // The check only skips the mapping; an empty input still serializes as an empty JSON
        // array, and null names become empty strings.
        if (!userTags.isEmpty()) {
            list = ArrayList(userTags.map { inputItem -> inputItem.name ?: "" }.toList())
        }
        return context.serialize(list)
    }
}
