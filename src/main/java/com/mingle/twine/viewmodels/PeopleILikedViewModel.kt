/*
 * Loads the people the current user liked, page by page, from AppRepository and exposes them as
 * LiveData built from TwineSessionManager's shared list. loadFeeds fetches the first page and
 * replaces that list. loadMoreFeeds uses the stored cursor to append later pages. Each page is
 * arranged against the session list on an io thread, then published on the main thread. EventBus
 * events republish or shrink the list; the view model registers in init and unregisters in
 * onCleared, which also clears the shared list.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.PeopleILikedStatusChangedEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.response.FeedUserResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class PeopleILikedViewModel @Inject constructor(application: Application) :
        AndroidViewModel(application) {
    private val _feeds = MutableLiveData<PeopleILikedFeeds?>()
    private val _loadingMore = MutableLiveData<Boolean?>()
    private val _loading = MutableLiveData<Boolean?>()
    private val _empty = MutableLiveData<Boolean>()
    /**
     * Fired with a null value when a power-account update leaves the account unexpired.
     */
    private val _singleEvent = SingleLiveEvent<Any>()
    private val _refreshing = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    // Paging cursor for the next page; null or empty means there is nothing more to load
    private var cursor: String? = null
    val feeds: LiveData<PeopleILikedFeeds?>
        get() = _feeds
    val loadingMore: LiveData<Boolean?>
        get() = _loadingMore
    val refreshing: LiveData<Boolean>
        get() = _refreshing
    val singleEvent: LiveData<Any>
        get() = _singleEvent
    val empty: LiveData<Boolean>
        get() = _empty
    val loading: LiveData<Boolean?>
        get() = _loading
    private val currentUser: User?
        private get() = UserDataManager.getCurrentUser()
    @Suppress("UNCHECKED_CAST")
    private val sessionPeopleILiked: ArrayList<FeedUser>
        get() = TwineSessionManager.getInstance().peopleILiked as ArrayList<FeedUser>
    /**
     * Guards loadMoreFeeds so that only one page request runs at a time.
     */
    private val isLoadingMore: Boolean
        private get() = _loadingMore.value == true

    /**
     * Used only by the load-more chain and runs on the io thread; the first page replaces the
     * session list in loadFeeds instead of appending to it.
     */
    private fun addFeedUsersToSessionManager(response: FeedUserResponse): FeedUserResponse {
        if (!response.feedUsers.isEmpty()) {
            TwineSessionManager.getInstance().addPeopleILiked(response.feedUsers)
        }
        return response
    }

    /**
     * Arranges the page against the current session list; an empty page is returned untouched.
     */
    private fun arrangeFeedUsers(response: FeedUserResponse): FeedUserResponse {
        if (!response.feedUsers.isEmpty()) {
            val feedUsers = FeedUser.arrangeFeeds(response.feedUsers,
                    sessionPeopleILiked)
            response.feedUsers = feedUsers
        }
        return response
    }

    fun loadFeeds(isRefresh: Boolean = false) {
        val user = currentUser
        // Without a user nothing loads; once feeds hold a value, only a refresh reloads, so
        // repeated non-refresh calls are no-ops.
        if (user == null || !isRefresh && _feeds.value != null) {
            return
        }
        TrackingUtil.logLoadData("people_i_liked")
        // Clearing the cursor makes the request start from the first page, and stale paging state
        // from an earlier load is dropped.
        cursor = null
        disposables.add((AppRepository.getInstance().loadAfterPaged(user.id,
                cursor) as Single<FeedUserResponse>)
                .doOnSubscribe { disposable: Disposable? ->
                    _empty.setValue(false)
                    _loading.setValue(true)
                    // _refreshing is true only when the load came from a refresh, so a first load
                    // shows just the loading state.
                    _refreshing.setValue(isRefresh)
                }
                .observeOn(Schedulers.io())
                .map { response ->
                    arrangeFeedUsers(response)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _response: FeedUserResponse?, _error: Throwable? ->
                    _loading.setValue(false)
                    _refreshing.setValue(false)
                }
                .subscribe({ response: FeedUserResponse ->
                    if (!response.feedUsers.isEmpty()) {
                        // The cursor only advances on a non-empty page; an empty first page leaves
                        // it null, so loadMoreFeeds does nothing afterward.
                        cursor = response.meta.startingAfter
                        TwineSessionManager.getInstance().peopleILiked = response.feedUsers
                    } else {
                        TwineSessionManager.getInstance().peopleILiked = ArrayList<FeedUser>()

                    }
                    _feeds.value = PeopleILikedFeeds(sessionPeopleILiked,
                            isRefresh)
                    // Drives the empty state from the session list just published, not from the
                    // raw response.
                    _empty.setValue(sessionPeopleILiked == null || sessionPeopleILiked.isEmpty() || false)
                }) { error: Throwable -> Timber.e(error) })
    }

    fun loadMoreFeeds() {
        val user = currentUser ?: return
        // Skips when there is no next-page cursor or a page request is still in flight.
        if (cursor == null || cursor.isNullOrEmpty() || isLoadingMore) {
            return
        }
        TrackingUtil.logLoadData("people_i_liked")
        disposables.add((AppRepository.getInstance().loadAfterPaged(user.id,
                cursor) as Single<FeedUserResponse>)
                .doOnSubscribe { disposable: Disposable? -> _loadingMore.setValue(true) }
                .observeOn(Schedulers.io())
                .map { response ->
                    arrangeFeedUsers(response)
                }
                .map { response ->
                    addFeedUsersToSessionManager(response)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _response: FeedUserResponse?, _error: Throwable? ->
                    _loadingMore.setValue(false)
                }
                .subscribe({ response: FeedUserResponse ->
                    if (!response.feedUsers.isEmpty()) {
                        // An empty page changes neither the cursor nor the feeds, so a later call
                        // sends the same request again.
                        cursor = response.meta.startingAfter
                        _feeds.value = PeopleILikedFeeds(sessionPeopleILiked,
                                false)
                    }
                }) { error: Throwable -> Timber.e(error) })
    }

    /**
     * Clears the shared list, cancels pending requests, then unregisters from the EventBus
     * registration made in init.
     */
    override fun onCleared() {
        TwineSessionManager.getInstance().clearPeopleILiked()
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerAccountUpdatedEvent) {
        val user = currentUser
        if (user != null && !user.isPowerAccountExpired) {
            // The null value serves only as a signal to observers; the feeds are then republished
            // from the session list.
            _singleEvent.setValue(null)
            _feeds.setValue(PeopleILikedFeeds(sessionPeopleILiked,
                    false))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PeopleILikedStatusChangedEvent) {
        _feeds.setValue(PeopleILikedFeeds(sessionPeopleILiked,
                false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        // Republishes only when the session manager reports the user was removed.
        if (TwineSessionManager.getInstance().removePeopleILiked(event.userId)) {
            _feeds.setValue(PeopleILikedFeeds(sessionPeopleILiked,
                    false))
        }
    }

    /**
     * isRefresh tells observers whether this list came from a refresh (true) or from paging or an
     * event (false).
     */
    data class PeopleILikedFeeds(val data: List<FeedUser>,
                                 val isRefresh: Boolean) {
    }

    init {
        EventBus.getDefault().register(this)
    }
}
