/*
 * Room converter that stores a CreditProduct as a JSON string and parses it back with Gson. Null
 * maps to null both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.CreditProduct

class CreditProductConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toCreditProductJson(data: CreditProduct?): String? {
      // A new Gson is built on every call, so the converter keeps no shared state.
      return data?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromCreditProductString(value: String?): CreditProduct? {
      return value?.let {
        val type = CreditProductConverterCompanionFromCreditProductStringTypeClosure().type
        return Gson().fromJson(it, type)
      }
    }
  }

}
