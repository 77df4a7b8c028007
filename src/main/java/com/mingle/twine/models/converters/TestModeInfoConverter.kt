/*
 * Lets Room keep a TestModeInfo as a Gson JSON string and rebuild it on read; null passes through
 * as null both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.TestModeInfo

class TestModeInfoConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toJson(list: TestModeInfo?): String? {
            return list?.let { Gson().toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromTestModeInforString(value: String?): TestModeInfo? =
            value?.let {
                val listType = object : TypeToken<TestModeInfo>() {}.type
                // Malformed JSON in the stored column makes Gson throw rather than return null.
                Gson().fromJson<TestModeInfo>(it, listType)
            }
    }
}
