/*
 * Room converter that saves an InteractionInfo as a JSON string with Gson and rebuilds it on read.
 * A null object or null column stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.InteractionInfo

class InteractionInfoConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toInteractionInfoJson(list: InteractionInfo?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromInteractionInfoString(value: String?): InteractionInfo? {
      return value?.let {
        val listType = InteractionInfoConverterCompanionFromInteractionInfoStringListTypeClosure().type
        // The return inside let exits the function directly, and malformed JSON makes Gson throw.
        return Gson().fromJson(it, listType)
      }
    }
  }

}
