/*
 * Room type converters that store a list of action-token settings as one JSON string and rebuild
 * it; null passes through as null both ways.
 */
package com.mingle.global.model.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.global.model.ActionTokenSetting

class ActionTokenListConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(list: ArrayList<ActionTokenSetting>?): String? {
            // Gson writes each element's fields under their SerializedName keys.
            return list?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromJson(value: String?): ArrayList<ActionTokenSetting>? {
            return value?.let {
                val listType = ActionTokenListConverterCompanionFromListStringListTypeClosure().type
                Gson().fromJson(value, listType)
            }
        }
    }
}
