/*
 * Handles a successful fan unlock. It marks the matching fan in the session's cached list and
 * copies the returned fan counts onto the user, which it then saves. It then refreshes the model,
 * posts the unlock and count events, and reports success through unlockMyFanError.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.MyFanUnlockedEvent
import com.mingle.twine.models.eventbus.MyFansCountUpdatedEvent
import com.mingle.twine.models.response.UnlockFan
import com.mingle.twine.utils.TwineSessionManager
import org.greenrobot.eventbus.EventBus

internal class MyFansViewModelUnlockMyFanClosure3(
    private val user: User,
    private val model: MyFansViewModel,
    private val fanId: Int
) : Function1<UnlockFan, Unit> {
    override fun invoke(fan: UnlockFan) {
        onFanUnlocked(fan)
    }
    fun onFanUnlocked(fan: UnlockFan) {
        @Suppress("UNCHECKED_CAST")
        val fans = TwineSessionManager.getInstance().fans as ArrayList<FeedUser>?
        if (fans != null) {
            for (feed in fans) {
                if (feed.id == fanId) {
                    feed.setUnlockFanVisible(true)
                    // Stops at the first id match, so later entries with the same id keep their
                    // old state.
                    break
                }
            }
        }
        user.myFansCount = fan.myFansCount
        user.remainingFansToUnlockToday = fan.remainingFansToUnlockToday
        UserDataManager.saveUser(user)
        model.refreshUnlockState()
        EventBus.getDefault().post(MyFanUnlockedEvent(fanId))
        EventBus.getDefault().post(MyFansCountUpdatedEvent())
        // A true first element with a null second one signals success to observers.
        model.unlockMyFanError.setValue(Pair(true, null))
    }
}
