/*
 * WorkManager job that loads channel settings by a fixed name, attaches them to the current user
 * and saves that user. It then gives a UserReloadedEvent to the default EventBus so that other
 * code can pick up the change.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.repository.AppRepository
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class LoadChannelSettingsJob(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // If no user is logged in when the settings arrive, they are dropped and no event is
        // produced. Errors are only passed to Timber.
        AppRepository.getInstance().loadByName("venezuelacupid")
            .subscribe(
                { settings ->
                    val user = UserDataManager.getCurrentUser()
                    if (user != null) {
                        user.channelSettings = settings
                        UserDataManager.saveUser(user)
                        EventBus.getDefault().post(UserReloadedEvent())
                    }
                },
                { error -> Timber.e(error) })
        // Success is returned whatever the load's outcome, so WorkManager does not retry a failed
        // load.
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun enqueue() {
            // The request goes with a fixed name and ExistingWorkPolicy.REPLACE. Nothing is passed
            // on when WorkManagerInitDelegate.get() returns null.
            WorkManagerInitDelegate.get()?.enqueueUniqueWork(
                "LoadChannelSettingsJob",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(LoadChannelSettingsJob::class.java)
                    .build()
            )
        }
    }

}
