/*
 * Backs a profile screen with LiveData for the user, pending setting changes, feed-search
 * visibility requests and error messages. The toggles save nothing themselves. setSearchHidden and
 * setTrackingEnabled build a FeedSearchHiddenData or an edited UserSetting from UserDataManager's
 * user and publish it for an observer to act on. The on*Error callbacks post their message only
 * when isSuccessful is false. The cached user comes from UserRepository with default settings,
 * falling back to a new User, and is republished by publishUser or reloaded by refreshUser.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.tracking.TrackingUtil

class MeViewModel(
    application: Application,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {
    private var searchHidden: Boolean = false
    private var trackingEnabled: Boolean = false
    private var searchHiddenData =
        MutableLiveData<FeedSearchHiddenData>()
    private var settingUpdates = MutableLiveData<UserSetting>()
    private var errors = MutableLiveData<String>()
    private var userData = MutableLiveData<User>()
    /**
     * The fallback keeps this property non-null, so the setters never need a null check.
     */
    private var user = userRepository.getUserWithDefaultSettings() ?: User()

    fun getCredits(): Int {
        val user = UserDataManager.getUser()
        return user?.pendingRewardActions ?: 0
    }

    fun getErrors(): MutableLiveData<String> {
        return this.errors
    }

    fun getSearchHiddenData(): MutableLiveData<MeViewModel.FeedSearchHiddenData> {
        return this.searchHiddenData
    }

    fun getUserData(): MutableLiveData<User> {
        return this.userData
    }

    fun getSettingUpdates(): MutableLiveData<UserSetting> {
        return this.settingUpdates
    }

    fun getUserName(): String {
        val user = UserDataManager.getUser()
        // Returns an empty string when no user is stored.
        return user?.displayMediaUrl ?: ""
    }

    fun setSearchHidden(isHidden: Boolean) {
        this.searchHidden = isHidden
        val user = UserDataManager.getUser()
        if (user != null) {
            // With no stored user the flag is still recorded, but nothing is published.
            this.searchHiddenData.value =
                (MeViewModel.FeedSearchHiddenData(
                    user.id,
                    this.searchHidden
                ))
        }
    }

    fun isSearchHidden(): Boolean {
        val user = UserDataManager.getUser()
        // Reads the stored user, not the searchHidden field written by setSearchHidden.
        return user?.isFeedSearchHidden ?: false
    }

    fun onUpdateError(isSuccessful: Boolean, errorMessage: String) {
        if (!isSuccessful) {
            this.errors.value = errorMessage
        }
    }

    fun onSettingError(isSuccessful: Boolean, errorMessage: String) {
        if (!isSuccessful) {
            this.errors.value = errorMessage
        }
    }

    fun onSearchHiddenError(isSuccessful: Boolean, errorMessage: String) {
        if (!isSuccessful) {
            this.errors.value = errorMessage
        }
    }

    fun publishUser() {
        this.userData.value = this.user
    }

    fun refreshUser() {
        this.user = userRepository.getUserWithDefaultSettings() ?: User()
        this.searchHidden = this.user.isFeedSearchHidden
        val setting =  this.user.userSetting
        // trackingEnabled mirrors isRequireVerifiedPartner and is false when there is no setting.
        this.trackingEnabled = setting?.isRequireVerifiedPartner ?: false
        this.userData.value = this.user
    }

    fun setCredits(credits: Int) {
        // Changes only the cached user. Observers see it after publishUser, and refreshUser
        // discards it.
        this.user.credits = credits
    }

    fun setTrackingEnabled(isChecked: Boolean) {
        this.trackingEnabled = isChecked
        val user = UserDataManager.getUser()
        if (user != null) {
            // The result of copy() is edited rather than user.userSetting, and it is published as
            // the pending change.
            val setting = user.userSetting.copy()
            setting.isRequireVerifiedPartner = this.trackingEnabled
            this.settingUpdates.value = setting
        }
        // Logged even when no user is stored and nothing was published.
        TrackingUtil.logVerifiedChatToggled(this.trackingEnabled)
    }

    /**
     * A value carrying a user id and the requested hidden state. Two instances are equal when both
     * fields match.
     */
    class FeedSearchHiddenData(id:Int, isHidden: Boolean) {
        val id: Int
        val hidden: Boolean

        init {
            this.id = id
            this.hidden = isHidden
        }

        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is FeedSearchHiddenData) {
                return false
            } else {
                if (this.id != other.id) {
                    return false
                } else return this.hidden == other.hidden
            }
        }

        override fun hashCode(): Int {
            var result = this.id
            val multiplier = 31
            // Example: id 7 with hidden true gives 7 * 31 + 1 = 218.
            result = result * multiplier + if (this.hidden) 1 else 0
            return result
        }

        override fun toString(): String {
            return "FeedSearchHiddenData(id=" + this.id + ", isHidden=" + this.hidden + ")"
        }

    }
}
