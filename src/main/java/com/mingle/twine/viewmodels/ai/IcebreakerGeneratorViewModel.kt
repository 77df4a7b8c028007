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
        EventBus.d().q(this)
        loadIcebreaker()
    }

    private fun loadIcebreaker() {
        val user = UserDataManager.getCurrentUser()
        icebreakerText.o(user?.icebreakerSuggestions)
        hasIcebreaker.o(icebreakerText.f() != null && icebreakerText.f()?.isNotEmpty() == true)
    }

    fun resetHasIcebreaker() {
        hasIcebreaker.o(false)
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.d().k(this))
            EventBus.d().s(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        loadIcebreaker()
    }

    fun generateIcebreaker(keywords: ArrayList<String>) {
        if (keywords.isEmpty()) return

        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            repository.generateIcebreakerFlowable(user.id, keywords)
                .doOnSubscribe { loading.o(true) }
                .doOnError { loading.o(false) }
                .o { loading.o(false) }
                .`as`(AutoDispose.a<GenerateIcebreakerResponse>(this))
                .subscribe(
                    {
                        user.icebreakerSuggestions = it.suggestions
                        UserDataManager.saveUser(user)
                        loadIcebreaker()
                    },
                    { t ->
                        Timber.c(t)
                        val errorString = TwineApplication.instance.retrofitHelper.getErrorMessage(t)
                        errorEvent.o(errorString)
                    }
                )
        }

    }
}
