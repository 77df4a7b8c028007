/*
 * Drives a paged list of users who viewed the current user's profile. Page requests are pushed
 * into a subject and loaded from AppRepository in one chain. Results are reconciled with the list
 * held by TwineSessionManager, then published through LiveData. That session list is the shared
 * state: feeds is set from a copy of it, or from an empty list. The cursor startingAfter decides
 * whether a request is a first-page load or a next-page load. EventBus events for credits,
 * power-account state, status changes and removals refresh the LiveData; the instance registers in
 * init and unregisters in onCleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.eventbus.ViewedMeCountUpdatedEvent
import com.mingle.twine.models.eventbus.ViewedMeStatusChangedEvent
import com.mingle.twine.models.response.FeedUserResponse
import com.mingle.twine.models.response.UnlockViewedMe
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewedMeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A null or empty startingAfter marks a first-page load. forceRefresh is part of data-class
     * equality.
     */
    internal data class PagingParams(val startingAfter: String?, val forceRefresh: Boolean)

    /**
     * Pairs a result with the request it answers, so the handler knows which page it belongs to.
     * On failure, response is null and throwable is set.
     */
    internal data class ResponseWrapper(
        val response: FeedUserResponse?,
        val pagingParams: PagingParams,
        val throwable: Throwable? = null
    )

    val credits: MutableLiveData<Int> = MutableLiveData()
    val powerAccount: MutableLiveData<Boolean?> = MutableLiveData()
    val refreshing = MutableLiveData<Boolean>(false)
    val hasMore = MutableLiveData<Boolean>(false)
    val emptyResultEvent = SingleLiveEvent<Boolean?>()
    val unlocking: MutableLiveData<Boolean?> = MutableLiveData()
    val listEmpty: MutableLiveData<Boolean?> = MutableLiveData()
    val upsellVisible: MutableLiveData<Boolean> = MutableLiveData()
    val blurEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val feeds: MutableLiveData<List<FeedUser>?> = MutableLiveData()
    val unlockResult: MutableLiveData<Pair<Boolean?, Throwable?>> = MutableLiveData()

    private val disposables = CompositeDisposable()
    /**
     * Cursor from the last non-null page response. Null or empty means there are no further pages.
     */
    private var startingAfter: String? = null
    private val loadingFeedsSubject: PublishSubject<PagingParams> by lazy(ViewedMeViewModelLoadingFeedsSubjectClosure2)

    init {
        EventBus.getDefault().register(this)
        // Seeds the credit and power-account LiveData before any event arrives. Both stay null
        // when no user is stored.
        this.credits.setValue(currentUser?.credits)
        this.powerAccount.setValue(currentUser?.isPowerAccountExpired)
        subscribeLoadingFeeds()
    }

    private val currentUser: User?
        get() = UserDataManager.getUser()

    @Suppress("UNCHECKED_CAST")
    private val viewedMeUsers: List<FeedUser>?
        get() = TwineSessionManager.getInstance().getViewedMeUsers() as List<FeedUser>?

    val spendCreditCost: Int
        get() = currentUser?.channelSettings?.spendCreditRules?.unlockViewedMeCost ?: 0

    val isCurrentUserEligible: Boolean
        get() {
            val user = currentUser
            // With no stored user, the user is not eligible.
            return user != null && user.hasRemainingViewedMe()
        }

    fun isUserSubscribed(): Boolean {
        val user = currentUser
        return user != null && !user.isPowerAccountExpired
    }

    fun isBlurEnabledForUser(): Boolean {
        return currentUser?.channelSettings?.isWhoViewedMeEnabled == true
    }

    fun hasMorePages(): Boolean {
        // True only while the last page response supplied a non-empty cursor.
        return !this.startingAfter.isNullOrEmpty()
    }

    fun refresh() {
        // Loads the first page only if nothing has been published yet, so calling it again does
        // not reload.
        if (feeds.getValue() == null) {
            loadingFeedsSubject.onNext(PagingParams(null, false))
        }
    }

    fun resetAndRefresh() {
        // The cursor is cleared before emitting, so hasMorePages stays false until the new first
        // page is handled.
        this.startingAfter = null
        loadingFeedsSubject.onNext(PagingParams(null, true))
    }

    fun refreshFeeds() {
        // Does nothing once a response has left no cursor.
        if (hasMorePages()) {
            loadingFeedsSubject.onNext(PagingParams(this.startingAfter, false))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscribeLoadingFeeds() {
        // switchMapSingle drops an in-flight request when a newer paging request arrives, so only
        // the latest result reaches the handler. onErrorReturn turns a failure into a
        // ResponseWrapper carrying the throwable, so the subject chain does not terminate on a
        // failed load. A user id of 0 is sent when no user is stored.
        disposables.add(loadingFeedsSubject
            .distinctUntilChanged(ViewedMeViewModelSubscribeLoadingFeedsClosure2::invoke)
            .doOnNext(ViewedMeViewModelSubscribeLoadingFeedsClosure3(this)::invoke)
            .switchMapSingle { pagingParams ->
                TrackingUtil.logLoadData("viewed_me")
                (AppRepository.getInstance().loadWhoViewedMe(currentUser?.id ?: 0, pagingParams.startingAfter) as Single<FeedUserResponse>)
                    .compose(ViewedMeViewModelSubscribeLoadingFeedsClosure4x1(this, pagingParams)::invoke)
                    .map(ViewedMeViewModelSubscribeLoadingFeedsClosure4x2(pagingParams)::invoke)
                    .onErrorReturn { throwable -> ResponseWrapper(null, pagingParams, throwable) }
            }
            .subscribe(ViewedMeViewModelSubscribeLoadingFeedsClosure6(this)::invoke, ViewedMeViewModelSubscribeLoadingFeedsClosure7::invoke))
    }

    internal fun manipulateFeeds(upstream: Single<FeedUserResponse>, pagingParams: PagingParams): SingleSource<FeedUserResponse> {
        // Both mapping steps run on the computation scheduler. Results then return to the main
        // thread, where the LiveData setValue calls must happen.
        return upstream.observeOn(Schedulers.computation())
            .map(ViewedMeViewModelManipulateFeedsClosure(pagingParams, this)::invoke)
            .map(ViewedMeViewModelManipulateFeedsClosure2(this)::invoke)
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun removeDuplicateFeedsFor(response: FeedUserResponse): FeedUserResponse {
        // Ids already held are stored with value 0, so a lookup that falls back to -1 marks a new
        // id. With held ids {5, 9} and a page of {9, 12}, only 12 is kept.
        val currentUsers = viewedMeUsers
        if (!response.feedUsers.isEmpty() && currentUsers != null) {
            val filteredUsers = ArrayList<FeedUser>(response.feedUsers.size + 1)
            val map = SparseIntArray(currentUsers.size + 1)
            for (user in currentUsers) {
                map.put(user.id, 0)
            }
            for (user in response.feedUsers) {
                if (map.get(user.id, -1) == -1) {
                    filteredUsers.add(user)
                }
            }
            // The page's list is replaced only when something was removed.
            if (filteredUsers.size != response.feedUsers.size) {
                response.feedUsers = filteredUsers
            }
        }
        return response
    }

    internal fun arrangeFeedUsers(response: FeedUserResponse): FeedUserResponse {
        if (!response.feedUsers.isEmpty()) {
            // An empty page skips arrangement. Otherwise the page's users are replaced by what
            // FeedUser.arrangeFeeds returns for the page and the held list.
            response.feedUsers = FeedUser.arrangeFeeds(response.feedUsers, viewedMeUsers)
        }
        return response
    }

    internal fun onPreLoadingFeeds(pagingParams: PagingParams) {
        // A first-page load shows the refresh indicator and clears the load-more and empty flags.
        // A next-page load shows the load-more indicator instead.
        if (pagingParams.startingAfter.isNullOrEmpty()) {
            refreshing.setValue(true)
            hasMore.setValue(false)
            listEmpty.setValue(false)
        } else {
            hasMore.setValue(true)
        }
    }

    internal fun onHandleFeedsResponse(wrapper: ResponseWrapper) {
        val isLoadMore = !wrapper.pagingParams.startingAfter.isNullOrEmpty()
        // Turns off the indicator that onPreLoadingFeeds turned on for this kind of request.
        if (isLoadMore) {
            hasMore.setValue(false)
        } else {
            refreshing.setValue(false)
        }
        // A failed request stops here once its indicator is cleared, leaving the cursor and the
        // list unchanged.
        val response = wrapper.response ?: return
        // On every successful response the cursor takes the response's value, including null on
        // the last page.
        this.startingAfter = response.meta.startingAfter
        if (!response.feedUsers.isEmpty()) {
            // A next page is appended to the session list. A first page replaces the list and may
            // reset the unread count.
            if (isLoadMore) {
                TwineSessionManager.getInstance().addViewedMe(response.feedUsers)
            } else {
                TwineSessionManager.getInstance().setViewedMeUsers(response.feedUsers)
                resetUnreadCountIfNeeded()
            }
            feeds.setValue(ArrayList(viewedMeUsers))
        } else {
            // An empty first page clears the held list and publishes an empty list. An empty next
            // page leaves the list as it is. Both cases fire emptyResultEvent.
            if (!isLoadMore) {
                TwineSessionManager.getInstance().clearViewedMe()
                feeds.setValue(emptyList<FeedUser>())
            }
            emptyResultEvent.setValue(true)
        }
        listEmpty.setValue(viewedMeUsers.isNullOrEmpty())
        refreshUpsellState()
    }

    internal fun refreshUpsellState() {
        val user = currentUser
        // Blur and upsell follow an expired power account. The upsell shows only when at least one
        // held user has isUnlockViewedMeVisible false.
        val locked = user != null && user.isPowerAccountExpired
        blurEnabled.setValue(locked)
        upsellVisible.setValue(locked && viewedMeUsers?.any { !it.isUnlockViewedMeVisible } == true)
    }

    fun unlockViewedMe(userId: Int, paymentType: String) {
        val user = currentUser ?: return
        // Nothing is sent when no user is stored. unlocking is true while the request runs, and
        // doOnEvent sets it back to false on success or error. A failure publishes (false,
        // throwable) to unlockResult.
        disposables.add(
            (AppRepository.getInstance().unlockWhoViewedMe(userId, paymentType) as Single<UnlockViewedMe>)
                .doOnSubscribe { unlocking.setValue(true) }
                .doOnEvent { _, _ -> unlocking.setValue(false) }
                .subscribe(
                    ViewedMeViewModelUnlockViewedMeClosure3(user, paymentType, this, userId)::invoke,
                    { throwable -> unlockResult.setValue(Pair<Boolean?, Throwable?>(false, throwable)) })
        )
    }

    fun resetUnreadCountIfNeeded() {
        val user = currentUser
        // Only a user whose power account has not expired clears the unread count.
        if (user != null && !user.isPowerAccountExpired) {
            resetUnreadCount(user)
        }
    }

    internal fun resetUnreadCount(myUser: User) {
        // When the count is already zero, no request is made, but the event is still posted.
        if (myUser.whoViewedMeCount > 0) {
            disposables.add(
                AppRepository.getInstance().resetUnreadViewedMeCount(myUser.id)
                    .subscribe({
                        // The local count is zeroed and saved only after the server call succeeds.
                        myUser.whoViewedMeCount = 0
                        UserDataManager.saveUser(myUser)
                        EventBus.getDefault().post(ViewedMeCountUpdatedEvent())
                    }, ViewedMeViewModelResetUnreadCountClosure2::invoke)
            )
        } else {
            EventBus.getDefault().post(ViewedMeCountUpdatedEvent())
        }
    }

    override fun onCleared() {
        // Disposes the page-loading chain and any pending unlock or reset requests.
        disposables.clear()
        // Skips unregistering when this instance is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent) {
        credits.setValue(currentUser?.credits)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerAccountUpdatedEvent) {
        val user = currentUser
        if (user != null) {
            // Publishes a new copy of the list so observers see a change after the account state
            // changes. Blur and upsell are then recomputed.
            powerAccount.setValue(user.isPowerAccountExpired)
            feeds.setValue(viewedMeUsers?.let { ArrayList(it) })
            refreshUpsellState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewedMeStatusChangedEvent) {
        feeds.setValue(viewedMeUsers?.let { ArrayList(it) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        // Updates only if the session list actually held that user.
        if (TwineSessionManager.getInstance().removeViewedMe(event.userId)) {
            feeds.setValue(viewedMeUsers?.let { ArrayList(it) })
            listEmpty.setValue(viewedMeUsers.isNullOrEmpty())
            refreshUpsellState()
        }
    }
}
