/*
 * Keeps the selected index for a meet screen and offers one action: turning feed-search hiding off
 * for the stored user through UserRepository. loading is true once the request is subscribed and
 * false after success, error or disposal, and failures go to error. Both are SingleLiveEvents.
 * Subscriptions are collected and disposed in onCleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class MeetViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only by the two-argument constructor, and turnOffFeedSearchHidden needs it.
     */
    private lateinit var userRepository: UserRepository

    private var selectedIndex = 0
    private val error = SingleLiveEvent<Throwable?>()
    private val loading = SingleLiveEvent<Boolean>()
    private val disposables = CompositeDisposable()

    constructor(application: Application, userRepository: UserRepository): this(application) {
        this.userRepository = userRepository
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getError(): LiveData<Throwable?> {
        return error
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    private fun getCurrentUser(): User? {
        return UserDataManager.getUser()
    }

    fun setSelectedIndex(value: Int) {
        selectedIndex = value
    }

    fun turnOffFeedSearchHidden() {
        val user = getCurrentUser()
        // With no stored user no request is made and no event fires.
        if (user != null) {
            val observable =
                userRepository.updateFeedSearchHidden(user.id, false)
            disposables.add(observable.doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({}) { e ->
                    error.value = e
                })
        }
    }
}
