/*
 * Converts a UserProfileProperty to and from a Gson JSON string so Room can keep it in one column;
 * null input gives null output.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserProfileProperty

class UserProfilePropertyConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(data: UserProfileProperty?): String? {
            // toJson and fromUserProfilePropertyStr must stay inverses of each other, or stored
            // rows will not read back as written.
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromUserProfilePropertyStr(value: String?): UserProfileProperty? =
            value?.let {
                val type = object : TypeToken<UserProfileProperty>() {}.type
                Gson().fromJson<UserProfileProperty>(it, type)
            }
    }
}
