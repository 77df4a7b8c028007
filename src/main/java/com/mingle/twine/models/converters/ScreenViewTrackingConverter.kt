/*
 * Room converter that stores a ScreenViewTracking as a JSON string via Gson and parses it back on
 * read. A null object or null column stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.ScreenViewTracking

class ScreenViewTrackingConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toScreenViewTrackingJson(data: ScreenViewTracking?): String? {
      return data?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromScreenViewTrackingString(value: String?): ScreenViewTracking? {
      return value?.let {
        val type = ScreenViewTrackingConverterCompanionFromScreenViewTrackingStringTypeClosure().type
        // The return inside let exits the function at once with the parsed object.
        return Gson().fromJson(it, type)
      }
    }
  }

}
