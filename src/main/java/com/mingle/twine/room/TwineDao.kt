/*
 * Declares the Room queries and writes behind RoomDataBaseHelper, covering the user,
 * notifications, charms, feed users and pending file uploads. Property getters run a query on
 * every access. Methods returning Single or LiveData get Room-generated deferred or observable
 * results, while the rest run synchronously. Conflict handling differs by entity: feed users
 * replace existing rows, users keep existing rows, and the remaining inserts use the default abort
 * strategy.
 */
package com.mingle.twine.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mingle.twine.models.Charm
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.Notification
import com.mingle.twine.models.User
import io.reactivex.Single

@Dao
interface TwineDao {

    @get:Query("SELECT * FROM User LIMIT 1")
    val user: User

    /**
     * Unread rows (notification_read 0) come first, and within each group the most recently read
     * come first.
     */
    @get:Query("SELECT * FROM Notifications ORDER BY notification_read ASC, notification_read_at DESC")
    val allNotifications: MutableList<Notification>

    @get:Query("SELECT * FROM Charms")
    val allCharms: MutableList<Charm>

    @get:Query("SELECT * FROM FeedUsers")
    val allFeedUsers: MutableList<FeedUser>

    @get:Query("SELECT * FROM file_upload_data")
    val allFileUploadData: MutableList<FileUploadData>

    @get:Query("SELECT * FROM FeedUsers")
    val allFeedUsersSingle: Single<MutableList<FeedUser>>

    /**
     * Returns null when no charm has this id.
     */
    @Query("SELECT * FROM Charms WHERE id = :id LIMIT 1")
    fun getCharm(id: Int): Charm?

    @Query("SELECT COUNT(*) FROM Notifications WHERE notification_read = 0")
    fun getUnreadCount(): Long

    @Query("SELECT * FROM FeedUsers WHERE id = :userId LIMIT 1")
    fun getFeedUser(userId: String): FeedUser?

    @Query("SELECT * FROM FeedUsers WHERE id IN (:ids)")
    fun getFeedUsersSingle(ids: List<String>): Single<MutableList<FeedUser>>

    /**
     * Matches the matchedUserId column, not the notification's own id.
     */
    @Query("SELECT * FROM Notifications WHERE matchedUserId = :groupId LIMIT 1")
    fun getNotificationByGroupId(groupId: Long): Notification?

    @Query("SELECT * FROM User WHERE id = :userId")
    fun getUserLiveData(userId: Int): LiveData<User>

    @Query("SELECT * FROM FeedUsers WHERE id = :userId LIMIT 1")
    fun getFeedUserLiveData(userId: Int): LiveData<FeedUser>

    /**
     * Returns the number of rows changed, which is 0 when no row has this id.
     */
    @Query("UPDATE Notifications SET notification_read = 1, notification_read_at = CURRENT_TIMESTAMP WHERE id = :id")
    fun markNotificationAsRead(id: Long): Int

    @Query("UPDATE Notifications SET notification_read = 1, notification_read_at = CURRENT_TIMESTAMP WHERE notification_read = 0")
    fun markAllNotificationsAsRead()

    /**
     * The ids are matched against matchedUserId, so one id can delete several notifications.
     */
    @Query("DELETE FROM Notifications WHERE matchedUserId IN (:ids)")
    fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM Notifications")
    fun clearNotifications()

    @Query("DELETE FROM FeedUsers WHERE id IN (:userIds)")
    fun deleteFeedUsers(userIds: MutableList<String>)

    /**
     * Strict less-than, so a row whose created_at equals the cutoff is kept.
     */
    @Query("DELETE FROM FeedUsers WHERE created_at < :time")
    fun deleteFeedUsersOlderThan(time: Long)

    /**
     * With the default abort strategy, a duplicate primary key throws instead of overwriting.
     */
    @Insert
    fun insertNotification(notification: Notification): Long

    @Insert
    fun insertCharm(charm: Charm): Long

    @Insert
    fun insertFileUpload(fileUpload: FileUploadData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedUser(entity: FeedUser): Long

    /**
     * An insert that conflicts is skipped, so an existing user row is never updated here, and Room
     * returns -1 for that row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUser(entity: User): Long

    /**
     * The whole batch aborts if any charm's primary key already exists.
     */
    @Insert
    fun insertCharms(charms: MutableList<Charm>): List<Long>

    @Insert
    fun getAllByEntities(entity: MutableList<Any>): List<Long>

    /**
     * Matches rows by the entity's primary key. An entity that is not stored deletes nothing.
     */
    @Delete
    fun deleteCharm(charm: Charm)

    @Delete
    fun deleteFileUpload(fileUpload: FileUploadData)
}
