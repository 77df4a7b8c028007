package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.base.viewmodels.AutoDisposeViewModel
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.rx.RetryWhen
import com.uber.autodispose.autoDisposable
import io.reactivex.functions.Consumer
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException
import timber.log.Timber

class DailySetOfLikeViewModel(
        application: Application,
        private val userRepository: UserRepository) : AutoDisposeViewModel(application) {

    private val loadingState = MutableLiveData<Boolean>()
    private val setOfLikesData = MutableLiveData<ArrayList<String>>()
    private val likeResult = MutableLiveData<Pair<Boolean, Throwable?>>()

    fun getLoadingState() = loadingState
    fun getSetOfLikesData() = setOfLikesData
    fun getLikeResult() = likeResult

    init {
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    fun getSetOfLikes() {
        userRepository.getDailySetOfCandidates()
                .doOnSubscribe { loadingState.value = true }
                .doOnError { loadingState.value = false }
                .doOnSuccess { loadingState.value = false }
                .autoDisposable(this)
                .subscribe({ setOfLikesData.postValue(it) }, { Timber.e(it) })
    }

    fun sendDailySetOfLike(userIds: List<Int>) {
        userRepository.sendDailySuggestions(userIds)
                .compose(RetryWhen.o(
                        SocketTimeoutException::class.java,
                        HttpException::class.java)
                        .g(3).d(200, TimeUnit.MILLISECONDS).b())
                .doOnSubscribe { loadingState.value = true }
                .doOnTerminate { loadingState.value = false }
                .autoDisposable(this)
                .subscribe(Consumer {
                    AppSharedPrefs.getInstance().setLikeUserIds(getApplication(),
                            UserDataManager.getInstance().getUserData()!!.id, userIds.map { it.toString() })
                    RoomDataBaseHelper.getInstance().markUsersAsLiked(userIds)
                    TwineSessionManager.getInstance().markUsersOnlineAsync(userIds)
                    EventBus.getDefault().post(FeedUsersLikedEvent(userIds))
                    likeResult.value = Pair(true, null)
                }, { likeResult.value = Pair(false, it) })
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedUserFilterChanged) {
        getSetOfLikes()
    }

}
