/*
 * Lets Room store an ArrayList<String> as JSON text and read it back with Gson; a null value maps
 * to null in both directions.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringArrayConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(list: ArrayList<String>?): String? {
            return list?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromStringString(value: String?): ArrayList<String>? =
            value?.let {
                // The anonymous TypeToken subclass keeps the String element type that erasure
                // drops.
                val listType = object : TypeToken<ArrayList<String>>() {}.type
                Gson().fromJson<ArrayList<String>>(it, listType)
            }
    }
}
