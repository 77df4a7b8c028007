/*
 * Gives Room a two-way mapping between a UserVideo and its Gson JSON string, with the reading
 * method declared first; null maps to null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserVideo

class UserVideoConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun fromUserVideo(value: String?): UserVideo? =
            value?.let {
                // A plain class token, equivalent to UserVideo::class.java.
                val type = object : TypeToken<UserVideo>() {}.type
                Gson().fromJson<UserVideo>(it, type)
            }

        @TypeConverter
        @JvmStatic
        fun toJson(data: UserVideo?): String? {
            return data?.let { Gson().toJson(it) }
        }
    }
}
