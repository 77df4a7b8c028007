/*
 * Pages video feed results from the app repository and exposes them to a screen as observable
 * values, along with progress, empty-state and credit text. It registers with the default EventBus
 * on creation and unregisters in onCleared. Its main-thread handlers patch the held list in place,
 * flag it for a later reload, or start a fresh load. loadVideo appends each page to one shared
 * VideoListState and advances a page counter, and the loading flag blocks overlapping non-refresh
 * loads.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.models.response.VideoFeedResponse
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.InteractedUserEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UpdateLookingForGenderEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * [AndroidViewModel] for the video feed.
 */
class VideoProfileViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Mutable and reused: the same instance is changed and posted again, and isRefresh tells
     * observers whether to replace their list or append to it.
     */
    data class VideoListState(
        var videos: List<FeedVideo>,
        var isRefresh: Boolean
    )

    val refreshing = SingleLiveEvent<Boolean>()
    val progressVisible = SingleLiveEvent<Boolean>()
    val emptyStateVisible = SingleLiveEvent<Boolean>()
    val videoList = SingleLiveEvent<VideoListState>()
    val loadingIndicator = SingleLiveEvent<Boolean>()
    val feedSearchHidden = SingleLiveEvent<Boolean>()
    val powerAccountPrompt = SingleLiveEvent<Any>()
    val uploadTutorial = SingleLiveEvent<Boolean>()

    private var needsRefresh = false
    private val mCredits = MutableLiveData<String>()
    val subTitle: LiveData<String> get() = mCredits

    private val mInteractedUserId = SingleLiveEvent<Int>()
    val interactedUserId: SingleLiveEvent<Int> get() = mInteractedUserId

    private val disposables = CompositeDisposable()
    /**
     * Next page for a non-refresh load; it becomes 2 after a refresh and grows by one after each
     * successful non-refresh response.
     */
    private var page = 1
    private var loading = false

    init {
        progressVisible.value = true
        refreshing.value = true
        val me = UserDataManager.getCurrentUser()
        mCredits.value = me?.credits.toString()
        EventBus.getDefault().register(this)
    }

    private fun markNeedsRefresh() {
        needsRefresh = true
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    // ── Video loading ────────────────────────────────────────────────────────

    fun loadVideo(isRefresh: Boolean = false) {
        if (isRefresh) {
            // Disposing pending requests keeps a late response for an older page from appending
            // after the refreshed list.
            disposables.clear()
            loadingIndicator.value = true
        }
        // A refresh always goes ahead, but a plain load returns while another load is running.
        if (loading && !isRefresh) return
        loading = true
        val pageToLoad = if (isRefresh) 1 else page
        val request = AppRepository.getInstance().loadPage(pageToLoad) as Single<VideoFeedResponse>
        addDisposable(request.subscribe(
            Consumer { response ->
                val videos = response?.search_result
                if (videos != null) {
                    if (refreshing.value == true) refreshing.value = false
                    // Only the first page or a refresh sets the empty state, so an empty later
                    // page cannot hide a list that already has videos.
                    if (page == 1 || isRefresh) emptyStateVisible.value = videos.isEmpty()
                    var videoState = videoList.value
                    if (videoState == null) {
                        videoState = VideoListState(videos, isRefresh)
                    } else {
                        // With 10 held videos and 5 received, appending gives 15, but a refresh
                        // first empties the list and gives 5.
                        if (isRefresh) videoState.videos = ArrayList()
                        videoState.videos = videoState.videos + videos
                    }
                    videoState.isRefresh = isRefresh
                    videoList.value = videoState
                }
                // The counter advances even when search_result is null. After a refresh, page is
                // 2, so the next plain load asks for page 2 and then sets page to 3.
                if (isRefresh) {
                    // The first page was just loaded, so the next one is page 2
                    page = 2
                    loadingIndicator.value = false
                } else {
                    page += 1
                }
                loading = false
            },
            Consumer { e ->
                loading = false
                if (isRefresh) loadingIndicator.value = false
                Timber.e(e)
            }))
    }

    override fun onCleared() {
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // ── Events ───────────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: UpdateLookingForGenderEvent) {
        // Only sets a flag; the reload happens when reloadIfNeeded is next called.
        markNeedsRefresh()
    }

    fun syncFeedSearchHidden() {
        val me = UserDataManager.getCurrentUser() ?: return
        feedSearchHidden.value = me.isFeedSearchHidden
        // Not a refresh, so it requests the current page and appends it to the held list.
        if (!me.isFeedSearchHidden) loadVideo()
    }

    fun reloadIfNeeded() {
        if (needsRefresh) {
            // The flag is cleared before loading, so repeated calls start only one refresh.
            needsRefresh = false
            refreshing.value = true
            loadVideo(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InteractedUserEvent) {
        val videoState = videoList.value
        if (videoState != null && videoState.videos.isNotEmpty()) {
            val videos = videoList.value!!.videos
            // Changes the user objects inside the held list but does not post videoList again;
            // observers learn of the change through interactedUserId.
            for (video in videos) {
                if (video.user?.id == event.userId) {
                    video.user?.setInteractionType(event.interactionType)
                }
            }
        }
        mInteractedUserId.value = event.userId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedSearchHiddenChanged) {
        feedSearchHidden.value = event.isHidden
        if (!event.isHidden) loadVideo(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        val videoState = videoList.value
        if (videoState == null || videoState.videos.isEmpty()) return
        var listChanged = false
        // Removal works on a copy so the list being iterated is not changed, and every video from
        // that user is dropped.
        val videos = videoList.value!!.videos.toMutableList()
        for (video in videoList.value!!.videos) {
            if (videoList.value!!.videos.isNotEmpty() && video.user?.id == event.userId) {
                videos.remove(video)
                listChanged = true
            }
        }
        if (listChanged) {
            videoState.videos = videos
            // Marked as a refresh so observers replace their list instead of appending the
            // shortened one.
            videoState.isRefresh = true
            videoList.value = videoState
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent) {
        val me = UserDataManager.getCurrentUser()
        if (me != null) mCredits.value = me.credits.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PowerAccountUpdatedEvent) {
        val me = UserDataManager.getCurrentUser() ?: return
        // Posts null only when the power account is not expired, so observers get a bare signal
        // with no payload.
        if (!me.isPowerAccountExpired) powerAccountPrompt.value = null
    }
}
