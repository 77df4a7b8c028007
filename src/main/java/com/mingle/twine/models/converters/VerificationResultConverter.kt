/*
 * Stores a VerificationResult in Room as JSON text produced by Gson and parses it back when read;
 * a null value or null column stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.response.VerificationResult

class VerificationResultConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(data: VerificationResult?): String? {
            return data?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromVerificationResultStr(value: String?): VerificationResult? =
            value?.let {
                val type = object : TypeToken<VerificationResult>() {}.type
                // Invalid JSON in the column makes Gson throw a JsonSyntaxException here.
                Gson().fromJson<VerificationResult>(it, type)
            }
    }
}
