/*
 * Holds three integer values that Gson reads from the harassment, hate_speech_or_violence and
 * other keys.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class WarningInfo(
    @SerializedName("harassment")
    val harassment: Int,
    @SerializedName("hate_speech_or_violence")
    val hateSpeechOrViolence: Int,
    @SerializedName("other")
    val other: Int,
)
