/*
 * Refreshes the signed-in user from the server in the background through WorkManager. enqueue
 * schedules one unique request under a fixed name, and doWork reads the cached user, asks
 * AppRepository for a fresh copy, stores it in Room and in UserDataManager, then triggers
 * follow-up refreshes and EventBus notices. The old and new copies are compared so that
 * power-account and credit events fire only when those values differ.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class SyncUserJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {

        @JvmStatic
        fun enqueue() {
            val workManager = WorkManagerInitDelegate.get()
            // REPLACE means a pending or running sync under the same name is cancelled in favour
            // of this one; when get() returns null nothing is scheduled.
            workManager?.enqueueUniqueWork("SyncUserJob",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(SyncUserJob::class.java).build())
        }
    }

    override fun doWork(): ListenableWorker.Result {
        try {
            val base = Base(applicationContext)
            val user = UserDataManager.getCurrentUser()

            // With no cached user no request is made and the worker still reports success.
            if (user != null) {
                AppRepository.getInstance().loadWithFilters(user.id, base.params)
                        .subscribe(Consumer { updatedUser ->
                            try {
                                RoomDataBaseHelper.saveUser(updatedUser)
                                UserDataManager.setUser(updatedUser)

                                TwineApplication.getInstance().fetchUnreadCharmCount()
                                TwineSessionManager.getInstance().shareUserInvite(updatedUser)

                                // user is the copy read before the request, so these checks
                                // compare old values against new ones.
                                if (user.isPowerAccountExpired != updatedUser.isPowerAccountExpired) {
                                    TwineSessionManager.getInstance().markUsersRead()
                                    EventBus.getDefault().post(PowerAccountUpdatedEvent())
                                }

                                if (user.credits != updatedUser.credits) {
                                    EventBus.getDefault().post(UserCreditsUpdatedEvent())
                                }

                                EventBus.getDefault().post(UserReloadedEvent())

                            } catch (e: Throwable) {
                                // A failure in any step is logged here, and the steps after it,
                                // including UserReloadedEvent, are skipped.
                                Log.errorStackTrace(e)
                            }
                        }, Consumer { _ ->
                            Log.debugFormat("Update user info failed")
                        })

            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Success is returned whether the reload worked, failed or threw, so WorkManager does not
        // retry this job.
        return ListenableWorker.Result.success()
    }
}
