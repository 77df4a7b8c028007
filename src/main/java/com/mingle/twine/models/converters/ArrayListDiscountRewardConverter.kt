/*
 * Room converter that stores an ArrayList of DiscountReward as a JSON array string and parses it
 * back with Gson. Writing and reading mirror each other, and null stays null both ways.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.DiscountReward

class ArrayListDiscountRewardConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toDiscountRewardsJson(list: ArrayList<DiscountReward>?): String? {
      return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromDiscountRewardsString(value: String?): ArrayList<DiscountReward>? {
      return value?.let {
        val listType = ArrayListDiscountRewardConverterCompanionFromDiscountRewardsStringListTypeClosure().type
        // Malformed JSON makes Gson throw instead of returning null.
        return Gson().fromJson(it, listType)
      }
    }
  }

}

/**
 * Subclassing keeps ArrayList<DiscountReward> available at runtime despite erasure, so Gson builds
 * DiscountReward elements.
 */
class ArrayListDiscountRewardConverterCompanionFromDiscountRewardsStringListTypeClosure : TypeToken<ArrayList<DiscountReward>>() {
}
