/*
 * Room converter that stores an ArrayList of UserPhoto as a JSON array string and rebuilds it with
 * Gson. A null list or null column stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.UserPhoto

class ArrayListUserPhotoConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toUserPhotosJson(list: ArrayList<UserPhoto>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserPhotoString(value: String?): ArrayList<UserPhoto>? {
      return value?.let {
        val listType = ArrayListUserPhotoConverterCompanionFromUserPhotoStringListTypeClosure().type
        // This return leaves fromUserPhotoString directly, and malformed JSON makes Gson throw.
        return Gson().fromJson(it, listType)
      }
    }
  }

}
