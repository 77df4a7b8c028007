/*
 * Room converter for an ArrayList<Int>. It stores the list as a JSON array such as [3,7,9] and
 * parses it back with Gson, and null passes through both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson

class IntegerArrayConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toIntegerListJson(list: ArrayList<Int>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromIntegerString(value: String?): ArrayList<Int>? {
      return value?.let {
        val listType = IntegerArrayConverterCompanionFromIntegerStringListTypeClosure().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
