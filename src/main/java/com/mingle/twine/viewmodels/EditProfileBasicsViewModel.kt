/*
 * Keeps an editable copy of the user's basic profile attributes in LiveData and reports whether
 * that copy differs from the user held by UserDataManager. The copy is loaded from the repository
 * at construction and replaced on a reload event. Every setter mutates the copy in place and then
 * re-runs the comparison, which pushes its result to changedEvent. publishIfChanged emits the copy
 * through saveEvent only when the last comparison found a difference, and onComplete either
 * repeats the comparison or forwards the error. The instance is registered with the default
 * EventBus from init until onCleared, and its subscribers run on the main thread.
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

class EditProfileBasicsViewModel(application: Application, private val userRepository: UserRepository) :
    AndroidViewModel(application) {

    /**
     * Setters change fields of the held User rather than assigning a new value, so observers of
     * userData are not notified by them; only init and the reload subscriber assign a new object.
     */
    val userData: MutableLiveData<User> = MutableLiveData()
    val changedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val saveEvent: SingleLiveEvent<User> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<String?> = SingleLiveEvent()

    /**
     * Result of the last comparison; it stays false until a setter or a successful onComplete
     * runs, so publishIfChanged emits nothing before that.
     */
    private var changed: Boolean = false

    init {
        EventBus.getDefault().register(this)
        // Falls back to an empty User when the repository returns null, so the copy exists after
        // construction.
        userData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }

    // Compares the edited user with the saved one and publishes whether anything differs
    private fun updateChangedState() {
        val original = UserDataManager.getCurrentUser()
        changed = false
        // With no current user every original field reads as null, so any non-null edited field
        // counts as a change; profession treats null and "" as equal, e.g. null saved and ""
        // edited is no change.
        if (original?.heightCm != userData.value?.heightCm
            || original?.heightInches != userData.value?.heightInches
            || original?.bodyType != userData.value?.bodyType
            || original?.maritalStatus != userData.value?.maritalStatus
            || original?.haveChildren != userData.value?.haveChildren
            || original?.wantChildren != userData.value?.wantChildren
            || (original?.profession ?: "") != (userData.value?.profession ?: "")
            || original?.educationDegree != userData.value?.educationDegree
            || original?.zodiac != userData.value?.zodiac
            || original?.personalityType != userData.value?.personalityType
        ) {
            changed = true
        } else if (!TwineUtils.isSameProfilePropertyList(
                original?.ethnicitiesInfo,
                userData.value?.ethnicitiesInfo
            )
        ) {
            changed = true
        } else if (!TwineUtils.isSameProfilePropertyList(
                original?.interests,
                userData.value?.interests
            )
        ) {
            changed = true
        } else if (!TwineUtils.isSameProfilePropertyList(
                original?.loveLanguages,
                userData.value?.loveLanguages
            )
        ) {
            changed = true
        }
        // Published even when false, so the screen learns when edits have been reverted to the
        // saved values.
        changedEvent.value = changed
    }

    fun publishIfChanged() {
        if (changed) {
            // Emits the same instance the setters keep mutating, not a snapshot.
            saveEvent.value = userData.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onComplete(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            // On success the comparison is repeated against whatever UserDataManager now holds,
            // which can clear the changed flag.
            updateChangedState()
        } else {
            errorEvent.value = errorMessage
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdatedEvent) {
        val currentUser = UserDataManager.getCurrentUser()
        // Copies saved fields into the copy without re-running the comparison, so changedEvent is
        // not refreshed here.
        if (currentUser != null) {
            userData.value?.email = currentUser.email
            userData.value?.aboutMe = currentUser.aboutMe
            userData.value?.profession = currentUser.profession
            userData.value?.education = currentUser.educationDegree?.value
            userData.value?.educationDegree = currentUser.educationDegree
        }
    }

    fun setBodyType(bodyType: UserProfileProperty) {
        userData.value?.bodyType = bodyType
        updateChangedState()
    }

    fun setEducation(education: UserProfileProperty) {
        userData.value?.educationDegree = education
        // Keeps the plain education string in step with the selected property, as the info-updated
        // subscriber also does.
        userData.value?.education = education.value
        updateChangedState()
    }

    fun setEthnicities(ethnicities: ArrayList<UserProfileProperty>) {
        userData.value?.setEthnicitiesInfo(ethnicities)
        // Stores both the property objects and their plain values; only the property list is used
        // in the comparison.
        userData.value?.setEthnicities(ArrayList(ethnicities.map { it.value }))
        updateChangedState()
    }

    fun setHaveChildren(haveChildren: UserProfileProperty) {
        userData.value?.haveChildren = haveChildren
        updateChangedState()
    }

    fun setHeight(height: Float) {
        userData.value?.height = height
        // The country code picks the unit: 70f with "US" sets height and heightInches to 70 and
        // units to "inches", otherwise heightCm and "cm"; the other unit field keeps its old
        // value.
        if (userData.value?.countryCode == "US") {
            userData.value?.heightInches = height
            userData.value?.unitsOfHeight = "inches"
        } else {
            userData.value?.heightCm = height
            userData.value?.unitsOfHeight = "cm"
        }
        updateChangedState()
    }

    fun setLoveLanguages(loveLanguages: ArrayList<UserProfileProperty>) {
        userData.value?.setLoveLanguages(loveLanguages)
        updateChangedState()
    }

    fun setMaritalStatus(maritalStatus: UserProfileProperty) {
        userData.value?.maritalStatus = maritalStatus
        updateChangedState()
    }

    fun setPersonalityType(personalityType: UserProfileProperty) {
        userData.value?.personalityType = personalityType
        updateChangedState()
    }

    fun setProfession(profession: String?) {
        userData.value?.profession = profession
        updateChangedState()
    }

    fun setWantChildren(wantChildren: UserProfileProperty) {
        userData.value?.wantChildren = wantChildren
        updateChangedState()
    }

    fun setZodiac(zodiac: UserProfileProperty) {
        userData.value?.zodiac = zodiac
        updateChangedState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
        // Returns early if either settings object is missing; only the enter-to-send and four push
        // flags are copied, other settings in the copy stay as edited.
        val originalUserSettings = userData.value?.userSetting ?: return
        val newUserSettings = UserDataManager.getCurrentUser()?.userSetting ?: return
        originalUserSettings.isEnterToSend = newUserSettings.isEnterToSend
        originalUserSettings.isPushNotificationNewPromotionEnable =
            newUserSettings.isPushNotificationNewPromotionEnable
        originalUserSettings.isPushNotificationNewHiEnable =
            newUserSettings.isPushNotificationNewHiEnable
        originalUserSettings.isPushNotificationNewLikeEnable =
            newUserSettings.isPushNotificationNewLikeEnable
        originalUserSettings.isPushNotificationNewMessageEnable =
            newUserSettings.isPushNotificationNewMessageEnable
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        // Replaces the whole copy, discarding unsaved edits, without recomputing the changed flag.
        userData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }
}
