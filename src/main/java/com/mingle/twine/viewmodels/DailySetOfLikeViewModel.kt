/*
 * Loads a daily set of candidate users and sends the chosen ones as likes, exposing the loading
 * flag, the candidate list and a success/error pair as LiveData. The view model registers itself
 * with the default EventBus on creation and unregisters in onCleared. While it is registered, a
 * filter change reloads the candidates. Requests are tied to the view model's lifecycle through
 * autoDispose. A successful send also updates shared prefs, the Room feed cache and session state,
 * and broadcasts a liked event.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.base.viewmodels.AutoDisposeViewModel
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.rx.RetryWhen
import com.uber.autodispose.autoDispose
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
    private val setOfLikesData = MutableLiveData<ArrayList<FeedUser>>()
    private val likeResult = MutableLiveData<Pair<Boolean, Throwable?>>()

    fun getLoadingState() = loadingState
    fun getSetOfLikesData() = setOfLikesData
    fun getLikeResult() = likeResult

    /**
     * The registration check keeps a second register call from being made for the same instance.
     */
    init {
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Errors are only logged and leave the previous list in place. The cast assumes the repository
     * emits an ArrayList.
     */
    fun getSetOfLikes() {
        userRepository.getDailySetOfCandidates()
                .doOnSubscribe { loadingState.value = true }
                .doOnError { loadingState.value = false }
                .doOnSuccess { loadingState.value = false }
                .autoDispose(this)
                .subscribe({ setOfLikesData.postValue(it as ArrayList<FeedUser>) }, { Timber.e(it) })
    }

    /**
     * On a socket timeout or HTTP error the send is retried up to 3 times, 200 ms apart, before
     * the failure reaches likeResult. With four failures in a row, for example, the error is
     * delivered after roughly 600 ms of delays.
     */
    fun sendDailySetOfLike(userIds: List<Int>) {
        userRepository.sendDailySuggestions(userIds)
                .compose(RetryWhen.exceptions(
                        SocketTimeoutException::class.java,
                        HttpException::class.java)
                        .maxRetries(3).delay(200, TimeUnit.MILLISECONDS).build())
                .doOnSubscribe { loadingState.value = true }
                .doOnTerminate { loadingState.value = false }
                .autoDispose(this)
                .subscribe(Consumer {
                    // Needs a current user at this point, because the non-null assertion throws
                    // otherwise.
                    AppSharedPrefs.getInstance().setLikeUserIds(getApplication(),
                            UserDataManager.getCurrentUser()!!.id, userIds.map { it.toString() })
                    // Removes the liked users from the locally cached feed so they are not shown
                    // again.
                    RoomDataBaseHelper.deleteFeedUsers(userIds.map { it.toString() }.toMutableList())
                    TwineSessionManager.getInstance().markUsersOnlineAsync(userIds)
                    EventBus.getDefault().post(FeedUsersLikedEvent(userIds))
                    // The first value marks success and the second carries the error, which is
                    // null on success.
                    likeResult.value = Pair(true, null)
                }, { likeResult.value = Pair(false, it) })
    }

    /**
     * Unregistering drops the bus's reference to this view model so that no further events trigger
     * reloads.
     */
    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the LiveData updates inside the reload run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedUserFilterChanged) {
        getSetOfLikes()
    }

}
