/*
 * Exposes a ban-related check and account deletion for the current user, reporting progress
 * through a loading flag and the outcome through a one-shot error event. deleteAccount chains a
 * server-side delete with a local user-data reset, and success is signalled by a null error value.
 * Subscriptions are kept in a disposable container that is cleared when the view model is cleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class BannedViewModel(application: Application) : AndroidViewModel(application) {
    private val loadingState = MutableLiveData<Boolean>()
    private val errorEvent = SingleLiveEvent<Throwable>()
    private val disposables = CompositeDisposable()

    /**
     * Returns the channel-settings flag as is, and false when there is no current user or the user
     * has no channel settings.
     */
    fun isBanned(): Boolean {
        val user = UserDataManager.getCurrentUser()
        user?.run {
            this.channelSettings?.run {
                return this.isAllowToDeleteAccountIfUserHasBeenBanned
            }
        }
        return false
    }

    fun deleteAccount() {
        UserDataManager.getCurrentUser()?.run {
            // Loading turns off once the delete itself terminates, whether it succeeds or fails.
            // The local reset subscribes only after the delete completes, so a failed delete skips
            // it and the error goes to the event.
            val request =
                    AppRepository.getInstance().deleteUser(this.id)
                            .doOnSubscribe { loadingState.value = true }
                            .doAfterTerminate { loadingState.value = false }
                            .doOnError { loadingState.value = false }
                            .andThen(TwineApplication.getInstance().resetUserDataCompletable())
                            .subscribe({ errorEvent.value = null }, { errorEvent.value = it })

            // Held here so onCleared disposes the chain if the view model goes away mid-request.
            disposables.add(request)
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun getErrorEvent(): LiveData<Throwable> = errorEvent
    fun getLoadingState(): LiveData<Boolean> = loadingState
}
