/*
 * Room converter that serialises a UserSetting to JSON text with Gson and parses it back on read;
 * nulls pass through untouched.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserSetting

class UserSettingConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(data: UserSetting?): String? {
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromUserSettingString(value: String?): UserSetting? =
            value?.let {
                val type = object : TypeToken<UserSetting>() {}.type
                // Gson matches the stored JSON keys to UserSetting field names.
                Gson().fromJson<UserSetting>(it, type)
            }
    }
}
