/*
 * Room type converters that turn a list of pre-signed S3 posts into one JSON string and back; a
 * null value or list stays null.
 */
package com.mingle.global.model.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.global.model.response.S3PreSignedPost

class S3PreSignedPostListConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun fromJson(value: String?): ArrayList<S3PreSignedPost>? {
            return value?.let {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // S3PreSignedPost objects rather than maps.
                val listType = object : TypeToken<ArrayList<S3PreSignedPost>>() {
                }.type
                Gson().fromJson(it, listType)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toJson(list: ArrayList<S3PreSignedPost>?): String? {
            return list?.let { Gson().toJson(it) }
        }
    }
}
