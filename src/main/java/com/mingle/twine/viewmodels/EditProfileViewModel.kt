/*
 * Backs the main profile edit screen with a draft User loaded from UserRepository at construction
 * and on UserReloadedEvent. Edits to "about me" go through refreshChangedState, which compares the
 * draft with UserDataManager's current user and drives changedEvent, isDirty and the requestSave
 * gate. Question and answer edits skip that gate and emit saveEvent directly. The media methods
 * act on the stored user in UserDataManager, and copyMediaFromCurrentUser pulls its photos and
 * videos back into the draft. EventBus handlers, active between init and onCleared, sync other
 * fields on the main thread.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer
import com.mingle.twine.models.UserVideo
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.UserSetttingUpdatedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.SingleLiveEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditProfileViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {
    val userLiveData = MutableLiveData<User>()
    val changedEvent = SingleLiveEvent<Boolean>()
    val saveEvent = SingleLiveEvent<User?>()
    /**
     * Unlike the other edit ViewModels, this one takes a non-null message, matching handleResult's
     * parameter type.
     */
    val errorEvent = SingleLiveEvent<String>()
    /**
     * Read-only view of hasChanges, so callers can check for unsaved "about me" edits without
     * waiting for changedEvent.
     */
    val isDirty: Boolean
        get() = hasChanges
    private var hasChanges = false

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init so the bus releases this ViewModel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Compares the edited "about me" text with the stored user's and publishes whether they differ
    private fun refreshChangedState() {
        val currentUser = UserDataManager.getCurrentUser()
        hasChanges = false
        // Null on either side counts as "", so a stored null against a draft "" is no change,
        // while "hi" against "hello" sets hasChanges.
        val currentAboutMe = currentUser?.aboutMe ?: ""
        val draftAboutMe = userLiveData.value?.aboutMe ?: ""
        if (currentAboutMe != draftAboutMe) {
            hasChanges = true
        }
        changedEvent.setValue(hasChanges)
    }

    init {
        // The fields above are already initialised when this block runs. LiveData.setValue must be
        // called on the main thread, so construction has to happen there.
        EventBus.getDefault().register(this)
        val user = userRepository.getUserWithDefaultSettings()
        // A blank User replaces a missing one, so userLiveData always holds a value after
        // construction.
        userLiveData.setValue(user ?: User())
    }

    fun handleResult(isSuccessful: Boolean, errorMessage: String) {
        if (isSuccessful) {
            // Recomputes against the stored user as it is now, clearing isDirty once the stored
            // "about me" matches the draft.
            refreshChangedState()
        } else {
            errorEvent.setValue(errorMessage)
        }
    }

    fun setAboutMe(aboutMe: String) {
        // Mutates the held User in place; without a held user, the assignment is skipped but the
        // comparison still runs.
        userLiveData.value?.aboutMe = aboutMe
        refreshChangedState()
    }

    // Marks the given media as primary on both the edited user and the stored user
    fun setPrimaryMedia(userMedia: UserMedia) {
        // A photo and a video never stay primary together: choosing one zeroes the other's id. A
        // UserMedia that is neither subtype leaves both ids unchanged.
        if (userLiveData.value != null) {
            if (userMedia is UserPhoto) {
                userLiveData.value?.primaryPhotoId = userMedia.id
                userLiveData.value?.primaryVideoId = 0
            } else if (userMedia is UserVideo) {
                userLiveData.value?.primaryVideoId = userMedia.id
                userLiveData.value?.primaryPhotoId = 0
            }
        }

        // Applies the same change to the stored user object in place, without calling
        // UserDataManager.saveUser or touching hasChanges.
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            if (userMedia is UserPhoto) {
                currentUser.primaryPhotoId = userMedia.id
                currentUser.primaryVideoId = 0
            } else if (userMedia is UserVideo) {
                currentUser.primaryVideoId = userMedia.id
                currentUser.primaryPhotoId = 0
            }
        }
    }

    fun saveQuestionAnswer(currentQuestionAnswer: UserQuestionAnswer?, newQuestion: UserProfileProperty, newAnswer: String) {
        if (currentQuestionAnswer != null) {
            // All three comparisons are case-sensitive, so an answer changed from "Yes" to "yes"
            // counts as a change. When nothing differs, no save is emitted.
            if (!currentQuestionAnswer.question.equals(newQuestion.value, ignoreCase = false) || !currentQuestionAnswer.questionDisplayValue.equals(newQuestion.displayValue, ignoreCase = false) || !currentQuestionAnswer.answer.equals(newAnswer, ignoreCase = false)) {
                // Updates the existing object in place and then emits the whole draft, bypassing
                // the hasChanges gate that requestSave uses.
                currentQuestionAnswer.question = newQuestion.value
                currentQuestionAnswer.questionDisplayValue = newQuestion.displayValue
                currentQuestionAnswer.answer = newAnswer
                saveEvent.setValue(userLiveData.value)
            }
        } else {
            // With no existing entry, a new one is appended to the draft's list, if the draft and
            // its list are present. saveEvent fires even when they are missing.
            val questionAnswer = UserQuestionAnswer(newQuestion.value, newQuestion.displayValue, newAnswer)
            userLiveData.value?.getQuestionsAndAnswers()?.add(questionAnswer)
            saveEvent.setValue(userLiveData.value)
        }
    }

    fun removeQuestionAnswer(currentQuestionAnswer: UserQuestionAnswer?) {
        if (currentQuestionAnswer != null) {
            // The result of remove is ignored, so saveEvent fires even when the entry was not in
            // the list; a null argument does nothing.
            userLiveData.value?.getQuestionsAndAnswers()?.remove(currentQuestionAnswer)
            saveEvent.setValue(userLiveData.value)
        }
    }

    fun removeMedia(userMedia: UserMedia) {
        // Works on the stored user rather than the draft and persists it through saveUser.
        // copyMediaFromCurrentUser is the call that carries the result into the draft.
        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            if (userMedia is UserVideo) {
                user.videos.remove(userMedia)
            } else if (userMedia is UserPhoto) {
                user.photos.remove(userMedia)
            }
            UserDataManager.saveUser(user)
        }
    }

    fun requestSave() {
        if (hasChanges) {
            // Only "about me" edits set hasChanges, so this emits nothing for media or question
            // changes.
            saveEvent.setValue(userLiveData.value)
        }
    }

    fun copyMediaFromCurrentUser() {
        // Replaces the draft's photo and video lists with the stored user's; with no stored user
        // the draft keeps its own lists.
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            userLiveData.value?.setPhotos(currentUser.photos)
            userLiveData.value?.setVideos(currentUser.videos)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdatedEvent) {
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            // Copies fields changed elsewhere into the draft. aboutMe is among them, so the stored
            // text replaces the draft's text; hasChanges is not recomputed. education follows the
            // degree's value and becomes null with no degree.
            userLiveData.value?.email = currentUser.email
            userLiveData.value?.aboutMe = currentUser.aboutMe
            userLiveData.value?.profession = currentUser.profession
            userLiveData.value?.education = currentUser.educationDegree?.value
            userLiveData.value?.educationDegree = currentUser.educationDegree
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserSetttingUpdatedEvent) {
        // Requires a settings object on both the draft and the stored user; a null flag on the
        // stored side is written as false.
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
        // Replaces the draft with a freshly loaded user, discarding unsaved edits; isDirty still
        // reports the last computed state.
        val user = userRepository.getUserWithDefaultSettings()
        userLiveData.setValue(user ?: User())
    }
}
