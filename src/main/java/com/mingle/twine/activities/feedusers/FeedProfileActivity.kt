/*
 * Shows one feed user's profile over a dimmed background, opened through launch with a user id and
 * a tracking screen name in the intent extras. loadData looks the user up with
 * AppRepository.checkMatched and hands the result to showFeedProfile, which mounts a
 * FeedProfileFragment and reveals the action buttons only when a user was found. The heart and hi
 * buttons check the signed-in user's media, block list and credits before calling likeUser or
 * sendCharmWithOption. Every action reads the feedUser field. Event-bus handlers running on the
 * main thread refresh the icons or close the screen.
 */
package com.mingle.twine.activities.feedusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.ArrayUtil
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.inbox.InboxConversationActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.ActivityFeedProfileBinding
import com.mingle.twine.fragments.dialog.OutOfCoinDialog
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment
import com.mingle.twine.fragments.feedusers.FeedProfileFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.tracking.TrackingScreenNames
import com.mingle.twine.utils.tracking.TrackingUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedProfileActivity : BaseTwineActivity(), FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    private lateinit var binding: ActivityFeedProfileBinding
    private var feedUser: FeedUser? = null
    private var trackingScreenName: String? = null
    private var feedProfileFragment: FeedProfileFragment? = null

    /**
     * One listener serves all four views, and onDebouncedClick picks the action by matching the
     * clicked view against the binding's views.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.backgroundView -> {
                    finish()
                }
                binding.messageButton -> {
                    openConversation()
                }
                binding.heartButton -> {
                    onHeartClicked()
                }
                binding.hiButton -> {
                    onSayHiClicked()
                }
            }
        }
    }

    /**
     * Overriding finish makes every exit play the slide-down animation, which pairs with the
     * slide-up passed in launch. That covers the background tap and RemoveFeedUserEvent.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.dialog_slide_down)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_profile)
        binding.backgroundView.setOnClickListener(clickListener)
        binding.messageButton.setOnClickListener(clickListener)
        binding.heartButton.setOnClickListener(clickListener)
        binding.hiButton.setOnClickListener(clickListener)
        loadData()
    }

    private fun loadData() {
        binding.loadingBar.visibility = View.VISIBLE
        // -1 marks a missing extra. In that case no request is made, showFeedProfile receives a
        // null feedUser, and the fragment is shown with the controls still hidden.
        val userId = intent.getIntExtra(KEY_USER_ID, -1)
        trackingScreenName = intent.getStringExtra(KEY_TRACKING_SCREEN_NAME)

        if (userId != -1) {
            AppRepository
                    .getInstance()
                    .checkMatched(listOf(userId.toString()), true)
                    .compose(SchedulerUtils.ioToMain())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // Only one id is queried, so only the first element matters. On an empty
                        // list feedUser stays null but the fragment is still shown.
                        if (it.isNotEmpty()) {
                            feedUser = it[0]
                        }
                        showFeedProfile(feedUser)
                    }, {
                        // On error only the loading bar is hidden, and no fragment is added, so
                        // the screen stays empty apart from the background.
                        binding.loadingBar.visibility = View.GONE
                    })
        } else {
            showFeedProfile(feedUser)
        }
    }

    private fun showFeedProfile(user: FeedUser?) {
        // The like, hi and message controls appear only for a non-null user.
        user?.let {
            binding.controlsLayout.visibility = View.VISIBLE

            updateHeartIcon()
        }

        // run returns the fragment itself, so the field holds the same instance that is committed.
        // commitAllowingStateLoss lets this run from the async callback even after state has been
        // saved.
        feedProfileFragment = FeedProfileFragment().run {
            setFeedUserAndScreen(user, trackingScreenName)
            setCanPlayVideo(true)
            setVisibilityListener(object : FeedProfileFragment.FragmentVisibilityListener {
                override fun onVisible() {
                    // The loading bar stays visible until the fragment reports that it is visible.
                    binding.loadingBar.visibility = View.GONE
                }

                override fun onHidden() {

                }
            })
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, this, FeedProfileFragment::class.java.simpleName)
                    .commitAllowingStateLoss()

            this
        }
    }

    /**
     * Both the signed-in user and feedUser must be non-null; otherwise the tap does nothing.
     */
    private fun openConversation() {
        val user1 = UserDataManager.getUser()
        if (user1 != null) {
            feedUser?.let { user2 ->
                InboxConversationActivity.startConversation(this,
                        user2.id,
                        user2.inboxUserId,
                        user2.name,
                        user2.primaryMediaUrl,
                        user2.gender,
                        user2.isVerified,
                        true,
                        trackingScreenName)
            }
        }
    }

    /**
     * The checks run in order: an already matched user does nothing, missing required media opens
     * the media sheet, a blocked user gets an unblock prompt, and only then is the user liked.
     */
    fun onHeartClicked() {
        val myUser = UserDataManager.getUser()
        if (myUser != null) {
            feedUser?.let { userToLike ->
                if (userToLike.isMatched) {
                    return
                }

                if (myUser.hasRequiredMedia()) {
                    val hasBlock = ArrayUtil.contains(myUser.blockedUserIds, userToLike.id)
                    if (hasBlock) {
                        TwineDialogHelper.showConfirmDialog(this,
                                "",
                                getString(R.string.tw_unblock_required),
                                View.OnClickListener {
                                    // The unblock handler re-reads the feedUser field rather than
                                    // the captured userToLike.
                                    unblockUser(feedUser!!.id, feedUser!!.inboxUserId)
                                },
                                null)
                    } else {
                        //update tracking screen name
                        TrackingScreenNames.screenName = trackingScreenName!!
                        likeUser(feedUser, true, "ALL_SCREEN")


                        // The icon turns active right away, without waiting for likeUser to report
                        // a result.
                        binding.heartButton.setImageResource(R.drawable.ic_heart_active)
                    }

                } else {
                    showRequiredMediaSheet()
                }
            }
        }
    }

    /**
     * The order is: required media, then enough credits, then block state, then a one-time confirm
     * dialog, then sending. Example: with 10 credits and a sendCharm cost of 10, the >= check
     * passes. With 9, the out-of-coin dialog appears, and a granted reward sends the hi with "ads"
     * instead of "coin".
     */
    fun onSayHiClicked() {
        val myUser = UserDataManager.getUser()
        if (myUser != null && feedUser != null) {
            if (myUser.hasRequiredMedia()) {
                if (myUser.credits >= myUser.channelSettings!!.spendCreditRules.sendCharm) {
                    val hasBlock = ArrayUtil.contains(myUser.blockedUserIds, feedUser!!.id)
                    if (hasBlock) {
                        TwineDialogHelper.showConfirmDialog(this,
                                "",
                                getString(R.string.tw_unblock_required),
                                View.OnClickListener {
                                    unblockUser(feedUser!!.id, feedUser!!.inboxUserId)
                                },
                                null)
                    } else if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(applicationContext) < 1) {
                        UserSharedPrefs
                                .getInstance()
                                .setDisplaySayHiConfirmDialogTime(
                                        applicationContext,
                                        UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(applicationContext) + 1
                                )
                        TwineDialogHelper.showSayHiConfirmDialog(this, object : SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
                            override fun onCancel() {

                            }

                            override fun onConfirm() {
                                sendHi(feedUser!!, "coin")
                            }
                        })
                    } else {
                        sendHi(feedUser!!, "coin")
                    }
                } else {
                    TwineDialogHelper.showOutOfCoinDialog(this,
                            "say_hi",
                            object : OutOfCoinDialog.Callback {
                                override fun onRewardGranted() {
                                    sendHi(feedUser!!, "ads")
                                }
                            })
                }
            } else {
                showRequiredMediaSheet()
            }
        }
    }

    /**
     * The heart is active when the user is liked, matched or said hi to, and inactive otherwise.
     * The isSaidHi check runs last, so it overrides an inactive state.
     */
    private fun updateHeartIcon() {
        feedUser?.let { feedUser ->

            val likedByMe = feedUser.isLiked
            if (likedByMe || feedUser.isMatched) {
                binding.heartButton.setImageResource(R.drawable.ic_heart_active)
            } else {
                binding.heartButton.setImageResource(R.drawable.ic_heart_inactive)
            }

            if (feedUser.isSaidHi) {
                binding.heartButton.setImageResource(R.drawable.ic_heart_active)
            }
            feedProfileFragment?.setSaidHi(feedUser.isSaidHi)
        }
    }

    /**
     * Like onHeartClicked, this requires a non-null trackingScreenName.
     */
    fun sendHi(feedUser: FeedUser, sendHiBy: String?) {
        //update tracking screen name
        TrackingScreenNames.screenName = trackingScreenName!!
        sendCharmWithOption(feedUser, sendHiBy, "ALL_SCREEN")
        // The animation and active heart show only if the user's say-hi count for this id is above
        // zero after sendCharmWithOption returns. A null user counts as zero.
        if ((UserDataManager.getUser()?.getSayHiCount(feedUser.id) ?: 0) > 0) {
            binding.hiAnimation.playAnimation()
            feedProfileFragment?.setSaidHi(true)

            binding.heartButton.setImageResource(R.drawable.ic_heart_active)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(reloadedEvent: UserReloadedEvent?) {
        val myUser = UserDataManager.getUser()
        if (myUser != null) {
            // A value that is null or not a Long counts as zero. This handler only switches the
            // icon to active and never resets it to inactive.
            if (((TwineSessionManager.getInstance().unreadCountLiveData.value as? Long) ?: 0L) > 0L) {
                binding.messageButton.setImageResource(R.drawable.ic_message_active)
            }
        }
    }

    override fun onReport() {
        // This opens the block confirmation, while onBlock below opens the report dialog.
        feedUser?.let { showBlockConfirmation(it) }
    }

    override fun onBlock() {
        // This requires feedUser to be loaded; with null the !! throws.
        ReportUserDialogFragment
            .show(
                this@FeedProfileActivity,
                feedUser!!.id,
                feedUser!!.inboxUserId,
                feedUser!!.name
            )
    }

    fun getProfileUserId(): Int {
        // This returns -1 when no user is loaded, the same marker as a missing id extra.
        return feedUser?.id ?: -1
    }

    fun onLikeUpdated(userId: Int, inboxUserId: Int) {
        feedUser?.let { currentFeedUser ->
            if (currentFeedUser.id == userId) {
                // Both ids must match the displayed user before the local liked flag is set and
                // the icon refreshed.
                if (currentFeedUser.inboxUserId == inboxUserId) {
                    currentFeedUser.setLiked(true)
                    updateHeartIcon()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        feedUser?.let { currentFeedUser ->
            if (currentFeedUser.id == event.userId) {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InboxUnblockUserEvent) {
        // Only a "success" status triggers a refresh. updateHeartIcon reads feedUser's own flags,
        // not the block list.
        if ("success" == event.status) {
            updateHeartIcon()
        }
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_TRACKING_SCREEN_NAME = "TRACKING_SCREEN_NAME"

        @JvmStatic
        fun launch(context: Context, userId: Int, trackingScreenName: String?) {
            val intent = Intent(context, FeedProfileActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_TRACKING_SCREEN_NAME, trackingScreenName)
            // If starting with custom animation options throws, the activity starts without them.
            // The profile view is logged in both cases.
            try {
                val bundle = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.dialog_slide_up, 0).toBundle()
                ContextCompat.startActivity(context, intent, bundle)
            } catch (e: Exception) {
                context.startActivity(intent)
            }

            TrackingUtil.logViewProfile(trackingScreenName)
        }
    }
}
