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
            public String e() {
                return "INSERT OR REPLACE INTO `ActionTokenSettingResponse` (`settings`,`lastChangedAt`) VALUES (?,?)";
            }

            @Override
            public void i(SupportSQLiteStatement statement, ActionTokenSettingResponse version) {
                String settings = ActionTokenListConverter.toJson2(version.getSettings());
                if (settings == null) {
                    statement.o0(1);
                } else {
                    statement.x(1, settings);
                }

                if (version.getLastChangedAt() == null) {
                    statement.o0(2);
                } else {
                    statement.x(2, version.getLastChangedAt());
                }


            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ActionTokenSettingResponse>(database) {
            @Override
            public String e() {
                return "DELETE FROM `ActionTokenSettingResponse` WHERE `lastChangedAt` = ?";
            }

            @Override
            public void i(SupportSQLiteStatement stmt, ActionTokenSettingResponse response) {
                if (response.getLastChangedAt() == null) {
                    stmt.o0(1);
                } else {
                    stmt.x(1, response.getLastChangedAt());
                }

            }
        };
    }

    @Override
    public long insert(ActionTokenSettingResponse response) {
        this.database.d();
        this.database.e();

        long rowId;
        try {
            rowId = this.insertAdapter.l(response);
            this.database.G();
        } finally {
            this.database.j();
        }

        return rowId;
    }

    @Override
    public void delete(ActionTokenSettingResponse response) {
        this.database.d();
        this.database.e();

        try {
            this.deleteAdapter.j(response);
            this.database.G();
        } finally {
            this.database.j();
        }

    }

    @Override
    public ActionTokenSettingResponse getActionTokenSetting() {
        RoomSQLiteQuery query = RoomSQLiteQuery.a("SELECT * FROM ActionTokenSettingResponse ORDER BY lastChangedAt DESC LIMIT 1", 0);
        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            int settingsIndex = CursorUtil.e(cursor, "settings");
            int lastChangedAtIndex = CursorUtil.e(cursor, "lastChangedAt");
            ActionTokenSettingResponse response = null;
            String lastChangedAt = null;
            if (cursor.moveToFirst()) {
                String settingsJson = cursor.isNull(settingsIndex) ? lastChangedAt : cursor.getString(settingsIndex);
                ArrayList settings = ActionTokenListConverter.fromJson2(settingsJson);
                if (!cursor.isNull(lastChangedAtIndex)) {
                    lastChangedAt = cursor.getString(lastChangedAtIndex);
                }

                response = new ActionTokenSettingResponse(settings, lastChangedAt);
            }

            ActionTokenSettingResponse result = response;
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
