/*
 * Room entity and Gson response holding the settings list, keyed by its last-changed string, so
 * rows with the same timestamp collide.
 */
package com.mingle.global.model.response

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.mingle.global.model.ActionTokenSetting

@Entity
data class ActionTokenSettingResponse(
    @SerializedName("settings")
    val settings: ArrayList<ActionTokenSetting>,
    @SerializedName("last_changed_at")
    @PrimaryKey
    val lastChangedAt: String
)
