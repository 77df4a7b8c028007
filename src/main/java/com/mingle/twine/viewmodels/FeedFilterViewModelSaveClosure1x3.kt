/*
 * Handles a saved User, which it does not read, by posting UpdateLookingForGenderEvent only when
 * genderChanged is true, then always posting FeedUserFilterChanged, forcing a featured-users
 * reload, and clearing the view model's errorEvent.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.UpdateLookingForGenderEvent
import com.mingle.twine.utils.TwineSessionManager
import org.greenrobot.eventbus.EventBus

internal class FeedFilterViewModelSaveClosure1x3(
    private val genderChanged: Boolean,
    private val model: FeedFilterViewModel
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        this.onSaved(user)
    }

    fun onSaved(user: User) {
        if (this.genderChanged) {
            EventBus.getDefault().post(
                UpdateLookingForGenderEvent()
            )
        }

        EventBus.getDefault().post(FeedUserFilterChanged())
        TwineSessionManager.getInstance().loadFeaturedUsers(true)
        // A null value is what marks the save as having ended without an error.
        this.model.errorEvent.setValue(null as Throwable?)
    }
}
