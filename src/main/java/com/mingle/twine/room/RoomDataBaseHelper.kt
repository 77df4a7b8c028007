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
            try {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).f()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun deleteCharmAsync(charm: Charm?): Completable? {
            if (charm != null)
                return Completable.v {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteCharm(charm)
                }
                        .z(Schedulers.b())
                        .x(AndroidSchedulers.a())
            return null
        }

        @JvmStatic
        fun deleteFeedUsers(userIds: MutableList<String>) {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFeedUsers(userIds)
        }

        @JvmStatic
        fun saveUserWithSession(newUser: User?): User? {
            newUser?.run {
                val sessionUser: User? = UserDataManager.getCurrentUser()
                sessionUser?.run {
                    newUser.sayHiCountMap = sessionUser.sayHiCountMap
                    newUser.matchIds = sessionUser.matchIds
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
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteByIds(ids)
            TwineSessionManager.getInstance().refreshUnreadCount(TwineApplication.getInstance())
            EventBus.getDefault().m(ReloadNotifications())
        }

        @JvmStatic
        fun deleteOldFeedUser() {
            Completable.v {
                val sixtyDaysAgo = System.currentTimeMillis() - (60 * 24 * 60 * 60 * 1000L) // 60 days in milliseconds
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFeedUsersOlderThan(sixtyDaysAgo)
            }.i(SchedulerUtils.b())
                    .e({ }, {
                        it.printStackTrace()
                    })
        }

        fun deleteFileUpload(file: FileUploadData?) {
            file?.run {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().deleteFileUpload(this)
            }
        }

        fun getAllFeedUsers(): MutableList<FeedUser> {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().allFeedUsers
        }

        @JvmStatic
        fun getCharmById(charmId: Int?): Charm? {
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
        fun getFeedUser(userId: String): FeedUser? {
            return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUser(userId)
        }

        fun getFeedUsersByIds(ids: MutableList<Number>?): Single<MutableList<FeedUser>> {
            ids?.run {
                return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUsersSingle(ids.map { "${it.toInt()}" })
            }
            return Single.m(Throwable())
        }

        @JvmStatic
        fun getFeedUsersSingle(ids: MutableList<String>?): Single<MutableList<FeedUser>>? {
            ids?.run {
                return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getFeedUsersSingle(ids)
            }
            return null
        }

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
                Completable.u {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertCharm(this)
                }.z(Schedulers.b())
                        .x(AndroidSchedulers.a())
                        .e({ }, { })
            }
        }

        @JvmStatic
        fun insertCharms(charms: MutableList<Charm>?) {
            charms?.run {
                Completable.u {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertCharms(this)
                }.z(Schedulers.b())
                        .x(AndroidSchedulers.a())
                        .e({ }, { })
            }
        }

        fun insertFileUploadData(file: FileUploadData?) {
            file?.run {
                Completable.u {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertFileUpload(this)
                }.z(Schedulers.b()).e({ }, { })
            }
        }

        @JvmStatic
        fun insertNotification(notification: Notification): Single<Long> {

            return Single.q {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertNotification(notification)
            }.l {
                EventBus.getDefault().m(ReloadNotifications())
            }
        }

        fun insertOrUpdateUser(user: User?) {
            Single.q {
                user?.run {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertUser(this)
                }
                Unit
            }.y(Schedulers.b())
                    .a({ }, {
                        it.printStackTrace()
                    })
        }

        fun markAllNotificationsAsRead(): Single<Boolean> {
            return Single.q {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markAllNotificationsAsRead()
                true
            }.f(SchedulerUtils.b())
                    .l {
                        TwineSessionManager.getInstance().resetUnreadCount(TwineApplication.getInstance())
                    }
        }

        @JvmStatic
        fun markNotificationAsRead(id: Long) {
            Completable.u {
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markNotificationAsRead(id)
            }.z(Schedulers.b())
                    .n {
                        TwineSessionManager.getInstance().decrementUnreadCount(TwineApplication.getInstance())
                    }.e({ }, { })
        }

        fun markNotificationAsReadNow(id: Long) {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().markNotificationAsRead(id)
            TwineSessionManager.getInstance().decrementUnreadCount(TwineApplication.getInstance())
        }

        @JvmStatic
        fun insertFeedUserAsync(feedUser: FeedUser?) {
            Single.q {
                feedUser?.run {
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().insertFeedUser(this)
                }
                Unit
            }.y(Schedulers.b()).u(AndroidSchedulers.a()).w()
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
                    val url = oldCharm.profile_photo_url
                    newCharm.name = name
                    newCharm.profile_photo_url = url
                    if (needSummary) {
                        newCharm.summaryMessage = oldCharm.summaryMessage
                    }
                }
            } catch (e: Throwable) {
                Log.d(e)
            }
        }

    }
}
