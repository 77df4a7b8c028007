/*
 * Keeps an editable copy of the user's name, email, year of birth and the show-age profile
 * setting, validates it, and tracks whether profile fields or the setting differ from
 * UserDataManager's current user. Setters mutate the copy and call updateState, which recomputes
 * three validity flags and two change flags and sets changedEvent true only when all input is
 * valid and something changed. publishChanges emits the setting in preference to the profile;
 * results come back through onUpdateResult or onProfileUpdateResult. EventBus registration lasts
 * from init until onCleared, and the subscribers forward location events or copy fields from the
 * current user on the main thread.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mingle.global.utils.date.DateTimeUtil
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditProfileGeneralViewModel(application: Application, private val userRepository: UserRepository) :
    AndroidViewModel(application) {

    /**
     * The three invalid flags and two change flags are written only by updateState and read by
     * publishChanges and onProfileUpdateResult.
     */
    private var nameInvalid: Boolean = false
    val userData: MutableLiveData<User> = MutableLiveData()
    private var emailInvalid: Boolean = false
    private var ageInvalid: Boolean = false
    private var settingChanged: Boolean = false
    private var profileChanged: Boolean = false

    val changedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val profileChangedEvent: SingleLiveEvent<User> = SingleLiveEvent()
    val settingChangedEvent: SingleLiveEvent<UserSetting> = SingleLiveEvent()
    val datePickerEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val locationEvent: SingleLiveEvent<FetchingLocationEvent> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<String?> = SingleLiveEvent()
    val ageInvalidData: MutableLiveData<Boolean> = MutableLiveData()
    val emailInvalidData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        EventBus.getDefault().register(this)
        userData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }

    /**
     * Only setAge reaches this, after turning the typed age into a birth year.
     */
    private fun setYearOfBirth(yearOfBirth: Int) {
        userData.value?.yearOfBirth = yearOfBirth
        updateState()
    }

    /**
     * Validates the inputs and checks whether the settings or the profile differ from the saved user.
     */
    private fun updateState() {
        val currentUser = UserDataManager.getCurrentUser()
        profileChanged = false
        settingChanged = false

        //step 1: check invalid input
        if (userData.value != null) {
            // Validation runs only while a copy exists; otherwise the invalid flags keep their
            // previous values. A name must be 3 to 40 characters inclusive, so "ab" fails and the
            // non-null assertion is reached only after isEmpty has ruled out null.
            val name = userData.value!!.name
            nameInvalid = TextUtils.isEmpty(name) || name!!.length < 3 || name.length > 40
            emailInvalid = !isValidEmail(userData.value!!.email)
            ageInvalid =
                !isAgeInRange(DateTimeUtil.currentYear() - userData.value!!.yearOfBirth)
        }

        //step 2: check setting changes
        val settingShowAge = currentUser?.userSetting?.isPublicProfileShowAge
        val userInputAge = userData.value?.userSetting?.isPublicProfileShowAge
        // A missing user or setting yields null, which differs from either boolean and so counts
        // as a setting change.
        if (settingShowAge != userInputAge) {
            settingChanged = true
        }

        //step 3: check profile changes
        //step 3.1: check name changes
        val originalName: String = currentUser?.name ?: ""
        // Null and "" compare equal for name and email; the chain stops at the first differing
        // field, since one difference is enough.
        if (originalName != userData.value?.name ?: "") {
            profileChanged = true
        } else if (currentUser?.yearOfBirth != userData.value?.yearOfBirth) {
            //step 3.2: check age changes
            profileChanged = true
        } else if (currentUser?.email ?: "" != userData.value?.email ?: "") {
            //step 3.3: check email changes
            profileChanged = true
        }
        // Validity is published on every call, including calls where nothing changed.
        ageInvalidData.value = ageInvalid
        emailInvalidData.value = emailInvalid
        // E.g. a changed name with an invalid email still yields false.
        changedEvent.value =
            !nameInvalid && !emailInvalid && !ageInvalid && (settingChanged || profileChanged)
    }

    private fun isValidEmail(email: String?): Boolean {
        // Null and empty emails are rejected before the utility check.
        return if (email == null || email.isEmpty()) {
            false
        } else TwineUtils.isValidEmail(email)
    }

    private fun isAgeInRange(age: Int): Boolean {
        // Both bounds are inclusive and are read from preferences on every call.
        return age >= UserSharedPrefs.getInstance().getMinAge(getApplication<Application>())
                && age <= UserSharedPrefs.getInstance().getMaxAge(getApplication<Application>())
    }

    fun setUserName(userName: String) {
        userData.value?.name = userName
        updateState()
    }

    fun setSettingEnabled(isChecked: Boolean) {
        // Without a settings object the toggle is dropped, but the state is still recomputed.
        if (userData.value?.userSetting != null) {
            userData.value?.userSetting!!.isPublicProfileShowAge = isChecked
        }
        updateState()
    }

    fun publishChanges() {
        // Only one event per call: when both changed, the setting goes out and the profile waits
        // for onProfileUpdateResult.
        if (settingChanged) {
            settingChangedEvent.value = userData.value?.userSetting
        } else if (profileChanged) {
            profileChangedEvent.value = userData.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchingLocationEvent) {
        locationEvent.value = event
    }

    fun onUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            updateState()
        } else {
            errorEvent.value = errorMessage
        }
    }

    fun onProfileUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            // profileChanged still holds the last updateState result, so after a successful
            // setting save pending profile edits are emitted next; otherwise the state is
            // recomputed.
            if (profileChanged) {
                profileChangedEvent.value = userData.value
            } else {
                updateState()
            }
        } else {
            errorEvent.value = errorMessage
        }
    }

    fun requestDatePicker() {
        datePickerEvent.value = true
    }

    fun setAge(ageStr: String) {
        // "25" gives current year minus 25; empty or non-numeric text stores 0.
        if (!TextUtils.isEmpty(ageStr)) {
            try {
                val age = ageStr.toInt()
                setYearOfBirth(DateTimeUtil.currentYear() - age)
            } catch (e: NumberFormatException) {
                setYearOfBirth(0)
            }
        } else {
            setYearOfBirth(0)
        }
    }

    fun setEmail(email: String?) {
        // A null email is stored as "" so it matches an empty saved email.
        userData.value?.email = email ?: ""
        updateState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdatedEvent) {
        val currentUser = UserDataManager.getCurrentUser()
        // Copies saved fields without calling updateState, so changedEvent and the validity data
        // are not refreshed here.
        if (currentUser != null) {
            userData.value?.email = currentUser.email
            userData.value?.aboutMe = currentUser.aboutMe
            userData.value?.profession = currentUser.profession
            userData.value?.education = currentUser.educationDegree?.value
            userData.value?.educationDegree = currentUser.educationDegree
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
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
        // Replaces the whole copy, discarding unsaved edits, and leaves the flags from the last
        // updateState in place.
        userData.value = userRepository.getUserWithDefaultSettings() ?: User()
    }
}
