/*
 * Implements TwineDao on a RoomDatabase for five tables: notification, charm, file_upload_data,
 * feed_user and user. The constructor prepares one insert adapter per entity, two delete adapters
 * and four fixed statements; write methods run them between beginTransaction and endTransaction,
 * committing only when setTransactionSuccessful was reached. Blocking readers acquire a
 * RoomSQLiteQuery, run it through DBUtil.query and turn each row into an entity with the private
 * cursor mappers at the end, while the LiveData and Single readers defer that work until observed
 * or subscribed. Object and list fields travel as JSON text through converter classes in both
 * directions.
 */
package com.mingle.twine.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.global.model.converters.S3PreSignedPostListConverter;
import com.mingle.inbox.room.converters.ArrayIntegerConverter;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.FileUploadData;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.converters.ABTestConverter;
import com.mingle.twine.models.converters.ArrayListDiscountRewardConverter;
import com.mingle.twine.models.converters.ArrayListUserPhotoConverter;
import com.mingle.twine.models.converters.ArrayListUserProfilePropertyConverter;
import com.mingle.twine.models.converters.ArrayListUserQuestionAnswerConverter;
import com.mingle.twine.models.converters.ArrayListUserTagConverter;
import com.mingle.twine.models.converters.ArrayListUserVideoConverter;
import com.mingle.twine.models.converters.ChannelSettingConverter;
import com.mingle.twine.models.converters.CreditProductConverter;
import com.mingle.twine.models.converters.IntegerArrayConverter;
import com.mingle.twine.models.converters.IntegerArrayMapConverter;
import com.mingle.twine.models.converters.InteractionInfoConverter;
import com.mingle.twine.models.converters.NotificationInfoConverter;
import com.mingle.twine.models.converters.PhotoSettingConverter;
import com.mingle.twine.models.converters.SaleEventCampaignConverter;
import com.mingle.twine.models.converters.ScreenViewTrackingConverter;
import com.mingle.twine.models.converters.StringArrayConverter;
import com.mingle.twine.models.converters.TestModeInfoConverter;
import com.mingle.twine.models.converters.UserPhotoConverter;
import com.mingle.twine.models.converters.UserProfilePropertyConverter;
import com.mingle.twine.models.converters.UserSettingConverter;
import com.mingle.twine.models.converters.UserVideoConverter;
import com.mingle.twine.models.converters.VerificationResultConverter;
import com.mingle.twine.models.converters.WarningInfoConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TwineDao_Impl implements TwineDao {
    /**
     * Every adapter and shared statement built in the constructor is bound to this database. Each
     * method that opens a transaction on it ends that transaction in a finally block of the same
     * method, so an exception cannot leave one open.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter for notification rows. An insert adapter keeps one compiled statement that it
     * rebinds for each entity, so inserting a list compiles the SQL once rather than once per
     * element.
     */
    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    /**
     * Insert adapter for charm rows, used for single inserts and for insertCharms, where a clash
     * on any one element aborts the whole list.
     */
    private final EntityInsertionAdapter<Charm> __insertionAdapterOfCharm;

    /**
     * Insert adapter for pending upload records; the matching delete adapter keys on filename, so
     * a record can only be removed through the filename stored here.
     */
    private final EntityInsertionAdapter<FileUploadData> __insertionAdapterOfFileUploadData;

    /**
     * Insert adapter for cached feed profiles; it is the only adapter with OR REPLACE, so writing
     * the same feed user again overwrites the earlier row instead of failing.
     */
    private final EntityInsertionAdapter<FeedUser> __insertionAdapterOfFeedUser;

    /**
     * Insert adapter for the account row; OR IGNORE lets it add a user but leaves any row it
     * conflicts with unchanged.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    /**
     * Deletes a charm by id alone; every other field of the passed Charm is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<Charm> __deletionAdapterOfCharm;

    /**
     * Deletes upload records by filename, so every row sharing that filename is removed at once.
     */
    private final EntityDeletionOrUpdateAdapter<FileUploadData> __deletionAdapterOfFileUploadData;

    /**
     * Fixed UPDATE behind markNotificationAsRead; one compiled copy is shared across calls
     * whenever it is not in use.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkNotificationAsRead;

    /**
     * Fixed UPDATE that marks all unread notifications read; it has no parameters, so nothing is
     * bound before execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAllNotificationsAsRead;

    /**
     * Fixed DELETE that empties the notification table with no condition.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearNotifications;

    /**
     * Fixed DELETE that trims feed_user by cacheTime; its single parameter is bound per call
     * before the transaction opens.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFeedUsersOlderThan;

    /**
     * The only converter held as an instance; all other converters are called through static
     * methods. It turns the blocked, label and reminded id arrays of a user into JSON with toJson6
     * and back with fromJson6.
     */
    private final ArrayIntegerConverter __arrayIntegerConverter = new ArrayIntegerConverter();

    /**
     * No SQL runs while constructing: each createQuery below is consulted only when its statement
     * is first acquired and compiled against __db, so a typo in the SQL text surfaces on first use
     * rather than here.
     */
    public TwineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL whenever the notification id is 0, letting the key
                // column take a database-chosen value; e.g. id 0 is stored under a fresh key while
                // id 42 is stored as 42. OR ABORT makes a clash with an existing row throw, which
                // skips setTransactionSuccessful in the caller and rolls the insert back.
                return "INSERT OR ABORT INTO `notification` (`id`,`groupId`,`message`,`time`,`read`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // Positions 1 to 6 follow the column list above one for one, so adding or moving a
                // column means changing the list and these bind calls together. The raw id is
                // bound here; the nullif in the SQL decides whether it is kept.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGroupId());
                if (value.getMessage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMessage());
                }
                // time is bound as a long; getAllNotifications sorts on it descending, so larger
                // values are listed first within each read state.
                stmt.bindLong(4, value.getTime());
                // SQLite has no boolean type, so read is stored as 1 or 0; the Notification mapper
                // turns any nonzero value back into true, and the fixed UPDATE statements compare
                // against these same 1 and 0 values.
                final int _tmp_0 = value.isRead() ? 1 : 0;
                stmt.bindLong(5, _tmp_0);
                // The data object is written as JSON text. A null from the converter has to go
                // through bindNull, because bindString does not accept null.
                final String _tmp_1 = NotificationInfoConverter.toNotificationInfoJson(value.getData());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfCharm = new EntityInsertionAdapter<Charm>(__db) {
            @Override
            public String createQuery() {
                // Unlike the notification insert there is no nullif, so the caller's id is stored
                // as given, 0 included. OR ABORT turns any constraint clash into an exception
                // instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `charm` (`id`,`user_id`,`receiver_id`,`created_at`,`updated_at`,`viewed_at`,`name`,`profile_photo_url`,`latest_charmed_at`,`unviewed_charms_count`,`rewardable_coins`,`received_rewardable_coins`,`summary_message`,`message`,`userVerified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Charm value) {
                // Fifteen columns, fifteen binds, in the column order above; the three ids go in
                // as longs with no null handling.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getReceiverId());
                // The timestamp fields are stored as text exactly as the Charm holds them; no
                // parsing or time-zone conversion happens on the way into the table.
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedAt());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdatedAt());
                }
                if (value.getViewedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getViewedAt());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getProfilePhotoUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProfilePhotoUrl());
                }
                if (value.getLatestCharmedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLatestCharmedAt());
                }
                // Counts and coin amounts are bound without a null check and read back by the
                // Charm mapper with getInt.
                stmt.bindLong(10, value.getUnviewedCharmsCount());
                stmt.bindLong(11, value.getRewardableCoins());
                stmt.bindLong(12, value.getReceivedRewardableCoins());
                if (value.getSummaryMessage() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSummaryMessage());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMessage());
                }
                // userVerified is the last of the fifteen columns, stored as 1 or 0 and restored
                // as true for any nonzero value.
                final int _tmp_0 = value.isUserVerified() ? 1 : 0;
                stmt.bindLong(15, _tmp_0);
            }
        };
        this.__insertionAdapterOfFileUploadData = new EntityInsertionAdapter<FileUploadData>(__db) {
            @Override
            public String createQuery() {
                // Here type leads the column list, so bind position 1 is the upload type and
                // position 2 the id, unlike every other table in this class where id comes first.
                // OR ABORT makes a clash throw, and insertFileUpload then rolls back.
                return "INSERT OR ABORT INTO `file_upload_data` (`type`,`id`,`filename`,`localPath`,`s3PreSignedPost`,`fromScreen`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileUploadData value) {
                stmt.bindLong(1, value.getType());
                stmt.bindLong(2, value.getId());
                if (value.getFilename() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilename());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalPath());
                }
                // All pre-signed posts of one upload are flattened into the single s3PreSignedPost
                // column as JSON; the FileUploadData mapper rebuilds the list with
                // S3PreSignedPostListConverter.fromJson.
                final String _tmp_0 = S3PreSignedPostListConverter.toJson(value.getS3PreSignedPosts());
                if (_tmp_0 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_0);
                }
                if (value.getFromScreen() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFromScreen());
                }
            }
        };
        this.__insertionAdapterOfFeedUser = new EntityInsertionAdapter<FeedUser>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any row the new one conflicts with and inserts this one in
                // its place, so re-saving a feed user rewrites all 55 columns at once, cacheTime
                // and the display flags included; fields left unset on the new object overwrite
                // the stored values rather than keeping them.
                return "INSERT OR REPLACE INTO `feed_user` (`id`,`user_status`,`inbox_user_id`,`primary_video_id`,`primary_photo_id`,`name`,`year_of_birth`,`gender`,`location`,`aboutMe`,`lookingFor`,`heightInches`,`heightCm`,`religion`,`profession`,`primary_photo`,`primary_video`,`photos`,`videos`,`questionsAndAnswers`,`tags`,`iAmHereFor`,`bodyType`,`ethnicities`,`maritalStatus`,`haveChildren`,`wantChildren`,`interestedIns`,`education`,`languagesIKnow`,`zodiac`,`personalityType`,`loveLanguages`,`drink`,`smoke`,`favoritePets`,`exercise`,`dietaryPreference`,`sleepingHabit`,`user_setting`,`testModeInfo`,`interactionInfo`,`verified`,`unlockFanVisible`,`unlockViewedMeVisible`,`is_matched`,`isFlagged`,`isLoading`,`isHeader`,`isFooter`,`isWatched`,`cacheTime`,`loadedTime`,`unview_feed`,`reminded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedUser value) {
                // Fifty-five binds in column order: position 1 is id, 6 is name, 52 cacheTime and
                // 55 reminded. The mapper reads by column name, so a shifted index here would
                // store values under the wrong columns rather than fail.
                stmt.bindLong(1, value.getId());
                if (value.getUserStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserStatus());
                }
                // inbox_user_id and the two primary media ids are plain numbers bound without null
                // checks.
                stmt.bindLong(3, value.getInboxUserId());
                stmt.bindLong(4, value.getPrimaryVideoId());
                stmt.bindLong(5, value.getPrimaryPhotoId());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                stmt.bindLong(7, value.getYearOfBirth());
                if (value.getGender() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGender());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocation());
                }
                if (value.getAboutMe() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAboutMe());
                }
                if (value.getLookingFor() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLookingFor());
                }
                // Both height variants are bound as doubles and read back with getFloat; they are
                // stored side by side, and neither is derived from the other here.
                stmt.bindDouble(12, value.getHeightInches());
                stmt.bindDouble(13, value.getHeightCm());
                if (value.getReligion() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getReligion());
                }
                if (value.getProfession() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProfession());
                }
                // The primary photo and primary video are stored as whole objects in JSON,
                // separately from the photos and videos lists at positions 18 and 19.
                final String _tmp_0 = UserPhotoConverter.toJson(value.getPrimaryPhoto());
                if (_tmp_0 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_0);
                }
                final String _tmp_1 = UserVideoConverter.toJson(value.getPrimaryVideo());
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_1);
                }
                // Media lists, question answers and tags each become one JSON text column, so
                // changing a single photo means rewriting the whole photos value.
                final String _tmp_2 = ArrayListUserPhotoConverter.toUserPhotosJson(value.getPhotos());
                if (_tmp_2 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_2);
                }
                final String _tmp_3 = ArrayListUserVideoConverter.toUserVideosJson(value.getVideos());
                if (_tmp_3 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_3);
                }
                final String _tmp_4 = ArrayListUserQuestionAnswerConverter.toUserQuestionAnswersJson(value.getQuestionsAndAnswers());
                if (_tmp_4 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_4);
                }
                final String _tmp_5 = ArrayListUserTagConverter.toUserTagsJson(value.getTags());
                if (_tmp_5 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_5);
                }
                // iAmHereFor, ethnicities, interestedIns, languagesIKnow, loveLanguages and
                // favoritePets all go through StringArrayConverter as JSON string arrays, whereas
                // the user table stores several of the same names as property lists.
                final String _tmp_6 = StringArrayConverter.toJson(value.getIAmHereFor());
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                // For a feed user, single-choice answers such as bodyType, maritalStatus and the
                // children fields are plain strings bound as NULL when missing; the user table
                // stores the same answers as serialized UserProfileProperty objects.
                if (value.getBodyType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getBodyType());
                }
                final String _tmp_7 = StringArrayConverter.toJson(value.getEthnicities());
                if (_tmp_7 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_7);
                }
                if (value.getMaritalStatus() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getMaritalStatus());
                }
                if (value.getHaveChildren() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getHaveChildren());
                }
                if (value.getWantChildren() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getWantChildren());
                }
                final String _tmp_8 = StringArrayConverter.toJson(value.getInterestedIns());
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_8);
                }
                if (value.getEducation() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getEducation());
                }
                final String _tmp_9 = StringArrayConverter.toJson(value.getLanguagesIKnow());
                if (_tmp_9 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_9);
                }
                if (value.getZodiac() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getZodiac());
                }
                if (value.getPersonalityType() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getPersonalityType());
                }
                final String _tmp_10 = StringArrayConverter.toJson(value.getLoveLanguages());
                if (_tmp_10 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_10);
                }
                if (value.getDrink() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getDrink());
                }
                if (value.getSmoke() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getSmoke());
                }
                final String _tmp_11 = StringArrayConverter.toJson(value.getFavoritePets());
                if (_tmp_11 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _tmp_11);
                }
                if (value.getExercise() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getExercise());
                }
                if (value.getDietaryPreference() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getDietaryPreference());
                }
                if (value.getSleepingHabit() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getSleepingHabit());
                }
                // The nested objects in user_setting, testModeInfo and interactionInfo are
                // serialized through their converters, and a null result leaves the column NULL.
                final String _tmp_12 = UserSettingConverter.toJson(value.getUserSetting());
                if (_tmp_12 == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, _tmp_12);
                }
                final String _tmp_13 = TestModeInfoConverter.toJson(value.getTestModeInfo());
                if (_tmp_13 == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, _tmp_13);
                }
                final String _tmp_14 = InteractionInfoConverter.toInteractionInfoJson(value.getInteractionType());
                if (_tmp_14 == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp_14);
                }
                // From here each flag is a boolean written as 1 or 0, at positions 43 to 51 and
                // then 54 and 55. Because they are columns, flags such as isLoading, isHeader and
                // isFooter are saved and restored with the row like any other field.
                final int _tmp_15 = value.isVerified() ? 1 : 0;
                stmt.bindLong(43, _tmp_15);
                final int _tmp_16 = value.isUnlockFanVisible() ? 1 : 0;
                stmt.bindLong(44, _tmp_16);
                final int _tmp_17 = value.isUnlockViewedMeVisible() ? 1 : 0;
                stmt.bindLong(45, _tmp_17);
                final int _tmp_18 = value.isMatched() ? 1 : 0;
                stmt.bindLong(46, _tmp_18);
                final int _tmp_19 = value.isFlagged() ? 1 : 0;
                stmt.bindLong(47, _tmp_19);
                final int _tmp_20 = value.isLoading() ? 1 : 0;
                stmt.bindLong(48, _tmp_20);
                final int _tmp_21 = value.isHeader() ? 1 : 0;
                stmt.bindLong(49, _tmp_21);
                final int _tmp_22 = value.isFooter() ? 1 : 0;
                stmt.bindLong(50, _tmp_22);
                final int _tmp_23 = value.isWatched() ? 1 : 0;
                stmt.bindLong(51, _tmp_23);
                // cacheTime is what deleteFeedUsersOlderThan compares with a strict less-than;
                // e.g. a row cached at 1000 is removed by deleteFeedUsersOlderThan(1001) but kept
                // by deleteFeedUsersOlderThan(1000). loadedTime beside it is stored but no query
                // in this class reads it.
                stmt.bindLong(52, value.getCacheTime());
                stmt.bindLong(53, value.getLoadedTime());
                final int _tmp_24 = value.isUnviewFeed() ? 1 : 0;
                stmt.bindLong(54, _tmp_24);
                final int _tmp_25 = value.isReminded() ? 1 : 0;
                stmt.bindLong(55, _tmp_25);
            }
        };
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE leaves a conflicting stored row untouched and reports no insert, so
                // insertUser returns -1 in that case and the stored user keeps its old values;
                // this adapter therefore cannot update a saved user. The list holds 108 columns
                // matched by 108 placeholders.
                return "INSERT OR IGNORE INTO `user` (`id`,`google_user_id`,`name`,`email`,`aboutMe`,`profession`,`primary_video_id`,`primary_photo_id`,`created_at`,`device_id`,`auth_token`,`main_auth_token`,`year_of_birth`,`inbox_user_id`,`blocked_user_ids`,`user_status`,`photos`,`videos`,`channel_setting`,`user_setting`,`credits`,`myFansCount`,`whoViewedMeCount`,`unlockedFansPaymentType`,`unlockedFansUntil`,`remainingFansToUnlockToday`,`remainingViewedMeToUnlockToday`,`remainingSayHiToSendToday`,`branchio_url`,`religion`,`feed_search_hidden`,`lifetimePowerAccount`,`power_account_active_until`,`next_power_account_renewable_time_utc`,`upload_video_bonus_claimed`,`invite_friend_bonus_claimed`,`main_device_id`,`can_logout`,`label_ids`,`tags`,`deleteAllTags`,`looking_for_min_age`,`looking_for_max_age`,`looking_for_distance`,`looking_for_countries`,`looking_globally`,`country_code`,`location`,`feedIgnoreLimitedCountries`,`default_rich_package`,`ispeak_languages`,`questionsAndAnswers`,`genderInfo`,`gender`,`lookingForInfo`,`lookingFor`,`height`,`heightInches`,`heightCm`,`unitsOfHeight`,`bodyType`,`maritalStatus`,`haveChildren`,`wantChildren`,`smoke`,`drink`,`zodiac`,`personalityType`,`exercise`,`dietaryPreference`,`sleepingHabit`,`educationDegree`,`education`,`iAmHereFor`,`loveLanguages`,`favoritePets`,`ethnicitiesInfo`,`ethnicities`,`interests`,`aboutMeSuggestions`,`icebreakerSuggestions`,`nextVideoRewardableTimeUtc`,`nextSurveyRewardableTimeUtc`,`languagePreference`,`ab_test`,`discounts`,`testModeEnabled`,`verified`,`verification_result`,`samplePhotoUrl`,`photo_setting`,`screen_view_tracking`,`saleEventCampaign`,`dailyCoinsLoginBonus`,`preventUploadingMediaUntil`,`warning_info`,`paidAmount`,`abGroup`,`unread_charms_count`,`sayHiCountMap`,`matchIds`,`flagIds`,`remined_user_ids`,`loadSaleEventCampaign`,`loadMyFansCount`,`loadWhoViewedMeCount`,`supportOnOffUnlockFansByCoin`,`supportRandomSamplePhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // The key is bound as given with no nullif, so the caller supplies it. Every
                // string field from here on follows one pattern: NULL when the getter returns
                // null, otherwise the text as is.
                stmt.bindLong(1, value.getId());
                if (value.getGoogleUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGoogleUserId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getAboutMe() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAboutMe());
                }
                if (value.getProfession() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getProfession());
                }
                // Primary video and photo ids are bound as numbers with no null check, like the
                // year of birth and inbox user id that follow.
                stmt.bindLong(7, value.getPrimaryVideoId());
                stmt.bindLong(8, value.getPrimaryPhotoId());
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedAt());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeviceId());
                }
                if (value.getAuthToken() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAuthToken());
                }
                if (value.getMainAuthToken() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMainAuthToken());
                }
                stmt.bindLong(13, value.getYearOfBirth());
                stmt.bindLong(14, value.getInboxUserId());
                // Blocked user ids go through the instance converter's toJson6; label ids at
                // position 39 and reminded ids at 103 use the same method, while match and flag
                // ids use the static IntegerArrayConverter.
                final String _tmp_0 = __arrayIntegerConverter.toJson6(value.getBlockedUserIds());
                if (_tmp_0 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_0);
                }
                if (value.getUserStatus() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUserStatus());
                }
                final String _tmp_1 = ArrayListUserPhotoConverter.toUserPhotosJson(value.getPhotos());
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_1);
                }
                final String _tmp_2 = ArrayListUserVideoConverter.toUserVideosJson(value.getVideos());
                if (_tmp_2 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_2);
                }
                // Channel settings and the user setting are objects stored as JSON; user_setting
                // uses the same UserSettingConverter as feed_user, so both tables hold the same
                // format in that column.
                final String _tmp_3 = ChannelSettingConverter.toChannelSettingsJson(value.getChannelSettings());
                if (_tmp_3 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_3);
                }
                final String _tmp_4 = UserSettingConverter.toJson(value.getUserSetting());
                if (_tmp_4 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_4);
                }
                // Credits and the fan and viewer counts are plain numbers bound as longs and read
                // back with getInt.
                stmt.bindLong(21, value.getCredits());
                stmt.bindLong(22, value.getMyFansCount());
                stmt.bindLong(23, value.getWhoViewedMeCount());
                if (value.getUnlockedFansPaymentType() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUnlockedFansPaymentType());
                }
                if (value.getUnlockedFansUntil() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUnlockedFansUntil());
                }
                stmt.bindLong(26, value.getRemainingFansToUnlockToday());
                stmt.bindLong(27, value.getRemainingViewedMeToUnlockToday());
                stmt.bindLong(28, value.getRemainingSayHiToSendToday());
                if (value.getBranchioUrl() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getBranchioUrl());
                }
                if (value.getReligion() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getReligion());
                }
                // The feed-search-hidden flag is stored as 1 or 0 at position 31; the mapper
                // restores true for any nonzero value.
                final int _tmp_5 = value.isFeedSearchHidden() ? 1 : 0;
                stmt.bindLong(31, _tmp_5);
                final int _tmp_6 = value.isLifetimePowerAccount() ? 1 : 0;
                stmt.bindLong(32, _tmp_6);
                if (value.getPowerAccountActiveUntil() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getPowerAccountActiveUntil());
                }
                if (value.getNextPowerAccountRenewableTimeUtc() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getNextPowerAccountRenewableTimeUtc());
                }
                // This Boolean can be null, so three states are kept: null becomes SQL NULL, true
                // 1 and false 0. The mapper restores NULL as null rather than false, and the same
                // three-state handling applies to invite_friend_bonus_claimed and
                // looking_globally.
                final Integer _tmp_7 = value.getUploadVideoBonusClaimed() == null ? null : (value.getUploadVideoBonusClaimed() ? 1 : 0);
                if (_tmp_7 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, _tmp_7);
                }
                final Integer _tmp_8 = value.getInviteFriendBonusClaimed() == null ? null : (value.getInviteFriendBonusClaimed() ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_8);
                }
                if (value.getMainDeviceId() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getMainDeviceId());
                }
                // canLogout is a primitive boolean, so unlike the bonus flags above it has no NULL
                // state and is written as 1 or 0 every time.
                final int _tmp_9 = value.canLogout() ? 1 : 0;
                stmt.bindLong(38, _tmp_9);
                // Label ids share the instance converter with blocked and reminded ids.
                final String _tmp_10 = __arrayIntegerConverter.toJson6(value.getLabelIds());
                if (_tmp_10 == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, _tmp_10);
                }
                final String _tmp_11 = ArrayListUserTagConverter.toUserTagsJson(value.getTags());
                if (_tmp_11 == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, _tmp_11);
                }
                // deleteAllTags is stored with the user as 1 or 0, next to the tags list at
                // position 40.
                final int _tmp_12 = value.isDeleteAllTags() ? 1 : 0;
                stmt.bindLong(41, _tmp_12);
                // The age range and distance are nullable Integers: unset values are bound as NULL
                // rather than 0 and read back as null, so an unset minimum age stays
                // distinguishable from an age limit of 0.
                if (value.getLookingForMinAge() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindLong(42, value.getLookingForMinAge());
                }
                if (value.getLookingForMaxAge() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindLong(43, value.getLookingForMaxAge());
                }
                if (value.getLookingForDistance() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindLong(44, value.getLookingForDistance());
                }
                // Country preferences are a string array stored as JSON text.
                final String _tmp_13 = StringArrayConverter.toJson(value.getLookingForCountries());
                if (_tmp_13 == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp_13);
                }
                final Integer _tmp_14 = value.getLookingGlobally() == null ? null : (value.getLookingGlobally() ? 1 : 0);
                if (_tmp_14 == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindLong(46, _tmp_14);
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getCountryCode());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getLocation());
                }
                final int _tmp_15 = value.isFeedIgnoreLimitedCountries() ? 1 : 0;
                stmt.bindLong(49, _tmp_15);
                // The default rich package object is serialized through CreditProductConverter
                // into one text column.
                final String _tmp_16 = CreditProductConverter.toCreditProductJson(value.getDefaultRichPackage());
                if (_tmp_16 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_16);
                }
                // languagesIKnow is written to the ispeak_languages column rather than a column of
                // its own name; the mapper reads ispeak_languages back into setLanguagesIKnow, so
                // both sides must change together if that column is renamed.
                final String _tmp_17 = StringArrayConverter.toJson(value.getLanguagesIKnow());
                if (_tmp_17 == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, _tmp_17);
                }
                // Questions and answers use the same converter as in feed_user, so the JSON format
                // matches across both tables.
                final String _tmp_18 = ArrayListUserQuestionAnswerConverter.toUserQuestionAnswersJson(value.getQuestionsAndAnswers());
                if (_tmp_18 == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp_18);
                }
                // genderInfo holds the serialized property object while gender at position 54
                // holds a plain string; both are written and read separately, and nothing in this
                // class keeps them in step. The same holds for lookingForInfo and lookingFor.
                final String _tmp_19 = UserProfilePropertyConverter.toJson(value.getGenderInfo());
                if (_tmp_19 == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, _tmp_19);
                }
                if (value.getGender() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getGender());
                }
                final String _tmp_20 = UserProfilePropertyConverter.toJson(value.getLookingForInfo());
                if (_tmp_20 == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, _tmp_20);
                }
                if (value.getLookingFor() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.getLookingFor());
                }
                // Three height values are stored side by side as doubles, together with
                // unitsOfHeight as text; none of them is computed from another here.
                stmt.bindDouble(57, value.getHeight());
                stmt.bindDouble(58, value.getHeightInches());
                stmt.bindDouble(59, value.getHeightCm());
                if (value.getUnitsOfHeight() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getUnitsOfHeight());
                }
                // From bodyType to educationDegree every answer is a single UserProfileProperty
                // serialized to JSON, while education at position 73 stays a plain string.
                final String _tmp_21 = UserProfilePropertyConverter.toJson(value.getBodyType());
                if (_tmp_21 == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _tmp_21);
                }
                final String _tmp_22 = UserProfilePropertyConverter.toJson(value.getMaritalStatus());
                if (_tmp_22 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _tmp_22);
                }
                final String _tmp_23 = UserProfilePropertyConverter.toJson(value.getHaveChildren());
                if (_tmp_23 == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, _tmp_23);
                }
                final String _tmp_24 = UserProfilePropertyConverter.toJson(value.getWantChildren());
                if (_tmp_24 == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, _tmp_24);
                }
                final String _tmp_25 = UserProfilePropertyConverter.toJson(value.getSmoke());
                if (_tmp_25 == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, _tmp_25);
                }
                final String _tmp_26 = UserProfilePropertyConverter.toJson(value.getDrink());
                if (_tmp_26 == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, _tmp_26);
                }
                final String _tmp_27 = UserProfilePropertyConverter.toJson(value.getZodiac());
                if (_tmp_27 == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, _tmp_27);
                }
                final String _tmp_28 = UserProfilePropertyConverter.toJson(value.getPersonalityType());
                if (_tmp_28 == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, _tmp_28);
                }
                final String _tmp_29 = UserProfilePropertyConverter.toJson(value.getExercise());
                if (_tmp_29 == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, _tmp_29);
                }
                final String _tmp_30 = UserProfilePropertyConverter.toJson(value.getDietaryPreference());
                if (_tmp_30 == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, _tmp_30);
                }
                final String _tmp_31 = UserProfilePropertyConverter.toJson(value.getSleepingHabit());
                if (_tmp_31 == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, _tmp_31);
                }
                final String _tmp_32 = UserProfilePropertyConverter.toJson(value.getEducationDegree());
                if (_tmp_32 == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, _tmp_32);
                }
                if (value.getEducation() == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.getEducation());
                }
                // iAmHereFor, loveLanguages, favoritePets, ethnicitiesInfo and interests are lists
                // of profile properties; ethnicities at position 78 alone is a plain string array,
                // so the user table holds ethnic data in two forms.
                final String _tmp_33 = ArrayListUserProfilePropertyConverter.toUserProfilePropertiesJson(value.getIAmHereFor());
                if (_tmp_33 == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, _tmp_33);
                }
                final String _tmp_34 = ArrayListUserProfilePropertyConverter.toUserProfilePropertiesJson(value.getLoveLanguages());
                if (_tmp_34 == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, _tmp_34);
                }
                final String _tmp_35 = ArrayListUserProfilePropertyConverter.toUserProfilePropertiesJson(value.getFavoritePets());
                if (_tmp_35 == null) {
                    stmt.bindNull(76);
                } else {
                    stmt.bindString(76, _tmp_35);
                }
                final String _tmp_36 = ArrayListUserProfilePropertyConverter.toUserProfilePropertiesJson(value.getEthnicitiesInfo());
                if (_tmp_36 == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, _tmp_36);
                }
                final String _tmp_37 = StringArrayConverter.toJson(value.getEthnicities());
                if (_tmp_37 == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, _tmp_37);
                }
                final String _tmp_38 = ArrayListUserProfilePropertyConverter.toUserProfilePropertiesJson(value.getInterests());
                if (_tmp_38 == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, _tmp_38);
                }
                // About-me and icebreaker suggestions are string arrays stored as JSON.
                final String _tmp_39 = StringArrayConverter.toJson(value.getAboutMeSuggestions());
                if (_tmp_39 == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, _tmp_39);
                }
                final String _tmp_40 = StringArrayConverter.toJson(value.getIcebreakerSuggestions());
                if (_tmp_40 == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, _tmp_40);
                }
                // The next rewardable times are kept as text, exactly as the User holds them, with
                // no conversion.
                if (value.getNextVideoRewardableTimeUtc() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getNextVideoRewardableTimeUtc());
                }
                if (value.getNextSurveyRewardableTimeUtc() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getNextSurveyRewardableTimeUtc());
                }
                if (value.getLanguagePreference() == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, value.getLanguagePreference());
                }
                // AB test data and the discounts list are stored as JSON through their own
                // converters.
                final String _tmp_41 = ABTestConverter.toAbTestJson(value.getAbTest());
                if (_tmp_41 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_41);
                }
                final String _tmp_42 = ArrayListDiscountRewardConverter.toDiscountRewardsJson(value.getDiscounts());
                if (_tmp_42 == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, _tmp_42);
                }
                // testModeEnabled and verified are stored as 1 or 0, and verification_result keeps
                // the detailed result object as JSON next to the flag.
                final int _tmp_43 = value.isTestModeEnabled() ? 1 : 0;
                stmt.bindLong(87, _tmp_43);
                final int _tmp_44 = value.isVerified() ? 1 : 0;
                stmt.bindLong(88, _tmp_44);
                final String _tmp_45 = VerificationResultConverter.toJson(value.getVerificationResult());
                if (_tmp_45 == null) {
                    stmt.bindNull(89);
                } else {
                    stmt.bindString(89, _tmp_45);
                }
                if (value.getSamplePhotoUrl() == null) {
                    stmt.bindNull(90);
                } else {
                    stmt.bindString(90, value.getSamplePhotoUrl());
                }
                // Photo setting, screen view tracking and the sale event campaign are objects
                // serialized to JSON.
                final String _tmp_46 = PhotoSettingConverter.toPhotoSettingJson(value.getPhotoSetting());
                if (_tmp_46 == null) {
                    stmt.bindNull(91);
                } else {
                    stmt.bindString(91, _tmp_46);
                }
                final String _tmp_47 = ScreenViewTrackingConverter.toScreenViewTrackingJson(value.getScreenViewTracking());
                if (_tmp_47 == null) {
                    stmt.bindNull(92);
                } else {
                    stmt.bindString(92, _tmp_47);
                }
                final String _tmp_48 = SaleEventCampaignConverter.toSaleEventCampaignJson(value.getSaleEventCampaign());
                if (_tmp_48 == null) {
                    stmt.bindNull(93);
                } else {
                    stmt.bindString(93, _tmp_48);
                }
                // dailyCoinsLoginBonus is bound as a number without a null check.
                stmt.bindLong(94, value.getDailyCoinsLoginBonus());
                if (value.getPreventUploadingMediaUntil() == null) {
                    stmt.bindNull(95);
                } else {
                    stmt.bindString(95, value.getPreventUploadingMediaUntil());
                }
                // Warning info is written with WarningInfoConverter.toJson, and the mapper reads
                // it back through the same converter class.
                final String _tmp_49 = WarningInfoConverter.toJson(value.getWarningInfo());
                if (_tmp_49 == null) {
                    stmt.bindNull(96);
                } else {
                    stmt.bindString(96, _tmp_49);
                }
                if (value.getPaidAmount() == null) {
                    stmt.bindNull(97);
                } else {
                    stmt.bindString(97, value.getPaidAmount());
                }
                if (value.getAbGroup() == null) {
                    stmt.bindNull(98);
                } else {
                    stmt.bindString(98, value.getAbGroup());
                }
                // unread_charms_count is stored as a plain number; nothing in this class
                // recomputes it from the charm table.
                stmt.bindLong(99, value.getUnreadCharmsCount());
                // The say-hi map goes through IntegerArrayMapConverter, and match and flag ids
                // through IntegerArrayConverter; each is reversed on read by the matching
                // from-method.
                final String _tmp_50 = IntegerArrayMapConverter.toIntegerMapJson(value.getSayHiCountMap());
                if (_tmp_50 == null) {
                    stmt.bindNull(100);
                } else {
                    stmt.bindString(100, _tmp_50);
                }
                final String _tmp_51 = IntegerArrayConverter.toIntegerListJson(value.getMatchIds());
                if (_tmp_51 == null) {
                    stmt.bindNull(101);
                } else {
                    stmt.bindString(101, _tmp_51);
                }
                final String _tmp_52 = IntegerArrayConverter.toIntegerListJson(value.getFlagIds());
                if (_tmp_52 == null) {
                    stmt.bindNull(102);
                } else {
                    stmt.bindString(102, _tmp_52);
                }
                // Reminded ids go to column remined_user_ids through the instance converter, the
                // same one used for blocked and label ids.
                final String _tmp_53 = __arrayIntegerConverter.toJson6(value.getRemindedUserIds());
                if (_tmp_53 == null) {
                    stmt.bindNull(103);
                } else {
                    stmt.bindString(103, _tmp_53);
                }
                // The last five columns are plain booleans stored as 1 or 0, ending at position
                // 108, which must match the 108th placeholder.
                final int _tmp_54 = value.isLoadSaleEventCampaign() ? 1 : 0;
                stmt.bindLong(104, _tmp_54);
                final int _tmp_55 = value.isLoadMyFansCount() ? 1 : 0;
                stmt.bindLong(105, _tmp_55);
                final int _tmp_56 = value.isLoadWhoViewedMeCount() ? 1 : 0;
                stmt.bindLong(106, _tmp_56);
                final int _tmp_57 = value.isSupportOnOffUnlockFansByCoin() ? 1 : 0;
                stmt.bindLong(107, _tmp_57);
                final int _tmp_58 = value.isSupportRandomSamplePhoto() ? 1 : 0;
                stmt.bindLong(108, _tmp_58);
            }
        };
        this.__deletionAdapterOfCharm = new EntityDeletionOrUpdateAdapter<Charm>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row; a Charm whose id has no stored row deletes
                // nothing and raises no error.
                return "DELETE FROM `charm` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Charm value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__deletionAdapterOfFileUploadData = new EntityDeletionOrUpdateAdapter<FileUploadData>(__db) {
            @Override
            public String createQuery() {
                // Matches on filename rather than id, so all rows sharing the filename are
                // deleted. A null filename binds NULL, and since filename = NULL is never true in
                // SQL, such a record deletes nothing.
                return "DELETE FROM `file_upload_data` WHERE `filename` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileUploadData value) {
                if (value.getFilename() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilename());
                }
            }
        };
        this.__preparedStmtOfMarkNotificationAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks one notification read by id; the WHERE has no read filter, so an already
                // read row still counts as changed.
                final String _query = "UPDATE notification SET read = 1 WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAllNotificationsAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only unread rows are touched, so the number of rows changed equals the unread
                // count just before the call.
                final String _query = "UPDATE notification SET read = 1 WHERE read = 0";
                return _query;
            }
        };
        this.__preparedStmtOfClearNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every notification with no condition; deleteByIds is the method that
                // removes by group.
                final String _query = "DELETE FROM notification";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFeedUsersOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: a row whose cacheTime equals the bound time is kept.
                final String _query = "DELETE FROM feed_user WHERE cacheTime < ?";
                return _query;
            }
        };
    }

    /**
     * Reports no converter that must be handed in from outside; the only converter used as an
     * instance is constructed by this class itself in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts in its own transaction and returns the new row id: the id given, or the one the
     * database chose when the id was 0. On a clash the insert throws before
     * setTransactionSuccessful, so endTransaction rolls back and the exception reaches the caller
     * with nothing written.
     */
    @Override
    public long insertNotification(Notification notification) {
        // Room check that throws if this thread is inside a suspending transaction, which this
        // blocking code cannot take part in; every blocking method here starts with it.
        __db.assertNotSuspendingTransaction();
        // Opening a transaction even for one statement makes the write all or nothing, and a
        // caller already holding a transaction gets this one nested inside its own.
        __db.beginTransaction();
        try {
            // The adapter binds the entity onto its shared statement, executes the insert and
            // returns the id the statement reports for that row.
            long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
            // Marks the transaction for commit; endTransaction commits only if this line ran,
            // otherwise it rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs whether or not the insert threw, so the transaction is always closed.
            __db.endTransaction();
        }
    }

    /**
     * Same pattern for one charm: returns its row id, or throws and rolls back when OR ABORT hits
     * a clash.
     */
    @Override
    public long insertCharm(Charm charm) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCharm.insertAndReturnId(charm);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row id of the new upload record; a clash throws and nothing is stored.
     */
    @Override
    public long insertFileUpload(FileUploadData fileUpload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFileUploadData.insertAndReturnId(fileUpload);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Because the feed adapter uses OR REPLACE, this succeeds even when the id already exists,
     * replacing the old row, and returns the id of the row now in place.
     */
    @Override
    public long insertFeedUser(FeedUser entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFeedUser.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted with a
     * stored one; callers can test for -1 to tell the two cases apart.
     */
    @Override
    public long insertUser(User entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfUser.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the list in one transaction and returns ids in the same order as the charms. If any
     * element clashes, the exception skips setTransactionSuccessful and none of the list is kept;
     * an empty list returns an empty list.
     */
    @Override
    public List<Long> insertCharms(List<Charm> charms) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfCharm.insertAndReturnIdsList(charms);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts every element of a mixed list in one transaction, choosing the adapter by runtime
     * class, so each entity keeps its own table's conflict rule. Elements of other classes and
     * null elements add no id, so the result can be shorter than the input: a Notification, a
     * String and a Charm give two ids. One failing insert rolls back all of them.
     */
    @Override
    public List<Long> getAllByEntities(List<Object> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Sized for the whole input, although skipped elements leave it shorter.
            final List<Long> _result = new ArrayList<Long>(entity.size());
            // Classes are tested in a fixed order, and the first match decides the adapter.
            for (Object _item : entity) {
                if (_item instanceof Notification) {
                    _result.add(__insertionAdapterOfNotification.insertAndReturnId((Notification) _item));
                } else if (_item instanceof Charm) {
                    _result.add(__insertionAdapterOfCharm.insertAndReturnId((Charm) _item));
                } else if (_item instanceof FileUploadData) {
                    _result.add(__insertionAdapterOfFileUploadData.insertAndReturnId((FileUploadData) _item));
                } else if (_item instanceof FeedUser) {
                    _result.add(__insertionAdapterOfFeedUser.insertAndReturnId((FeedUser) _item));
                } else if (_item instanceof User) {
                    _result.add(__insertionAdapterOfUser.insertAndReturnId((User) _item));
                }
            }
            // Reached only when no insert threw, so the whole batch commits together.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one charm by id in its own transaction; the count of removed rows is not returned.
     */
    @Override
    public void deleteCharm(Charm charm) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id onto the delete statement and runs it once.
            __deletionAdapterOfCharm.handle(charm);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every upload record whose filename equals the given one's.
     */
    @Override
    public void deleteFileUpload(FileUploadData fileUpload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFileUploadData.handle(fileUpload);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed: 1 when a notification with that id exists, 0 when none
     * does. The id is bound before the transaction opens, which is fine because binding does not
     * touch the table.
     */
    @Override
    public int markNotificationAsRead(long id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement when it is free, or compiles a new one
        // when another call holds it; the release in finally hands it back so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotificationAsRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the UPDATE matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction, on success and failure alike.
            __preparedStmtOfMarkNotificationAsRead.release(_stmt);
        }
    }

    /**
     * Marks every unread notification read in one statement; the changed-row count is discarded.
     */
    @Override
    public void markAllNotificationsAsRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllNotificationsAsRead.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkAllNotificationsAsRead.release(_stmt);
        }
    }

    /**
     * Empties the notification table in one transaction, after which getUnreadCount returns 0.
     */
    @Override
    public void clearNotifications() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearNotifications.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearNotifications.release(_stmt);
        }
    }

    /**
     * Removes feed users whose cacheTime is strictly below time; e.g. rows cached at 100, 200 and
     * 300 with time 200 leave the 200 and 300 rows.
     */
    @Override
    public void deleteFeedUsersOlderThan(long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedUsersOlderThan.acquire();
        int _argIndex = 1;
        // Bound before the transaction opens, since binding only fills the statement's slot.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFeedUsersOlderThan.release(_stmt);
        }
    }

    /**
     * Despite the parameter name, rows are matched on groupId, so every notification in each
     * listed group is removed. The SQL is built per call with one placeholder per element: three
     * ids give groupId IN (?,?,?). An empty list yields IN (), which SQLite accepts and which
     * matches nothing.
     */
    @Override
    public void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM notification WHERE groupId IN (");
        final int _inputSize = ids.size();
        // A list longer than the SQLite build's host-parameter limit makes the compile below
        // throw.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call because the SQL text depends on the list size, so it cannot
        // be one of the shared statements above.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element binds NULL, which IN never matches, so it removes nothing while still
            // taking a placeholder.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction opens only after every id is bound, so building the statement does not
        // hold it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same building pattern for feed_user keyed on id, with the ids bound as text; a null element
     * matches no row, and an empty list deletes nothing.
     */
    @Override
    public void deleteFeedUsers(List<String> userIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM feed_user WHERE id IN (");
        final int _inputSize = userIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : userIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads the first user row with no ORDER BY, so if the table holds several users which one
     * comes back is not fixed by the query; returns null when the table is empty.
     */
    @Override
    public User getUser() {
        final String _sql = "SELECT * FROM user LIMIT 1";
        // Acquires a pooled query object sized for zero arguments; it has to be released after
        // use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, so rows are read straight from the
        // open cursor; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final User _result;
            // moveToFirst returns false for an empty result, which is the null case.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsUser(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool; it must not be used after this.
            _statement.release();
        }
    }

    /**
     * Queries nothing now: the callable runs when the LiveData becomes active and again whenever
     * the user table is written, each time re-reading the row by id and emitting null if it is
     * gone. Any write to the user table triggers a reread, even one for another id.
     */
    @Override
    public LiveData<User> getUserLiveData(int userId) {
        final String _sql = "SELECT * FROM user WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // The table list decides which writes invalidate this LiveData, and false means the
        // callable is not wrapped in a transaction; the work runs on Room's query executor, off
        // the caller's thread.
        return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<User>() {
            @Override
            public User call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final User _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comMingleTwineModelsUser(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query has to outlive every rerun, so it is released only when this
            // callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same deferred pattern for one feed user by numeric id; any write to feed_user reruns it, and
     * it emits null once the row is deleted, for instance by deleteFeedUsersOlderThan.
     */
    @Override
    public LiveData<FeedUser> getFeedUserLiveData(int userId) {
        final String _sql = "SELECT * FROM feed_user WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, userId);
        return __db.getInvalidationTracker().createLiveData(new String[] {"feed_user"}, false, new Callable<FeedUser>() {
            @Override
            public FeedUser call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty cursor gives null instead of an entity.
                    return _cursor.moveToFirst() ? __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every notification, unread first and newest first within each group.
     */
    @Override
    public List<Notification> getAllNotifications() {
        // read ASC puts 0 before 1, then time DESC orders each group; e.g. unread at times 5 and 9
        // and read at 7 come back as 9, 5, 7.
        final String _sql = "SELECT * FROM notification ORDER BY read ASC, time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front; an empty table returns an empty list, not null.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comMingleTwineModelsNotification(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No ORDER BY, so charms come back in whatever order SQLite returns them.
     */
    @Override
    public List<Charm> getAllCharms() {
        final String _sql = "SELECT * FROM charm";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Charm> _result = new ArrayList<Charm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comMingleTwineModelsCharm(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking read of every cached feed user, in unspecified order.
     */
    @Override
    public List<FeedUser> getAllFeedUsers() {
        final String _sql = "SELECT * FROM feed_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comMingleTwineModelsFeedUser(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all pending upload records, each with its pre-signed post list rebuilt from JSON.
     */
    @Override
    public List<FileUploadData> getAllFileUploadData() {
        final String _sql = "SELECT * FROM file_upload_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FileUploadData> _result = new ArrayList<FileUploadData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comMingleTwineModelsFileUploadData(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Defers the full feed_user read until subscription; each subscription reruns the query and
     * yields a fresh list on whatever thread subscribes. Unlike the blocking readers it does not
     * call assertNotSuspendingTransaction.
     */
    @Override
    public Single<List<FeedUser>> getAllFeedUsersSingle() {
        final String _sql = "SELECT * FROM feed_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter_comMingleTwineModelsFeedUser(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only when the callable is collected, because every subscription reuses the
            // same query object.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The IN list is built and the ids bound at call time, so changing the list afterwards does
     * not change the query, which itself runs per subscription. An empty list gives IN (), which
     * produces an empty result list.
     */
    @Override
    public Single<List<FeedUser>> getFeedUsersSingle(List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM feed_user WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query is acquired with exactly as many argument slots as placeholders, e.g. four ids
        // need four slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return Single.fromCallable(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter_comMingleTwineModelsFeedUser(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the charm with this id, or null when there is none.
     */
    @Override
    public Charm getCharm(int id) {
        final String _sql = "SELECT * FROM charm WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Charm _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsCharm(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts notifications with read = 0; the fallback 0L applies only when the cursor has no row.
     */
    @Override
    public long getUnreadCount() {
        final String _sql = "SELECT COUNT(*) FROM notification WHERE read = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) returns one row with the number in column 0, e.g. 3 when three
            // notifications are unread.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a feed user by an id passed as a string; a null userId binds NULL, which id = ?
     * never matches, so the result is null.
     */
    @Override
    public FeedUser getFeedUser(String userId) {
        final String _sql = "SELECT * FROM feed_user WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final FeedUser _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one notification of the group or null; with several in one group and no ORDER BY,
     * which one comes back is not fixed by the query.
     */
    @Override
    public Notification getNotificationByGroupId(long groupId) {
        final String _sql = "SELECT * FROM notification WHERE groupId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Notification _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsNotification(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps the current cursor row to a User by column name, so it works for SELECT * whatever the
     * column order. Each index is looked up first; a column absent from the cursor gives -1 and
     * its setter is skipped, leaving the value from new User().
     */
    private User __entityCursorConverter_comMingleTwineModelsUser(Cursor cursor) {
        final User _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfGoogleUserId = CursorUtil.getColumnIndex(cursor, "google_user_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
        final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndex(cursor, "aboutMe");
        final int _cursorIndexOfProfession = CursorUtil.getColumnIndex(cursor, "profession");
        final int _cursorIndexOfPrimaryVideoId = CursorUtil.getColumnIndex(cursor, "primary_video_id");
        final int _cursorIndexOfPrimaryPhotoId = CursorUtil.getColumnIndex(cursor, "primary_photo_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(cursor, "device_id");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndex(cursor, "auth_token");
        final int _cursorIndexOfMainAuthToken = CursorUtil.getColumnIndex(cursor, "main_auth_token");
        final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndex(cursor, "year_of_birth");
        final int _cursorIndexOfInboxUserId = CursorUtil.getColumnIndex(cursor, "inbox_user_id");
        final int _cursorIndexOfBlockedUserIds = CursorUtil.getColumnIndex(cursor, "blocked_user_ids");
        final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndex(cursor, "user_status");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndex(cursor, "photos");
        final int _cursorIndexOfVideos = CursorUtil.getColumnIndex(cursor, "videos");
        final int _cursorIndexOfChannelSetting = CursorUtil.getColumnIndex(cursor, "channel_setting");
        final int _cursorIndexOfUserSetting = CursorUtil.getColumnIndex(cursor, "user_setting");
        final int _cursorIndexOfCredits = CursorUtil.getColumnIndex(cursor, "credits");
        final int _cursorIndexOfMyFansCount = CursorUtil.getColumnIndex(cursor, "myFansCount");
        final int _cursorIndexOfWhoViewedMeCount = CursorUtil.getColumnIndex(cursor, "whoViewedMeCount");
        final int _cursorIndexOfUnlockedFansPaymentType = CursorUtil.getColumnIndex(cursor, "unlockedFansPaymentType");
        final int _cursorIndexOfUnlockedFansUntil = CursorUtil.getColumnIndex(cursor, "unlockedFansUntil");
        final int _cursorIndexOfRemainingFansToUnlockToday = CursorUtil.getColumnIndex(cursor, "remainingFansToUnlockToday");
        final int _cursorIndexOfRemainingViewedMeToUnlockToday = CursorUtil.getColumnIndex(cursor, "remainingViewedMeToUnlockToday");
        final int _cursorIndexOfRemainingSayHiToSendToday = CursorUtil.getColumnIndex(cursor, "remainingSayHiToSendToday");
        final int _cursorIndexOfBranchioUrl = CursorUtil.getColumnIndex(cursor, "branchio_url");
        final int _cursorIndexOfReligion = CursorUtil.getColumnIndex(cursor, "religion");
        final int _cursorIndexOfFeedSearchHidden = CursorUtil.getColumnIndex(cursor, "feed_search_hidden");
        final int _cursorIndexOfLifetimePowerAccount = CursorUtil.getColumnIndex(cursor, "lifetimePowerAccount");
        final int _cursorIndexOfPowerAccountActiveUntil = CursorUtil.getColumnIndex(cursor, "power_account_active_until");
        final int _cursorIndexOfNextPowerAccountRenewableTimeUtc = CursorUtil.getColumnIndex(cursor, "next_power_account_renewable_time_utc");
        final int _cursorIndexOfUploadVideoBonusClaimed = CursorUtil.getColumnIndex(cursor, "upload_video_bonus_claimed");
        final int _cursorIndexOfInviteFriendBonusClaimed = CursorUtil.getColumnIndex(cursor, "invite_friend_bonus_claimed");
        final int _cursorIndexOfMainDeviceId = CursorUtil.getColumnIndex(cursor, "main_device_id");
        final int _cursorIndexOfCanLogout = CursorUtil.getColumnIndex(cursor, "can_logout");
        final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndex(cursor, "label_ids");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndex(cursor, "tags");
        final int _cursorIndexOfDeleteAllTags = CursorUtil.getColumnIndex(cursor, "deleteAllTags");
        final int _cursorIndexOfLookingForMinAge = CursorUtil.getColumnIndex(cursor, "looking_for_min_age");
        final int _cursorIndexOfLookingForMaxAge = CursorUtil.getColumnIndex(cursor, "looking_for_max_age");
        final int _cursorIndexOfLookingForDistance = CursorUtil.getColumnIndex(cursor, "looking_for_distance");
        final int _cursorIndexOfLookingForCountries = CursorUtil.getColumnIndex(cursor, "looking_for_countries");
        final int _cursorIndexOfLookingGlobally = CursorUtil.getColumnIndex(cursor, "looking_globally");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(cursor, "country_code");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(cursor, "location");
        final int _cursorIndexOfFeedIgnoreLimitedCountries = CursorUtil.getColumnIndex(cursor, "feedIgnoreLimitedCountries");
        final int _cursorIndexOfDefaultRichPackage = CursorUtil.getColumnIndex(cursor, "default_rich_package");
        final int _cursorIndexOfIspeakLanguages = CursorUtil.getColumnIndex(cursor, "ispeak_languages");
        final int _cursorIndexOfQuestionsAndAnswers = CursorUtil.getColumnIndex(cursor, "questionsAndAnswers");
        final int _cursorIndexOfGenderInfo = CursorUtil.getColumnIndex(cursor, "genderInfo");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndex(cursor, "gender");
        final int _cursorIndexOfLookingForInfo = CursorUtil.getColumnIndex(cursor, "lookingForInfo");
        final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndex(cursor, "lookingFor");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(cursor, "height");
        final int _cursorIndexOfHeightInches = CursorUtil.getColumnIndex(cursor, "heightInches");
        final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndex(cursor, "heightCm");
        final int _cursorIndexOfUnitsOfHeight = CursorUtil.getColumnIndex(cursor, "unitsOfHeight");
        final int _cursorIndexOfBodyType = CursorUtil.getColumnIndex(cursor, "bodyType");
        final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndex(cursor, "maritalStatus");
        final int _cursorIndexOfHaveChildren = CursorUtil.getColumnIndex(cursor, "haveChildren");
        final int _cursorIndexOfWantChildren = CursorUtil.getColumnIndex(cursor, "wantChildren");
        final int _cursorIndexOfSmoke = CursorUtil.getColumnIndex(cursor, "smoke");
        final int _cursorIndexOfDrink = CursorUtil.getColumnIndex(cursor, "drink");
        final int _cursorIndexOfZodiac = CursorUtil.getColumnIndex(cursor, "zodiac");
        final int _cursorIndexOfPersonalityType = CursorUtil.getColumnIndex(cursor, "personalityType");
        final int _cursorIndexOfExercise = CursorUtil.getColumnIndex(cursor, "exercise");
        final int _cursorIndexOfDietaryPreference = CursorUtil.getColumnIndex(cursor, "dietaryPreference");
        final int _cursorIndexOfSleepingHabit = CursorUtil.getColumnIndex(cursor, "sleepingHabit");
        final int _cursorIndexOfEducationDegree = CursorUtil.getColumnIndex(cursor, "educationDegree");
        final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(cursor, "education");
        final int _cursorIndexOfIAmHereFor = CursorUtil.getColumnIndex(cursor, "iAmHereFor");
        final int _cursorIndexOfLoveLanguages = CursorUtil.getColumnIndex(cursor, "loveLanguages");
        final int _cursorIndexOfFavoritePets = CursorUtil.getColumnIndex(cursor, "favoritePets");
        final int _cursorIndexOfEthnicitiesInfo = CursorUtil.getColumnIndex(cursor, "ethnicitiesInfo");
        final int _cursorIndexOfEthnicities = CursorUtil.getColumnIndex(cursor, "ethnicities");
        final int _cursorIndexOfInterests = CursorUtil.getColumnIndex(cursor, "interests");
        final int _cursorIndexOfAboutMeSuggestions = CursorUtil.getColumnIndex(cursor, "aboutMeSuggestions");
        final int _cursorIndexOfIcebreakerSuggestions = CursorUtil.getColumnIndex(cursor, "icebreakerSuggestions");
        final int _cursorIndexOfNextVideoRewardableTimeUtc = CursorUtil.getColumnIndex(cursor, "nextVideoRewardableTimeUtc");
        final int _cursorIndexOfNextSurveyRewardableTimeUtc = CursorUtil.getColumnIndex(cursor, "nextSurveyRewardableTimeUtc");
        final int _cursorIndexOfLanguagePreference = CursorUtil.getColumnIndex(cursor, "languagePreference");
        final int _cursorIndexOfAbTest = CursorUtil.getColumnIndex(cursor, "ab_test");
        final int _cursorIndexOfDiscounts = CursorUtil.getColumnIndex(cursor, "discounts");
        final int _cursorIndexOfTestModeEnabled = CursorUtil.getColumnIndex(cursor, "testModeEnabled");
        final int _cursorIndexOfVerified = CursorUtil.getColumnIndex(cursor, "verified");
        final int _cursorIndexOfVerificationResult = CursorUtil.getColumnIndex(cursor, "verification_result");
        final int _cursorIndexOfSamplePhotoUrl = CursorUtil.getColumnIndex(cursor, "samplePhotoUrl");
        final int _cursorIndexOfPhotoSetting = CursorUtil.getColumnIndex(cursor, "photo_setting");
        final int _cursorIndexOfScreenViewTracking = CursorUtil.getColumnIndex(cursor, "screen_view_tracking");
        final int _cursorIndexOfSaleEventCampaign = CursorUtil.getColumnIndex(cursor, "saleEventCampaign");
        final int _cursorIndexOfDailyCoinsLoginBonus = CursorUtil.getColumnIndex(cursor, "dailyCoinsLoginBonus");
        final int _cursorIndexOfPreventUploadingMediaUntil = CursorUtil.getColumnIndex(cursor, "preventUploadingMediaUntil");
        final int _cursorIndexOfWarningInfo = CursorUtil.getColumnIndex(cursor, "warning_info");
        final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndex(cursor, "paidAmount");
        final int _cursorIndexOfAbGroup = CursorUtil.getColumnIndex(cursor, "abGroup");
        final int _cursorIndexOfUnreadCharmsCount = CursorUtil.getColumnIndex(cursor, "unread_charms_count");
        final int _cursorIndexOfSayHiCountMap = CursorUtil.getColumnIndex(cursor, "sayHiCountMap");
        final int _cursorIndexOfMatchIds = CursorUtil.getColumnIndex(cursor, "matchIds");
        final int _cursorIndexOfFlagIds = CursorUtil.getColumnIndex(cursor, "flagIds");
        final int _cursorIndexOfReminedUserIds = CursorUtil.getColumnIndex(cursor, "remined_user_ids");
        final int _cursorIndexOfLoadSaleEventCampaign = CursorUtil.getColumnIndex(cursor, "loadSaleEventCampaign");
        final int _cursorIndexOfLoadMyFansCount = CursorUtil.getColumnIndex(cursor, "loadMyFansCount");
        final int _cursorIndexOfLoadWhoViewedMeCount = CursorUtil.getColumnIndex(cursor, "loadWhoViewedMeCount");
        final int _cursorIndexOfSupportOnOffUnlockFansByCoin = CursorUtil.getColumnIndex(cursor, "supportOnOffUnlockFansByCoin");
        final int _cursorIndexOfSupportRandomSamplePhoto = CursorUtil.getColumnIndex(cursor, "supportRandomSamplePhoto");
        // Filled through setters after the no-arg constructor, so every field whose column is
        // absent keeps its default.
        _entity = new User();
        if (_cursorIndexOfId != -1) {
            // getInt yields 0 for a NULL column, so a NULL id reads as 0.
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfGoogleUserId != -1) {
            final String _tmpGoogleUserId;
            // Text columns check isNull first so NULL reaches the entity as null instead of going
            // through getString.
            if (cursor.isNull(_cursorIndexOfGoogleUserId)) {
                _tmpGoogleUserId = null;
            } else {
                _tmpGoogleUserId = cursor.getString(_cursorIndexOfGoogleUserId);
            }
            _entity.setGoogleUserId(_tmpGoogleUserId);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfEmail != -1) {
            final String _tmpEmail;
            if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
            } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
            }
            _entity.setEmail(_tmpEmail);
        }
        if (_cursorIndexOfAboutMe != -1) {
            final String _tmpAboutMe;
            if (cursor.isNull(_cursorIndexOfAboutMe)) {
                _tmpAboutMe = null;
            } else {
                _tmpAboutMe = cursor.getString(_cursorIndexOfAboutMe);
            }
            _entity.setAboutMe(_tmpAboutMe);
        }
        if (_cursorIndexOfProfession != -1) {
            final String _tmpProfession;
            if (cursor.isNull(_cursorIndexOfProfession)) {
                _tmpProfession = null;
            } else {
                _tmpProfession = cursor.getString(_cursorIndexOfProfession);
            }
            _entity.setProfession(_tmpProfession);
        }
        if (_cursorIndexOfPrimaryVideoId != -1) {
            _entity.setPrimaryVideoId(cursor.getInt(_cursorIndexOfPrimaryVideoId));
        }
        if (_cursorIndexOfPrimaryPhotoId != -1) {
            _entity.setPrimaryPhotoId(cursor.getInt(_cursorIndexOfPrimaryPhotoId));
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _entity.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfDeviceId != -1) {
            final String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
            } else {
                _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
            }
            _entity.setDeviceId(_tmpDeviceId);
        }
        if (_cursorIndexOfAuthToken != -1) {
            final String _tmpAuthToken;
            if (cursor.isNull(_cursorIndexOfAuthToken)) {
                _tmpAuthToken = null;
            } else {
                _tmpAuthToken = cursor.getString(_cursorIndexOfAuthToken);
            }
            _entity.setAuthToken(_tmpAuthToken);
        }
        if (_cursorIndexOfMainAuthToken != -1) {
            final String _tmpMainAuthToken;
            if (cursor.isNull(_cursorIndexOfMainAuthToken)) {
                _tmpMainAuthToken = null;
            } else {
                _tmpMainAuthToken = cursor.getString(_cursorIndexOfMainAuthToken);
            }
            _entity.setMainAuthToken(_tmpMainAuthToken);
        }
        if (_cursorIndexOfYearOfBirth != -1) {
            _entity.setYearOfBirth(cursor.getInt(_cursorIndexOfYearOfBirth));
        }
        if (_cursorIndexOfInboxUserId != -1) {
            _entity.setInboxUserId(cursor.getInt(_cursorIndexOfInboxUserId));
        }
        if (_cursorIndexOfBlockedUserIds != -1) {
            final String _tmp_0;
            if (cursor.isNull(_cursorIndexOfBlockedUserIds)) {
                _tmp_0 = null;
            } else {
                _tmp_0 = cursor.getString(_cursorIndexOfBlockedUserIds);
            }
            // Blocked ids come back through fromJson6, the reverse of the toJson6 used at bind
            // position 15; the converter receives null for a NULL column.
            _entity.setBlockedUserIds(__arrayIntegerConverter.fromJson6(_tmp_0));
        }
        if (_cursorIndexOfUserStatus != -1) {
            final String _tmpUserStatus;
            if (cursor.isNull(_cursorIndexOfUserStatus)) {
                _tmpUserStatus = null;
            } else {
                _tmpUserStatus = cursor.getString(_cursorIndexOfUserStatus);
            }
            _entity.setUserStatus(_tmpUserStatus);
        }
        if (_cursorIndexOfPhotos != -1) {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfPhotos)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfPhotos);
            }
            // Photos and videos are parsed back into lists from their JSON text.
            _entity.setPhotos(ArrayListUserPhotoConverter.fromUserPhotoString(_tmp_1));
        }
        if (_cursorIndexOfVideos != -1) {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfVideos);
            }
            _entity.setVideos(ArrayListUserVideoConverter.fromUserVideoString(_tmp_2));
        }
        if (_cursorIndexOfChannelSetting != -1) {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfChannelSetting)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfChannelSetting);
            }
            _entity.setChannelSettings(ChannelSettingConverter.fromChannelSettingsString(_tmp_3));
        }
        if (_cursorIndexOfUserSetting != -1) {
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfUserSetting)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfUserSetting);
            }
            _entity.setUserSetting(UserSettingConverter.fromUserSettingString(_tmp_4));
        }
        if (_cursorIndexOfCredits != -1) {
            _entity.setCredits(cursor.getInt(_cursorIndexOfCredits));
        }
        if (_cursorIndexOfMyFansCount != -1) {
            _entity.setMyFansCount(cursor.getInt(_cursorIndexOfMyFansCount));
        }
        if (_cursorIndexOfWhoViewedMeCount != -1) {
            _entity.setWhoViewedMeCount(cursor.getInt(_cursorIndexOfWhoViewedMeCount));
        }
        if (_cursorIndexOfUnlockedFansPaymentType != -1) {
            final String _tmpUnlockedFansPaymentType;
            if (cursor.isNull(_cursorIndexOfUnlockedFansPaymentType)) {
                _tmpUnlockedFansPaymentType = null;
            } else {
                _tmpUnlockedFansPaymentType = cursor.getString(_cursorIndexOfUnlockedFansPaymentType);
            }
            _entity.setUnlockedFansPaymentType(_tmpUnlockedFansPaymentType);
        }
        if (_cursorIndexOfUnlockedFansUntil != -1) {
            final String _tmpUnlockedFansUntil;
            if (cursor.isNull(_cursorIndexOfUnlockedFansUntil)) {
                _tmpUnlockedFansUntil = null;
            } else {
                _tmpUnlockedFansUntil = cursor.getString(_cursorIndexOfUnlockedFansUntil);
            }
            _entity.setUnlockedFansUntil(_tmpUnlockedFansUntil);
        }
        if (_cursorIndexOfRemainingFansToUnlockToday != -1) {
            _entity.setRemainingFansToUnlockToday(cursor.getInt(_cursorIndexOfRemainingFansToUnlockToday));
        }
        if (_cursorIndexOfRemainingViewedMeToUnlockToday != -1) {
            _entity.setRemainingViewedMeToUnlockToday(cursor.getInt(_cursorIndexOfRemainingViewedMeToUnlockToday));
        }
        if (_cursorIndexOfRemainingSayHiToSendToday != -1) {
            _entity.setRemainingSayHiToSendToday(cursor.getInt(_cursorIndexOfRemainingSayHiToSendToday));
        }
        if (_cursorIndexOfBranchioUrl != -1) {
            final String _tmpBranchioUrl;
            if (cursor.isNull(_cursorIndexOfBranchioUrl)) {
                _tmpBranchioUrl = null;
            } else {
                _tmpBranchioUrl = cursor.getString(_cursorIndexOfBranchioUrl);
            }
            _entity.setBranchioUrl(_tmpBranchioUrl);
        }
        if (_cursorIndexOfReligion != -1) {
            final String _tmpReligion;
            if (cursor.isNull(_cursorIndexOfReligion)) {
                _tmpReligion = null;
            } else {
                _tmpReligion = cursor.getString(_cursorIndexOfReligion);
            }
            _entity.setReligion(_tmpReligion);
        }
        // Boolean columns are read as getInt != 0, so 1 or any other nonzero value means true and
        // 0 or NULL means false.
        if (_cursorIndexOfFeedSearchHidden != -1) {
            final int _tmp_5 = cursor.getInt(_cursorIndexOfFeedSearchHidden);
            _entity.setFeedSearchHidden(_tmp_5 != 0);
        }
        if (_cursorIndexOfLifetimePowerAccount != -1) {
            final int _tmp_6 = cursor.getInt(_cursorIndexOfLifetimePowerAccount);
            _entity.setLifetimePowerAccount(_tmp_6 != 0);
        }
        if (_cursorIndexOfPowerAccountActiveUntil != -1) {
            final String _tmpPowerAccountActiveUntil;
            if (cursor.isNull(_cursorIndexOfPowerAccountActiveUntil)) {
                _tmpPowerAccountActiveUntil = null;
            } else {
                _tmpPowerAccountActiveUntil = cursor.getString(_cursorIndexOfPowerAccountActiveUntil);
            }
            _entity.setPowerAccountActiveUntil(_tmpPowerAccountActiveUntil);
        }
        if (_cursorIndexOfNextPowerAccountRenewableTimeUtc != -1) {
            final String _tmpNextPowerAccountRenewableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextPowerAccountRenewableTimeUtc)) {
                _tmpNextPowerAccountRenewableTimeUtc = null;
            } else {
                _tmpNextPowerAccountRenewableTimeUtc = cursor.getString(_cursorIndexOfNextPowerAccountRenewableTimeUtc);
            }
            _entity.setNextPowerAccountRenewableTimeUtc(_tmpNextPowerAccountRenewableTimeUtc);
        }
        if (_cursorIndexOfUploadVideoBonusClaimed != -1) {
            final Integer _tmp_7;
            if (cursor.isNull(_cursorIndexOfUploadVideoBonusClaimed)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfUploadVideoBonusClaimed);
            }
            // Three states come back: NULL gives null, 0 false and any other value true, matching
            // the bind at position 35.
            _entity.setUploadVideoBonusClaimed(_tmp_7 == null ? null : _tmp_7 != 0);
        }
        if (_cursorIndexOfInviteFriendBonusClaimed != -1) {
            final Integer _tmp_8;
            if (cursor.isNull(_cursorIndexOfInviteFriendBonusClaimed)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfInviteFriendBonusClaimed);
            }
            _entity.setInviteFriendBonusClaimed(_tmp_8 == null ? null : _tmp_8 != 0);
        }
        if (_cursorIndexOfMainDeviceId != -1) {
            final String _tmpMainDeviceId;
            if (cursor.isNull(_cursorIndexOfMainDeviceId)) {
                _tmpMainDeviceId = null;
            } else {
                _tmpMainDeviceId = cursor.getString(_cursorIndexOfMainDeviceId);
            }
            _entity.setMainDeviceId(_tmpMainDeviceId);
        }
        if (_cursorIndexOfCanLogout != -1) {
            final int _tmp_9 = cursor.getInt(_cursorIndexOfCanLogout);
            _entity.setCanLogout(_tmp_9 != 0);
        }
        if (_cursorIndexOfLabelIds != -1) {
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfLabelIds)) {
                _tmp_10 = null;
            } else {
                _tmp_10 = cursor.getString(_cursorIndexOfLabelIds);
            }
            _entity.setLabelIds(__arrayIntegerConverter.fromJson6(_tmp_10));
        }
        if (_cursorIndexOfTags != -1) {
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_11 = null;
            } else {
                _tmp_11 = cursor.getString(_cursorIndexOfTags);
            }
            _entity.setTags(ArrayListUserTagConverter.fromUserTagString(_tmp_11));
        }
        if (_cursorIndexOfDeleteAllTags != -1) {
            final int _tmp_12 = cursor.getInt(_cursorIndexOfDeleteAllTags);
            _entity.setDeleteAllTags(_tmp_12 != 0);
        }
        // Nullable age and distance limits are read as null for NULL rather than 0, so unset
        // preferences stay unset.
        if (_cursorIndexOfLookingForMinAge != -1) {
            final Integer _tmpLookingForMinAge;
            if (cursor.isNull(_cursorIndexOfLookingForMinAge)) {
                _tmpLookingForMinAge = null;
            } else {
                _tmpLookingForMinAge = cursor.getInt(_cursorIndexOfLookingForMinAge);
            }
            _entity.setLookingForMinAge(_tmpLookingForMinAge);
        }
        if (_cursorIndexOfLookingForMaxAge != -1) {
            final Integer _tmpLookingForMaxAge;
            if (cursor.isNull(_cursorIndexOfLookingForMaxAge)) {
                _tmpLookingForMaxAge = null;
            } else {
                _tmpLookingForMaxAge = cursor.getInt(_cursorIndexOfLookingForMaxAge);
            }
            _entity.setLookingForMaxAge(_tmpLookingForMaxAge);
        }
        if (_cursorIndexOfLookingForDistance != -1) {
            final Integer _tmpLookingForDistance;
            if (cursor.isNull(_cursorIndexOfLookingForDistance)) {
                _tmpLookingForDistance = null;
            } else {
                _tmpLookingForDistance = cursor.getInt(_cursorIndexOfLookingForDistance);
            }
            _entity.setLookingForDistance(_tmpLookingForDistance);
        }
        if (_cursorIndexOfLookingForCountries != -1) {
            final String _tmp_13;
            if (cursor.isNull(_cursorIndexOfLookingForCountries)) {
                _tmp_13 = null;
            } else {
                _tmp_13 = cursor.getString(_cursorIndexOfLookingForCountries);
            }
            // Looking-for countries are parsed back from their JSON string array.
            _entity.setLookingForCountries(StringArrayConverter.fromStringString(_tmp_13));
        }
        if (_cursorIndexOfLookingGlobally != -1) {
            final Integer _tmp_14;
            if (cursor.isNull(_cursorIndexOfLookingGlobally)) {
                _tmp_14 = null;
            } else {
                _tmp_14 = cursor.getInt(_cursorIndexOfLookingGlobally);
            }
            _entity.setLookingGlobally(_tmp_14 == null ? null : _tmp_14 != 0);
        }
        if (_cursorIndexOfCountryCode != -1) {
            final String _tmpCountryCode;
            if (cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
            } else {
                _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
            }
            _entity.setCountryCode(_tmpCountryCode);
        }
        if (_cursorIndexOfLocation != -1) {
            final String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
            } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }
            _entity.setLocation(_tmpLocation);
        }
        if (_cursorIndexOfFeedIgnoreLimitedCountries != -1) {
            final int _tmp_15 = cursor.getInt(_cursorIndexOfFeedIgnoreLimitedCountries);
            _entity.setFeedIgnoreLimitedCountries(_tmp_15 != 0);
        }
        if (_cursorIndexOfDefaultRichPackage != -1) {
            final String _tmp_16;
            if (cursor.isNull(_cursorIndexOfDefaultRichPackage)) {
                _tmp_16 = null;
            } else {
                _tmp_16 = cursor.getString(_cursorIndexOfDefaultRichPackage);
            }
            _entity.setDefaultRichPackage(CreditProductConverter.fromCreditProductString(_tmp_16));
        }
        // Column ispeak_languages feeds setLanguagesIKnow, the reverse of the bind at position 51.
        if (_cursorIndexOfIspeakLanguages != -1) {
            final String _tmp_17;
            if (cursor.isNull(_cursorIndexOfIspeakLanguages)) {
                _tmp_17 = null;
            } else {
                _tmp_17 = cursor.getString(_cursorIndexOfIspeakLanguages);
            }
            _entity.setLanguagesIKnow(StringArrayConverter.fromStringString(_tmp_17));
        }
        if (_cursorIndexOfQuestionsAndAnswers != -1) {
            final String _tmp_18;
            if (cursor.isNull(_cursorIndexOfQuestionsAndAnswers)) {
                _tmp_18 = null;
            } else {
                _tmp_18 = cursor.getString(_cursorIndexOfQuestionsAndAnswers);
            }
            _entity.setQuestionsAndAnswers(ArrayListUserQuestionAnswerConverter.fromUserQuestionAnswerString(_tmp_18));
        }
        // genderInfo and lookingForInfo are parsed into UserProfileProperty objects, while gender
        // and lookingFor are set as plain strings.
        if (_cursorIndexOfGenderInfo != -1) {
            final String _tmp_19;
            if (cursor.isNull(_cursorIndexOfGenderInfo)) {
                _tmp_19 = null;
            } else {
                _tmp_19 = cursor.getString(_cursorIndexOfGenderInfo);
            }
            _entity.setGenderInfo(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_19));
        }
        if (_cursorIndexOfGender != -1) {
            final String _tmpGender;
            if (cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
            } else {
                _tmpGender = cursor.getString(_cursorIndexOfGender);
            }
            _entity.setGender(_tmpGender);
        }
        if (_cursorIndexOfLookingForInfo != -1) {
            final String _tmp_20;
            if (cursor.isNull(_cursorIndexOfLookingForInfo)) {
                _tmp_20 = null;
            } else {
                _tmp_20 = cursor.getString(_cursorIndexOfLookingForInfo);
            }
            _entity.setLookingForInfo(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_20));
        }
        if (_cursorIndexOfLookingFor != -1) {
            final String _tmpLookingFor;
            if (cursor.isNull(_cursorIndexOfLookingFor)) {
                _tmpLookingFor = null;
            } else {
                _tmpLookingFor = cursor.getString(_cursorIndexOfLookingFor);
            }
            _entity.setLookingFor(_tmpLookingFor);
        }
        // Heights are read with getFloat; a NULL column gives 0.
        if (_cursorIndexOfHeight != -1) {
            _entity.setHeight(cursor.getFloat(_cursorIndexOfHeight));
        }
        if (_cursorIndexOfHeightInches != -1) {
            _entity.setHeightInches(cursor.getFloat(_cursorIndexOfHeightInches));
        }
        if (_cursorIndexOfHeightCm != -1) {
            _entity.setHeightCm(cursor.getFloat(_cursorIndexOfHeightCm));
        }
        if (_cursorIndexOfUnitsOfHeight != -1) {
            final String _tmpUnitsOfHeight;
            if (cursor.isNull(_cursorIndexOfUnitsOfHeight)) {
                _tmpUnitsOfHeight = null;
            } else {
                _tmpUnitsOfHeight = cursor.getString(_cursorIndexOfUnitsOfHeight);
            }
            _entity.setUnitsOfHeight(_tmpUnitsOfHeight);
        }
        // From bodyType to educationDegree each column is parsed back into a single
        // UserProfileProperty.
        if (_cursorIndexOfBodyType != -1) {
            final String _tmp_21;
            if (cursor.isNull(_cursorIndexOfBodyType)) {
                _tmp_21 = null;
            } else {
                _tmp_21 = cursor.getString(_cursorIndexOfBodyType);
            }
            _entity.setBodyType(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_21));
        }
        if (_cursorIndexOfMaritalStatus != -1) {
            final String _tmp_22;
            if (cursor.isNull(_cursorIndexOfMaritalStatus)) {
                _tmp_22 = null;
            } else {
                _tmp_22 = cursor.getString(_cursorIndexOfMaritalStatus);
            }
            _entity.setMaritalStatus(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_22));
        }
        if (_cursorIndexOfHaveChildren != -1) {
            final String _tmp_23;
            if (cursor.isNull(_cursorIndexOfHaveChildren)) {
                _tmp_23 = null;
            } else {
                _tmp_23 = cursor.getString(_cursorIndexOfHaveChildren);
            }
            _entity.setHaveChildren(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_23));
        }
        if (_cursorIndexOfWantChildren != -1) {
            final String _tmp_24;
            if (cursor.isNull(_cursorIndexOfWantChildren)) {
                _tmp_24 = null;
            } else {
                _tmp_24 = cursor.getString(_cursorIndexOfWantChildren);
            }
            _entity.setWantChildren(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_24));
        }
        if (_cursorIndexOfSmoke != -1) {
            final String _tmp_25;
            if (cursor.isNull(_cursorIndexOfSmoke)) {
                _tmp_25 = null;
            } else {
                _tmp_25 = cursor.getString(_cursorIndexOfSmoke);
            }
            _entity.setSmoke(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_25));
        }
        if (_cursorIndexOfDrink != -1) {
            final String _tmp_26;
            if (cursor.isNull(_cursorIndexOfDrink)) {
                _tmp_26 = null;
            } else {
                _tmp_26 = cursor.getString(_cursorIndexOfDrink);
            }
            _entity.setDrink(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_26));
        }
        if (_cursorIndexOfZodiac != -1) {
            final String _tmp_27;
            if (cursor.isNull(_cursorIndexOfZodiac)) {
                _tmp_27 = null;
            } else {
                _tmp_27 = cursor.getString(_cursorIndexOfZodiac);
            }
            _entity.setZodiac(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_27));
        }
        if (_cursorIndexOfPersonalityType != -1) {
            final String _tmp_28;
            if (cursor.isNull(_cursorIndexOfPersonalityType)) {
                _tmp_28 = null;
            } else {
                _tmp_28 = cursor.getString(_cursorIndexOfPersonalityType);
            }
            _entity.setPersonalityType(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_28));
        }
        if (_cursorIndexOfExercise != -1) {
            final String _tmp_29;
            if (cursor.isNull(_cursorIndexOfExercise)) {
                _tmp_29 = null;
            } else {
                _tmp_29 = cursor.getString(_cursorIndexOfExercise);
            }
            _entity.setExercise(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_29));
        }
        if (_cursorIndexOfDietaryPreference != -1) {
            final String _tmp_30;
            if (cursor.isNull(_cursorIndexOfDietaryPreference)) {
                _tmp_30 = null;
            } else {
                _tmp_30 = cursor.getString(_cursorIndexOfDietaryPreference);
            }
            _entity.setDietaryPreference(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_30));
        }
        if (_cursorIndexOfSleepingHabit != -1) {
            final String _tmp_31;
            if (cursor.isNull(_cursorIndexOfSleepingHabit)) {
                _tmp_31 = null;
            } else {
                _tmp_31 = cursor.getString(_cursorIndexOfSleepingHabit);
            }
            _entity.setSleepingHabit(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_31));
        }
        if (_cursorIndexOfEducationDegree != -1) {
            final String _tmp_32;
            if (cursor.isNull(_cursorIndexOfEducationDegree)) {
                _tmp_32 = null;
            } else {
                _tmp_32 = cursor.getString(_cursorIndexOfEducationDegree);
            }
            _entity.setEducationDegree(UserProfilePropertyConverter.fromUserProfilePropertyStr(_tmp_32));
        }
        if (_cursorIndexOfEducation != -1) {
            final String _tmpEducation;
            if (cursor.isNull(_cursorIndexOfEducation)) {
                _tmpEducation = null;
            } else {
                _tmpEducation = cursor.getString(_cursorIndexOfEducation);
            }
            _entity.setEducation(_tmpEducation);
        }
        // iAmHereFor and the property lists after it are parsed with the list converter, the
        // reverse of bind positions 74 to 79, except ethnicities, which is a string array.
        if (_cursorIndexOfIAmHereFor != -1) {
            final String _tmp_33;
            if (cursor.isNull(_cursorIndexOfIAmHereFor)) {
                _tmp_33 = null;
            } else {
                _tmp_33 = cursor.getString(_cursorIndexOfIAmHereFor);
            }
            _entity.setIAmHereFor(ArrayListUserProfilePropertyConverter.fromUserProfilePropertyString(_tmp_33));
        }
        if (_cursorIndexOfLoveLanguages != -1) {
            final String _tmp_34;
            if (cursor.isNull(_cursorIndexOfLoveLanguages)) {
                _tmp_34 = null;
            } else {
                _tmp_34 = cursor.getString(_cursorIndexOfLoveLanguages);
            }
            _entity.setLoveLanguages(ArrayListUserProfilePropertyConverter.fromUserProfilePropertyString(_tmp_34));
        }
        if (_cursorIndexOfFavoritePets != -1) {
            final String _tmp_35;
            if (cursor.isNull(_cursorIndexOfFavoritePets)) {
                _tmp_35 = null;
            } else {
                _tmp_35 = cursor.getString(_cursorIndexOfFavoritePets);
            }
            _entity.setFavoritePets(ArrayListUserProfilePropertyConverter.fromUserProfilePropertyString(_tmp_35));
        }
        if (_cursorIndexOfEthnicitiesInfo != -1) {
            final String _tmp_36;
            if (cursor.isNull(_cursorIndexOfEthnicitiesInfo)) {
                _tmp_36 = null;
            } else {
                _tmp_36 = cursor.getString(_cursorIndexOfEthnicitiesInfo);
            }
            _entity.setEthnicitiesInfo(ArrayListUserProfilePropertyConverter.fromUserProfilePropertyString(_tmp_36));
        }
        // ethnicities is read as a plain string array, separate from ethnicitiesInfo above.
        if (_cursorIndexOfEthnicities != -1) {
            final String _tmp_37;
            if (cursor.isNull(_cursorIndexOfEthnicities)) {
                _tmp_37 = null;
            } else {
                _tmp_37 = cursor.getString(_cursorIndexOfEthnicities);
            }
            _entity.setEthnicities(StringArrayConverter.fromStringString(_tmp_37));
        }
        if (_cursorIndexOfInterests != -1) {
            final String _tmp_38;
            if (cursor.isNull(_cursorIndexOfInterests)) {
                _tmp_38 = null;
            } else {
                _tmp_38 = cursor.getString(_cursorIndexOfInterests);
            }
            _entity.setInterests(ArrayListUserProfilePropertyConverter.fromUserProfilePropertyString(_tmp_38));
        }
        if (_cursorIndexOfAboutMeSuggestions != -1) {
            final String _tmp_39;
            if (cursor.isNull(_cursorIndexOfAboutMeSuggestions)) {
                _tmp_39 = null;
            } else {
                _tmp_39 = cursor.getString(_cursorIndexOfAboutMeSuggestions);
            }
            _entity.setAboutMeSuggestions(StringArrayConverter.fromStringString(_tmp_39));
        }
        if (_cursorIndexOfIcebreakerSuggestions != -1) {
            final String _tmp_40;
            if (cursor.isNull(_cursorIndexOfIcebreakerSuggestions)) {
                _tmp_40 = null;
            } else {
                _tmp_40 = cursor.getString(_cursorIndexOfIcebreakerSuggestions);
            }
            _entity.setIcebreakerSuggestions(StringArrayConverter.fromStringString(_tmp_40));
        }
        if (_cursorIndexOfNextVideoRewardableTimeUtc != -1) {
            final String _tmpNextVideoRewardableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextVideoRewardableTimeUtc)) {
                _tmpNextVideoRewardableTimeUtc = null;
            } else {
                _tmpNextVideoRewardableTimeUtc = cursor.getString(_cursorIndexOfNextVideoRewardableTimeUtc);
            }
            _entity.setNextVideoRewardableTimeUtc(_tmpNextVideoRewardableTimeUtc);
        }
        if (_cursorIndexOfNextSurveyRewardableTimeUtc != -1) {
            final String _tmpNextSurveyRewardableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextSurveyRewardableTimeUtc)) {
                _tmpNextSurveyRewardableTimeUtc = null;
            } else {
                _tmpNextSurveyRewardableTimeUtc = cursor.getString(_cursorIndexOfNextSurveyRewardableTimeUtc);
            }
            _entity.setNextSurveyRewardableTimeUtc(_tmpNextSurveyRewardableTimeUtc);
        }
        if (_cursorIndexOfLanguagePreference != -1) {
            final String _tmpLanguagePreference;
            if (cursor.isNull(_cursorIndexOfLanguagePreference)) {
                _tmpLanguagePreference = null;
            } else {
                _tmpLanguagePreference = cursor.getString(_cursorIndexOfLanguagePreference);
            }
            _entity.setLanguagePreference(_tmpLanguagePreference);
        }
        // AB test data and discounts are parsed back with their own converters.
        if (_cursorIndexOfAbTest != -1) {
            final String _tmp_41;
            if (cursor.isNull(_cursorIndexOfAbTest)) {
                _tmp_41 = null;
            } else {
                _tmp_41 = cursor.getString(_cursorIndexOfAbTest);
            }
            _entity.setAbTest(ABTestConverter.fromAbTestString(_tmp_41));
        }
        if (_cursorIndexOfDiscounts != -1) {
            final String _tmp_42;
            if (cursor.isNull(_cursorIndexOfDiscounts)) {
                _tmp_42 = null;
            } else {
                _tmp_42 = cursor.getString(_cursorIndexOfDiscounts);
            }
            _entity.setDiscounts(ArrayListDiscountRewardConverter.fromDiscountRewardsString(_tmp_42));
        }
        // testModeEnabled and verified follow the same nonzero-is-true rule.
        if (_cursorIndexOfTestModeEnabled != -1) {
            final int _tmp_43 = cursor.getInt(_cursorIndexOfTestModeEnabled);
            _entity.setTestModeEnabled(_tmp_43 != 0);
        }
        if (_cursorIndexOfVerified != -1) {
            final int _tmp_44 = cursor.getInt(_cursorIndexOfVerified);
            _entity.setVerified(_tmp_44 != 0);
        }
        if (_cursorIndexOfVerificationResult != -1) {
            final String _tmp_45;
            if (cursor.isNull(_cursorIndexOfVerificationResult)) {
                _tmp_45 = null;
            } else {
                _tmp_45 = cursor.getString(_cursorIndexOfVerificationResult);
            }
            _entity.setVerificationResult(VerificationResultConverter.fromVerificationResultStr(_tmp_45));
        }
        if (_cursorIndexOfSamplePhotoUrl != -1) {
            final String _tmpSamplePhotoUrl;
            if (cursor.isNull(_cursorIndexOfSamplePhotoUrl)) {
                _tmpSamplePhotoUrl = null;
            } else {
                _tmpSamplePhotoUrl = cursor.getString(_cursorIndexOfSamplePhotoUrl);
            }
            _entity.setSamplePhotoUrl(_tmpSamplePhotoUrl);
        }
        if (_cursorIndexOfPhotoSetting != -1) {
            final String _tmp_46;
            if (cursor.isNull(_cursorIndexOfPhotoSetting)) {
                _tmp_46 = null;
            } else {
                _tmp_46 = cursor.getString(_cursorIndexOfPhotoSetting);
            }
            _entity.setPhotoSetting(PhotoSettingConverter.fromPhotoSettingString(_tmp_46));
        }
        if (_cursorIndexOfScreenViewTracking != -1) {
            final String _tmp_47;
            if (cursor.isNull(_cursorIndexOfScreenViewTracking)) {
                _tmp_47 = null;
            } else {
                _tmp_47 = cursor.getString(_cursorIndexOfScreenViewTracking);
            }
            _entity.setScreenViewTracking(ScreenViewTrackingConverter.fromScreenViewTrackingString(_tmp_47));
        }
        if (_cursorIndexOfSaleEventCampaign != -1) {
            final String _tmp_48;
            if (cursor.isNull(_cursorIndexOfSaleEventCampaign)) {
                _tmp_48 = null;
            } else {
                _tmp_48 = cursor.getString(_cursorIndexOfSaleEventCampaign);
            }
            // The sale event campaign is rebuilt from JSON; a NULL column is passed to the
            // converter as null.
            _entity.setSaleEventCampaign(SaleEventCampaignConverter.fromSaleEventString(_tmp_48));
        }
        if (_cursorIndexOfDailyCoinsLoginBonus != -1) {
            _entity.setDailyCoinsLoginBonus(cursor.getInt(_cursorIndexOfDailyCoinsLoginBonus));
        }
        if (_cursorIndexOfPreventUploadingMediaUntil != -1) {
            final String _tmpPreventUploadingMediaUntil;
            if (cursor.isNull(_cursorIndexOfPreventUploadingMediaUntil)) {
                _tmpPreventUploadingMediaUntil = null;
            } else {
                _tmpPreventUploadingMediaUntil = cursor.getString(_cursorIndexOfPreventUploadingMediaUntil);
            }
            _entity.setPreventUploadingMediaUntil(_tmpPreventUploadingMediaUntil);
        }
        if (_cursorIndexOfWarningInfo != -1) {
            final String _tmp_49;
            if (cursor.isNull(_cursorIndexOfWarningInfo)) {
                _tmp_49 = null;
            } else {
                _tmp_49 = cursor.getString(_cursorIndexOfWarningInfo);
            }
            // Warning info is parsed with WarningInfoConverter.fromSaleEventString, the reverse of
            // its toJson at bind position 96.
            _entity.setWarningInfo(WarningInfoConverter.fromSaleEventString(_tmp_49));
        }
        if (_cursorIndexOfPaidAmount != -1) {
            final String _tmpPaidAmount;
            if (cursor.isNull(_cursorIndexOfPaidAmount)) {
                _tmpPaidAmount = null;
            } else {
                _tmpPaidAmount = cursor.getString(_cursorIndexOfPaidAmount);
            }
            _entity.setPaidAmount(_tmpPaidAmount);
        }
        if (_cursorIndexOfAbGroup != -1) {
            final String _tmpAbGroup;
            if (cursor.isNull(_cursorIndexOfAbGroup)) {
                _tmpAbGroup = null;
            } else {
                _tmpAbGroup = cursor.getString(_cursorIndexOfAbGroup);
            }
            _entity.setAbGroup(_tmpAbGroup);
        }
        if (_cursorIndexOfUnreadCharmsCount != -1) {
            _entity.setUnreadCharmsCount(cursor.getInt(_cursorIndexOfUnreadCharmsCount));
        }
        // The say-hi count map is rebuilt from JSON through IntegerArrayMapConverter.
        if (_cursorIndexOfSayHiCountMap != -1) {
            final String _tmp_50;
            if (cursor.isNull(_cursorIndexOfSayHiCountMap)) {
                _tmp_50 = null;
            } else {
                _tmp_50 = cursor.getString(_cursorIndexOfSayHiCountMap);
            }
            _entity.setSayHiCountMap(IntegerArrayMapConverter.fromArrayMapString(_tmp_50));
        }
        // Match and flag ids are parsed with the static IntegerArrayConverter.
        if (_cursorIndexOfMatchIds != -1) {
            final String _tmp_51;
            if (cursor.isNull(_cursorIndexOfMatchIds)) {
                _tmp_51 = null;
            } else {
                _tmp_51 = cursor.getString(_cursorIndexOfMatchIds);
            }
            _entity.setMatchIds(IntegerArrayConverter.fromIntegerString(_tmp_51));
        }
        if (_cursorIndexOfFlagIds != -1) {
            final String _tmp_52;
            if (cursor.isNull(_cursorIndexOfFlagIds)) {
                _tmp_52 = null;
            } else {
                _tmp_52 = cursor.getString(_cursorIndexOfFlagIds);
            }
            _entity.setFlagIds(IntegerArrayConverter.fromIntegerString(_tmp_52));
        }
        // Column remined_user_ids is parsed with the instance converter's fromJson6 into
        // setRemindedUserIds.
        if (_cursorIndexOfReminedUserIds != -1) {
            final String _tmp_53;
            if (cursor.isNull(_cursorIndexOfReminedUserIds)) {
                _tmp_53 = null;
            } else {
                _tmp_53 = cursor.getString(_cursorIndexOfReminedUserIds);
            }
            _entity.setRemindedUserIds(__arrayIntegerConverter.fromJson6(_tmp_53));
        }
        // The last five flags follow the nonzero-is-true rule.
        if (_cursorIndexOfLoadSaleEventCampaign != -1) {
            final int _tmp_54 = cursor.getInt(_cursorIndexOfLoadSaleEventCampaign);
            _entity.setLoadSaleEventCampaign(_tmp_54 != 0);
        }
        if (_cursorIndexOfLoadMyFansCount != -1) {
            final int _tmp_55 = cursor.getInt(_cursorIndexOfLoadMyFansCount);
            _entity.setLoadMyFansCount(_tmp_55 != 0);
        }
        if (_cursorIndexOfLoadWhoViewedMeCount != -1) {
            final int _tmp_56 = cursor.getInt(_cursorIndexOfLoadWhoViewedMeCount);
            _entity.setLoadWhoViewedMeCount(_tmp_56 != 0);
        }
        if (_cursorIndexOfSupportOnOffUnlockFansByCoin != -1) {
            final int _tmp_57 = cursor.getInt(_cursorIndexOfSupportOnOffUnlockFansByCoin);
            _entity.setSupportOnOffUnlockFansByCoin(_tmp_57 != 0);
        }
        if (_cursorIndexOfSupportRandomSamplePhoto != -1) {
            final int _tmp_58 = cursor.getInt(_cursorIndexOfSupportRandomSamplePhoto);
            _entity.setSupportRandomSamplePhoto(_tmp_58 != 0);
        }
        // The cursor is left where it was; the caller owns it and closes it.
        return _entity;
    }

    /**
     * Maps the current cursor row to a FeedUser by column name, skipping any column the cursor
     * lacks, so a partial projection leaves the other fields at their new FeedUser() values.
     */
    private FeedUser __entityCursorConverter_comMingleTwineModelsFeedUser(Cursor cursor) {
        final FeedUser _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndex(cursor, "user_status");
        final int _cursorIndexOfInboxUserId = CursorUtil.getColumnIndex(cursor, "inbox_user_id");
        final int _cursorIndexOfPrimaryVideoId = CursorUtil.getColumnIndex(cursor, "primary_video_id");
        final int _cursorIndexOfPrimaryPhotoId = CursorUtil.getColumnIndex(cursor, "primary_photo_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndex(cursor, "year_of_birth");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndex(cursor, "gender");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(cursor, "location");
        final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndex(cursor, "aboutMe");
        final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndex(cursor, "lookingFor");
        final int _cursorIndexOfHeightInches = CursorUtil.getColumnIndex(cursor, "heightInches");
        final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndex(cursor, "heightCm");
        final int _cursorIndexOfReligion = CursorUtil.getColumnIndex(cursor, "religion");
        final int _cursorIndexOfProfession = CursorUtil.getColumnIndex(cursor, "profession");
        final int _cursorIndexOfPrimaryPhoto = CursorUtil.getColumnIndex(cursor, "primary_photo");
        final int _cursorIndexOfPrimaryVideo = CursorUtil.getColumnIndex(cursor, "primary_video");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndex(cursor, "photos");
        final int _cursorIndexOfVideos = CursorUtil.getColumnIndex(cursor, "videos");
        final int _cursorIndexOfQuestionsAndAnswers = CursorUtil.getColumnIndex(cursor, "questionsAndAnswers");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndex(cursor, "tags");
        final int _cursorIndexOfIAmHereFor = CursorUtil.getColumnIndex(cursor, "iAmHereFor");
        final int _cursorIndexOfBodyType = CursorUtil.getColumnIndex(cursor, "bodyType");
        final int _cursorIndexOfEthnicities = CursorUtil.getColumnIndex(cursor, "ethnicities");
        final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndex(cursor, "maritalStatus");
        final int _cursorIndexOfHaveChildren = CursorUtil.getColumnIndex(cursor, "haveChildren");
        final int _cursorIndexOfWantChildren = CursorUtil.getColumnIndex(cursor, "wantChildren");
        final int _cursorIndexOfInterestedIns = CursorUtil.getColumnIndex(cursor, "interestedIns");
        final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(cursor, "education");
        final int _cursorIndexOfLanguagesIKnow = CursorUtil.getColumnIndex(cursor, "languagesIKnow");
        final int _cursorIndexOfZodiac = CursorUtil.getColumnIndex(cursor, "zodiac");
        final int _cursorIndexOfPersonalityType = CursorUtil.getColumnIndex(cursor, "personalityType");
        final int _cursorIndexOfLoveLanguages = CursorUtil.getColumnIndex(cursor, "loveLanguages");
        final int _cursorIndexOfDrink = CursorUtil.getColumnIndex(cursor, "drink");
        final int _cursorIndexOfSmoke = CursorUtil.getColumnIndex(cursor, "smoke");
        final int _cursorIndexOfFavoritePets = CursorUtil.getColumnIndex(cursor, "favoritePets");
        final int _cursorIndexOfExercise = CursorUtil.getColumnIndex(cursor, "exercise");
        final int _cursorIndexOfDietaryPreference = CursorUtil.getColumnIndex(cursor, "dietaryPreference");
        final int _cursorIndexOfSleepingHabit = CursorUtil.getColumnIndex(cursor, "sleepingHabit");
        final int _cursorIndexOfUserSetting = CursorUtil.getColumnIndex(cursor, "user_setting");
        final int _cursorIndexOfTestModeInfo = CursorUtil.getColumnIndex(cursor, "testModeInfo");
        final int _cursorIndexOfInteractionInfo = CursorUtil.getColumnIndex(cursor, "interactionInfo");
        final int _cursorIndexOfVerified = CursorUtil.getColumnIndex(cursor, "verified");
        final int _cursorIndexOfUnlockFanVisible = CursorUtil.getColumnIndex(cursor, "unlockFanVisible");
        final int _cursorIndexOfUnlockViewedMeVisible = CursorUtil.getColumnIndex(cursor, "unlockViewedMeVisible");
        final int _cursorIndexOfIsMatched = CursorUtil.getColumnIndex(cursor, "is_matched");
        final int _cursorIndexOfIsFlagged = CursorUtil.getColumnIndex(cursor, "isFlagged");
        final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(cursor, "isLoading");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndex(cursor, "isHeader");
        final int _cursorIndexOfIsFooter = CursorUtil.getColumnIndex(cursor, "isFooter");
        final int _cursorIndexOfIsWatched = CursorUtil.getColumnIndex(cursor, "isWatched");
        final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndex(cursor, "cacheTime");
        final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndex(cursor, "loadedTime");
        final int _cursorIndexOfUnviewFeed = CursorUtil.getColumnIndex(cursor, "unview_feed");
        final int _cursorIndexOfReminded = CursorUtil.getColumnIndex(cursor, "reminded");
        _entity = new FeedUser();
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfUserStatus != -1) {
            final String _tmpUserStatus;
            if (cursor.isNull(_cursorIndexOfUserStatus)) {
                _tmpUserStatus = null;
            } else {
                _tmpUserStatus = cursor.getString(_cursorIndexOfUserStatus);
            }
            _entity.setUserStatus(_tmpUserStatus);
        }
        if (_cursorIndexOfInboxUserId != -1) {
            _entity.setInboxUserId(cursor.getInt(_cursorIndexOfInboxUserId));
        }
        if (_cursorIndexOfPrimaryVideoId != -1) {
            _entity.setPrimaryVideoId(cursor.getInt(_cursorIndexOfPrimaryVideoId));
        }
        if (_cursorIndexOfPrimaryPhotoId != -1) {
            _entity.setPrimaryPhotoId(cursor.getInt(_cursorIndexOfPrimaryPhotoId));
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfYearOfBirth != -1) {
            _entity.setYearOfBirth(cursor.getInt(_cursorIndexOfYearOfBirth));
        }
        if (_cursorIndexOfGender != -1) {
            final String _tmpGender;
            if (cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
            } else {
                _tmpGender = cursor.getString(_cursorIndexOfGender);
            }
            _entity.setGender(_tmpGender);
        }
        if (_cursorIndexOfLocation != -1) {
            final String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
            } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }
            _entity.setLocation(_tmpLocation);
        }
        if (_cursorIndexOfAboutMe != -1) {
            final String _tmpAboutMe;
            if (cursor.isNull(_cursorIndexOfAboutMe)) {
                _tmpAboutMe = null;
            } else {
                _tmpAboutMe = cursor.getString(_cursorIndexOfAboutMe);
            }
            _entity.setAboutMe(_tmpAboutMe);
        }
        if (_cursorIndexOfLookingFor != -1) {
            final String _tmpLookingFor;
            if (cursor.isNull(_cursorIndexOfLookingFor)) {
                _tmpLookingFor = null;
            } else {
                _tmpLookingFor = cursor.getString(_cursorIndexOfLookingFor);
            }
            _entity.setLookingFor(_tmpLookingFor);
        }
        // Both height columns come back with getFloat.
        if (_cursorIndexOfHeightInches != -1) {
            _entity.setHeightInches(cursor.getFloat(_cursorIndexOfHeightInches));
        }
        if (_cursorIndexOfHeightCm != -1) {
            _entity.setHeightCm(cursor.getFloat(_cursorIndexOfHeightCm));
        }
        if (_cursorIndexOfReligion != -1) {
            final String _tmpReligion;
            if (cursor.isNull(_cursorIndexOfReligion)) {
                _tmpReligion = null;
            } else {
                _tmpReligion = cursor.getString(_cursorIndexOfReligion);
            }
            _entity.setReligion(_tmpReligion);
        }
        if (_cursorIndexOfProfession != -1) {
            final String _tmpProfession;
            if (cursor.isNull(_cursorIndexOfProfession)) {
                _tmpProfession = null;
            } else {
                _tmpProfession = cursor.getString(_cursorIndexOfProfession);
            }
            _entity.setProfession(_tmpProfession);
        }
        // The primary photo and video are parsed back from their JSON columns.
        if (_cursorIndexOfPrimaryPhoto != -1) {
            final String _tmp_0;
            if (cursor.isNull(_cursorIndexOfPrimaryPhoto)) {
                _tmp_0 = null;
            } else {
                _tmp_0 = cursor.getString(_cursorIndexOfPrimaryPhoto);
            }
            _entity.setPrimaryPhoto(UserPhotoConverter.fromUserPhotoStr(_tmp_0));
        }
        if (_cursorIndexOfPrimaryVideo != -1) {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfPrimaryVideo)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfPrimaryVideo);
            }
            _entity.setPrimaryVideo(UserVideoConverter.fromUserVideo(_tmp_1));
        }
        if (_cursorIndexOfPhotos != -1) {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfPhotos)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfPhotos);
            }
            _entity.setPhotos(ArrayListUserPhotoConverter.fromUserPhotoString(_tmp_2));
        }
        if (_cursorIndexOfVideos != -1) {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfVideos);
            }
            _entity.setVideos(ArrayListUserVideoConverter.fromUserVideoString(_tmp_3));
        }
        if (_cursorIndexOfQuestionsAndAnswers != -1) {
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfQuestionsAndAnswers)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfQuestionsAndAnswers);
            }
            _entity.setQuestionsAndAnswers(ArrayListUserQuestionAnswerConverter.fromUserQuestionAnswerString(_tmp_4));
        }
        if (_cursorIndexOfTags != -1) {
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(_cursorIndexOfTags);
            }
            _entity.setTags(ArrayListUserTagConverter.fromUserTagString(_tmp_5));
        }
        // For a feed user, iAmHereFor is a plain string array, not the property list the user
        // table uses.
        if (_cursorIndexOfIAmHereFor != -1) {
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfIAmHereFor)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getString(_cursorIndexOfIAmHereFor);
            }
            _entity.setIAmHereFor(StringArrayConverter.fromStringString(_tmp_6));
        }
        // Single-choice answers such as bodyType come back as plain strings, so no converter is
        // involved.
        if (_cursorIndexOfBodyType != -1) {
            final String _tmpBodyType;
            if (cursor.isNull(_cursorIndexOfBodyType)) {
                _tmpBodyType = null;
            } else {
                _tmpBodyType = cursor.getString(_cursorIndexOfBodyType);
            }
            _entity.setBodyType(_tmpBodyType);
        }
        if (_cursorIndexOfEthnicities != -1) {
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfEthnicities)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = cursor.getString(_cursorIndexOfEthnicities);
            }
            _entity.setEthnicities(StringArrayConverter.fromStringString(_tmp_7));
        }
        if (_cursorIndexOfMaritalStatus != -1) {
            final String _tmpMaritalStatus;
            if (cursor.isNull(_cursorIndexOfMaritalStatus)) {
                _tmpMaritalStatus = null;
            } else {
                _tmpMaritalStatus = cursor.getString(_cursorIndexOfMaritalStatus);
            }
            _entity.setMaritalStatus(_tmpMaritalStatus);
        }
        if (_cursorIndexOfHaveChildren != -1) {
            final String _tmpHaveChildren;
            if (cursor.isNull(_cursorIndexOfHaveChildren)) {
                _tmpHaveChildren = null;
            } else {
                _tmpHaveChildren = cursor.getString(_cursorIndexOfHaveChildren);
            }
            _entity.setHaveChildren(_tmpHaveChildren);
        }
        if (_cursorIndexOfWantChildren != -1) {
            final String _tmpWantChildren;
            if (cursor.isNull(_cursorIndexOfWantChildren)) {
                _tmpWantChildren = null;
            } else {
                _tmpWantChildren = cursor.getString(_cursorIndexOfWantChildren);
            }
            _entity.setWantChildren(_tmpWantChildren);
        }
        if (_cursorIndexOfInterestedIns != -1) {
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfInterestedIns)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = cursor.getString(_cursorIndexOfInterestedIns);
            }
            _entity.setInterestedIns(StringArrayConverter.fromStringString(_tmp_8));
        }
        if (_cursorIndexOfEducation != -1) {
            final String _tmpEducation;
            if (cursor.isNull(_cursorIndexOfEducation)) {
                _tmpEducation = null;
            } else {
                _tmpEducation = cursor.getString(_cursorIndexOfEducation);
            }
            _entity.setEducation(_tmpEducation);
        }
        if (_cursorIndexOfLanguagesIKnow != -1) {
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfLanguagesIKnow)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = cursor.getString(_cursorIndexOfLanguagesIKnow);
            }
            _entity.setLanguagesIKnow(StringArrayConverter.fromStringString(_tmp_9));
        }
        if (_cursorIndexOfZodiac != -1) {
            final String _tmpZodiac;
            if (cursor.isNull(_cursorIndexOfZodiac)) {
                _tmpZodiac = null;
            } else {
                _tmpZodiac = cursor.getString(_cursorIndexOfZodiac);
            }
            _entity.setZodiac(_tmpZodiac);
        }
        if (_cursorIndexOfPersonalityType != -1) {
            final String _tmpPersonalityType;
            if (cursor.isNull(_cursorIndexOfPersonalityType)) {
                _tmpPersonalityType = null;
            } else {
                _tmpPersonalityType = cursor.getString(_cursorIndexOfPersonalityType);
            }
            _entity.setPersonalityType(_tmpPersonalityType);
        }
        if (_cursorIndexOfLoveLanguages != -1) {
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfLoveLanguages)) {
                _tmp_10 = null;
            } else {
                _tmp_10 = cursor.getString(_cursorIndexOfLoveLanguages);
            }
            _entity.setLoveLanguages(StringArrayConverter.fromStringString(_tmp_10));
        }
        if (_cursorIndexOfDrink != -1) {
            final String _tmpDrink;
            if (cursor.isNull(_cursorIndexOfDrink)) {
                _tmpDrink = null;
            } else {
                _tmpDrink = cursor.getString(_cursorIndexOfDrink);
            }
            _entity.setDrink(_tmpDrink);
        }
        if (_cursorIndexOfSmoke != -1) {
            final String _tmpSmoke;
            if (cursor.isNull(_cursorIndexOfSmoke)) {
                _tmpSmoke = null;
            } else {
                _tmpSmoke = cursor.getString(_cursorIndexOfSmoke);
            }
            _entity.setSmoke(_tmpSmoke);
        }
        if (_cursorIndexOfFavoritePets != -1) {
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfFavoritePets)) {
                _tmp_11 = null;
            } else {
                _tmp_11 = cursor.getString(_cursorIndexOfFavoritePets);
            }
            _entity.setFavoritePets(StringArrayConverter.fromStringString(_tmp_11));
        }
        if (_cursorIndexOfExercise != -1) {
            final String _tmpExercise;
            if (cursor.isNull(_cursorIndexOfExercise)) {
                _tmpExercise = null;
            } else {
                _tmpExercise = cursor.getString(_cursorIndexOfExercise);
            }
            _entity.setExercise(_tmpExercise);
        }
        if (_cursorIndexOfDietaryPreference != -1) {
            final String _tmpDietaryPreference;
            if (cursor.isNull(_cursorIndexOfDietaryPreference)) {
                _tmpDietaryPreference = null;
            } else {
                _tmpDietaryPreference = cursor.getString(_cursorIndexOfDietaryPreference);
            }
            _entity.setDietaryPreference(_tmpDietaryPreference);
        }
        if (_cursorIndexOfSleepingHabit != -1) {
            final String _tmpSleepingHabit;
            if (cursor.isNull(_cursorIndexOfSleepingHabit)) {
                _tmpSleepingHabit = null;
            } else {
                _tmpSleepingHabit = cursor.getString(_cursorIndexOfSleepingHabit);
            }
            _entity.setSleepingHabit(_tmpSleepingHabit);
        }
        // User setting, test mode info and interaction info are parsed from JSON.
        if (_cursorIndexOfUserSetting != -1) {
            final String _tmp_12;
            if (cursor.isNull(_cursorIndexOfUserSetting)) {
                _tmp_12 = null;
            } else {
                _tmp_12 = cursor.getString(_cursorIndexOfUserSetting);
            }
            _entity.setUserSetting(UserSettingConverter.fromUserSettingString(_tmp_12));
        }
        if (_cursorIndexOfTestModeInfo != -1) {
            final String _tmp_13;
            if (cursor.isNull(_cursorIndexOfTestModeInfo)) {
                _tmp_13 = null;
            } else {
                _tmp_13 = cursor.getString(_cursorIndexOfTestModeInfo);
            }
            _entity.setTestModeInfo(TestModeInfoConverter.fromTestModeInforString(_tmp_13));
        }
        if (_cursorIndexOfInteractionInfo != -1) {
            final String _tmp_14;
            if (cursor.isNull(_cursorIndexOfInteractionInfo)) {
                _tmp_14 = null;
            } else {
                _tmp_14 = cursor.getString(_cursorIndexOfInteractionInfo);
            }
            _entity.setInteractionInfo(InteractionInfoConverter.fromInteractionInfoString(_tmp_14));
        }
        // Flags follow the nonzero-is-true rule, from verified through isWatched and then
        // unview_feed and reminded.
        if (_cursorIndexOfVerified != -1) {
            final int _tmp_15 = cursor.getInt(_cursorIndexOfVerified);
            _entity.setVerified(_tmp_15 != 0);
        }
        if (_cursorIndexOfUnlockFanVisible != -1) {
            final int _tmp_16 = cursor.getInt(_cursorIndexOfUnlockFanVisible);
            _entity.setUnlockFanVisible(_tmp_16 != 0);
        }
        if (_cursorIndexOfUnlockViewedMeVisible != -1) {
            final int _tmp_17 = cursor.getInt(_cursorIndexOfUnlockViewedMeVisible);
            _entity.setUnlockViewedMeVisible(_tmp_17 != 0);
        }
        // Column is_matched is read into setMatched.
        if (_cursorIndexOfIsMatched != -1) {
            final int _tmp_18 = cursor.getInt(_cursorIndexOfIsMatched);
            _entity.setMatched(_tmp_18 != 0);
        }
        if (_cursorIndexOfIsFlagged != -1) {
            final int _tmp_19 = cursor.getInt(_cursorIndexOfIsFlagged);
            _entity.setFlagged(_tmp_19 != 0);
        }
        // isLoading, isHeader and isFooter are restored from the row like any other stored flag.
        if (_cursorIndexOfIsLoading != -1) {
            final int _tmp_20 = cursor.getInt(_cursorIndexOfIsLoading);
            _entity.setLoading(_tmp_20 != 0);
        }
        if (_cursorIndexOfIsHeader != -1) {
            final int _tmp_21 = cursor.getInt(_cursorIndexOfIsHeader);
            _entity.setHeader(_tmp_21 != 0);
        }
        if (_cursorIndexOfIsFooter != -1) {
            final int _tmp_22 = cursor.getInt(_cursorIndexOfIsFooter);
            _entity.setFooter(_tmp_22 != 0);
        }
        if (_cursorIndexOfIsWatched != -1) {
            final int _tmp_23 = cursor.getInt(_cursorIndexOfIsWatched);
            _entity.setWatched(_tmp_23 != 0);
        }
        // cacheTime and loadedTime are read as longs, so values beyond the int range survive the
        // round trip.
        if (_cursorIndexOfCacheTime != -1) {
            _entity.setCacheTime(cursor.getLong(_cursorIndexOfCacheTime));
        }
        if (_cursorIndexOfLoadedTime != -1) {
            _entity.setLoadedTime(cursor.getLong(_cursorIndexOfLoadedTime));
        }
        if (_cursorIndexOfUnviewFeed != -1) {
            final int _tmp_24 = cursor.getInt(_cursorIndexOfUnviewFeed);
            _entity.setUnviewFeed(_tmp_24 != 0);
        }
        if (_cursorIndexOfReminded != -1) {
            final int _tmp_25 = cursor.getInt(_cursorIndexOfReminded);
            _entity.setReminded(_tmp_25 != 0);
        }
        return _entity;
    }

    /**
     * Maps a charm row by column name, skipping columns the cursor lacks.
     */
    private Charm __entityCursorConverter_comMingleTwineModelsCharm(Cursor cursor) {
        final Charm _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "user_id");
        final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(cursor, "receiver_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndex(cursor, "viewed_at");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfProfilePhotoUrl = CursorUtil.getColumnIndex(cursor, "profile_photo_url");
        final int _cursorIndexOfLatestCharmedAt = CursorUtil.getColumnIndex(cursor, "latest_charmed_at");
        final int _cursorIndexOfUnviewedCharmsCount = CursorUtil.getColumnIndex(cursor, "unviewed_charms_count");
        final int _cursorIndexOfRewardableCoins = CursorUtil.getColumnIndex(cursor, "rewardable_coins");
        final int _cursorIndexOfReceivedRewardableCoins = CursorUtil.getColumnIndex(cursor, "received_rewardable_coins");
        final int _cursorIndexOfSummaryMessage = CursorUtil.getColumnIndex(cursor, "summary_message");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "message");
        final int _cursorIndexOfUserVerified = CursorUtil.getColumnIndex(cursor, "userVerified");
        _entity = new Charm();
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfUserId != -1) {
            _entity.setUserId(cursor.getInt(_cursorIndexOfUserId));
        }
        if (_cursorIndexOfReceiverId != -1) {
            _entity.setReceiverId(cursor.getInt(_cursorIndexOfReceiverId));
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _entity.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfUpdatedAt != -1) {
            final String _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
            } else {
                _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _entity.setUpdatedAt(_tmpUpdatedAt);
        }
        if (_cursorIndexOfViewedAt != -1) {
            final String _tmpViewedAt;
            if (cursor.isNull(_cursorIndexOfViewedAt)) {
                _tmpViewedAt = null;
            } else {
                _tmpViewedAt = cursor.getString(_cursorIndexOfViewedAt);
            }
            _entity.setViewedAt(_tmpViewedAt);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfProfilePhotoUrl != -1) {
            final String _tmpProfilePhotoUrl;
            if (cursor.isNull(_cursorIndexOfProfilePhotoUrl)) {
                _tmpProfilePhotoUrl = null;
            } else {
                _tmpProfilePhotoUrl = cursor.getString(_cursorIndexOfProfilePhotoUrl);
            }
            _entity.setProfilePhotoUrl(_tmpProfilePhotoUrl);
        }
        if (_cursorIndexOfLatestCharmedAt != -1) {
            final String _tmpLatestCharmedAt;
            if (cursor.isNull(_cursorIndexOfLatestCharmedAt)) {
                _tmpLatestCharmedAt = null;
            } else {
                _tmpLatestCharmedAt = cursor.getString(_cursorIndexOfLatestCharmedAt);
            }
            _entity.setLatestCharmedAt(_tmpLatestCharmedAt);
        }
        // Unviewed count and coin amounts come back with getInt.
        if (_cursorIndexOfUnviewedCharmsCount != -1) {
            _entity.setUnviewedCharmsCount(cursor.getInt(_cursorIndexOfUnviewedCharmsCount));
        }
        if (_cursorIndexOfRewardableCoins != -1) {
            _entity.setRewardableCoins(cursor.getInt(_cursorIndexOfRewardableCoins));
        }
        if (_cursorIndexOfReceivedRewardableCoins != -1) {
            _entity.setReceivedRewardableCoins(cursor.getInt(_cursorIndexOfReceivedRewardableCoins));
        }
        if (_cursorIndexOfSummaryMessage != -1) {
            final String _tmpSummaryMessage;
            if (cursor.isNull(_cursorIndexOfSummaryMessage)) {
                _tmpSummaryMessage = null;
            } else {
                _tmpSummaryMessage = cursor.getString(_cursorIndexOfSummaryMessage);
            }
            _entity.setSummaryMessage(_tmpSummaryMessage);
        }
        if (_cursorIndexOfMessage != -1) {
            final String _tmpMessage;
            if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
            } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
            }
            _entity.setMessage(_tmpMessage);
        }
        // userVerified is true for any nonzero stored value.
        if (_cursorIndexOfUserVerified != -1) {
            final int _tmp_0 = cursor.getInt(_cursorIndexOfUserVerified);
            _entity.setUserVerified(_tmp_0 != 0);
        }
        return _entity;
    }

    /**
     * Maps an upload record; type and id are read with getInt.
     */
    private FileUploadData __entityCursorConverter_comMingleTwineModelsFileUploadData(Cursor cursor) {
        final FileUploadData _entity;
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfFilename = CursorUtil.getColumnIndex(cursor, "filename");
        final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(cursor, "localPath");
        final int _cursorIndexOfS3PreSignedPost = CursorUtil.getColumnIndex(cursor, "s3PreSignedPost");
        final int _cursorIndexOfFromScreen = CursorUtil.getColumnIndex(cursor, "fromScreen");
        _entity = new FileUploadData();
        if (_cursorIndexOfType != -1) {
            _entity.setType(cursor.getInt(_cursorIndexOfType));
        }
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfFilename != -1) {
            final String _tmpFilename;
            if (cursor.isNull(_cursorIndexOfFilename)) {
                _tmpFilename = null;
            } else {
                _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            }
            _entity.setFilename(_tmpFilename);
        }
        if (_cursorIndexOfLocalPath != -1) {
            final String _tmpLocalPath;
            if (cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
            } else {
                _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
            }
            _entity.setLocalPath(_tmpLocalPath);
        }
        // The pre-signed post list is rebuilt from the single JSON column; a NULL column reaches
        // the converter as null.
        if (_cursorIndexOfS3PreSignedPost != -1) {
            final String _tmp_0;
            if (cursor.isNull(_cursorIndexOfS3PreSignedPost)) {
                _tmp_0 = null;
            } else {
                _tmp_0 = cursor.getString(_cursorIndexOfS3PreSignedPost);
            }
            _entity.setS3PreSignedPosts(S3PreSignedPostListConverter.fromJson(_tmp_0));
        }
        if (_cursorIndexOfFromScreen != -1) {
            final String _tmpFromScreen;
            if (cursor.isNull(_cursorIndexOfFromScreen)) {
                _tmpFromScreen = null;
            } else {
                _tmpFromScreen = cursor.getString(_cursorIndexOfFromScreen);
            }
            _entity.setFromScreen(_tmpFromScreen);
        }
        return _entity;
    }

    /**
     * Maps a notification row; getAllNotifications and getNotificationByGroupId both use it.
     */
    private Notification __entityCursorConverter_comMingleTwineModelsNotification(Cursor cursor) {
        final Notification _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "groupId");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "message");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
        final int _cursorIndexOfRead = CursorUtil.getColumnIndex(cursor, "read");
        final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "data");
        _entity = new Notification();
        // id and groupId are read with getLong, matching the long ids taken by
        // markNotificationAsRead and getNotificationByGroupId.
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getLong(_cursorIndexOfId));
        }
        if (_cursorIndexOfGroupId != -1) {
            _entity.setGroupId(cursor.getLong(_cursorIndexOfGroupId));
        }
        if (_cursorIndexOfMessage != -1) {
            final String _tmpMessage;
            if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
            } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
            }
            _entity.setMessage(_tmpMessage);
        }
        // time comes back as a long, the same value getAllNotifications sorts on.
        if (_cursorIndexOfTime != -1) {
            _entity.setTime(cursor.getLong(_cursorIndexOfTime));
        }
        // read is true for any nonzero value, so the 1 written by the UPDATE statements reads back
        // as true.
        if (_cursorIndexOfRead != -1) {
            final int _tmp_0 = cursor.getInt(_cursorIndexOfRead);
            _entity.setRead(_tmp_0 != 0);
        }
        // The data payload is parsed back from JSON through NotificationInfoConverter.
        if (_cursorIndexOfData != -1) {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfData);
            }
            _entity.setData(NotificationInfoConverter.fromNotificationInfoJson(_tmp_1));
        }
        return _entity;
    }
}
