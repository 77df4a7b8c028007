/*
 * Holds the who-viewed-me total and how many more of those views can still be unlocked today.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class UnlockViewedMe (@SerializedName("who_viewed_me_count") val whoViewedMeCount: Int,
                           @SerializedName("number_of_remaining_who_viewed_me_to_unlock_today") val remainingViewedMeToUnlockToday: Int)
