/*
 * Implements GlobalDao against one table that holds action-token settings keyed by their
 * lastChangedAt text. The constructor builds two statement adapters once: an insert that replaces
 * any row with the same key, and a delete matched only on that key. Insert and delete each run
 * their adapter inside a transaction on the shared RoomDatabase. The settings list is stored as
 * text produced by ActionTokenListConverter, and getActionTokenSetting turns it back into a list
 * when it reads the newest row.
 */
package com.mingle.global.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.global.model.converters.ActionTokenListConverter;
import com.mingle.global.model.response.ActionTokenSettingResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GlobalDao_Impl implements GlobalDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    public GlobalDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ActionTokenSettingResponse>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a second insert with an existing lastChangedAt, the primary
                // key, deletes the old row and writes the new one instead of failing.
                return "INSERT OR REPLACE INTO `ActionTokenSettingResponse` (`settings`,`lastChangedAt`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ActionTokenSettingResponse version) {
                // Bind indexes are 1-based and follow the column order in createQuery. The schema
                // declares both columns NOT NULL with no default, so a null bound here makes
                // SQLite reject the row and the insert throw.
                String settings = ActionTokenListConverter.toJson(version.getSettings());
                if (settings == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, settings);
                }

                if (version.getLastChangedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, version.getLastChangedAt());
                }


            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ActionTokenSettingResponse>(database) {
            @Override
            protected String createQuery() {
                // Rows are matched on lastChangedAt alone, so the settings held by the passed
                // object play no part in which row is removed.
                return "DELETE FROM `ActionTokenSettingResponse` WHERE `lastChangedAt` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ActionTokenSettingResponse response) {
                if (response.getLastChangedAt() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, response.getLastChangedAt());
                }

            }
        };
    }

    @Override
    public long insert(ActionTokenSettingResponse response) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the transaction back, so no partial write remains.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long rowId;
        try {
            rowId = this.insertAdapter.insertAndReturnId(response);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public void delete(ActionTokenSettingResponse response) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle returns the number of deleted rows, but that count is discarded here;
            // deleting a key that is not stored changes nothing.
            this.deleteAdapter.handle(response);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public ActionTokenSettingResponse getActionTokenSetting() {
        // lastChangedAt is text, so DESC ordering is a string comparison: the newest row comes
        // first only if the timestamp format sorts lexically. With LIMIT 1, an empty table yields
        // no row and the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActionTokenSettingResponse ORDER BY lastChangedAt DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int settingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
            int lastChangedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedAt");
            ActionTokenSettingResponse response = null;
            String lastChangedAt = null;
            if (cursor.moveToFirst()) {
                // lastChangedAt is still null at this point, so a NULL settings column passes null
                // to fromJson.
                String settingsJson = cursor.isNull(settingsIndex) ? lastChangedAt : cursor.getString(settingsIndex);
                ArrayList settings = ActionTokenListConverter.fromJson(settingsJson);
                if (!cursor.isNull(lastChangedAtIndex)) {
                    lastChangedAt = cursor.getString(lastChangedAtIndex);
                }

                response = new ActionTokenSettingResponse(settings, lastChangedAt);
            }

            ActionTokenSettingResponse result = response;
            return result;
        } finally {
            // The cursor must be closed and the pooled query released on every path, including
            // when getColumnIndexOrThrow throws for a missing column.
            cursor.close();
            query.release();
        }
    }

    /**
     * Supplies the empty list that GlobalDatabase_Impl registers as this DAO's required type
     * converters, because the converter is called statically in this class.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
