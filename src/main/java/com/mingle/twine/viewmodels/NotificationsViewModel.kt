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
    val readNotificationEvent = SingleLiveEvent<Notification>()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading


    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean>
        get() = _emptyState
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().q(this)
    }

    private fun loadNotifications() {
        disposables.c(Single.q(Callable { RoomDataBaseHelper.getAllNotifications() }).f(SchedulerUtils.ioScheduler()).k(Consumer { _loading.o(true) }).j(BiConsumer { notifications, throwable -> _loading.o(false) }).a(
            { result ->
                if (!result.isNullOrEmpty()) {
                    if (!TwineSessionManager.getInstance().isSaleEventActive
                        && TwineSessionManager.getInstance().canSeeWhoViewedMe()) {

                        _notificationList.o(result)
                    } else {
                        val list = ArrayList<Notification>()
                        for (notification in result!!) {
                            if (!TwineSessionManager.getInstance().canSeeWhoViewedMe()) {
                                val data = notification.getData()
                                if ("who_viewed_me".equals(data?.type, ignoreCase = true))
                                    continue
                            }
                            list.add(notification)
                        }

                        _notificationList.o(list)
                    }
                } else {
                    _notificationList.o(emptyList())
                }

                allRead.o(_notificationList.value?.any { !it.isRead } ?: false)
                _emptyState.o(_notificationList.value.isNullOrEmpty())
            }
        ) { throwable -> throwable.printStackTrace() })
    }

    fun loadNotificationsIfEmpty() {
        if (_notificationList.value != null) return
        loadNotifications()
    }

    fun markAllNotificationsAsRead() {
        disposables.c(RoomDataBaseHelper.markAllAsRead().u(Schedulers.b()).t(Function<Boolean, List<Notification>> { RoomDataBaseHelper.getAllNotifications() }).u(AndroidSchedulers.mainThread()).k(Consumer { _loading.o(true) }).j(BiConsumer { notifications, throwable -> _loading.o(false) }).a(
            { result ->
                if (result != null && !result!!.isEmpty()) {
                    _notificationList.o(result)
                } else {
                    _notificationList.o(emptyList())
                }

                allRead.o(_notificationList.value?.any { !it.isRead } ?: false)
                _emptyState.o(_notificationList.value.isNullOrEmpty())

            }) { throwable -> throwable.printStackTrace() })
    }

    fun markNotificationAsRead(notification: Notification) {
        if (!notification.isRead()) {
            disposables.c(Completable.u(Action { RoomDataBaseHelper.markNotificationAsReadById(notification.getId()) })
                .i(SchedulerUtils.ioScheduler())
                .e(Action {
                    notification.setRead(true)
                    readNotificationEvent.o(notification)
                    allRead.o(_notificationList.value?.any { !it.isRead } ?: false)
                }
                ) { throwable -> throwable.printStackTrace() })
        }
    }


    override fun onCleared() {
        disposables.d()
        EventBus.getDefault().s(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadNotifications) {
        loadNotifications()
    }

}
