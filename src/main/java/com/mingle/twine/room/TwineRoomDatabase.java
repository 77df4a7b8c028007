/*
 * Provides one process-wide Room database stored as "twine_room" and hands out its DAO through
 * twineDao. getInstance builds it lazily, so every caller shares the same instance.
 */
package com.mingle.twine.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {
},
    version = 1, exportSchema = false)
@TypeConverters({})
public abstract class TwineRoomDatabase extends RoomDatabase {

    private static volatile TwineRoomDatabase INSTANCE;

    private static final Object sLock = new Object();

    public abstract TwineDao twineDao();

    // Double-checked locking: the volatile INSTANCE lets later calls skip the lock, and the second
    // null check inside sLock stops two threads that both saw null from building twice. A version
    // change with no migration drops and recreates the tables, and queries may run on the main
    // thread.
    public static TwineRoomDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context,
                        TwineRoomDatabase.class, "twine_room")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build();
                }
            }
        }
        return INSTANCE;
    }

}
