/*
 * Room converter that turns an ArrayList of UserProfileProperty into a JSON string and back with
 * Gson. Null in gives null out.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.UserProfileProperty

class ArrayListUserProfilePropertyConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toUserProfilePropertiesJson(list: ArrayList<UserProfileProperty>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserProfilePropertyString(value: String?): ArrayList<UserProfileProperty>? {
      return value?.let {
        // The token's generic type makes Gson build UserProfileProperty elements rather than
        // untyped maps.
        val listType = UserProfilePropertyListType().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
