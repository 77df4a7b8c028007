/*
 * Pages through the current user's blocked ids and exposes the matching feed users, loading state,
 * emptiness and errors as LiveData. loadUsers takes the next slice of up to pageSize ids and
 * enqueues a LoadUserProfileJob. The results come back later over EventBus as a
 * LoadFeedUsersDoneEvent flagged as a blocked-user load, and the ids in it are read from Room and
 * merged into the list. An unblock request goes through UserRepository, but the list and loadedIds
 * shrink only when the matching UnblockUserEvent arrives. EventBus registration and the Rx
 * subscriptions both end in onCleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.LoadFeedUsersDoneEvent
import com.mingle.twine.models.eventbus.UnblockUserEvent
import com.mingle.twine.net.jobs.LoadUserProfileJob
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InboxBlockedUsersViewModel: AndroidViewModel {

    /**
     * Set only by the two-argument constructor, and unblockUser needs it.
     */
    private lateinit var userRepository: UserRepository

    constructor(application: Application) : super(application) {
        // The secondary constructor delegates here, so either way the instance is registered
        // exactly once.
        EventBus.getDefault().register(this)
    }

    constructor(
        application: Application,
        userRepository: UserRepository
    ) : this(application) {
        this.userRepository = userRepository
    }

    /**
     * Read again on every access, so each page is cut from the stored user's current list; with no
     * user it is empty.
     */
    private val userIds: IntArray
        private get() {
            val user: User? = UserDataManager.getUser()
            return user?.blockedUserIds ?: IntArray(0)
        }

    private val feedUsers =
        MutableLiveData<ArrayList<FeedUser>>()
    private val loading =
        MutableLiveData<Boolean>()
    private val empty =
        MutableLiveData<Boolean>()
    private val error = SingleLiveEvent<Throwable?>()
    /**
     * Ids already requested. Its size is the offset where the next page starts.
     */
    private var loadedIds = mutableListOf<Int>()
    private val disposables = CompositeDisposable()
    private val pageSize = 20
    private var fetching = false

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getError(): LiveData<Throwable?> {
        return error
    }

    /**
     * Example: with 45 blocked ids and 40 already loaded, indices 40 to 59 are tried, only 40 to
     * 44 exist, and 5 ids are returned and recorded. The call after that returns an empty list.
     */
    private fun loadNextPage(): List<Int> {
        val listStartIndex = loadedIds.size
        val collection = mutableListOf<Int>()
        for (index: Int in 0..pageSize - 1) {
            val idIndex = listStartIndex + index
            if (idIndex in 0 until userIds.size) {
                loadedIds.add(userIds[idIndex])
                collection.add(userIds[idIndex])
            }
        }
        return collection
    }

    /**
     * Adds only users not already present by equals. Does nothing until a first page has set the
     * list. Reassigning the same list is what notifies observers.
     */
    private fun mergeFeedUsers(users: List<FeedUser>?) {
        if (users == null) return
        val list = feedUsers.value
        if (list != null) {
            for (u in users) {
                if (!list.contains(u)) {
                    list.add(u)
                }
            }
            feedUsers.value = list
        }
    }

    /**
     * The list is null only before any load, because a forced refresh leaves an empty list rather
     * than null.
     */
    fun loadIfEmpty() {
        val current = feedUsers.value
        if (current == null) {
            loadUsers()
        }
    }

    @JvmOverloads
    fun loadUsers(forceRefresh: Boolean = false) {
        // Resetting loadedIds moves the next page back to offset 0.
        if (forceRefresh) {
            loadedIds.clear()
            feedUsers.value = arrayListOf()
        }
        if (userIds.isNotEmpty()) {
            loading.value = true
            fetching = true
            val ids = loadNextPage()
            val mapped = mutableListOf<String>()
            for (idx in ids) {
                mapped.add(idx.toString())
            }
            // Nothing is returned here. The profiles arrive through
            // onEvent(LoadFeedUsersDoneEvent), which clears loading.
            LoadUserProfileJob.buildAndEnqueue(
                mapped,
                null,
                false,
                false,
                true
            )
        } else {
            // No blocked ids means no job, and the screen is marked empty.
            loading.value = false
            empty.value = true
        }
    }

    fun loadMoreIfIdle() {
        // A null loading value, as before the first load, does not equal false, so nothing loads
        // until loading has been set.
        if (loading.value == false) {
            loadUsers()
        }
    }


    fun getFeedUsers(): LiveData<ArrayList<FeedUser>> {
        return feedUsers
    }

    fun getEmpty(): LiveData<Boolean> {
        return empty
    }

    fun unblockUser(feedUser: FeedUser) {
        // Success only clears loading and error. Removing the user from the list waits for
        // UnblockUserEvent.
        val obs = userRepository.unblockUser(feedUser.id)
        this.disposables.add(
            obs.doOnSubscribe { loading.value = true }
                .doOnError { loading.value = false }
                .subscribe({
                    loading.value = false
                    error.value = null
                }) { e ->
                    error.value = e
                }
        )
        // Runs straight away, whatever the request's outcome, and is skipped when inboxService is
        // null.
        this.getApplication<TwineApplication>().inboxService?.updateUnreadCountAsync(
            feedUser.id,
            feedUser.inboxUserId
        )
    }

    override fun onCleared() {
        disposables.dispose()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnblockUserEvent) {
        // The action is matched case-insensitively, and any other action is ignored.
        if ("unblock_user_success".equals(event.action, ignoreCase = true)) {
            val users = feedUsers.value
            if (users != null) {
                for (idx in users.indices) {
                    if (idx in 0 until users.size && users[idx].id == event.userId) {
                        // Only the first match is removed. The break stops iteration over the list
                        // just modified.
                        users.removeAt(idx)
                        feedUsers.value = users
                        break
                    }
                }
            }
            for (idx in loadedIds.indices) {
                if (idx in 0 until loadedIds.size
                    && loadedIds[idx] == event.userId
                ) {
                    // This lowers the offset that loadNextPage starts from by one.
                    loadedIds.removeAt(idx)
                    break
                }
            }
            val finalUsers = feedUsers.value
            if (finalUsers != null) {
                empty.value = finalUsers.isEmpty()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoadFeedUsersDoneEvent) {
        // Feed loads made for other screens also post this event, so those are dropped here.
        if (!event.isBlockUserLoad) return
        val ids = event.listIds
        val mapped = mutableListOf<Number>()
        for (s in ids) {
            // Ids come as strings, and toInt throws NumberFormatException on a non-numeric one.
            mapped.add(s.toInt())
        }
        val obs = RoomDataBaseHelper.getFeedUsersByIds(mapped)
        disposables.add(
            obs.subscribeOn(SchedulerUtils.getIoScheduler()).observeOn(SchedulerUtils.mainThread()).subscribe({ users ->
                loading.value = false
                fetching = false
                // The first page replaces the null list with a copy, and later pages are merged
                // into it.
                if (feedUsers.value == null) {
                    val list = users
                    feedUsers.value = if (list == null) arrayListOf() else ArrayList(list)
                } else {
                    mergeFeedUsers(users)
                }
                val current = feedUsers.value ?: return@subscribe
                empty.value = current.isEmpty()
            }) { obj ->
                obj.printStackTrace()
                loading.value = false
                fetching = false
                error.value = obj
            })
    }
}
