/*
 * Holds an editable user's four push notification flags, tracks whether they differ from the
 * current user's stored settings, and saves them through the repository. Each setter writes one
 * flag on the held user's setting and then recomputes settingsChanged, so a screen can tell when
 * an edit is pending. save sends the held setting, drives savingState around the request and
 * reports the outcome on errorEvent, where null means success.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent

import io.reactivex.disposables.CompositeDisposable

class PushNotificationConfigViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Obtained from the repository by the secondary constructor; while it is null the getters read
     * false and the setters do nothing.
     */
    private var user: User? = null
    private val disposables = CompositeDisposable()
    private lateinit var userRepository: UserRepository
    private val _savingState = MutableLiveData<Boolean>()
    private val _errorEvent = SingleLiveEvent<Throwable?>()
    private val _settingsChanged = MutableLiveData<Boolean>()

    val savingState: LiveData<Boolean>
        get() = _savingState

    val errorEvent: LiveData<Throwable?>
        get() = _errorEvent

    val settingsChanged: LiveData<Boolean>
        get() = _settingsChanged

    val isPushEnabled: Boolean
        get() = user?.userSetting?.isPushNotificationNewHiEnable ?: false

    val isSoundEnabled: Boolean
        get() = user?.userSetting?.isPushNotificationNewLikeEnable ?: false

    val isVibrateEnabled: Boolean
        get() = user?.userSetting?.isPushNotificationNewMessageEnable ?: false

    val isLedEnabled: Boolean
        get() = user?.userSetting?.isPushNotificationNewPromotionEnable ?: false

    constructor(application: Application, userRepository: UserRepository) : this(application) {
        this.userRepository = userRepository
        this.user = userRepository.getUserWithDefaultSettings()
    }

    // Compares the stored settings with the edited copy; both must be present to count as changed
    private fun updateSettingsChanged() {
        val settings = arrayOf(UserDataManager.getCurrentUser()?.userSetting, user?.userSetting).filterNotNull()

        if (settings.size == 2) {
            val s1 = settings[0]
            val s2 = settings[1]
            // Any single differing flag yields true; for example, stored hi=true and edited
            // hi=false gives true even if the other three match.
            _settingsChanged.value = s1.isPushNotificationNewHiEnable != s2.isPushNotificationNewHiEnable ||
                    s1.isPushNotificationNewMessageEnable != s2.isPushNotificationNewMessageEnable ||
                    s1.isPushNotificationNewPromotionEnable != s2.isPushNotificationNewPromotionEnable ||
                    s1.isPushNotificationNewLikeEnable != s2.isPushNotificationNewLikeEnable
        } else {
            _settingsChanged.value = false
        }
    }

    fun setPushEnabled(enabled: Boolean) {
        user?.userSetting?.setPushNotificationNewHiEnable(enabled)
        updateSettingsChanged()
    }

    fun setSoundEnabled(enabled: Boolean) {
        user?.userSetting?.setPushNotificationNewLikeEnable(enabled)
        updateSettingsChanged()
    }

    fun setVibrateEnabled(enabled: Boolean) {
        user?.userSetting?.setPushNotificationNewMessageEnable(enabled)
        updateSettingsChanged()
    }

    fun setLedEnabled(enabled: Boolean) {
        user?.userSetting?.setPushNotificationNewPromotionEnable(enabled)
        updateSettingsChanged()
    }

    fun save() {
        // Without a held setting nothing is sent and no state changes.
        val setting = user?.userSetting ?: return

        val single = userRepository.updateUserSetting(setting)
                .doOnSubscribe { _savingState.setValue(true) }
                .doOnEach { _savingState.setValue(false) }

        // A null error event signals a successful save to observers.
        disposables.add(single
                .subscribe({ _errorEvent.setValue(null) }) { err -> _errorEvent.setValue(err) })
    }

    override fun onCleared() {
        // Disposes pending save requests so their callbacks no longer update LiveData after the
        // view model is cleared.
        disposables.clear()
    }
}
