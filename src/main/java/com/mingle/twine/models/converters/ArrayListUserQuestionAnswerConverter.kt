/*
 * Room converter that turns an ArrayList of UserQuestionAnswer into a JSON array string and back
 * with Gson. Null in gives null out.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.UserQuestionAnswer

class ArrayListUserQuestionAnswerConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toUserQuestionAnswersJson(list: ArrayList<UserQuestionAnswer>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserQuestionAnswerString(value: String?): ArrayList<UserQuestionAnswer>? {
      return value?.let {
        // UserQuestionAnswerListType carries the element type, so each array entry becomes a
        // UserQuestionAnswer.
        val listType = UserQuestionAnswerListType().type
        return Gson().fromJson(it, listType)
      }
    }
  }

}
