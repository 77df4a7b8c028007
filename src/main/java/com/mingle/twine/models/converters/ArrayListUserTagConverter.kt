/*
 * Room converter that stores an ArrayList of UserTag as a JSON array string via Gson and parses it
 * back. Null stays null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.UserTag

class ArrayListUserTagConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toUserTagsJson(list: ArrayList<UserTag>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserTagString(value: String?): ArrayList<UserTag>? {
      return value?.let {
        // UserTagListType supplies ArrayList<UserTag> as the target type for Gson.
        val listType = UserTagListType().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
