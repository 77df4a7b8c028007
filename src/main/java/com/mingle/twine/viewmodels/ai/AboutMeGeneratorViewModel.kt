/*
 * Keeps the current user's saved about-me suggestions in LiveData and requests new ones built from
 * keywords. The list is reread from UserDataManager at construction and on each UserReloadedEvent,
 * so the instance stays registered on the EventBus from init until onCleared. A successful
 * generate call stores the new suggestions on the user, saves the user and rereads the list.
 * Failures reach the view once through errorEvent.
 */
package com.mingle.twine.viewmodels.ai

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.TwineApplication
import com.mingle.twine.base.viewmodels.AutoDisposeViewModel
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.response.GenerateAboutMeResponse
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.uber.autodispose.AutoDispose
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AboutMeGeneratorViewModel(
    application: Application,
    private val repository: UserRepository
) : AutoDisposeViewModel(application) {
    val aboutMeText = MutableLiveData<ArrayList<String>?>()
    val hasAboutMe = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val errorEvent = SingleLiveEvent<String>()

    init {
        EventBus.getDefault().register(this)
        loadAboutMe()
    }

    private fun loadAboutMe() {
        val user = UserDataManager.getCurrentUser()
        aboutMeText.setValue(user?.aboutMeSuggestions as ArrayList<String>?)
        // This is true only for a non-null, non-empty list, so an empty list and a user without
        // suggestions both give false.
        hasAboutMe.setValue(aboutMeText.value != null && aboutMeText.value?.isNotEmpty() == true)
    }

    fun resetHasAboutMe() {
        hasAboutMe.setValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // The check keeps unregister from running for an instance the bus no longer holds.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps the setValue calls in loadAboutMe on the main thread, as LiveData
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        loadAboutMe()
    }

    fun generateAboutMe(keywords: ArrayList<String>) {
        // Empty keywords and a missing current user both return quietly, with no loading change
        // and no error event.
        if (keywords.isEmpty()) return

        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            // loading turns true on subscribe and false again on error or completion.
            repository.generateAboutMeFlowable(user.id, keywords)
                .doOnSubscribe { loading.setValue(true) }
                .doOnError { loading.setValue(false) }
                .doOnComplete { loading.setValue(false) }
                .`as`(AutoDispose.autoDisposable<Any>(this))
                .subscribe(
                    {
                        // The user captured above is updated and persisted, and then loadAboutMe
                        // refreshes both LiveData fields from the stored user.
                        user.aboutMeSuggestions = (it as GenerateAboutMeResponse).suggestions
                        UserDataManager.saveUser(user)
                        loadAboutMe()
                    },
                    { t ->
                        Timber.e(t)
                        val errorString = TwineApplication.getInstance().retrofitHelper.getErrorMessage(t)
                        errorEvent.setValue(errorString)
                    }
                )
        }

    }
}
