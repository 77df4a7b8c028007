/*
 * Wraps the Room database behind static helpers for the current user, notifications, charms, feed
 * users and pending file uploads. Each method gets the database singleton from the application
 * instance and calls one or more TwineDao methods. Some helpers run on the calling thread, some
 * start their own IO-thread subscriptions and drop errors, and some return a Single or Completable
 * that does nothing until the caller subscribes. Notification writes also update the unread
 * counter in TwineSessionManager or post ReloadNotifications, so screens showing notifications are
 * told to refresh.
 */
package com.mingle.twine.room

import androidx.lifecycle.LiveData
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.Charm
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.Notification
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.ReloadNotifications
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class RoomDataBaseHelper {

    companion object {

        @JvmStatic
        fun closeDatabase() {
            // Room's clearAllTables wipes every table. Any exception is printed and swallowed, so
            // callers get no signal that clearing failed.
            try {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun clearAll() = closeDatabase()

        @JvmStatic
        fun clearDatabase() = closeDatabase()

        @JvmStatic
        fun deleteCharmAsync(charm: Charm?): Completable? {
            // A null charm gives a null Completable instead of an empty one, so callers must
            // null-check before subscribing.
            if (charm != null)
                return Completable.fromCallable {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteCharm(charm)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            return null
        }

        /**
         * Runs synchronously on the calling thread.
         */
        @JvmStatic
        fun deleteFeedUsers(userIds: MutableList<String>) {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFeedUsers(userIds)
        }

        @JvmStatic
        fun saveUserWithSession(newUser: User?): User? {
            // Carries fields that live only in the session copy over to the incoming user, so a
            // fresh server copy does not wipe them. Channel settings are copied only when the new
            // user has none. The result is saved through UserDataManager, not through Room
            // directly.
            newUser?.run {
                val sessionUser: User? = UserDataManager.getCurrentUser()
                sessionUser?.run {
                    newUser.setSayHiCountMap(sessionUser.sayHiCountMap)
                    newUser.setMatchIds(sessionUser.matchIds)
                    newUser.flagIds = sessionUser.flagIds
                    newUser.remindedUserIds = sessionUser.remindedUserIds
                    if (newUser.channelSettings == null) {
                        newUser.channelSettings = sessionUser.channelSettings
                    }
                }
                UserDataManager.saveUser(newUser)
            }
            return newUser
        }

        @JvmStatic
        fun deleteNotifications(ids: List<Long>) {
            // Despite the parameter name, the DAO deletes rows whose matchedUserId is in the list.
            // The unread count is then refreshed and listeners are told to reload, all on the
            // calling thread.
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteByIds(ids)
            TwineSessionManager.getInstance().refreshUnreadCount(TwineApplication.getInstance())
            EventBus.getDefault().post(ReloadNotifications())
        }

        @JvmStatic
        fun deleteOldFeedUser() {
            Completable.fromCallable {
                // The cutoff is now minus 5,184,000,000 ms (60 × 86,400,000). Feed users whose
                // created_at is below it are removed, so created_at must be stored in epoch
                // milliseconds.
                val sixtyDaysAgo = System.currentTimeMillis() - (60 * 24 * 60 * 60 * 1000L) // 60 days in milliseconds
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFeedUsersOlderThan(sixtyDaysAgo)
            }.compose(SchedulerUtils.ioScheduler<Any>())
                    .subscribe({ }, {
                        it.printStackTrace()
                    })
        }

        @JvmStatic
        fun deleteFileUploadData(file: FileUploadData?) = deleteFileUpload(file)

        @JvmStatic
        fun getAllFileUploadData(): MutableList<FileUploadData> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allFileUploadData
        }

        /**
         * A null file is ignored. Deletion is synchronous and matches the entity by its primary
         * key.
         */
        fun deleteFileUpload(file: FileUploadData?) {
            file?.run {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFileUpload(this)
            }
        }

        fun getAllFeedUsers(): MutableList<FeedUser> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allFeedUsers
        }

        @JvmStatic
        fun findCharm(charmId: Int?): Charm? = getCharmById(charmId)

        @JvmStatic
        fun getCharmById(charmId: Int?): Charm? {
            // A null id gives null without querying.
            charmId?.run {
                return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getCharm(this)
            }
            return null
        }

        @JvmStatic
        fun getUserLiveData(userId: Int): LiveData<User> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getUserLiveData(userId)
        }

        @JvmStatic
        fun getFeedUserLiveData(userId: Int): LiveData<FeedUser> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUserLiveData(userId)
        }

        @JvmStatic
        fun getFeedUserById(userId: String): FeedUser? = getFeedUser(userId)

        @JvmStatic
        fun getFeedUser(userId: String): FeedUser? {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUser(userId)
        }

        fun getFeedUsersByIds(ids: MutableList<Number>?): Single<MutableList<FeedUser>> {
            ids?.run {
                // Each number is truncated to Int and turned into its decimal string, so 12.0
                // becomes "12", to match the string ids the DAO expects. The Single is built by
                // Room and runs when subscribed.
                return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUsersSingle(ids.map { "${it.toInt()}" })
            }
            // A null list becomes a Single that fails at once with a bare Throwable, so
            // subscribers must handle onError.
            return Single.error(Throwable())
        }

        @JvmStatic
        fun getFeedUsersSingle(ids: MutableList<String>?): Single<MutableList<FeedUser>>? {
            ids?.run {
                return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUsersSingle(ids)
            }
            return null
        }

        @JvmStatic
        fun getNotificationByConversationId(groupId: Int): Notification? = getNotificationByGroupId(groupId.toLong())

        @JvmStatic
        fun getNotificationByGroupId(groupId: Long): Notification? {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getNotificationByGroupId(groupId)
        }

        @JvmStatic
        fun getAllNotifications(): MutableList<Notification> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allNotifications
        }

        @JvmStatic
        fun getAllFeedUsersSingle(): Single<MutableList<FeedUser>> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allFeedUsersSingle
        }

        @JvmStatic
        fun getAllCharms(): MutableList<Charm> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allCharms
        }

        @JvmStatic
        fun getUnreadCount(): Long {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getUnreadCount()
        }

        @JvmStatic
        fun insertCharm(charm: Charm?) {
            charm?.run {
                // Fire-and-forget insert on the IO thread with errors dropped. The DAO uses the
                // default conflict strategy, so inserting an existing charm id fails silently.
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertCharm(this)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
            }
        }

        @JvmStatic
        fun insertCharms(charms: MutableList<Charm>?) {
            charms?.run {
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertCharms(this)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
            }
        }

        /**
         * Unlike the charm inserts, there is no observeOn, because nothing is done with the
         * result.
         */
        fun insertFileUploadData(file: FileUploadData?) {
            file?.run {
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertFileUpload(this)
                }.subscribeOn(Schedulers.io()).subscribe({ }, { })
            }
        }

        @JvmStatic
        fun saveNotification(notification: Notification): Single<Long> = insertNotification(notification)

        @JvmStatic
        fun insertNotification(notification: Notification): Single<Long> {

            // The Single is lazy and has no scheduler, so the caller must subscribe and choose the
            // thread. ReloadNotifications is posted only after the insert succeeds, on whichever
            // thread ran it.
            return Single.fromCallable {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertNotification(notification)
            }.doOnSuccess {
                EventBus.getDefault().post(ReloadNotifications())
            }
        }

        @JvmStatic
        fun saveUser(user: User): User {
            // insertUser ignores conflicts, so if a row with this id already exists it is left
            // unchanged. The passed user is returned either way.
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertUser(user)
            return user
        }

        @JvmStatic
        fun updateUser(user: User?) = insertOrUpdateUser(user)

        fun insertOrUpdateUser(user: User?) {
            // The null check sits inside the callable, so a null user still schedules an IO task
            // that does nothing. Unit is returned because a Single cannot emit null.
            Single.fromCallable {
                user?.run {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertUser(this)
                }
                Unit
            }.subscribeOn(Schedulers.io())
                    .subscribe({ }, {
                        it.printStackTrace()
                    })
        }

        @JvmStatic
        fun markAllAsRead(): Single<Boolean> = markAllNotificationsAsRead()

        fun markAllNotificationsAsRead(): Single<Boolean> {
            // Emits true once the update completes. The in-memory unread count is reset only on
            // success, after the IO-scheduled work.
            return Single.fromCallable {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markAllNotificationsAsRead()
                true
            }.compose(SchedulerUtils.ioScheduler<Boolean>())
                    .doOnSuccess {
                        TwineSessionManager.getInstance().resetUnreadCount(TwineApplication.getInstance())
                    }
        }

        @JvmStatic
        fun markNotificationAsRead(id: Long) {
            // The session unread count is decremented only after the update completes. Failures
            // are swallowed and leave the count untouched.
            Completable.fromAction {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markNotificationAsRead(id)
            }.subscribeOn(Schedulers.io())
                    .doOnComplete {
                        TwineSessionManager.getInstance().decrementUnreadCount(TwineApplication.getInstance())
                    }.subscribe({ }, { })
        }

        @JvmStatic
        fun markNotificationRead(id: Long) = markNotificationAsRead(id)

        @JvmStatic
        fun markNotificationAsReadById(id: Long) = markNotificationAsReadNow(id)

        /**
         * Synchronous twin of markNotificationAsRead: the update and the decrement both run on the
         * calling thread.
         */
        fun markNotificationAsReadNow(id: Long) {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markNotificationAsRead(id)
            TwineSessionManager.getInstance().decrementUnreadCount(TwineApplication.getInstance())
        }

        @JvmStatic
        fun insertFeedUserAsync(feedUser: FeedUser?) {
            // The null check is inside the callable, so null schedules a no-op. subscribe() has no
            // error handler.
            Single.fromCallable {
                feedUser?.run {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertFeedUser(this)
                }
                Unit
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }

        @JvmStatic
        fun insertFeedUser(feedUser: FeedUser?) {
            feedUser?.run {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertFeedUser(this)
            }
        }

        @JvmStatic
        fun clearNotifications() {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().clearNotifications()
        }

        @JvmStatic
        fun updateCharm(newCharm: Charm, needSummary: Boolean) {
            try {
                val oldCharm = getCharmById(newCharm.id)
                if (oldCharm != null) {
                    val name = oldCharm.name
                    val url = oldCharm.profilePhotoUrl
                    newCharm.name = name
                    newCharm.profilePhotoUrl = url
                    if (needSummary) {
                        newCharm.summaryMessage = oldCharm.summaryMessage
                    }
                }
            } catch (e: Throwable) {
                Log.debugStackTrace(e)
            }
        }

        @JvmStatic
        fun markUsersMatched(userIds: List<Int>) {
            // Runs on the IO thread with errors dropped. Ids with no stored feed user are skipped.
            // Each match is deleted and then reinserted with isMatched set, one id at a time, with
            // no enclosing transaction.
            Completable.fromAction {
                val dao = TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao()
                for (userId in userIds) {
                    val feedUser = dao.getFeedUser(userId.toString()) ?: continue
                    feedUser.isMatched = true
                    dao.deleteFeedUsers(mutableListOf(userId.toString()))
                    dao.insertFeedUser(feedUser)
                }
            }.subscribeOn(Schedulers.io()).subscribe({ }, { })
        }
    }
}
