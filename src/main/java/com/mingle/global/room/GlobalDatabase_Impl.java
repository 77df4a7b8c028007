/*
 * Supplies the Room machinery behind GlobalDatabase: the open helper that creates, validates and
 * migrates the ActionTokenSettingResponse table, the invalidation tracker for that table, table
 * clearing, and a lazily created GlobalDao_Impl. On open, RoomOpenHelper creates the tables for a
 * new file or checks an existing one against the expected column layout. onOpen then stores the
 * database handle and starts invalidation tracking before any registered callbacks run. The DAO
 * receives this same RoomDatabase, so its transactions and clearAllTables share one open helper.
 */
package com.mingle.global.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class GlobalDatabase_Impl extends GlobalDatabase {

  private volatile com.mingle.global.room.GlobalDao globalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version in GlobalDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // lastChangedAt is the primary key and both columns are NOT NULL. This is what lets the
        // DAO's INSERT OR REPLACE overwrite a row by timestamp, and it also makes SQLite reject
        // null fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionTokenSettingResponse` (`settings` TEXT NOT NULL, `lastChangedAt` TEXT NOT NULL, PRIMARY KEY(`lastChangedAt`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table stores the identity string that RoomOpenHelper compares on
        // later opens to tell whether the schema still matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e5e30e5ff3b0c04a2fb5c146ef0ee02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ActionTokenSettingResponse`");
        // Callbacks get onDestructiveMigration only after the table is dropped, so they see the
        // emptied database.
        if (GlobalDatabase_Impl.this.mCallbacks != null) {
          int _size = GlobalDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) GlobalDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (GlobalDatabase_Impl.this.mCallbacks != null) {
          int _size = GlobalDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) GlobalDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored and tracking set up before user callbacks run, so a callback
        // that queries through the database already works and its changes are tracked.
        GlobalDatabase_Impl.this.mDatabase = _db;
        GlobalDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (GlobalDatabase_Impl.this.mCallbacks != null) {
          int _size = GlobalDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) GlobalDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsActionTokenSettingResponse = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, affinity, not-null, primary-key position (0 for a column
        // outside the key, 1 for the first key column), default value and origin. They must mirror
        // the CREATE TABLE statement exactly.
        _columnsActionTokenSettingResponse.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, null, 1));
        _columnsActionTokenSettingResponse.put("lastChangedAt", new TableInfo.Column("lastChangedAt", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionTokenSettingResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionTokenSettingResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionTokenSettingResponse = new TableInfo("ActionTokenSettingResponse", _columnsActionTokenSettingResponse, _foreignKeysActionTokenSettingResponse, _indicesActionTokenSettingResponse);
        final TableInfo _existingActionTokenSettingResponse = TableInfo.read(_db, "ActionTokenSettingResponse");
        // Any difference, such as a missing column or a changed key, returns an invalid result
        // that carries both layouts, and Room then refuses to open the database.
        if (! _infoActionTokenSettingResponse.equals(_existingActionTokenSettingResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "ActionTokenSettingResponse(com.mingle.global.model.response.ActionTokenSettingResponse).\n"
                  + " Expected:\n" + _infoActionTokenSettingResponse + "\n"
                  + " Found:\n" + _existingActionTokenSettingResponse);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e5e30e5ff3b0c04a2fb5c146ef0ee02", "c1c51bcc3832bfc134380047648112a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory, not this class, chooses the SQLite implementation that receives the
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only one table is observed; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActionTokenSettingResponse");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. The checkpoint and VACUUM run in finally after that
      // transaction ends, because VACUUM cannot execute inside an open transaction. The
      // inTransaction check covers a caller's outer transaction that is still open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ActionTokenSettingResponse`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log content into the main file before VACUUM
      // rebuilds the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // GlobalDao needs no converter instances from Room, because GlobalDao_Impl calls
    // ActionTokenListConverter statically.
    _typeConvertersMap.put(com.mingle.global.room.GlobalDao.class, GlobalDao_Impl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public com.mingle.global.room.GlobalDao getGlobalDao() {
    // The fast path skips the lock once the DAO exists. The second check inside the lock stops two
    // racing threads from each creating a DAO.
    if (globalDao != null) {
      return globalDao;
    } else {
      synchronized(this) {
        if(globalDao == null) {
          globalDao = new GlobalDao_Impl(this);
        }
        return globalDao;
      }
    }
  }
}
