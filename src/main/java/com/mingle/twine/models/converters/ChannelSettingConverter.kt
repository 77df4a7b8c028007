/*
 * Room converter that saves a ChannelSettings object as a JSON string and reads it back with Gson.
 * Null passes through unchanged in both directions.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.ChannelSettings

class ChannelSettingConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toChannelSettingsJson(data: ChannelSettings?): String? {
      return data?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromChannelSettingsString(value: String?): ChannelSettings? {
      return value?.let {
        val listType = ChannelSettingConverterCompanionFromChannelSettingsStringListTypeClosure().type
        // Gson throws on malformed JSON rather than yielding null.
        return Gson().fromJson(it, listType)
      }
    }
  }

}
