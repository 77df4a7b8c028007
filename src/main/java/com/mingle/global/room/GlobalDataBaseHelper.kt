/*
 * Static helpers that run reads, writes and wipes of the cached action token settings through the
 * GlobalDatabase instance got from the application context. Saving can delete a previously cached
 * row before inserting the new one, so callers pass the value they last read with
 * getActionTokenSettings.
 */
package com.mingle.global.room

import android.content.Context
import com.mingle.global.model.response.ActionTokenSettingResponse

class GlobalDataBaseHelper {
    companion object {
        @JvmStatic
        fun getActionTokenSettings(applicationContext: Context): ActionTokenSettingResponse? {
            return GlobalDatabase.getInstance(applicationContext).globalDao.getActionTokenSetting()
        }

        @JvmStatic
        fun saveActionTokenSettings(
                applicationContext: Context,
                actionTokenSettingResponse: ActionTokenSettingResponse,
                cachedActionTokenSettingResponse: ActionTokenSettingResponse?
        ) {
            // Only a cached entry with a non-empty value is removed before inserting the new one
            if (!cachedActionTokenSettingResponse?.lastChangedAt.isNullOrEmpty()) {
                // The !! cannot throw here, since a null cache gives a null lastChangedAt and
                // fails the check above. A cached row whose lastChangedAt is null or empty is not
                // deleted, and the new row is simply inserted.
                GlobalDatabase.getInstance(applicationContext).globalDao.delete(cachedActionTokenSettingResponse!!)
            }
            GlobalDatabase.getInstance(applicationContext).globalDao.insert(actionTokenSettingResponse)
        }

        @JvmStatic
        fun clearDatabase(applicationContext: Context) {
            try {
                // Any failure while clearing is only printed, so callers get no signal that tables
                // were left untouched.
                GlobalDatabase.getInstance(applicationContext).clearAllTables()
            }
            catch(ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
