/*
 * Applies a successful unlock response. It marks the matching user in the session's cached
 * viewed-me list, copies the new viewed-me counts onto the user and saves the user. It then posts
 * a count-updated event, refreshes the upsell state and sets the view model's unlock result to
 * success. The credit cost is deducted, and a credits-updated event posted, only when paymentType
 * is exactly "coin".
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.eventbus.ViewedMeCountUpdatedEvent
import com.mingle.twine.models.response.UnlockViewedMe
import com.mingle.twine.utils.TwineSessionManager
import org.greenrobot.eventbus.EventBus

internal class ViewedMeViewModelUnlockViewedMeClosure3(
    private val user: User,
    private val paymentType: String,
    private val viewModel: ViewedMeViewModel,
    private val userId: Int,
) : (UnlockViewedMe) -> Unit {
    override fun invoke(me: UnlockViewedMe) {
        val session: TwineSessionManager = TwineSessionManager.getInstance()
        @Suppress("UNCHECKED_CAST")
        val viewedMeUsers: MutableList<FeedUser>? = session.viewedMeUsers as MutableList<FeedUser>?
        viewedMeUsers?.firstOrNull { it.userId == userId }?.apply {
            isUnlockViewedMeVisible = true
        }
        user.whoViewedMeCount = me.whoViewedMeCount
        user.remainingViewedMeToUnlockToday = me.remainingViewedMeToUnlockToday
        if ("coin" == paymentType) {
            user.credits = user.credits - viewModel.spendCreditCost
            UserDataManager.saveUser(user)
            EventBus.getDefault().post(UserCreditsUpdatedEvent())
        } else {
            UserDataManager.saveUser(user)
        }
        EventBus.getDefault().post(ViewedMeCountUpdatedEvent())
        viewModel.refreshUpsellState()
        viewModel.unlockResult.value = Pair(true, null)
    }
}
