/*
 * Holds the fan total and how many more fans can still be unlocked today.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class UnlockFan (@SerializedName("my_fans_count") val myFansCount: Int,
                      @SerializedName("number_of_remaining_fans_to_unlock_today") val remainingFansToUnlockToday: Int)
