/*
 * Carries one Gson flag, read from the apply_for_power_account_screen key.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class ScreenViewTracking(
    @SerializedName("apply_for_power_account_screen")
    val applyForPAScreen: Boolean,
)
