/*
 * Supplies the concrete database behind InboxDatabase. A RoomOpenHelper delegate tells Room how to
 * create, drop, open and validate the two inbox tables, with callbacks that run when SQLite
 * creates, upgrades or opens the file. The class also names the tables to watch for changes, wipes
 * them on request and hands out a single cached DAO. The table SQL here must match the bind and
 * read code in InboxDao_Impl column for column.
 */
package com.mingle.inbox.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class InboxDatabase_Impl extends InboxDatabase {
    /**
     * The cached DAO; volatile so the unlocked read in getInboxDao sees a complete object.
     */
    private volatile InboxDao _inboxDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 5 must equal the version in the @Database annotation; Room compares it
        // with the version stored in the file to decide whether to create, migrate or reset.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column types and NOT NULL flags here are what onValidateSchema expects;
                // changing one without the other makes the open fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_conversation` (`id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `status` TEXT, `last_message_created_at` TEXT, `users` TEXT, `messages` TEXT, `seen_timestamp` TEXT, `profile_photo_name` TEXT, `allow_inviting` INTEGER NOT NULL, `new_messages_count` INTEGER NOT NULL, `left_user_ids` TEXT, `should_mark_conversation_as_seen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_message_reported` (`messageId` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                // Room's bookkeeping table stores the identity hash that later opens compare with
                // this code's hash to detect a schema change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '695faae952c957463eb5c4d495f4f87c')");
            }

            // Called during a destructive migration; after both tables are dropped, each
            // registered callback is told so it can react to the data loss.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `inbox_conversation`");
                db.execSQL("DROP TABLE IF EXISTS `inbox_message_reported`");
                if (InboxDatabase_Impl.this.mCallbacks != null) {
                    int _size = InboxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        InboxDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Creates no tables itself; it only forwards the creation event to registered
            // callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (InboxDatabase_Impl.this.mCallbacks != null) {
                    int _size = InboxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        InboxDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open connection is stored and the invalidation tracker is set up before the
                // callbacks run, so callbacks already see a usable database.
                InboxDatabase_Impl.this.mDatabase = db;
                InboxDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (InboxDatabase_Impl.this.mCallbacks != null) {
                    int _size = InboxDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        InboxDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Called before any migration step; it drops Room's full-text search sync triggers
            // before tables are changed.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns, each with name, type, NOT NULL flag and primary-key position
                // (1 for id, 0 for the rest); no foreign keys or indices are expected.
                final HashMap<String, TableInfo.Column> _columnsInboxConversation = new HashMap<String, TableInfo.Column>(13);
                _columnsInboxConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("last_message_created_at", new TableInfo.Column("last_message_created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("seen_timestamp", new TableInfo.Column("seen_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("profile_photo_name", new TableInfo.Column("profile_photo_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("allow_inviting", new TableInfo.Column("allow_inviting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("new_messages_count", new TableInfo.Column("new_messages_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("left_user_ids", new TableInfo.Column("left_user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("should_mark_conversation_as_seen", new TableInfo.Column("should_mark_conversation_as_seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInboxConversation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInboxConversation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInboxConversation = new TableInfo("inbox_conversation", _columnsInboxConversation, _foreignKeysInboxConversation, _indicesInboxConversation);
                // Reads the actual table definition from the file; any difference in columns, keys
                // or indices fails the open, and the message shows both descriptions.
                final TableInfo _existingInboxConversation = TableInfo.read(db, "inbox_conversation");
                if (! _infoInboxConversation.equals(_existingInboxConversation)) {
                    return new RoomOpenHelper.ValidationResult(false, "inbox_conversation(com.mingle.inbox.model.InboxConversation).\n"
                            + " Expected:\n" + _infoInboxConversation + "\n"
                            + " Found:\n" + _existingInboxConversation);
                }
                final HashMap<String, TableInfo.Column> _columnsInboxMessageReported = new HashMap<String, TableInfo.Column>(1);
                _columnsInboxMessageReported.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessageReported = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInboxMessageReported = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInboxMessageReported = new TableInfo("inbox_message_reported", _columnsInboxMessageReported, _foreignKeysInboxMessageReported, _indicesInboxMessageReported);
                final TableInfo _existingInboxMessageReported = TableInfo.read(db, "inbox_message_reported");
                // The reported-message table is checked only after the conversation table has
                // passed, so the first mismatch found is the one reported.
                if (! _infoInboxMessageReported.equals(_existingInboxMessageReported)) {
                    return new RoomOpenHelper.ValidationResult(false, "inbox_message_reported(com.mingle.inbox.model.InboxMessageReported).\n"
                            + " Expected:\n" + _infoInboxMessageReported + "\n"
                            + " Found:\n" + _existingInboxMessageReported);
                }
                // Both tables match, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "695faae952c957463eb5c4d495f4f87c", "d7297e27e21d1d48cb5730c60c442a0c");
        // The helper is built by the configured factory, so the file name and the SQLite
        // implementation come from the Room builder settings.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views; only the two real tables are tracked
        // for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inbox_conversation", "inbox_message_reported");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and VACUUM run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves both tables untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `inbox_conversation`");
            _db.execSQL("DELETE FROM `inbox_message_reported`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file before VACUUM compacts it; VACUUM is skipped while an outer transaction is
            // still open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so a version change relies on the destructive
        // fallback set in InboxDatabase.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto-migration spec has to be supplied to the builder.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Creates the DAO at most once; the synchronized block checks again so two first callers share
     * one instance.
     */
    @Override
    public InboxDao getInboxDao() {
        if (_inboxDao != null) {
            return _inboxDao;
        } else {
            synchronized(this) {
                if(_inboxDao == null) {
                    _inboxDao = new InboxDao_Impl(this);
                }
                return _inboxDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers InboxDao with an empty list, meaning it needs no converter supplied to the
        // builder; its converters are created inside the DAO.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(InboxDao.class, InboxDao_Impl.emptyList());
        return _typeConvertersMap;
    }
}
