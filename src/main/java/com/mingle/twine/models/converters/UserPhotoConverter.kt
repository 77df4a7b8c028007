/*
 * Room converter pair that turns a UserPhoto into Gson JSON text and back; each call builds a new
 * Gson, and null stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserPhoto

class UserPhotoConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(data: UserPhoto?): String? {
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromUserPhotoStr(value: String?): UserPhoto? =
            value?.let {
                // This token has no generic arguments, so it is equivalent to
                // UserPhoto::class.java.
                val type = object : TypeToken<UserPhoto>() {}.type
                Gson().fromJson<UserPhoto>(it, type)
            }
    }
}
