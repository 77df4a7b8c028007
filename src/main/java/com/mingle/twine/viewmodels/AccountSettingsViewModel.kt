/*
 * Backs an account settings screen: it keeps a local user copy taken from UserRepository at
 * construction, lets the UI toggle the enter-to-send setting, and compares it with the stored
 * current user to flag unsaved changes. Network actions (delete account, logout, disconnect
 * Google, save settings) run as RxJava chains that switch the loading LiveData and report outcomes
 * through one-shot SingleLiveEvent fields. Every chain is held in one CompositeDisposable that is
 * cleared in onCleared. EventBus events keep canLogout and the local settings in step with changes
 * made elsewhere; registration happens in the secondary constructor and is undone in onCleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.CanLogoutChangedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val loading = MutableLiveData<Boolean>()
    private val saveError = SingleLiveEvent<Throwable?>()
    private val disconnectError = SingleLiveEvent<Throwable>()
    private val hasUnsavedSettings = MutableLiveData<Boolean>()
    private val googleLinked = MutableLiveData<Boolean>()
    private val deleteResult = SingleLiveEvent<DeleteAccountResult>()
    private val logoutError = SingleLiveEvent<Throwable?>()
    private val canLogout = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    /**
     * Set only by the secondary constructor, so saveSettings needs the view model to have been
     * built through it.
     */
    private lateinit var userRepository: UserRepository
    private var user: User? = null

    constructor(application: Application, userRepository: UserRepository) : this(application) {
        this.userRepository = userRepository
        this.user = userRepository.getUserWithDefaultSettings()
        user?.let {
            // True only when the id is neither null nor empty.
            googleLinked.value = !it.google_user_id.isNullOrEmpty()
        }
        hasUnsavedSettings.value = false
        canLogout.value = computeCanLogout()
        EventBus.getDefault().register(this)
    }

    /**
     * Deletes the account on the server, then resets local user data; if there is no current user,
     * nothing runs and no result is posted.
     */
    fun deleteAccount(openRating: Boolean) {
        UserDataManager.getCurrentUser()?.let {
            disposables.add(
                AppRepository.getInstance().deleteUser(it.id)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false }
                    .doOnError { loading.value = false }
                    .andThen(TwineApplication.getInstance().resetUserDataCompletable())
                    .subscribe({
                        // A null throwable marks success, and openRating is passed through
                        // unchanged so the observer can choose what to show next.
                        deleteResult.value = DeleteAccountResult(openRating, null)
                    }, { throwable ->
                        deleteResult.value = DeleteAccountResult(openRating, throwable)
                    })
            )
        }
    }

    fun disconnectGoogleAccount() {
        user?.let { user ->
            val params = Base(getApplication()).params
            params["account_id"] = user.google_user_id
            disposables.add(
                (AppRepository.getInstance().loadSearchResults(params) as Single<User>)
                    .doOnSubscribe { loading.value = true }
                    .doOnEvent { _, _ -> loading.value = false }
                    .subscribe({
                        UserDataManager.getCurrentUser()?.apply {
                            google_user_id = null
                            // The response's canLogout value is written to both the stored current
                            // user and the local copy; a null response counts as false.
                            setCanLogout(it?.canLogout() ?: false)
                        }
                        this@AccountSettingsViewModel.user?.google_user_id = null
                        this@AccountSettingsViewModel.user?.setCanLogout(it?.canLogout() ?: false)
                        googleLinked.value = false
                        canLogout.value = computeCanLogout()
                    }, {
                        disconnectError.value = it
                    })
            )
        }
    }

    /**
     * Reads the stored current user, not the local copy, and gives false when there is no current
     * user.
     */
    fun computeCanLogout(): Boolean {
        return UserDataManager.getCurrentUser()?.canLogout() ?: false
    }

    fun getCanLogout(): LiveData<Boolean> {
        return canLogout
    }

    fun getHasUnsavedSettings(): LiveData<Boolean> {
        return hasUnsavedSettings
    }

    fun getDeleteResult(): LiveData<DeleteAccountResult> = deleteResult

    fun getDisconnectError(): LiveData<Throwable> = disconnectError

    fun getGoogleLinked(): LiveData<Boolean> = googleLinked

    fun getLogoutError(): LiveData<Throwable?> = logoutError

    fun getSaveError(): LiveData<Throwable?> = saveError

    fun getLoading(): LiveData<Boolean> = loading

    fun isSettingEnabled(): Boolean {
        // Gives false when the local user or its setting is null.
        return user?.userSetting?.isEnterToSend ?: false
    }

    fun isGoogleLinked(): Boolean {
        return !TextUtils.isEmpty(user?.google_user_id)
    }

    override fun onCleared() {
        // Disposing the pending chains stops their callbacks from posting to LiveData after the
        // screen is gone.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    fun logout() {
        UserDataManager.getCurrentUser()?.let {
            disposables.add(
                AppRepository.getInstance().requestLogout()
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false }
                    .doOnError { loading.value = false }
                    .andThen(TwineApplication.getInstance().resetUserDataCompletable())
                    .subscribe({
                        // A null value signals a successful logout to observers.
                        logoutError.value = null
                    }, { throwable ->
                        logoutError.value = throwable
                    })
            )
        }
    }

    // Copies the name and Google link of the current user into the local copy.
    fun updateGoogleLinkedState() {
        // The current user is listed first, so when both users exist, index 0 is the source and
        // index 1 is the local copy; if either is missing, nothing changes.
        val users = listOfNotNull(UserDataManager.getCurrentUser(), user)
        if (users.size == 2) {
            val userA = users[0]
            val userB = users[1]
            userB.name = userA.name
            userB.google_user_id = userA.google_user_id
            // After the copy both ids are equal, so this is true only when the current user's id
            // is non-empty.
            googleLinked.value = !TextUtils.isEmpty(userA.google_user_id) && !TextUtils.isEmpty(userB.google_user_id)
        }
    }

    fun setSettingEnabled(enabled: Boolean) {
        user?.userSetting?.isEnterToSend = enabled
        updateHasUnsavedSettings()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CanLogoutChangedEvent) {
        // Recomputed from the stored user whenever another part of the app posts this event.
        canLogout.value = computeCanLogout()
    }

    fun saveSettings() {
        // If the local user or its setting is null, no request is made and loading is left
        // unchanged.
        user?.userSetting?.copy()?.let { setting ->
            disposables.add(
                userRepository.updateUserSetting(setting)
                    .doOnSubscribe { loading.value = true }
                    .doOnEach { loading.value = false }
                    .subscribe({
                        saveError.value = null
                        // After a successful save, the local setting is treated as matching the
                        // stored one.
                        hasUnsavedSettings.value = false
                    }, { throwable ->
                        saveError.value = throwable
                    })
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
        // Mirrors five setting flags from the stored user into the local copy, so the local copy
        // matches values saved elsewhere.
        val settings = listOfNotNull(UserDataManager.getCurrentUser()?.userSetting, user?.userSetting)
        if (settings.size == 2) {
            val settingA = settings[0]
            val settingB = settings[1]
            settingB.isEnterToSend = settingA.isEnterToSend
            settingB.isPushNotificationNewPromotionEnable = settingA.isPushNotificationNewPromotionEnable
            settingB.isPushNotificationNewHiEnable = settingA.isPushNotificationNewHiEnable
            settingB.isPushNotificationNewLikeEnable = settingA.isPushNotificationNewLikeEnable
            settingB.isPushNotificationNewMessageEnable = settingA.isPushNotificationNewMessageEnable
        }
    }

    private fun updateHasUnsavedSettings() {
        val settings = listOfNotNull(UserDataManager.getCurrentUser()?.userSetting, user?.userSetting)
        if (settings.size == 2) {
            // Only isEnterToSend is compared; for example, stored true and local false gives true,
            // while differing push flags never mark the settings as unsaved.
            hasUnsavedSettings.value = settings.size >= 2 && settings[0].isEnterToSend != settings[1].isEnterToSend
        } else {
            hasUnsavedSettings.value = false
        }
    }

    /**
     * Carries the openRating choice together with a throwable that is null on success.
     */
    data class DeleteAccountResult(val openRating: Boolean, val throwable: Throwable?)

}
