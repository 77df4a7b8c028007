/*
 * Keeps the current user's saved icebreaker suggestions in LiveData and requests fresh ones
 * generated from keywords. The list is loaded from UserDataManager when the view model is built
 * and reloaded on every UserReloadedEvent. For that reason the instance registers on the EventBus
 * in init and leaves it in onCleared. After a successful generate call, the suggestions are
 * written to the user, the user is saved and the list is reread, while a failure produces a single
 * errorEvent message.
 */
package com.mingle.twine.viewmodels.ai

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.TwineApplication
import com.mingle.twine.base.viewmodels.AutoDisposeViewModel
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.response.GenerateIcebreakerResponse
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.uber.autodispose.AutoDispose
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class IcebreakerGeneratorViewModel(
    application: Application,
    private val repository: UserRepository
) : AutoDisposeViewModel(application) {
    val icebreakerText = MutableLiveData<ArrayList<String>?>()
    val hasIcebreaker = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val errorEvent = SingleLiveEvent<String>()

    init {
        EventBus.getDefault().register(this)
        loadIcebreaker()
    }

    private fun loadIcebreaker() {
        val user = UserDataManager.getCurrentUser()
        icebreakerText.setValue(user?.icebreakerSuggestions as ArrayList<String>?)
        // An empty list and a missing user or missing suggestions all leave hasIcebreaker false,
        // and only a list with at least one entry sets it true.
        hasIcebreaker.setValue(icebreakerText.value != null && icebreakerText.value?.isNotEmpty() == true)
    }

    /**
     * This clears only the flag and leaves icebreakerText untouched; the next reload sets the flag
     * again from the list.
     */
    fun resetHasIcebreaker() {
        hasIcebreaker.setValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * The handler runs on the main thread, so loadIcebreaker may call setValue directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        loadIcebreaker()
    }

    fun generateIcebreaker(keywords: ArrayList<String>) {
        // With no keywords, or no current user below, nothing is requested and the view gets no
        // error.
        if (keywords.isEmpty()) return

        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            // loading is true from subscription until error or completion, and AutoDispose ends
            // the subscription with this view model's scope.
            repository.generateIcebreakerFlowable(user.id, keywords)
                .doOnSubscribe { loading.setValue(true) }
                .doOnError { loading.setValue(false) }
                .doOnComplete { loading.setValue(false) }
                .`as`(AutoDispose.autoDisposable<Any>(this))
                .subscribe(
                    {
                        // The response is cast to GenerateIcebreakerResponse, and its suggestions
                        // replace those on the user captured at call time before the user is
                        // saved.
                        user.icebreakerSuggestions = (it as GenerateIcebreakerResponse).suggestions
                        UserDataManager.saveUser(user)
                        loadIcebreaker()
                    },
                    { t ->
                        Timber.e(t)
                        // The Retrofit helper turns the throwable into a readable message, and
                        // SingleLiveEvent delivers it once.
                        val errorString = TwineApplication.getInstance().retrofitHelper.getErrorMessage(t)
                        errorEvent.setValue(errorString)
                    }
                )
        }

    }
}
