/*
 * Lets Room keep an ABTest in one string column: Gson writes it as JSON and reads it back, and a
 * null value or null column passes through as null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.ABTest

class ABTestConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toAbTestJson(data: ABTest?): String? {
      return data?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromAbTestString(value: String?): ABTest? {
      return value?.let {
        val type = ABTestConverterCompanionFromAbTestStringTypeClosure().type
        // This return exits fromAbTestString itself with the parsed ABTest, not just the let
        // block.
        return Gson().fromJson(it, type)
      }
    }
  }

}
