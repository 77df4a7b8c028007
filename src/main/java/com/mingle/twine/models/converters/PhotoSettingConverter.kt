/*
 * Room converter that stores a PhotoSetting as a JSON string and parses it back with Gson. Null
 * passes through unchanged both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.PhotoSetting

class PhotoSettingConverter {
    companion object {

        @TypeConverter
        @JvmStatic
        fun toPhotoSettingJson(data: PhotoSetting?): String? {
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromPhotoSettingString(value: String?): PhotoSetting? {
            return value?.let {
                val type = PhotoSettingConverterCompanionFromPhotoSettingStringTypeClosure().type
                // This return leaves fromPhotoSettingString directly, and malformed JSON makes
                // Gson throw.
                return Gson().fromJson(it, type)
            }
        }
    }
}
