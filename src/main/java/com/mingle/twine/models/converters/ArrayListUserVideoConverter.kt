/*
 * Room converter that stores an ArrayList of UserVideo as a JSON array string and rebuilds it with
 * Gson. A null list or null column stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.UserVideo

class ArrayListUserVideoConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toUserVideosJson(list: ArrayList<UserVideo>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserVideoString(value: String?): ArrayList<UserVideo>? {
      return value?.let {
        // This return exits fromUserVideoString at once with the parsed list, and malformed JSON
        // makes Gson throw.
        val listType = ArrayListUserVideoConverterCompanionFromUserVideoStringListTypeClosure().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
