/*
 * Declares the app's single-table Room database of action-token settings and hands out one shared
 * instance, built under double-checked locking.
 */
package com.mingle.global.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.mingle.global.model.converters.ActionTokenListConverter;
import com.mingle.global.model.response.ActionTokenSettingResponse;

@TypeConverters(ActionTokenListConverter.class)
@Database(
        entities = {ActionTokenSettingResponse.class},
        version = 1,
        exportSchema = false
)
public abstract class GlobalDatabase extends RoomDatabase {

    public abstract GlobalDao getGlobalDao();

    // volatile, so a thread that skips the lock in getInstance sees a fully built database and
    // never a partly published one.
    private static volatile com.mingle.global.room.GlobalDatabase instance = null;

    private static final Object LOCK = new Object();

    public static com.mingle.global.room.GlobalDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Only the first caller's context is used. fallbackToDestructiveMigration
                    // drops and recreates the table when the schema version changes, which loses
                    // the stored settings. allowMainThreadQueries lets the DAO's blocking calls
                    // run on the UI thread.
                    instance = Room.databaseBuilder(context, com.mingle.global.room.GlobalDatabase.class,
                            "global_room").fallbackToDestructiveMigration().allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
