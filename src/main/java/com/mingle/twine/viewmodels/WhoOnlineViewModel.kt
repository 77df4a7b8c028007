/*
 * Backs the who-is-online screen by paging online users from the repository and exposing list,
 * spinner, empty, pull-refresh, hidden-search and tutorial-prompt states as LiveData. Every page
 * request passes through one PublishSubject pipeline, which filters and de-duplicates requests,
 * turns spinners on, fetches the page, turns them off and hands the result to the subscriber.
 * Loaded users are written into the session manager first, and the list LiveData is then
 * republished from that session list. EventBus events, registered in init and released in
 * onCleared, update the hidden flag, trigger refreshes or republish the list.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.WhoOnlineStatusChangedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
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
import timber.log.Timber

class WhoOnlineViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Describes one page request; page 1 comes only from forced requests, since requestPage
     * otherwise asks for nextPage + 1, which is at least 2.
     */
    internal data class PagingParams(
            val page: Int,
            val forceRefresh: Boolean,
            val forceRefreshFromUser: Boolean
    )

    /**
     * Carries either the repository response or the error caught by onErrorReturn, together with
     * the params that asked for it, so the handlers know which spinner to reset.
     */
    internal data class WhoOnlineResponse(
            val data: com.mingle.twine.models.response.WhoOnlineResponse? = null,
            val pagingParams: PagingParams,
            val throwable: Throwable? = null)

    /**
     * isRefresh is true when a first page replaced the list and false when users were appended or
     * the list was republished after an event.
     */
    data class OnlineFeeds(
            val data: List<FeedUser>,
            val isRefresh: Boolean
    )

    /**
     * True only while a forced refresh is in flight; the request filter drops every request,
     * forced or not, until onLoadingFinished clears it.
     */
    internal var loading: Boolean = false
    /**
     * Starts at 0, so before the first page loads any request for page 2 or later is filtered out.
     */
    internal var totalPages: Int = 0
    // last loaded page; a plain "load more" asks for the one after it
    private var nextPage = 1
    private val feedsLiveData: MutableLiveData<OnlineFeeds> = MutableLiveData()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val loadingMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val hiddenSearchLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val promptLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val disposables = CompositeDisposable()
    /**
     * Created on the first request; creating it subscribes the pipeline into disposables, so it
     * runs until onCleared.
     */
    private val loadingFeedsSubject by lazy { createLoadingFeedsSubject() }

    fun getHiddenSearchLiveData(): LiveData<Boolean> {
        return hiddenSearchLiveData
    }

    fun getFeedsLiveData(): LiveData<OnlineFeeds> {
        return feedsLiveData
    }

    fun getLoadingMoreLiveData(): LiveData<Boolean> {
        return loadingMoreLiveData
    }

    fun getRefreshLiveData(): LiveData<Boolean> {
        return refreshLiveData
    }

    fun getEmptyLiveData(): LiveData<Boolean> {
        return emptyLiveData
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    fun getPromptLiveData(): LiveData<Boolean> {
        return promptLiveData
    }

    init {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Seeds the hidden flag from the stored user; later changes arrive through
        // FeedSearchHiddenChanged.
        getCurrentUser()?.let {
            hiddenSearchLiveData.value = it.isFeedSearchHidden
        }
    }

    /**
     * The displayed list lives in the session manager rather than here, so every publish reads it
     * back from there.
     */
    @Suppress("UNCHECKED_CAST")
    private val onlineFeeds: List<FeedUser>
        get() = TwineSessionManager.getInstance().whoOnlineUsers as List<FeedUser>

    private fun getCurrentUser(): User? {
        return UserDataManager.getCurrentUser()
    }

    fun loadFirstPage() {
        // Skips when a list is already published, so a re-created screen keeps its data instead of
        // reloading.
        if (feedsLiveData.value != null) return
        requestPage(true)
    }

    fun loadNextPage() {
        requestPage()
    }

    fun dismissPrompt() {
        promptLiveData.value = false
    }

    /**
     * Clearing the pref stops showPromptIfNeeded from raising the prompt again; dismissPrompt only
     * hides it for now.
     */
    fun markPromptShown() {
        UserSharedPrefs.getInstance().setNeedToShowWhoOnlineTutorial(getApplication<Application>(), false)
    }

    private fun requestPage(forceRefresh: Boolean = false, fromUser: Boolean = false) {
        // Example: after page 2 loaded nextPage is 2, so load more asks for 3; a forced request
        // always asks for 1.
        val page = if (forceRefresh) 1 else nextPage + 1
        loadingFeedsSubject.onNext(PagingParams(page, forceRefresh, fromUser))
    }

    internal fun createLoadingFeedsSubject(): PublishSubject<PagingParams> {
        val subject: PublishSubject<PagingParams> = PublishSubject.create()
        // A request for the same page as the previous passing one is dropped unless forced, so a
        // load more fired twice for page 3 loads it once; switchMapSingle then abandons a
        // still-running request when a newer one arrives.
        disposables.add(subject
                // skip requests while a forced refresh runs, and pages past the last known one
                .filter { !loading && (it.page == 1 || it.page <= totalPages) }
                .distinctUntilChanged { old, params ->
                    old.page == params.page && !params.forceRefresh
                }
                .doOnNext { onPreLoadingFeeds(it) }
                .switchMapSingle { pagingParams ->
                    TrackingUtil.logLoadData("who_online")
                    // Errors become a WhoOnlineResponse carrying the throwable, so a failed page
                    // still ends its spinner and the subject keeps accepting requests instead of
                    // terminating.
                    AppRepository.getInstance()
                            .loadPageForUser(pagingParams.page)
                            .let { it as Single<com.mingle.twine.models.response.WhoOnlineResponse> }
                            .compose(WhoOnlineViewModelSubscribeLoadingFeedsClosure1x4x1(this, pagingParams)::invoke)
                            .map(WhoOnlineViewModelSubscribeLoadingFeedsClosure1x4x2(pagingParams)::invoke)
                            .onErrorReturn { throwable -> WhoOnlineResponse(null, pagingParams, throwable) }
                }
                .doOnEach { notification ->
                    notification.value?.let {
                        // Only onNext notifications carry a value; this resets the spinners before
                        // the subscriber handles the result.
                        onLoadingFinished(it.pagingParams)
                    }
                }
                .subscribe(WhoOnlineViewModelSubscribeLoadingFeedsClosure1x6(this)::invoke, WhoOnlineViewModelSubscribeLoadingFeedsClosure1x7::invoke))

        return subject
    }

    internal fun manipulateFeeds(upstream: Single<com.mingle.twine.models.response.WhoOnlineResponse>, pagingParams: PagingParams): SingleSource<com.mingle.twine.models.response.WhoOnlineResponse> {
        // De-duplication applies only after the first page, since page 1 replaces the list;
        // results return on the main thread for LiveData.
        return upstream.subscribeOn(Schedulers.computation())
                .map { if (pagingParams.page > 1) removeDuplicateFeeds(it) else it }
                .observeOn(AndroidSchedulers.mainThread())
    }

    // drops users of a further page that are already shown
    internal fun removeDuplicateFeeds(whoOnlineResponse: com.mingle.twine.models.response.WhoOnlineResponse): com.mingle.twine.models.response.WhoOnlineResponse {
        // Stores the page count reported with each further page, which the request filter then
        // checks.
        totalPages = whoOnlineResponse.totalPages
        @Suppress("UNCHECKED_CAST")
        val searchResult = whoOnlineResponse.searchResult as MutableList<FeedUser>

        if (totalPages >= 0) {
            feedsLiveData.value?.data?.let {
                val result: MutableList<FeedUser> = ArrayList(searchResult.size + 1)

                // Shown ids go into a SparseIntArray used as a set; a lookup returning the default
                // -1 means the user is new. Example: shown ids 5 and 7, incoming 7 and 9, keeps
                // only 9. Repeats within the incoming page itself are all kept.
                val currentIds = SparseIntArray(it.size + 1)
                it.forEach { u ->
                    currentIds.put(u.id, 0)
                }

                searchResult.forEach { u ->
                    if (currentIds[u.id, -1] == -1) {
                        result += u
                    }
                }
                // The response list is rewritten in place only when something was dropped, so
                // callers see the filtered users through the same object.
                if (result.size != searchResult.size) {
                    searchResult.clear()
                    searchResult.addAll(result)
                }
            }
        }
        return whoOnlineResponse
    }

    internal fun onPreLoadingFeeds(pagingParams: PagingParams) {
        // Only forced refreshes block further requests; a load more leaves loading false.
        loading = pagingParams.forceRefresh
        if (pagingParams.page > 1) {
            loadingMoreLiveData.value = true
        } else {
            loadingLiveData.value = true
            // The pull-to-refresh indicator shows only for user-started refreshes; event-driven
            // ones show just the plain spinner.
            refreshLiveData.value = pagingParams.forceRefresh && pagingParams.forceRefreshFromUser
        }
    }

    internal fun onFeedsLoaded(whoOnlineResponse: WhoOnlineResponse) {
        val page = whoOnlineResponse.pagingParams.page
        val isLoadMore = page > 1

        // Null data means the request failed; then only the empty flag below is updated.
        whoOnlineResponse.data?.let {
            @Suppress("UNCHECKED_CAST")
            val whoOnlineUsers = it.searchResult as List<FeedUser>?
            val totalPages = it.totalPages

            if (!whoOnlineUsers.isNullOrEmpty()) {
                // A further page appends to the session list; a first page replaces it and resets
                // totalPages.
                if (isLoadMore) {
                    TwineSessionManager.getInstance().addWhoOnlineUsers(whoOnlineUsers)
                } else {
                    this@WhoOnlineViewModel.totalPages = totalPages
                    TwineSessionManager.getInstance().setWhoOnlineUsers(whoOnlineUsers)
                }

                val sessionUsers = onlineFeeds
                feedsLiveData.value = OnlineFeeds(sessionUsers, isRefresh = !isLoadMore)
                // After a forced page 1 this is 1, so the next load more asks for 2. An empty
                // further page leaves it unchanged, so asking again for that same page is dropped
                // by distinctUntilChanged.
                nextPage = if (whoOnlineResponse.pagingParams.forceRefresh) 1 else whoOnlineResponse.pagingParams.page
            } else if (!isLoadMore) {
                TwineSessionManager.getInstance().setWhoOnlineUsers(emptyList<FeedUser>())
                val sessionUsers = onlineFeeds
                feedsLiveData.value = OnlineFeeds(sessionUsers, true)
            }
            showPromptIfNeeded()
        }
        // Runs for errors too, so a failed load with no users in the session shows the empty
        // state.
        emptyLiveData.value = onlineFeeds.isNullOrEmpty()
    }

    private fun showPromptIfNeeded() {
        if (UserSharedPrefs.getInstance().isNeedToShowWhoOnlineTutorial(getApplication<Application>())) {
            if (!TwineUtils.isNullOrEmpty(onlineFeeds)) {
                promptLiveData.value = true
            }
        }
    }

    internal fun onLoadingFinished(pagingParams: PagingParams) {
        // Runs for success and error alike and mirrors onPreLoadingFeeds, resetting the spinner
        // that matches the page.
        loading = false
        if (pagingParams.page > 1) {
            loadingMoreLiveData.value = false
        } else {
            loadingLiveData.value = false
            refreshLiveData.value = false
        }
    }

    fun refreshFeeds(fromUser: Boolean = false) {
        // Hides the empty state before the forced reload; onFeedsLoaded sets it again from the
        // result.
        emptyLiveData.value = false
        requestPage(true, fromUser)
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Disposing ends the request pipeline, so later requests pushed into the subject are no
        // longer processed.
        disposables.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedSearchHiddenChanged) {
        hiddenSearchLiveData.value = event.isHidden
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedUserFilterChanged) {
        // A filter change reloads page 1 without the pull indicator.
        refreshFeeds()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WhoOnlineStatusChangedEvent) {
        val sessionUsers = onlineFeeds
        // Republishes the session list so status changes held there reach the screen, marked as a
        // non-refresh update.
        feedsLiveData.value = OnlineFeeds(sessionUsers, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        // The list is republished only when the session manager reports that the user was removed.
        if (TwineSessionManager.getInstance().removeWhoOnlineUser(event.userId)) {
            val sessionUsers = onlineFeeds
            feedsLiveData.value = OnlineFeeds(sessionUsers, false)
        }
    }
}
