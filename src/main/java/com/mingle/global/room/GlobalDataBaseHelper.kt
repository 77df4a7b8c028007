package com.mingle.global.room

import android.content.Context
import com.mingle.global.model.response.ActionTokenSettingResponse

class GlobalDataBaseHelper {
    companion object {
        @JvmStatic
        fun getActionTokenSetting(applicationContext: Context): ActionTokenSettingResponse? {
            return GlobalDatabase.getInstance(applicationContext).globalDao.getActionTokenSetting()
        }

        @JvmStatic
        fun replaceActionTokenSetting(
                applicationContext: Context,
                actionTokenSettingResponse: ActionTokenSettingResponse,
                cachedActionTokenSettingResponse: ActionTokenSettingResponse?
        ) {
            // Only a cached entry with a non-empty value is removed before inserting the new one
            if (!cachedActionTokenSettingResponse?.lastChangedAt.isNullOrEmpty()) {
                GlobalDatabase.getInstance(applicationContext).globalDao.delete(cachedActionTokenSettingResponse!!)
            }
            GlobalDatabase.getInstance(applicationContext).globalDao.insert(actionTokenSettingResponse)
        }

        @JvmStatic
        fun clear(applicationContext: Context) {
            try {
                GlobalDatabase.getInstance(applicationContext).clearAllTables()
            }
            catch(ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
