/*
 * Keeps an editable copy of the user for the tag screen and reports whether its tag list differs
 * from the stored user's. The draft comes from UserRepository at construction and on
 * UserReloadedEvent, and UserDataManager's current user is the baseline. setTags and a successful
 * handleResult recompute hasChanges through TwineUtils.isSameUserTagList and publish it on
 * changedEvent. requestSave emits the draft only while that flag is true. EventBus handlers,
 * registered from init until onCleared, copy other profile fields and settings into the draft on
 * the main thread.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserTag
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditProfileTagViewModel(application: Application,
                              private val userRepository: UserRepository) : AndroidViewModel(application) {
    val userLiveData = MutableLiveData<User>()
    val changedEvent = SingleLiveEvent<Boolean>()
    val saveEvent = SingleLiveEvent<User?>()
    val errorEvent = SingleLiveEvent<String?>()
    /**
     * Written only by refreshChangedState; it starts false, so requestSave does nothing until
     * setTags or a successful handleResult has run.
     */
    private var hasChanges = false

    override fun onCleared() {
        super.onCleared()

        // Matches the register call in init so the bus stops delivering events to this ViewModel
        // once it is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Compares the edited tags with the stored user's and publishes whether they differ
    private fun refreshChangedState() {
        val currentUser = UserDataManager.getCurrentUser()
        hasChanges = false
        // Either list may be null here because both users are reached through safe calls;
        // TwineUtils.isSameUserTagList receives them as they are and alone decides sameness.
        val currentTags = currentUser?.tags
        val draftTags = userLiveData.value?.tags

        if (!TwineUtils.isSameUserTagList(currentTags, draftTags)) {
            hasChanges = true
        }

        changedEvent.setValue(hasChanges)
    }

    init {
        // Property initialisers above run first, so the LiveData fields exist. LiveData.setValue
        // requires the main thread, so this ViewModel must be built there.
        EventBus.getDefault().register(this)

        val user = userRepository.getUserWithDefaultSettings()
        // Falls back to a blank User, so userLiveData is never empty after construction.
        userLiveData.setValue(user ?: User())
    }

    fun handleResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            // Compares again with the stored user as it is now. When the stored tags match the
            // draft, changedEvent publishes false and requestSave stops emitting.
            refreshChangedState()
        } else {
            errorEvent.setValue(errorMessage)
        }
    }

    fun setTags(tags: ArrayList<UserTag>) {
        // Changes the held User in place without setValue, so only changedEvent is published. With
        // no held user, both assignments are skipped and the comparison still runs.
        userLiveData.value?.setTags(tags)

        // Set after the list so it reflects this call: an empty list gives true, and a list of two
        // tags gives false.
        userLiveData.value?.isDeleteAllTags = tags.isEmpty()
        refreshChangedState()
    }

    fun requestSave() {
        if (hasChanges) {
            saveEvent.setValue(userLiveData.value)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdatedEvent) {
        // Pulls fields edited elsewhere into the draft without touching tags, so unsaved tag edits
        // are kept. education is derived from the degree's value and becomes null with no degree.
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            userLiveData.value?.email = currentUser.email
            userLiveData.value?.aboutMe = currentUser.aboutMe
            userLiveData.value?.profession = currentUser.profession
            userLiveData.value?.education = currentUser.educationDegree?.value
            userLiveData.value?.educationDegree = currentUser.educationDegree
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
        // Needs a settings object on both the draft and the stored user; any flag that is null on
        // the stored side is written as false.
        if (userLiveData.value?.userSetting != null) {
            val currentUser = UserDataManager.getCurrentUser()
            if (currentUser?.userSetting != null) {
                userLiveData.value?.userSetting?.isEnterToSend = currentUser.userSetting?.isEnterToSend ?: false
                userLiveData.value?.userSetting?.isPushNotificationNewPromotionEnable = currentUser.userSetting?.isPushNotificationNewPromotionEnable ?: false
                userLiveData.value?.userSetting?.isPushNotificationNewHiEnable = currentUser.userSetting?.isPushNotificationNewHiEnable ?: false
                userLiveData.value?.userSetting?.isPushNotificationNewLikeEnable = currentUser.userSetting?.isPushNotificationNewLikeEnable ?: false
                userLiveData.value?.userSetting?.isPushNotificationNewMessageEnable = currentUser.userSetting?.isPushNotificationNewMessageEnable ?: false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        // Swaps in a freshly loaded user, dropping unsaved tag edits; hasChanges and changedEvent
        // keep their previous state.
        val user = userRepository.getUserWithDefaultSettings()
        userLiveData.setValue(user ?: User())
    }
}
