/*
 * Wraps AppRepository network calls for the current user and keeps local state in step with their
 * results. Several methods apply SchedulerUtils.ioToMain so the work runs in the background and
 * results arrive on the main thread. On success, the update methods change the user cached in
 * UserDataManager, some persist it through Room or saveUser, and they post EventBus events so
 * screens can reload.
 */
package com.mingle.twine.repository

import android.app.Application
import com.google.gson.Gson
import com.mingle.global.utils.ArrayUtil
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.UnblockUserEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.models.requests.UpdateFeedSearchHidden
import com.mingle.twine.models.requests.UpdateUserSetting
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class UserRepository(private val application: Application, private val appRepository: AppRepository) {

    fun generateAboutMeFlowable(userId: Int,
                               keywords: List<Any>): Flowable<Any> {
        return AppRepository.getInstance().searchKeywords(userId, keywords)
                .compose(SchedulerUtils.ioToMain())
    }

    fun generateIcebreakerFlowable(userId: Int,
                               keywords: List<Any>): Flowable<Any> {
        return AppRepository.getInstance().loadKeywordMatches(userId, keywords)
                .compose(SchedulerUtils.ioToMain())
    }

    fun getDailySetOfCandidates(): Single<Any> {
        return AppRepository.getInstance().loadSession()
                .compose(SchedulerUtils.ioToMain())
    }

    /**
     * The Gson round trip makes a separate copy, so filling in default settings does not touch the
     * cached user; with no current user toJson yields "null" and the method returns null.
     */
    fun getUserWithDefaultSettings(): User? {
        val gson = Gson()
        val json = gson.toJson(UserDataManager.getCurrentUser())

        val user = gson.fromJson(json, User::class.java)

        user?.apply {
            // Without stored settings, fall back to defaults with every option enabled
            if (this.userSetting == null) {
                val us = UserSetting()
                us.isPublicProfileShowAge = true
                us.isEnterToSend = true
                us.isPushNotificationNewHiEnable = true
                us.isPushNotificationNewLikeEnable = true
                us.isPushNotificationNewMessageEnable = true
                us.isPushNotificationNewPromotionEnable = true
                this.userSetting = us
            }
        }

        return user
    }

    fun sendDailySuggestions(ids: List<Any>): Flowable<Any> {
        return AppRepository.getInstance().loadUsersByIds(ids)
                .compose(SchedulerUtils.ioToMain())
    }

    fun unblockUser(userId: Int) : Completable {
        return AppRepository.getInstance().unblockUser(userId)
                .doOnComplete {
                    val user = UserDataManager.getCurrentUser()
                    // The id is removed and saved only when it is in the local block list; the
                    // success event below is posted either way.
                    if (user != null && ArrayUtil.contains(user.blockedUserIds, userId)) {
                        user.blockedUserIds = ArrayUtil.remove(user.blockedUserIds, userId)
                        UserDataManager.saveUser(user)
                    }

                    val unblockUserEvent = UnblockUserEvent()
                    unblockUserEvent.action = "unblock_user_success"
                    unblockUserEvent.userId = userId
                    EventBus.getDefault().post(unblockUserEvent)
                }
                .doOnError { error ->
                    val unblockUserEvent = UnblockUserEvent()
                    unblockUserEvent.action = "unblock_user_failed"
                    unblockUserEvent.userId = userId
                    EventBus.getDefault().post(unblockUserEvent)

                    Timber.e(error)
                }
    }

    fun updateFeedSearchHidden(userId: Int, isFeedSearchHidden: Boolean) : Observable<Any>{
        val updateFeedSearchHidden = UpdateFeedSearchHidden(application)
        updateFeedSearchHidden.userId = userId
        updateFeedSearchHidden.isFeedSearchHidden = isFeedSearchHidden

        // No scheduler is applied here, so the caller decides which threads the request and the
        // doOnNext below run on.
        return AppRepository.getInstance().updateFeedHidden(updateFeedSearchHidden.userId, updateFeedSearchHidden)
                .doOnNext {
                    val user = UserDataManager.getCurrentUser()
                    // Only the in-memory cached user gets the new flag; saveUser is not called
                    // here.
                    user?.apply {
                        this.isFeedSearchHidden = updateFeedSearchHidden.isFeedSearchHidden
                    }
                    EventBus.getDefault().post(FeedSearchHiddenChanged(updateFeedSearchHidden.isFeedSearchHidden))
                }
    }

    fun updateUser(newUser: User): Observable<Any> {
        // Sale state is read before the request so it can be compared with the campaign on the
        // returned user.
        val hasSaleStatus = TwineSessionManager.getInstance().isSaleEventActive

        newUser.deviceId = UserSharedPrefs.getInstance().getDeviceId(application)

        return AppRepository.getInstance().updateUser(newUser.id, newUser)
                .flatMapSingle { user -> Single.fromCallable { RoomDataBaseHelper.saveUser(user) }.subscribeOn(Schedulers.io()) }
                .doOnNext { user: User? ->
                    UserDataManager.setUser(user)

                    EventBus.getDefault().post(UserReloadedEvent())

                    // Refresh unless the sale campaign state matches the one seen before the update
                    val hasSaleChange = (user?.saleEventCampaign == null || (hasSaleStatus != user.saleEventCampaign.isEndDateInFuture()))
                    if (hasSaleChange) {
                        TwineSessionManager.getInstance().refreshUnreadCount(application.applicationContext)
                    }
                }
                .compose(SchedulerUtils.ioToMain())
    }

    fun updateUserSetting(newUserSetting: UserSetting): Observable<Any> {
        val updateUserSetting = UpdateUserSetting(application, newUserSetting)

        return AppRepository.getInstance().updateUserSetting(updateUserSetting.userId, updateUserSetting)
                .observeOn(Schedulers.io())
                .doOnNext {
                    val user = UserDataManager.getCurrentUser()
                    if (user != null) {
                        user.userSetting = newUserSetting
                    }

                    UserDataManager.saveUser(user)

                    // The settings event is posted only after the save, so listeners see the new
                    // settings.
                    EventBus.getDefault().post(UserSetttingUpdatedEvent())
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
