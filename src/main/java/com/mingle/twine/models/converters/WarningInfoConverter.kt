/*
 * Room converter that writes a WarningInfo as Gson JSON text and rebuilds it from that text; null
 * passes through as null both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.WarningInfo

class WarningInfoConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(data: WarningInfo?): String? {
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromSaleEventString(value: String?): WarningInfo? =
            value?.let {
                val type = object : TypeToken<WarningInfo>() {}.type
                // Gson fills the WarningInfo fields by matching the stored JSON keys.
                Gson().fromJson<WarningInfo>(it, type)
            }
    }
}
