/*
 * Room data access for the action token settings table: insert replaces a row whose key conflicts
 * and returns its row id, and delete removes the given entity.
 */
package com.mingle.global.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mingle.global.model.response.ActionTokenSettingResponse

@Dao
interface GlobalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(actionToken: ActionTokenSettingResponse): Long

    /**
     * The return type is a single object, so Room hands back one row when several exist and null
     * when the table is empty.
     */
    @Query("SELECT * FROM action_token_settings")
    fun getActionTokenSetting(): ActionTokenSettingResponse?

    @Delete
    fun delete(actionToken: ActionTokenSettingResponse)
}
