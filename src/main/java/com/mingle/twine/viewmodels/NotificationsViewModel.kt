/*
 * Holds the notification list for a notifications screen, read through RoomDataBaseHelper and
 * published through LiveData. A load runs when the list has never been set, or on every
 * ReloadNotifications event. Each load or mark-all pass recomputes allRead and emptyState from the
 * published list. Marking one notification writes to the store first, then flips the in-memory
 * object and sends it through readNotificationEvent. All Rx work goes into one
 * CompositeDisposable, and onCleared undoes the EventBus registration made in init.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.models.Notification
import com.mingle.twine.models.eventbus.ReloadNotifications
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsViewModel @Inject
constructor(application: Application) : AndroidViewModel(application) {
    private val _notificationList = MutableLiveData<List<Notification>>()
    val notificationList: LiveData<List<Notification>>
        get() = _notificationList
    // true while at least one notification is still unread
    val allRead = MutableLiveData<Boolean>()
    // Receives each notification after its read state has been stored.
    val readNotificationEvent = SingleLiveEvent<Notification>()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading


    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean>
        get() = _emptyState
    // Collects every subscription so that onCleared can dispose of them together.
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().register(this)
    }

    private fun loadNotifications() {
        // Loading goes true on subscribe and false through doOnEvent on both success and error.
        // Errors only print a stack trace and leave the list unchanged.
        disposables.add(Single.fromCallable(Callable { RoomDataBaseHelper.getAllNotifications() }).compose(SchedulerUtils.ioScheduler()).doOnSubscribe(Consumer { _loading.setValue(true) }).doOnEvent(BiConsumer { notifications, throwable -> _loading.setValue(false) }).subscribe(
            { result ->
                if (!result.isNullOrEmpty()) {
                    // The result is published as is only when no sale event is active and
                    // who-viewed-me may be seen. Otherwise the loop runs, and during a sale with
                    // viewing allowed it copies every notification unchanged.
                    if (!TwineSessionManager.getInstance().isSaleEventActive
                        && TwineSessionManager.getInstance().canSeeWhoViewedMe()) {

                        _notificationList.setValue(result)
                    } else {
                        val list = ArrayList<Notification>()
                        for (notification in result!!) {
                            if (!TwineSessionManager.getInstance().canSeeWhoViewedMe()) {
                                val data = notification.getData()
                                // Example: with viewing disallowed, three notifications of which
                                // one has type who_viewed_me (any letter case) publish two. A
                                // notification with null data is kept.
                                if ("who_viewed_me".equals(data?.type, ignoreCase = true))
                                    continue
                            }
                            list.add(notification)
                        }

                        _notificationList.setValue(list)
                    }
                } else {
                    // A null or empty result publishes an empty list rather than null, so
                    // loadNotificationsIfEmpty will not reload afterwards.
                    _notificationList.setValue(emptyList())
                }

                // Counted over the filtered list, so hidden unread notifications do not affect it.
                allRead.setValue(_notificationList.value?.any { !it.isRead } ?: false)
                _emptyState.setValue(_notificationList.value.isNullOrEmpty())
            }
        ) { throwable -> throwable.printStackTrace() })
    }

    fun loadNotificationsIfEmpty() {
        // Any earlier value, even an empty list, counts as loaded. Only a list that was never set
        // triggers a load.
        if (_notificationList.value != null) return
        loadNotifications()
    }

    fun markAllNotificationsAsRead() {
        // Marks everything read, re-reads all notifications on an io thread and publishes them on
        // the main thread. This result is published without the who-viewed-me filtering that
        // loadNotifications applies.
        disposables.add(RoomDataBaseHelper.markAllAsRead().observeOn(Schedulers.io()).map(Function<Boolean, List<Notification>> { RoomDataBaseHelper.getAllNotifications() }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(Consumer { _loading.setValue(true) }).doOnEvent(BiConsumer { notifications, throwable -> _loading.setValue(false) }).subscribe(
            { result ->
                if (result != null && !result!!.isEmpty()) {
                    _notificationList.setValue(result)
                } else {
                    _notificationList.setValue(emptyList())
                }

                allRead.setValue(_notificationList.value?.any { !it.isRead } ?: false)
                _emptyState.setValue(_notificationList.value.isNullOrEmpty())

            }) { throwable -> throwable.printStackTrace() })
    }

    fun markNotificationAsRead(notification: Notification) {
        // Already-read notifications are skipped, so no store write or event happens for them.
        if (!notification.isRead()) {
            disposables.add(Completable.fromAction(Action { RoomDataBaseHelper.markNotificationAsReadById(notification.getId()) })
                .compose(SchedulerUtils.ioScheduler<Any>())
                .subscribe(Action {
                    // The in-memory flag changes only after the store write succeeds. If this is
                    // the same instance held in the list, the recount below sees the change.
                    notification.setRead(true)
                    readNotificationEvent.setValue(notification)
                    allRead.setValue(_notificationList.value?.any { !it.isRead } ?: false)
                }
                ) { throwable -> throwable.printStackTrace() })
        }
    }


    override fun onCleared() {
        // Clearing the disposables and unregistering means no query result or reload event reaches
        // the model after it is cleared.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }


    // Delivered on the main thread, and it reloads unconditionally, unlike
    // loadNotificationsIfEmpty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadNotifications) {
        loadNotifications()
    }

}
