/*
 * Stores an ArrayMap<Int, Int> in a Room column as a JSON object and reads it back using
 * IntegerArrayMapListType. Null stays null.
 */
package com.mingle.twine.models.converters

import androidx.collection.ArrayMap
import androidx.room.TypeConverter
import com.google.gson.Gson

class IntegerArrayMapConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toIntegerMapJson(list: ArrayMap<Int, Int>?): String? {
      // Example: keys 1 and 2 mapped to 5 and 7 are written as {"1":5,"2":7}, because JSON object
      // keys are strings.
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayMapString(value: String?): ArrayMap<Int, Int>? {
      return value?.let {
        val listType = IntegerArrayMapListType().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
