/*
 * A view model for a fans screen that loads pages of fan users from AppRepository with RxJava and
 * exposes list, loading, lock and unlock state through LiveData. TwineSessionManager holds the fan
 * list that this class and its EventBus handlers all read; loads, removals and events change that
 * list and then publish a fresh read of it into fans. The locked state comes from the current
 * user's unlock and power-account flags, and refreshUnlockState turns it into hasLockedFans after
 * each change. Coin unlocks check credits against the discounted price, call the repository, then
 * update and save the user and post events. Registration on EventBus happens in init and is undone
 * in onCleared, together with clearing pending subscriptions.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.text.TextUtils
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.util.CollectionUtils
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.ChannelSettings
import com.mingle.twine.models.DiscountReward
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.SpendCreditRule
import com.mingle.twine.models.SpendCreditRules
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.MyFanMatchedEvent
import com.mingle.twine.models.eventbus.MyFanStatusChangedEvent
import com.mingle.twine.models.eventbus.MyFansCountUpdatedEvent
import com.mingle.twine.models.eventbus.MyFansUnlockedEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.ReceivedRewindEvent
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.response.FeedUserResponse
import com.mingle.twine.models.response.UnlockExpired
import com.mingle.twine.models.response.UnlockFan
import com.mingle.twine.net.jobs.SyncUserJob
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFansViewModel(application: Application) : AndroidViewModel(application) {
    val credits: MutableLiveData<String> = MutableLiveData()
    val reloadEvent = SingleLiveEvent<Boolean?>()
    val loading = MutableLiveData<Boolean>(false)
    val loadingMore = MutableLiveData<Boolean>(false)
    val endOfList = SingleLiveEvent<Boolean?>()
    val hasLockedFans: MutableLiveData<Boolean?> = MutableLiveData()
    val powerAccount: MutableLiveData<Boolean?> = MutableLiveData()
    val unlocking: MutableLiveData<Boolean?> = MutableLiveData()
    val insufficientCredits = SingleLiveEvent<Boolean?>()
    val emptyState: MutableLiveData<Boolean?> = MutableLiveData()
    val locked: MutableLiveData<Boolean?> = MutableLiveData()
    val unlockExpiredError: MutableLiveData<Pair<String?, Throwable?>?> = MutableLiveData()
    val unlockMyFanError: MutableLiveData<Pair<Boolean?, Throwable?>?> = MutableLiveData()
    val fans: MutableLiveData<List<FeedUser>?> = MutableLiveData()
    /**
     * Read once at construction and never reassigned, so a discount added later is not seen by the
     * price check or the tracking label.
     */
    val discount: DiscountReward?

    private val disposables = CompositeDisposable()
    /**
     * Paging cursor: null asks for the first page, and each response stores meta.startingAfter
     * here; loadMoreFans stops while it is null or empty.
     */
    internal var searchQuery: String? = null


    init {
        // With no user, or no discount of type "my_fans", this stays null and prices are charged
        // at the full 100 percent.
        this.discount = currentUser?.getDiscountsByType("my_fans")?.firstOrNull() as DiscountReward?
        EventBus.getDefault().register(this)
        this.credits.setValue(currentUser?.credits.toString())
        this.powerAccount.setValue(currentUser?.isPowerAccountExpired)
    }

    /**
     * Runs on the io scheduler inside the load chains; an empty page is returned as is, otherwise
     * FeedUser.arrangeFeeds orders it using the session list.
     */
    internal fun arrangeFeeds(response: FeedUserResponse): FeedUserResponse {
        if (!response.feedUsers.isEmpty()) {
            val result: ArrayList<FeedUser> =
                FeedUser.arrangeFeeds(response.feedUsers, sessionFans)
            response.feedUsers = result
        }
        return response
    }

    /**
     * Drops page users whose id is already in the session list, so loading more never duplicates a
     * fan already shown.
     */
    internal fun filterOutExistingFeeds(response: FeedUserResponse): FeedUserResponse {
        if (!response.feedUsers.isEmpty()) {
            val matchedUsers = sessionFans
            val filteredUsers: ArrayList<FeedUser> = java.util.ArrayList<FeedUser>(response.feedUsers.size + 1)

            // Used as an id set: each session id maps to 0, and a lookup default of -1 means the
            // id is absent. Example: session ids {3, 7} and page {7, 9} leave only 9.
            val map = SparseIntArray(matchedUsers.size + 1)
            for (user in matchedUsers) {
                map.put(user.getId(), 0)
            }

            for (user in response.feedUsers) {
                if (map.get(user.getId(), -1) == -1) {
                    filteredUsers.add(user)
                }
            }

            // The list is replaced only when something was dropped, so an untouched page keeps its
            // original list object.
            if (filteredUsers.size != response.feedUsers.size) {
                response.feedUsers = filteredUsers
            }
        }
        return response
    }

    /**
     * Cases: not locked gives false; locked while isFanUnlockAvailable is false gives true; locked
     * and available gives true only if some fan has isUnlockFanVisible false, and false for a null
     * list.
     */
    internal fun refreshUnlockState() {
        if (this.locked.getValue() == true) {
            if (this.isFanUnlockAvailable) {
                val feedUsers: List<FeedUser>? = this.fans.getValue()
                if (feedUsers != null) {
                    var hasLockedFans = false
                    for (feed in feedUsers) {
                        if (!feed.isUnlockFanVisible) {
                            hasLockedFans = true
                            break
                        }
                    }
                    this.hasLockedFans.setValue(hasLockedFans)
                } else {
                    this.hasLockedFans.setValue(false)
                }
            } else {
                this.hasLockedFans.setValue(true)
            }
        } else {
            this.hasLockedFans.setValue(false)
        }
    }

    private val currentUser: User?
        get() = UserDataManager.getUser()

    /**
     * Unchecked cast of the session manager's fan collection; the same list is shared with
     * anything else that holds the session manager.
     */
    @Suppress("UNCHECKED_CAST")
    private val sessionFans: ArrayList<FeedUser>
        get() = TwineSessionManager.getInstance().getFans() as ArrayList<FeedUser>

    /**
     * After the session list changes, an empty list clears locked, so refreshUnlockState then
     * reports no locked fans.
     */
    private fun refreshStateAfterMatch() {
        val needUpdate = sessionFans
        emptyState.setValue(needUpdate == null || needUpdate.isEmpty())
        if (emptyState.getValue()!!) {
            locked.setValue(false)
        }

        refreshUnlockState()
    }

    /**
     * unlocking is set true on subscribe and false on success or failure via doOnEvent; success is
     * handled by the closure given the user, this model and the target id, and failure publishes
     * (false, throwable).
     */
    fun unlockFan(targetUserId: Int) {
        val user = currentUser
        if (user == null) {
            return
        }
        disposables.add(
            (AppRepository.getInstance().loadPlayback(targetUserId) as Single<UnlockFan>)
                .doOnSubscribe { unlocking.setValue(true) }
                .doOnEvent { unlockFanResponse: UnlockFan?, throwable: Throwable? -> unlocking.setValue(false) }
                .subscribe(
                    MyFansViewModelUnlockMyFanClosure3(user, this, targetUserId)::invoke,
                    { throwable ->
                        unlockMyFanError.setValue(
                            Pair<Boolean?, Throwable?>(false, throwable)
                        )
                    })
        )
    }

    /**
     * Checks credits against the discounted price, then asks the repository to set the unlock
     * duration; duration is only the text echoed back to the UI on success.
     */
    fun unlockWithCoins(item: SpendCreditRule, duration: String) {
        val user = currentUser
        if (user == null) {
            return
        }

        // Multiplier is the percent still to pay, for example 75 for a 25 percent discount.
        val multiplier = if (this.discount != null) (100 - this.discount.discountPercentage) else 100
        // Compares in whole percent units to avoid division. Example: item of 20 credits at 25
        // percent off needs 20*75 = 1500; a user with 14 credits has 1400, which is insufficient,
        // while 15 credits gives 1500 and proceeds.
        if ((user.credits * 100) < (item.credits * multiplier)) {
            insufficientCredits.setValue(true)
        } else {
            disposables.add(
                (AppRepository.getInstance().setDuration(user.id, item.duration) as Single<UnlockExpired>)
                    .doOnSubscribe { disposable -> unlocking.setValue(true) }
                    .doOnEvent { unlockExpired, throwable -> unlocking.setValue(false) }
                    .subscribe(
                        { unlockExpired: UnlockExpired ->
                            this.trackUnlock(item, "coin")
                            // Only a non-empty unlockedFansUntil counts as success; otherwise the
                            // unlock is still tracked but no state changes.
                            if (!TextUtils.isEmpty(unlockExpired.getUnlockedFansUntil())) {
                                // Success is reported through this field as (duration, null),
                                // while failures use (null, throwable).
                                unlockExpiredError.setValue(Pair<String?, Throwable?>(duration, null))
                                // locked must be cleared before refreshUnlockState so
                                // hasLockedFans comes out false.
                                locked.setValue(false)
                                this.refreshUnlockState()
                                resetUnreadCount(user)
                                // The local user is updated and saved before the event is posted,
                                // so this model's MyFansUnlockedEvent handler reads the new credit
                                // count.
                                user.credits -= item.credits
                                user.unlockedFansUntil = unlockExpired.getUnlockedFansUntil()
                                UserDataManager.saveUser(user)
                                EventBus.getDefault().post(MyFansUnlockedEvent())
                                SyncUserJob.enqueue()
                            }
                        },
                        { throwable ->
                            unlockExpiredError.setValue(
                                Pair<String?, Throwable?>(null, throwable)
                            )
                        })
            )
        }
    }

    /**
     * CollectionUtils.isEmpty treats null and empty alike, so this forces a first-page load in
     * both cases.
     */
    fun refreshIfEmpty() {
        if (CollectionUtils.isEmpty(fans.getValue())) {
            this.loadFans(true)
        }
    }


    /**
     * Same visibility test as the inverse of locked in loadFans: unread is reset only when fans
     * are unlocked or the power account is still valid.
     */
    fun resetUnreadCountIfNeeded() {
        val user = currentUser
        if (user != null && (user.isUnlockedFansActive || !user.isPowerAccountExpired)) {
            resetUnreadCount(user)
        }
    }

    fun hasSearchQuery(): Boolean {
        return !this.searchQuery.isNullOrEmpty()
    }

    val isCurrentUserEligible: Boolean
        get() {
            val user = currentUser
            return user != null && user.hasRemainingFans()
        }

    val isFanUnlockAvailable: Boolean
        get() {
            val user = currentUser
            return user != null && user.isChannelBonusEnabled
        }

    val isFanFeatureEnabled: Boolean
        get() {
            val user = currentUser
            return user != null && user.isUnlockedFansPaidByCoin
        }

    /**
     * Walks user, channel settings, spend rules and unlockFan; a null at any step yields null.
     */
    val spendCreditRules: ArrayList<SpendCreditRule?>?
        get() {
            val target = currentUser
            if (target != null) {
                val settings: ChannelSettings? = target.channelSettings
                if (settings != null) {
                    val rules: SpendCreditRules? = settings.spendCreditRules
                    if (rules != null) {
                        return rules.unlockFan
                    }
                }
            }
            return null
        }

    /**
     * Clearing disposes pending requests so their callbacks no longer touch this model's LiveData.
     */
    override fun onCleared() {
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns when there is no user or loadingMore is not exactly false, which blocks overlapping
     * page requests.
     */
    fun loadMoreFans() {
        val user = currentUser
        if (user == null || loadingMore.getValue() != false) {
            return
        }

        // An empty cursor means no further page, so nothing is requested.
        if (!this.searchQuery.isNullOrEmpty()) {
            TrackingUtil.logLoadData("fans")
        } else {
            return
        }

        disposables.add(
            (AppRepository.getInstance().loadAfter(user.id, this.searchQuery) as Single<FeedUserResponse>)
                .doOnSubscribe { loadingMore.setValue(true) }
                // Arrange and de-duplicate the page off the main thread
                .observeOn(Schedulers.io())
                .map(MyFansViewModelLoadMoreMyFansClosure2(this)::invoke)
                .map(MyFansViewModelLoadMoreMyFansClosure3(this)::invoke)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { myFansResponse, throwable -> loadingMore.setValue(false) }
                .subscribe({ myFansResponse ->
                    this.searchQuery = myFansResponse.meta.startingAfter
                    // A non-empty page is appended to the session list and republished.
                    if (!myFansResponse.feedUsers.isEmpty()) {
                        TwineSessionManager.getInstance().addFans(myFansResponse.feedUsers)
                        fans.setValue(sessionFans)
                    } else {
                        // On an empty page, the list is republished only if the session list grew
                        // from elsewhere, then the end of the list is signalled.
                        val currentFans = fans.getValue()
                        if (currentFans != null && currentFans.size < sessionFans.size) {
                            fans.setValue(sessionFans)
                        }
                        endOfList.setValue(true)
                    }
                    this.refreshUnlockState()
                }, { throwable -> throwable.printStackTrace() })
        )
    }

    /**
     * Turns a user reload into a one-shot reload signal for the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent) {
        reloadEvent.setValue(true)
    }

    /**
     * Calls loadFans without forcing, so this returns early once fans holds any list, even an
     * empty one.
     */
    fun refreshFans() {
        this.loadFans()
    }

    /**
     * Skips when there is no user, or when a list is already loaded and forceRefresh is false;
     * otherwise the cursor is reset and the first page requested.
     */
    fun loadFans(forceRefresh: Boolean = false) {
        val user: User? = currentUser
        if (user == null || (!forceRefresh && fans.getValue() != null)) {
            return
        }

        TrackingUtil.logLoadData("fans")

        this.searchQuery = null
        disposables.add(
            (AppRepository.getInstance().loadAfter(user.id, this.searchQuery) as Single<FeedUserResponse>)
                .doOnSubscribe { disposable ->
                    loading.setValue(true)
                    // Hides the empty state while the first page is loading.
                    emptyState.setValue(false)
                }
                // Arrange the page off the main thread
                .observeOn(Schedulers.io())
                .map(MyFansViewModelLoadMyFansClosure2(this)::invoke)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { myFansResponse, throwable -> loading.setValue(false) }
                .subscribe({ response ->
                    if (!response.feedUsers.isEmpty()) {
                        // The cursor is only updated when the page has users; an empty first page
                        // leaves it null, so loadMoreFans does nothing.
                        this.searchQuery = response.meta.startingAfter
                        // Locked when neither a fan unlock nor a valid power account is active;
                        // unread counts are reset only when unlocked.
                        locked.setValue(!user.isUnlockedFansActive && user.isPowerAccountExpired)
                        if (!locked.getValue()!!) {
                            resetUnreadCount(user)
                        }

                        // Replaces, not appends, the session list with the first page.
                        TwineSessionManager.getInstance().setFans(response.feedUsers)
                        fans.setValue(sessionFans)
                    } else {
                        // no more data
                        TwineSessionManager.getInstance().setFans(response.feedUsers)
                        fans.setValue(emptyList<FeedUser>())
                    }
                    emptyState.setValue(sessionFans == null || sessionFans.isEmpty())
                    this.refreshUnlockState()
                }, { throwable -> throwable.printStackTrace() })
        )
    }

    /**
     * Builds the tracking label from the item, for example duration 7 with 30 percent off gives
     * "7day30off" and without a discount "7day"; a null item logs value unchanged.
     */
    fun trackUnlock(item: SpendCreditRule?, value: String) {
        if (item != null) {
            val discount = if (this.discount != null) this.discount.discountPercentage.toString() + "off" else ""
            val unlockDuration = String.format(Locale.getDefault(), "%dday%s", item.duration, discount)
            TrackingUtil.logUnlockFans(unlockDuration)
        } else {
            TrackingUtil.logUnlockFans(value)
        }
    }

    /**
     * Refreshes the credits text from the saved user after any credit change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent) {
        val user = currentUser
        if (user != null) {
            credits.setValue(user.credits.toString())
        }
    }


    /**
     * Locked is only recomputed when it is currently true, so this event can unlock the screen but
     * never lock it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerAccountUpdatedEvent) {
        val user = currentUser
        if (user != null) {
            powerAccount.setValue(user.isPowerAccountExpired)
            if (locked.getValue() == true) {
                locked.setValue(!user.isUnlockedFansActive && user.isPowerAccountExpired)
            }
            fans.setValue(sessionFans)
            this.refreshUnlockState()
        }
    }

    /**
     * Mirrors the credit deduction saved by unlockWithCoins into the credits text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyFansUnlockedEvent?) {
        val user = currentUser
        if (user != null) {
            credits.setValue(user.credits.toString())
        }
    }

    /**
     * The session list was changed elsewhere; republish it and recompute empty and lock state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyFanMatchedEvent) {
        fans.setValue(sessionFans)
        this.refreshStateAfterMatch()
    }

    /**
     * Only the list is republished; lock and empty state are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyFanStatusChangedEvent) {
        fans.setValue(sessionFans)
    }

    /**
     * Nothing is republished unless the id was actually in the session list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        val removed = TwineSessionManager.getInstance().removeFan(event.userId)
        if (removed) {
            fans.setValue(sessionFans)
            this.refreshStateAfterMatch()
        }
    }

    /**
     * Same handling as RemoveFeedUserEvent: a rewound user is dropped from the session list if
     * present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceivedRewindEvent) {
        val removed = TwineSessionManager.getInstance().removeFan(event.userId)
        if (removed) {
            fans.setValue(sessionFans)
            this.refreshStateAfterMatch()
        }
    }

    /**
     * With a positive count, the server reset runs first and only on completion is the local count
     * zeroed, saved and the count event posted; on error the count is kept. With a zero count the
     * event is posted at once.
     */
    internal fun resetUnreadCount(myUser: User) {
        if (myUser.getMyFansCount() > 0) {
            disposables.add(
                AppRepository.getInstance().resetUnreadMyFansCount(myUser.id)
                    .subscribe(Action {
                        myUser.setMyFansCount(0)
                        UserDataManager.saveUser(myUser)
                        EventBus.getDefault().post(MyFansCountUpdatedEvent())
                    }, { throwable -> throwable.printStackTrace() })
            )
        } else {
            EventBus.getDefault().post(MyFansCountUpdatedEvent())
        }
    }
}
