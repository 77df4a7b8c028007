/*
 * Keeps a user for editing the languages they know and tells the screen whether that list differs
 * from the user held by UserDataManager, compared as plain strings. init loads the user and
 * registers EventBus handlers. updateLanguagesIKnow turns the picked properties into strings,
 * stores them and re-runs the comparison. emitSaveIfChanged passes the user to savedEvent only
 * when that comparison last found a difference. onSaveResult takes a save outcome back, and
 * onCleared unregisters the handlers.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditProfileLanguagesIKnowViewModel(
    application: Application,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {

    val userLiveData = MutableLiveData<User>()
    val changeEvent = SingleLiveEvent<Boolean>()
    val savedEvent = SingleLiveEvent<User>()
    val errorEvent = SingleLiveEvent<String>()

    /**
     * False until refreshChangedState first runs, so emitSaveIfChanged emits nothing before an
     * update or a successful save result.
     */
    private var hasChanges = false

    init {
        EventBus.getDefault().register(this)
        // An empty User replaces a null result, so observers get a non-null value from
        // construction on.
        userLiveData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }

    // Compares the edited copy with the stored user and publishes whether anything changed.
    private fun refreshChangedState() {
        val currentUser = UserDataManager.getCurrentUser()
        // Reset first so that lists which match again clear an earlier true.
        hasChanges = false

        if (!TwineUtils.isSameStringList(
                currentUser?.languagesIKnow,
                userLiveData.value?.languagesIKnow
            )
        ) {
            hasChanges = true
        }

        changeEvent.value = hasChanges
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onSaveResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            // A successful save re-checks against the user UserDataManager now holds. A failure
            // leaves hasChanges untouched and only forwards the message.
            refreshChangedState()
        } else {
            errorEvent.value = errorMessage
        }
    }

    // Copies fields changed elsewhere into the edited copy.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdatedEvent) {
        val currentUser = UserDataManager.getCurrentUser() ?: return
        // Changes the held user in place, so userLiveData observers are not notified and
        // changeEvent is not recomputed.
        userLiveData.value?.email = currentUser.email
        userLiveData.value?.aboutMe = currentUser.aboutMe
        userLiveData.value?.profession = currentUser.profession
        userLiveData.value?.setEducation(currentUser.educationDegree?.value)
        userLiveData.value?.educationDegree = currentUser.educationDegree
    }

    fun updateLanguagesIKnow(languagesIKnow: ArrayList<UserProfileProperty>) {
        userLiveData.value?.let { user ->
            val currentLanguages = ArrayList<String?>(languagesIKnow.size)
            for (item in languagesIKnow) {
                currentLanguages.add(item.value)
            }

            user.setLanguagesIKnow(currentLanguages)
        }
        // Runs even when no user is held, comparing against the unchanged list.
        refreshChangedState()
    }

    fun emitSaveIfChanged() {
        if (hasChanges) {
            savedEvent.value = userLiveData.value
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
        // Nothing is copied unless both the held and the stored user have a userSetting.
        val setting = userLiveData.value?.userSetting ?: return

        val currentUser = UserDataManager.getCurrentUser() ?: return
        val currentSetting = currentUser.userSetting ?: return
        setting.isEnterToSend = currentSetting.isEnterToSend
        setting.isPushNotificationNewPromotionEnable =
            currentSetting.isPushNotificationNewPromotionEnable
        setting.isPushNotificationNewHiEnable =
            currentSetting.isPushNotificationNewHiEnable
        setting.isPushNotificationNewLikeEnable =
            currentSetting.isPushNotificationNewLikeEnable
        setting.isPushNotificationNewMessageEnable =
            currentSetting.isPushNotificationNewMessageEnable
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        // The reassignment notifies observers, but hasChanges keeps the result of the last
        // comparison.
        userLiveData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }
}
