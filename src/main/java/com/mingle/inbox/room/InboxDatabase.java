/*
 * Declares the Room database over the conversation and reported-message tables at schema version
 * 5. One process-wide instance is built on the first request, under a lock, and returned on every
 * later call.
 */
package com.mingle.inbox.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;

@Database(entities = {
        InboxConversation.class,
        InboxMessageReported.class
}, version = 5)
public abstract class InboxDatabase extends RoomDatabase {

    // Implemented by InboxDatabase_Impl, which creates the DAO once and caches it.
    public abstract InboxDao getInboxDao();

    // volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile InboxDatabase instance;
    private static final Object lock = new Object();

    // Only the context from the first call that builds the instance is used; contexts passed later
    // are ignored.
    public static InboxDatabase getInstance(Context context) {
        // Double-checked: the unlocked test keeps later calls free of the lock, and the test
        // inside the lock stops two first callers from building two databases.
        if (instance == null) {
            synchronized (lock) {
                InboxDatabase temp = instance;
                if (temp == null) {
                    // Destructive fallback: if the stored version differs from 5 and no migration
                    // applies, Room drops and recreates the tables, losing cached conversations
                    // and reported ids.
                    temp = Room.databaseBuilder(context, InboxDatabase.class, "twine_inbox").fallbackToDestructiveMigration().build();
                }
                instance = temp;
            }
        }
        return instance;
    }
}
