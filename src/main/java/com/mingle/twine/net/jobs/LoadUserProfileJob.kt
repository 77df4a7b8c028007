/*
 * A WorkManager worker that refreshes cached feed-user profiles. buildAndEnqueue packs the ids and
 * flags into input Data under string keys that doWork reads back, so those keys must stay
 * identical on both sides. doWork hands the ids to handleLoadUserIds, where filterUserIdsToFetch
 * drops recently cached users and the rest are requested from AppRepository.checkMatched. The
 * results are merged into Room inside one transaction, and then events are posted on the default
 * EventBus.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.TwineApplication
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.FeedUserLoadedEvent
import com.mingle.twine.models.eventbus.LoadFeedUsersDoneEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.room.TwineRoomDatabase
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.rx.BaseSingleObserver
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.ArrayList

class LoadUserProfileJob(appContext: Context, workerParams: WorkerParameters) : Worker(
    appContext, workerParams
) {

    /**
     * Returns the ids that need a network fetch, and returns an empty list for null input. With
     * forceRefresh every id passes. Otherwise the cacheTime age decides: a user cached 10 minutes
     * ago (600,000 ms) is skipped, while one cached 31 minutes ago is fetched.
     */
    private fun filterUserIdsToFetch(lstUserIds: Array<String>?, forceRefresh: Boolean): ArrayList<String> {
        val userIdsToFetch = ArrayList<String>()
        lstUserIds?.let {
            lstUserIds.forEach { userId ->
                if (forceRefresh) {
                    userIdsToFetch.add(userId)
                } else {
                    val existedFeedUser = RoomDataBaseHelper.getFeedUserById(userId)
                    // skip users fetched within the last 30 minutes
                    if (existedFeedUser != null && System.currentTimeMillis() - existedFeedUser.cacheTime <= 1800000L) {
                        // Works like continue, moving on to the next id.
                        return@forEach
                    }
                    userIdsToFetch.add(userId)
                }
            }
        }
        return userIdsToFetch
    }

    private fun handleLoadUserIds(lstUserIds: Array<String>, forceRefresh: Boolean, getInteractionInfo: Boolean, isBlockUser: Boolean) {
        val userIdsToFetch = filterUserIdsToFetch(lstUserIds, forceRefresh)
        // When every id is fresh, the done event is still posted with the full requested list, so
        // listeners waiting on it finish.
        if (userIdsToFetch.isEmpty()) {
            EventBus.getDefault().post(LoadFeedUsersDoneEvent(lstUserIds, isBlockUser))
            return
        }
        AppRepository.getInstance().checkMatched(userIdsToFetch, getInteractionInfo).subscribe(object : BaseSingleObserver<ArrayList<FeedUser>>() {
            override fun onSuccess(feedUpdated: ArrayList<FeedUser>) {
                // Each returned user is merged into its stored row when one exists, or stored as
                // new otherwise.
                TwineRoomDatabase.getInstance(TwineApplication.getInstance()).runInTransaction {
                    feedUpdated.forEach { result ->
                        val currentStored = RoomDataBaseHelper.getFeedUserById(result.id.toString())
                        if (currentStored != null) {
                            TwineSessionManager.getInstance().copyUserFieldsAndReplace(result, currentStored)
                        } else {
                            TwineSessionManager.getInstance().refreshStoredUser(result)
                        }
                    }
                    // The done event carries the originally requested ids, not only the fetched
                    // ones, followed by the event with the fresh users.
                    EventBus.getDefault().post(LoadFeedUsersDoneEvent(lstUserIds, isBlockUser))
                    EventBus.getDefault().post(FeedUserLoadedEvent(feedUpdated))
                }
            }
        })
    }

    /**
     * Each flag defaults to false, and a missing id array means nothing is loaded. Errors are
     * logged, and the worker reports success in every case.
     */
    override fun doWork(): Result {
        try {
            val forceRefresh = inputData.getBoolean("arg-force-refresh", false)
            val getInteractionInfo = inputData.getBoolean("arg-get-interaction-info", false)
            val isBlockUsers = inputData.getBoolean("arg-block-users", false)
            val userIds = inputData.getStringArray("arg-user-ids")
            userIds?.let {
                handleLoadUserIds(it, forceRefresh, getInteractionInfo, isBlockUsers)
            }
        } catch (error: Throwable) {
            Timber.e("onHandleIntent: %s", error.message)
        }
        return Result.success()
    }

    companion object {

        @JvmStatic
        fun enqueueLoad(idsToLoad: List<String>?, inboxIds: List<String>?, forceRefresh: Boolean, getInteractionInfo: Boolean) {
            buildAndEnqueue(idsToLoad, inboxIds, forceRefresh, getInteractionInfo)
        }

        /**
         * Because enqueueLoad omits isBlockUser, it always enqueues non-block loads. A null list
         * is stored as a null array value.
         */
        fun buildAndEnqueue(idsToLoad: List<String>?, inboxIds: List<String>?, forceRefresh: Boolean, getInteractionInfo: Boolean, isBlockUser: Boolean = false) {
            val data = Data.Builder()
                    .putAll(mapOf("arg-user-ids" to idsToLoad?.toTypedArray(), "arg-inbox-ids" to inboxIds?.toTypedArray()))
                    .putBoolean("arg-force-refresh", forceRefresh)
                    .putBoolean("arg-get-interaction-info", getInteractionInfo)
                    .putBoolean("arg-block-users", isBlockUser)
                    .build()

            // The request is enqueued only when WorkManagerInitDelegate.get() returns a non-null
            // instance.
            WorkManagerInitDelegate.get()?.enqueue(OneTimeWorkRequestBuilder<LoadUserProfileJob>()
                    .setInputData(data)
                    .build()
            )
        }
    }
}
