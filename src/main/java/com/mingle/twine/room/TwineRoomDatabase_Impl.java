/*
 * Defines the SQLite schema for five tables (user, feed_user, charm, file_upload_data,
 * notification) and the hooks that run while that database is opened. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates, drops and validates those tables and records an identity
 * hash. onOpen hands the live connection to the invalidation tracker built by
 * createInvalidationTracker, which watches the same five table names. clearAllTables empties all
 * five tables in one transaction and then compacts the file, and twineDao lazily builds one shared
 * DAO bound to this database. A table change has to be made in step in the CREATE statements, the
 * validation maps, the delete list and the tracker list; otherwise opening fails, observers miss
 * the table or clearing leaves rows behind.
 */
package com.mingle.twine.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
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

/**
 * Room database subclass that supplies the open helper, invalidation tracker, converter map and
 * DAO for the five tables; its callbacks read mCallbacks and write mDatabase, both inherited from
 * RoomDatabase.
 */
public final class TwineRoomDatabase_Impl extends TwineRoomDatabase {
  /**
   * Cached DAO, null until the first twineDao call. It is volatile so that a thread seeing a
   * non-null value also sees the fully constructed object, which the unlocked fast path in
   * twineDao relies on.
   */
  private volatile TwineDao _twineDao;

  /**
   * Called while the database is being set up; nothing here opens the file. When the returned
   * helper first opens it, the callback below creates, migrates or validates the schema before any
   * DAO query runs.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 90 is the schema version stored in the file. When an existing file has a lower
    // version, RoomOpenHelper runs the builder's migrations between onPreMigrate and onPostMigrate
    // and then calls onValidateSchema; with no migration path it uses dropAllTables plus
    // createAllTables only if destructive fallback was allowed. The two strings passed after this
    // delegate are the identity hashes RoomOpenHelper compares on every open with the one stored
    // in room_master_table; the first must equal the value written by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(90) {
      // Runs on a newly created file, and after dropAllTables in a destructive rebuild. Because
      // each statement uses IF NOT EXISTS, an existing table with an outdated layout is left
      // unchanged here and is caught later by onValidateSchema, not repaired.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // User profile table keyed by id with no AUTOINCREMENT, so every insert has to supply the
        // id. Nested data such as photos, videos, settings and lists are held in TEXT columns.
        // Each NOT NULL column here needs notNull true in the validation map below, and the
        // nullable INTEGER columns such as looking_for_min_age must stay nullable in both places,
        // or every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `google_user_id` TEXT, `name` TEXT, `email` TEXT, `aboutMe` TEXT, `profession` TEXT, `primary_video_id` INTEGER NOT NULL, `primary_photo_id` INTEGER NOT NULL, `created_at` TEXT, `device_id` TEXT, `auth_token` TEXT, `main_auth_token` TEXT, `year_of_birth` INTEGER NOT NULL, `inbox_user_id` INTEGER NOT NULL, `blocked_user_ids` TEXT, `user_status` TEXT, `photos` TEXT, `videos` TEXT, `channel_setting` TEXT, `user_setting` TEXT, `credits` INTEGER NOT NULL, `myFansCount` INTEGER NOT NULL, `whoViewedMeCount` INTEGER NOT NULL, `unlockedFansPaymentType` TEXT, `unlockedFansUntil` TEXT, `remainingFansToUnlockToday` INTEGER NOT NULL, `remainingViewedMeToUnlockToday` INTEGER NOT NULL, `remainingSayHiToSendToday` INTEGER NOT NULL, `branchio_url` TEXT, `religion` TEXT, `feed_search_hidden` INTEGER NOT NULL, `lifetimePowerAccount` INTEGER NOT NULL, `power_account_active_until` TEXT, `next_power_account_renewable_time_utc` TEXT, `upload_video_bonus_claimed` INTEGER, `invite_friend_bonus_claimed` INTEGER, `main_device_id` TEXT, `can_logout` INTEGER NOT NULL, `label_ids` TEXT, `tags` TEXT, `deleteAllTags` INTEGER NOT NULL, `looking_for_min_age` INTEGER, `looking_for_max_age` INTEGER, `looking_for_distance` INTEGER, `looking_for_countries` TEXT, `looking_globally` INTEGER, `country_code` TEXT, `location` TEXT, `feedIgnoreLimitedCountries` INTEGER NOT NULL, `default_rich_package` TEXT, `ispeak_languages` TEXT, `questionsAndAnswers` TEXT, `genderInfo` TEXT, `gender` TEXT, `lookingForInfo` TEXT, `lookingFor` TEXT, `height` REAL NOT NULL, `heightInches` REAL NOT NULL, `heightCm` REAL NOT NULL, `unitsOfHeight` TEXT, `bodyType` TEXT, `maritalStatus` TEXT, `haveChildren` TEXT, `wantChildren` TEXT, `smoke` TEXT, `drink` TEXT, `zodiac` TEXT, `personalityType` TEXT, `exercise` TEXT, `dietaryPreference` TEXT, `sleepingHabit` TEXT, `educationDegree` TEXT, `education` TEXT, `iAmHereFor` TEXT, `loveLanguages` TEXT, `favoritePets` TEXT, `ethnicitiesInfo` TEXT, `ethnicities` TEXT, `interests` TEXT, `aboutMeSuggestions` TEXT, `icebreakerSuggestions` TEXT, `nextVideoRewardableTimeUtc` TEXT, `nextSurveyRewardableTimeUtc` TEXT, `languagePreference` TEXT, `ab_test` TEXT, `discounts` TEXT, `testModeEnabled` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `verification_result` TEXT, `samplePhotoUrl` TEXT, `photo_setting` TEXT, `screen_view_tracking` TEXT, `saleEventCampaign` TEXT, `dailyCoinsLoginBonus` INTEGER NOT NULL, `preventUploadingMediaUntil` TEXT, `warning_info` TEXT, `paidAmount` TEXT, `abGroup` TEXT, `unread_charms_count` INTEGER NOT NULL, `sayHiCountMap` TEXT, `matchIds` TEXT, `flagIds` TEXT, `remined_user_ids` TEXT, `loadSaleEventCampaign` INTEGER NOT NULL, `loadMyFansCount` INTEGER NOT NULL, `loadWhoViewedMeCount` INTEGER NOT NULL, `supportOnOffUnlockFansByCoin` INTEGER NOT NULL, `supportRandomSamplePhoto` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Separate table for profiles shown in the feed, with its own column set. It shares some
        // column names with user (id, name, photos, gender and others), but rows are independent,
        // so writing one table never changes the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_user` (`id` INTEGER NOT NULL, `user_status` TEXT, `inbox_user_id` INTEGER NOT NULL, `primary_video_id` INTEGER NOT NULL, `primary_photo_id` INTEGER NOT NULL, `name` TEXT, `year_of_birth` INTEGER NOT NULL, `gender` TEXT, `location` TEXT, `aboutMe` TEXT, `lookingFor` TEXT, `heightInches` REAL NOT NULL, `heightCm` REAL NOT NULL, `religion` TEXT, `profession` TEXT, `primary_photo` TEXT, `primary_video` TEXT, `photos` TEXT, `videos` TEXT, `questionsAndAnswers` TEXT, `tags` TEXT, `iAmHereFor` TEXT, `bodyType` TEXT, `ethnicities` TEXT, `maritalStatus` TEXT, `haveChildren` TEXT, `wantChildren` TEXT, `interestedIns` TEXT, `education` TEXT, `languagesIKnow` TEXT, `zodiac` TEXT, `personalityType` TEXT, `loveLanguages` TEXT, `drink` TEXT, `smoke` TEXT, `favoritePets` TEXT, `exercise` TEXT, `dietaryPreference` TEXT, `sleepingHabit` TEXT, `user_setting` TEXT, `testModeInfo` TEXT, `interactionInfo` TEXT, `verified` INTEGER NOT NULL, `unlockFanVisible` INTEGER NOT NULL, `unlockViewedMeVisible` INTEGER NOT NULL, `is_matched` INTEGER NOT NULL, `isFlagged` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `isHeader` INTEGER NOT NULL, `isFooter` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, `cacheTime` INTEGER NOT NULL, `loadedTime` INTEGER NOT NULL, `unview_feed` INTEGER NOT NULL, `reminded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed only by id. user_id and receiver_id are plain NOT NULL integers with no foreign
        // key, so deleting a user row leaves its charm rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `charm` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `receiver_id` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `viewed_at` TEXT, `name` TEXT, `profile_photo_url` TEXT, `latest_charmed_at` TEXT, `unviewed_charms_count` INTEGER NOT NULL, `rewardable_coins` INTEGER NOT NULL, `received_rewardable_coins` INTEGER NOT NULL, `summary_message` TEXT, `message` TEXT, `userVerified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is filename, not id. Two rows may share the same type and id as long as
        // their filenames differ, while a second row with an existing filename conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_upload_data` (`type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `filename` TEXT NOT NULL, `localPath` TEXT, `s3PreSignedPost` TEXT, `fromScreen` TEXT, PRIMARY KEY(`filename`))");
        // The only AUTOINCREMENT table: SQLite assigns ids and keeps the highest one in
        // sqlite_sequence, which DELETE FROM does not reset. For example, after rows 1 to 5 are
        // removed by clearAllTables, the next insert still gets id 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `message` TEXT, `time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `data` TEXT)");
        // Bookkeeping table holding the single row that records which schema built this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the same fixed row on every run, so only one hash is ever
        // stored. The string must match the first hash given to RoomOpenHelper, or each later open
        // fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '156175dd3dbc28ddb4c873ac93bac877')");
      }

      // Used by destructive migration. It drops the five entity tables but keeps
      // room_master_table, whose hash createAllTables then rewrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_user`");
        _db.execSQL("DROP TABLE IF EXISTS `charm`");
        _db.execSQL("DROP TABLE IF EXISTS `file_upload_data`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        // mCallbacks is null when the builder registered no callbacks, so each loop is guarded.
        // Callbacks are notified in list order, after all drops, so onDestructiveMigration sees a
        // database whose entity tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Called only after createAllTables on a newly created file, never when an existing file is
      // opened, so a callback's onCreate work runs on first creation and not on later opens.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard and list-order loop as in dropAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters here. mDatabase is stored first so the inherited RoomDatabase state
        // points at this connection, the tracker is set up on it next, and only then are callbacks
        // told, so a callback's onOpen can already work through this database object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // The null guard covers a builder with no callbacks registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Left empty because the schema has no full-text tables, so no sync triggers need to be
      // recreated after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before the builder's migrations so that leftover full-text sync triggers cannot block
      // a migration that rebuilds or renames tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the five tables one at a time and returns at the first mismatch, so tables after a
      // failing one are not examined. A false result makes RoomOpenHelper fail the open with the
      // message built here. Each check builds the expected layout, reads the real one and compares
      // the two.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of user. The initial capacity 108 equals the number of put calls below,
        // one per column in the CREATE statement; adding a column without raising the number still
        // works because the map grows. Each Column takes name, type, notNull, primary key position
        // (0 means not in the key) and default value, and null defaults match the CREATE statement
        // having no DEFAULT clauses.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(108);
        // id is the only user column with primary key position 1, matching PRIMARY KEY(`id`), and
        // notNull true matches INTEGER NOT NULL.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The type string is reduced to an SQLite affinity for comparison, so TEXT here must stay
        // TEXT in the CREATE statement. notNull false matches a column declared without NOT NULL.
        _columnsUser.put("google_user_id", new TableInfo.Column("google_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("aboutMe", new TableInfo.Column("aboutMe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // primary_video_id and primary_photo_id are NOT NULL INTEGER columns, so a missing value
        // has to be stored as a number, not as NULL.
        _columnsUser.put("primary_video_id", new TableInfo.Column("primary_video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("primary_photo_id", new TableInfo.Column("primary_photo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("main_auth_token", new TableInfo.Column("main_auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("year_of_birth", new TableInfo.Column("year_of_birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("inbox_user_id", new TableInfo.Column("inbox_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("blocked_user_ids", new TableInfo.Column("blocked_user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_status", new TableInfo.Column("user_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("channel_setting", new TableInfo.Column("channel_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_setting", new TableInfo.Column("user_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("myFansCount", new TableInfo.Column("myFansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("whoViewedMeCount", new TableInfo.Column("whoViewedMeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unlockedFansPaymentType", new TableInfo.Column("unlockedFansPaymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unlockedFansUntil", new TableInfo.Column("unlockedFansUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remainingFansToUnlockToday", new TableInfo.Column("remainingFansToUnlockToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remainingViewedMeToUnlockToday", new TableInfo.Column("remainingViewedMeToUnlockToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remainingSayHiToSendToday", new TableInfo.Column("remainingSayHiToSendToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("branchio_url", new TableInfo.Column("branchio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("feed_search_hidden", new TableInfo.Column("feed_search_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lifetimePowerAccount", new TableInfo.Column("lifetimePowerAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("power_account_active_until", new TableInfo.Column("power_account_active_until", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("next_power_account_renewable_time_utc", new TableInfo.Column("next_power_account_renewable_time_utc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike most INTEGER columns here, both bonus flags are nullable, so notNull is false.
        // Making either NOT NULL in the CREATE statement without changing this entry would fail
        // validation on every open.
        _columnsUser.put("upload_video_bonus_claimed", new TableInfo.Column("upload_video_bonus_claimed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("invite_friend_bonus_claimed", new TableInfo.Column("invite_friend_bonus_claimed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("main_device_id", new TableInfo.Column("main_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("can_logout", new TableInfo.Column("can_logout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("label_ids", new TableInfo.Column("label_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deleteAllTags", new TableInfo.Column("deleteAllTags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three looking_for_* integers and looking_globally are also nullable INTEGER columns;
        // their notNull flags have to stay false to match the CREATE statement.
        _columnsUser.put("looking_for_min_age", new TableInfo.Column("looking_for_min_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("looking_for_max_age", new TableInfo.Column("looking_for_max_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("looking_for_distance", new TableInfo.Column("looking_for_distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("looking_for_countries", new TableInfo.Column("looking_for_countries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("looking_globally", new TableInfo.Column("looking_globally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("feedIgnoreLimitedCountries", new TableInfo.Column("feedIgnoreLimitedCountries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("default_rich_package", new TableInfo.Column("default_rich_package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ispeak_languages", new TableInfo.Column("ispeak_languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("questionsAndAnswers", new TableInfo.Column("questionsAndAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("genderInfo", new TableInfo.Column("genderInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lookingForInfo", new TableInfo.Column("lookingForInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lookingFor", new TableInfo.Column("lookingFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three height columns are REAL NOT NULL. heightInches and heightCm are declared the
        // same way in feed_user, so a change to one table's declaration does not carry over to the
        // other.
        _columnsUser.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("heightInches", new TableInfo.Column("heightInches", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unitsOfHeight", new TableInfo.Column("unitsOfHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bodyType", new TableInfo.Column("bodyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("maritalStatus", new TableInfo.Column("maritalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("haveChildren", new TableInfo.Column("haveChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("wantChildren", new TableInfo.Column("wantChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("smoke", new TableInfo.Column("smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("drink", new TableInfo.Column("drink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zodiac", new TableInfo.Column("zodiac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("personalityType", new TableInfo.Column("personalityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("dietaryPreference", new TableInfo.Column("dietaryPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sleepingHabit", new TableInfo.Column("sleepingHabit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("educationDegree", new TableInfo.Column("educationDegree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("iAmHereFor", new TableInfo.Column("iAmHereFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loveLanguages", new TableInfo.Column("loveLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("favoritePets", new TableInfo.Column("favoritePets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ethnicitiesInfo", new TableInfo.Column("ethnicitiesInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ethnicities", new TableInfo.Column("ethnicities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("aboutMeSuggestions", new TableInfo.Column("aboutMeSuggestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("icebreakerSuggestions", new TableInfo.Column("icebreakerSuggestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nextVideoRewardableTimeUtc", new TableInfo.Column("nextVideoRewardableTimeUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nextSurveyRewardableTimeUtc", new TableInfo.Column("nextSurveyRewardableTimeUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("languagePreference", new TableInfo.Column("languagePreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ab_test", new TableInfo.Column("ab_test", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("discounts", new TableInfo.Column("discounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("testModeEnabled", new TableInfo.Column("testModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("verification_result", new TableInfo.Column("verification_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("samplePhotoUrl", new TableInfo.Column("samplePhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("photo_setting", new TableInfo.Column("photo_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("screen_view_tracking", new TableInfo.Column("screen_view_tracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("saleEventCampaign", new TableInfo.Column("saleEventCampaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("dailyCoinsLoginBonus", new TableInfo.Column("dailyCoinsLoginBonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("preventUploadingMediaUntil", new TableInfo.Column("preventUploadingMediaUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("warning_info", new TableInfo.Column("warning_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("paidAmount", new TableInfo.Column("paidAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("abGroup", new TableInfo.Column("abGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unread_charms_count", new TableInfo.Column("unread_charms_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sayHiCountMap", new TableInfo.Column("sayHiCountMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("matchIds", new TableInfo.Column("matchIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("flagIds", new TableInfo.Column("flagIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remined_user_ids", new TableInfo.Column("remined_user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loadSaleEventCampaign", new TableInfo.Column("loadSaleEventCampaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loadMyFansCount", new TableInfo.Column("loadMyFansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loadWhoViewedMeCount", new TableInfo.Column("loadWhoViewedMeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("supportOnOffUnlockFansByCoin", new TableInfo.Column("supportOnOffUnlockFansByCoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("supportRandomSamplePhoto", new TableInfo.Column("supportRandomSamplePhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The CREATE statement declares no foreign keys and no indices for user, so both expected
        // sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the real columns, foreign keys and indices of user from the open connection. If
        // the table does not exist, the result has no columns and the comparison below fails.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // The message names the table and its model class and prints both layouts, so a failed
        // open shows which column differs.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.mingle.twine.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Reached only when user matched. The capacity 55 equals the number of feed_user columns
        // added below.
        final HashMap<String, TableInfo.Column> _columnsFeedUser = new HashMap<String, TableInfo.Column>(55);
        // As in user, id is the sole primary key column at position 1.
        _columnsFeedUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("user_status", new TableInfo.Column("user_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("inbox_user_id", new TableInfo.Column("inbox_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("primary_video_id", new TableInfo.Column("primary_video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("primary_photo_id", new TableInfo.Column("primary_photo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("year_of_birth", new TableInfo.Column("year_of_birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("aboutMe", new TableInfo.Column("aboutMe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("lookingFor", new TableInfo.Column("lookingFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("heightInches", new TableInfo.Column("heightInches", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("primary_photo", new TableInfo.Column("primary_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("primary_video", new TableInfo.Column("primary_video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("questionsAndAnswers", new TableInfo.Column("questionsAndAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("iAmHereFor", new TableInfo.Column("iAmHereFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("bodyType", new TableInfo.Column("bodyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("ethnicities", new TableInfo.Column("ethnicities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("maritalStatus", new TableInfo.Column("maritalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("haveChildren", new TableInfo.Column("haveChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("wantChildren", new TableInfo.Column("wantChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // interestedIns and languagesIKnow exist only in feed_user, so the two profile tables
        // cannot be validated against a shared column list.
        _columnsFeedUser.put("interestedIns", new TableInfo.Column("interestedIns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("languagesIKnow", new TableInfo.Column("languagesIKnow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("zodiac", new TableInfo.Column("zodiac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("personalityType", new TableInfo.Column("personalityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("loveLanguages", new TableInfo.Column("loveLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("drink", new TableInfo.Column("drink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("smoke", new TableInfo.Column("smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("favoritePets", new TableInfo.Column("favoritePets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("dietaryPreference", new TableInfo.Column("dietaryPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("sleepingHabit", new TableInfo.Column("sleepingHabit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("user_setting", new TableInfo.Column("user_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("testModeInfo", new TableInfo.Column("testModeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("interactionInfo", new TableInfo.Column("interactionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("unlockFanVisible", new TableInfo.Column("unlockFanVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("unlockViewedMeVisible", new TableInfo.Column("unlockViewedMeVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("is_matched", new TableInfo.Column("is_matched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("isFlagged", new TableInfo.Column("isFlagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("isHeader", new TableInfo.Column("isHeader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("isFooter", new TableInfo.Column("isFooter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("isWatched", new TableInfo.Column("isWatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cacheTime and loadedTime are NOT NULL INTEGER columns, so every feed row must carry a
        // number for both.
        _columnsFeedUser.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("loadedTime", new TableInfo.Column("loadedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("unview_feed", new TableInfo.Column("unview_feed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedUser.put("reminded", new TableInfo.Column("reminded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // feed_user declares no foreign keys or indices either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedUser = new TableInfo("feed_user", _columnsFeedUser, _foreignKeysFeedUser, _indicesFeedUser);
        final TableInfo _existingFeedUser = TableInfo.read(_db, "feed_user");
        // A mismatch here reports feed_user even though user already passed.
        if (!_infoFeedUser.equals(_existingFeedUser)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_user(com.mingle.twine.models.FeedUser).\n"
                  + " Expected:\n" + _infoFeedUser + "\n"
                  + " Found:\n" + _existingFeedUser);
        }
        // The capacity 15 equals the number of charm columns below.
        final HashMap<String, TableInfo.Column> _columnsCharm = new HashMap<String, TableInfo.Column>(15);
        // id is the key. user_id and receiver_id, added next, are NOT NULL with primary key
        // position 0, since no foreign key or key role was declared for them.
        _columnsCharm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("receiver_id", new TableInfo.Column("receiver_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("viewed_at", new TableInfo.Column("viewed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("profile_photo_url", new TableInfo.Column("profile_photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("latest_charmed_at", new TableInfo.Column("latest_charmed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three counter columns are NOT NULL, so a charm row always stores numbers for them,
        // zero included.
        _columnsCharm.put("unviewed_charms_count", new TableInfo.Column("unviewed_charms_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("rewardable_coins", new TableInfo.Column("rewardable_coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("received_rewardable_coins", new TableInfo.Column("received_rewardable_coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("summary_message", new TableInfo.Column("summary_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharm.put("userVerified", new TableInfo.Column("userVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharm = new TableInfo("charm", _columnsCharm, _foreignKeysCharm, _indicesCharm);
        final TableInfo _existingCharm = TableInfo.read(_db, "charm");
        // A mismatch stops validation before file_upload_data and notification are checked.
        if (!_infoCharm.equals(_existingCharm)) {
          return new RoomOpenHelper.ValidationResult(false, "charm(com.mingle.twine.models.Charm).\n"
                  + " Expected:\n" + _infoCharm + "\n"
                  + " Found:\n" + _existingCharm);
        }
        // Six columns, capacity six.
        final HashMap<String, TableInfo.Column> _columnsFileUploadData = new HashMap<String, TableInfo.Column>(6);
        _columnsFileUploadData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL but has position 0, so it is not part of the key.
        _columnsFileUploadData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // filename has primary key position 1 and notNull true, matching the TEXT NOT NULL
        // declaration and PRIMARY KEY(`filename`).
        _columnsFileUploadData.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadData.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadData.put("s3PreSignedPost", new TableInfo.Column("s3PreSignedPost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadData.put("fromScreen", new TableInfo.Column("fromScreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileUploadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileUploadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileUploadData = new TableInfo("file_upload_data", _columnsFileUploadData, _foreignKeysFileUploadData, _indicesFileUploadData);
        final TableInfo _existingFileUploadData = TableInfo.read(_db, "file_upload_data");
        // The message names file_upload_data and its model class along with both layouts.
        if (!_infoFileUploadData.equals(_existingFileUploadData)) {
          return new RoomOpenHelper.ValidationResult(false, "file_upload_data(com.mingle.twine.models.FileUploadData).\n"
                  + " Expected:\n" + _infoFileUploadData + "\n"
                  + " Found:\n" + _existingFileUploadData);
        }
        // AUTOINCREMENT is not among the fields compared. id is described only as INTEGER, not
        // null and primary key position 1, which is what the real table reports.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time and read are NOT NULL INTEGER columns, so every notification row stores both.
        _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        // A mismatch on this last table still fails the whole open.
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.mingle.twine.models.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only when all five tables matched. A success result carries no message, so null
        // is passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "156175dd3dbc28ddb4c873ac93bac877", "df45dd1251e214e49dd4ae6c9f30c699");
    // The file name comes from the builder configuration, and the callback is the RoomOpenHelper
    // above, so every open of the helper passes through its create, upgrade and validation logic.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(_openCallback).build();
    // The factory also comes from the configuration, so the SQLite wrapper can be swapped without
    // changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that tells observers when any of the five tables is written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table map is empty because there are no full-text tables, and the view map below
    // is empty because no views are defined.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be registered only for these five names. A new table must be added here too,
    // or queries observing it cannot be registered.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","feed_user","charm","file_upload_data","notification");
  }

  /**
   * Empties every table but keeps the schema and the room_master_table row.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and the VACUUM below can take long.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can trigger creation or
    // migration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, if any
      // statement throws, none is. With no foreign keys, the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `feed_user`");
      _db.execSQL("DELETE FROM `charm`");
      _db.execSQL("DELETE FROM `file_upload_data`");
      _db.execSQL("DELETE FROM `notification`");
      // Without this call, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure and commits only if setTransactionSuccessful was reached. The
      // inherited endTransaction is used so the invalidation tracker learns of the change once the
      // outermost transaction ends.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The
      // returned cursor is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // outer one. When it runs, it rebuilds the file to release the pages freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps the DAO type to the converter classes its implementation reports. Room checks this map
   * during initialization against the converters supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A plain map is built on each call; only one DAO type is listed.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TwineDao.class, TwineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are needed, so an empty set is returned.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations exist, so upgrades depend only on migrations added through the
    // builder or on destructive fallback. The list returned is fixed-size and cannot be added to.
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Returns the one DAO instance for this database, creating it on first use.
   */
  @Override
  public TwineDao twineDao() {
    // This fast path takes no lock once the DAO exists; the volatile field makes the non-null read
    // safe to use.
    if (_twineDao != null) {
      return _twineDao;
    } else {
      // The second null check under the lock keeps two threads that both saw null from each
      // building a DAO. The lock is this database object itself.
      synchronized(this) {
        if(_twineDao == null) {
          // The DAO is constructed with this database, so it runs its queries against the same
          // connection and tracker.
          _twineDao = new TwineDao_Impl(this);
        }
        return _twineDao;
      }
    }
  }
}
