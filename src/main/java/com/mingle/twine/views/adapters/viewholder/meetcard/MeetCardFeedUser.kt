/*
 * A single swipeable card in a placeholderview swipe stack that shows one FeedUser's profile and
 * turns button taps and swipes into MeetCardInteractEvent posts on the default EventBus. The
 * library injects the @View fields, calls onResolve once the card is bound, and then invokes the
 * swipe-annotated methods as the user drags or swipes. onResolve binds the profile layout, builds
 * the media pager adapter and registers the item-removed, global-layout and click listeners. The
 * swipe-in and swipe-out callbacks call onDestroy to release them. Video playback is allowed only
 * while isMeetCardsFragmentVisible and isSwipedOnHead are both true, so the order of onSwipeHead,
 * rewind and visibility calls decides whether media plays.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mindorks.placeholderview.annotations.swipe.SwipeIn
import com.mindorks.placeholderview.annotations.swipe.SwipeInState
import com.mindorks.placeholderview.annotations.swipe.SwipeOut
import com.mindorks.placeholderview.annotations.swipe.SwipeOutState
import com.mindorks.placeholderview.listeners.ItemRemovedListener
import com.mindorks.placeholderview.widget.FrameLayoutWithAnimation
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentFeedProfileBinding
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.UserMedia
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.views.adapters.FeedProfileMediasAdapter
import com.mingle.twine.views.binding.BaseFeedUserProfileInfo
import com.mingle.twine.views.standalonescrollbar.view.OnScrollChangedListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.Locale
import kotlin.math.max
import org.greenrobot.eventbus.EventBus

/**
 * One instance per card; onResolve dereferences swipeView with !!, so a card built with a null
 * swipeView must never be resolved.
 */
@SuppressLint("NonConstantResourceId")
@Layout(R.layout.meet_card_feed_user)
class MeetCardFeedUser constructor(
    private val swipeView: SwipePlaceHolderView?,
    feedUser: FeedUser,
    callback: MeetCardCallback?
) : BaseResolver(),
    BaseFeedUserProfileInfo,
    android.view.View.OnClickListener,
    ItemRemovedListener {

    val feedUser: FeedUser? = feedUser
    private val callback: MeetCardCallback? = callback

    init {
        // Sets the base resolver's undo flag when the card is built; updateRewindStatus later
        // reads the swipe view's undo state to pick the rewind icon.
        isEnableForUndo = true
    }

    /**
     * Payload posted to the default EventBus. heartImageView is btnRewind for REWIND and btnLike
     * for every other action, including SKIP, MESSAGE and HI.
     */
    @Suppress("unused")
    class MeetCardInteractEvent(
        val heartImageView: ImageView?,
        val feedUser: FeedUser?,
        action: ACTION
    ) {
        /**
         * Filled in only by btnHiClick; every other action leaves it null.
         */
        @JvmField
        var ivSwipeIn: ImageView? = null

        /**
         * Subscribers can read the action, but only code inside this class can reassign it.
         */
        var action: ACTION = action
            private set

        /**
         * The first five values come from button taps; SWIPED_OUT and SWIPED_IN are posted only
         * for manual swipes.
         */
        enum class ACTION {
            REWIND,
            SKIP,
            MESSAGE,
            LIKE,
            HI,
            SWIPED_OUT,
            SWIPED_IN
        }
    }

    /**
     * The library injects these views after inflation. Until then they stay null, and the click
     * handlers return early when the views they need are missing.
     */
    @Suppress("unused")
    @JvmField
    @View(R.id.view_hover_bottom)
    var viewHoverBottom: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.iv_swipe_in)
    var ivSwipeIn: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.fl_anim_swipe_in)
    var flAnimSwipeIn: FrameLayoutWithAnimation? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.fl_anim_swipe_out)
    var flAnimSwipeOut: FrameLayoutWithAnimation? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.layout_rewind_hint)
    var layoutRewindHint: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.btn_rewind)
    var btnRewind: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.btn_skip)
    var btnSkip: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.btn_message)
    var btnMessage: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.btn_like)
    var btnLike: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.btn_hi)
    var btnHi: ImageView? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.fl_content_layout)
    var layoutContent: ViewGroup? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.layout_swipe_controls)
    var layoutControls: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.item_view)
    var view: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.layout_test_mode)
    var layoutTestMode: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.test_mode_view)
    var testModeView: android.view.View? = null

    @Suppress("unused")
    @JvmField
    @View(R.id.tv_meet_score)
    var tvMeetScore: TextView? = null

    /**
     * Set by onSwipeHead and cleared by rewind; it is one of the three inputs to
     * setCanPlayFeedProfileVideo.
     */
    private var isSwipedOnHead: Boolean = false
    /**
     * Makes the scroll listener call markViewed at most once for each card instance.
     */
    private var isAlreadyMarkProfileViewed: Boolean = false
    private var isMeetCardsFragmentVisible: Boolean = false

    /**
     * Both are created in onResolve, so they stay null for a card that has no feedUser.
     */
    private var feedProfileBinding: FragmentFeedProfileBinding? = null
    private var mediasPagerAdapter: FeedProfileMediasAdapter? = null

    /**
     * All of these views route to onClick, which picks the handler by comparing the clicked view.
     */
    private fun bindViewClicks() {
        layoutRewindHint?.setOnClickListener(this)
        btnRewind?.setOnClickListener(this)
        btnSkip?.setOnClickListener(this)
        btnMessage?.setOnClickListener(this)
        btnLike?.setOnClickListener(this)
        btnHi?.setOnClickListener(this)
        testModeView?.setOnClickListener(this)
    }

    /**
     * Unlike the other buttons, Hi also requires ivSwipeIn and sends it with the event, while
     * still anchoring the event on btnLike.
     */
    private fun btnHiClick() {
        if (feedUser == null || btnLike == null || swipeView == null || ivSwipeIn == null) {
            return
        }
        val event = MeetCardInteractEvent(btnLike!!, feedUser, MeetCardInteractEvent.ACTION.HI)
        event.ivSwipeIn = ivSwipeIn
        EventBus.getDefault().post(event)
    }

    private fun btnLikeClick() {
        if (btnLike == null || swipeView == null || feedUser == null) {
            return
        }
        EventBus.getDefault().post(MeetCardInteractEvent(btnLike!!, feedUser, MeetCardInteractEvent.ACTION.LIKE))
    }

    private fun btnMessageClick() {
        if (btnLike == null || swipeView == null || feedUser == null) {
            return
        }
        EventBus.getDefault().post(MeetCardInteractEvent(btnLike!!, feedUser, MeetCardInteractEvent.ACTION.MESSAGE))
    }

    private fun btnRewindClick() {
        if (swipeView == null || feedUser == null || btnRewind == null) {
            return
        }
        // Once the head flag is cleared, setCanPlayFeedProfileVideo yields false on every call
        // until onSwipeHead sets it again.
        isSwipedOnHead = false
        setCanPlayFeedProfileVideo(false)

        val user = UserDataManager.currentUser()
        // The icon is dimmed at once only for users whose power account has not expired; for
        // others it is left unchanged here.
        if (user != null && !user.isPowerAccountExpired) {
            btnRewind?.setImageResource(R.drawable.ic_rewind_inactive)
        }

        EventBus.getDefault().post(MeetCardInteractEvent(btnRewind!!, feedUser, MeetCardInteractEvent.ACTION.REWIND))
    }

    private fun btnSkipClick() {
        if (swipeView == null || feedUser == null || btnLike == null) {
            return
        }
        EventBus.getDefault().post(MeetCardInteractEvent(btnLike!!, feedUser, MeetCardInteractEvent.ACTION.SKIP))
        // The hint flag has three states. Null means it has never been armed, and the first skip
        // sets it to true. onSwipeHead then sets it to false after showing the hint, so later
        // skips do not re-arm it.
        if (swipeView!!.getShouldShowUndoLastSwipeHint() == null) {
            swipeView!!.shouldShowUndoLastSwipeHint = true
        }
    }

    override fun onClick(v: android.view.View) {
        when (v) {
            // Tapping the rewind hint only hides it.
            layoutRewindHint -> layoutRewindHint?.visibility = android.view.View.GONE
            btnRewind -> btnRewindClick()
            btnSkip -> btnSkipClick()
            btnMessage -> btnMessageClick()
            btnLike -> btnLikeClick()
            btnHi -> btnHiClick()
            testModeView -> openTestModeDialog()
        }
    }

    /**
     * Fires on any removal from the swipe view, whatever the count, because removals can change
     * whether undo is available.
     */
    override fun onItemRemoved(count: Int) {
        updateRewindStatus()
    }

    /**
     * Frees the media fragments and unregisters the listeners added in onResolve. Any exception is
     * printed and swallowed so the swipe callbacks can finish.
     */
    private fun onDestroy() {
        try {
            mediasPagerAdapter?.destroyAllFragments()
            swipeView?.removeItemRemoveListener(this)
            feedProfileBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Resolve
    fun onResolve() {
        // The removal listener is registered before the feedUser null check, so even a card with
        // no user tracks rewind availability.
        swipeView!!.addItemRemoveListener(this)
        if (feedUser == null) {
            return
        }
        val fragmentActivity = swipeView!!.context as FragmentActivity

        val fragmentManager = fragmentActivity.supportFragmentManager
        // Binds the profile layout already inside the content container instead of inflating a new
        // one.
        val clContentLayout = layoutContent!!.findViewById<android.view.View>(R.id.cl_feed_profile)
        val binding = FragmentFeedProfileBinding.bind(clContentLayout)
        feedProfileBinding = binding
        if (binding != null) {
            mediasPagerAdapter = FeedProfileMediasAdapter(
                fragmentManager,
                fragmentActivity.lifecycle,
                feedUser.mediaList as List<UserMedia>,
                false
            )

            setupRecyclers(fragmentActivity, binding)

            val fragmentManager: FragmentManager =
                (swipeView!!.context as FragmentActivity).supportFragmentManager
            bindProfile(
                fragmentActivity,
                fragmentManager,
                binding,
                feedUser,
                mediasPagerAdapter,
                feedProfileClickListener,
                feedProfileScrollChangedListener
            )

            // Sizing must wait for a layout pass, because the root has no width or height yet.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        if (btnLike != null) {
            // The heart is drawn active if the user was either liked or greeted with Hi.
            if (feedUser.isLiked || feedUser.isSaidHi) {
                btnLike?.setImageResource(R.drawable.ic_heart_active)
            } else {
                btnLike?.setImageResource(R.drawable.ic_heart_inactive)
            }
        }
        bindViewClicks()

        // The score row is shown only when test-mode info exists. Locale.US keeps a dot as the
        // decimal separator, so a score of 0.123456 becomes "Score : 0.12346".
        if (tvMeetScore != null && feedUser.testModeInfo != null && layoutTestMode != null) {
            layoutTestMode?.visibility = android.view.View.VISIBLE
            tvMeetScore?.visibility = android.view.View.VISIBLE
            val str = String.format(Locale.US, "Score : %2.5f", feedUser.testModeInfo!!.meetPageScore)
            tvMeetScore?.text = str
        } else {
            layoutTestMode?.visibility = android.view.View.GONE
        }
    }

    /**
     * A cancelled drag hides both direction overlays.
     */
    @Suppress("unused")
    @SwipeCancelState
    fun onSwipeCancelState() {
        flAnimSwipeIn?.setVisibilityWithAnimation(android.view.View.GONE)
        flAnimSwipeOut?.setVisibilityWithAnimation(android.view.View.GONE)
    }

    /**
     * Runs when this card reaches the top of the stack.
     */
    @Suppress("unused")
    @SwipeHead
    fun onSwipeHead() {
        isSwipedOnHead = true
        if (feedUser == null) {
            return
        }

        if (swipeView != null && layoutRewindHint != null) {
            // The hint appears only when the flag is exactly true, and it is reset to false, so
            // one armed skip shows the hint on just one card.
            if (swipeView!!.getShouldShowUndoLastSwipeHint() == true) {
                swipeView!!.shouldShowUndoLastSwipeHint = false
                layoutRewindHint?.visibility = android.view.View.VISIBLE
            } else {
                layoutRewindHint?.visibility = android.view.View.GONE
            }
        }

        // Playback still depends on whether the fragment is visible.
        setCanPlayFeedProfileVideo(true)
        callback?.onUserSelected(feedUser)
    }

    /**
     * Programmatic swipes (isManual false) post no event, but both kinds release the card's
     * resources.
     */
    @SwipeIn
    @Suppress("unused")
    fun onSwipeIn(isManual: Boolean) {
        setCanPlayFeedProfileVideo(false)
        if (isManual) {
            EventBus.getDefault().post(MeetCardInteractEvent(btnLike, feedUser, MeetCardInteractEvent.ACTION.SWIPED_IN))
        }
        onDestroy()
    }

    /**
     * Called during a drag to show the overlay for the current direction.
     */
    @SwipeInState
    @Suppress("unused")
    fun onSwipeInState() {
        flAnimSwipeIn?.setVisibilityWithAnimation(android.view.View.VISIBLE)
        flAnimSwipeOut?.setVisibilityWithAnimation(android.view.View.GONE)
    }

    @SwipeOut
    @Suppress("unused")
    fun onSwipeOut(isManual: Boolean) {
        setCanPlayFeedProfileVideo(false)
        // A manual swipe-out arms the undo hint the same way btnSkipClick does.
        if (isManual) {
            EventBus.getDefault().post(MeetCardInteractEvent(btnLike, feedUser, MeetCardInteractEvent.ACTION.SWIPED_OUT))
            if (swipeView != null && swipeView!!.getShouldShowUndoLastSwipeHint() == null) {
                swipeView!!.shouldShowUndoLastSwipeHint = true
            }
        }
        onDestroy()
    }

    @SwipeOutState
    @Suppress("unused")
    fun onSwipeOutState() {
        flAnimSwipeIn?.setVisibilityWithAnimation(android.view.View.GONE)
        flAnimSwipeOut?.setVisibilityWithAnimation(android.view.View.VISIBLE)
    }

    /**
     * Called from outside the card; passing true starts video only if this card is also the head.
     */
    fun setMeetCardsFragmentVisible(isMeetCardsFragmentVisible: Boolean) {
        this.isMeetCardsFragmentVisible = isMeetCardsFragmentVisible
        setCanPlayFeedProfileVideo(this.isMeetCardsFragmentVisible)
    }

    fun updateRewindStatus() {
        if (swipeView != null) {
            // The icon follows the swipe view's current undo availability, so it is reset even
            // after rewind dimmed it.
            btnRewind?.setImageResource(if (swipeView!!.isUndoEnabled()) R.drawable.ic_rewind else R.drawable.ic_rewind_inactive)
        }
    }

    private fun openTestModeDialog() {
        val user = UserDataManager.currentUser()
        // The dialog opens only for a signed-in user with test mode enabled and a view that has a
        // context.
        if (user == null || !user.isTestModeEnabled || testModeView == null || testModeView!!.context == null || feedUser == null) {
            return
        }
        TwineDialogHelper.showTestModeInfoDialog(
            testModeView!!.context as FragmentActivity,
            feedUser
        )
    }

    private fun setCanPlayFeedProfileVideo(canPlayVideo: Boolean) {
        // All three flags must be true. For example, visible = true, head = false and canPlayVideo
        // = true gives false, so a call with true can still stop playback.
        mediasPagerAdapter?.setCanPlayVideo(isMeetCardsFragmentVisible && isSwipedOnHead && canPlayVideo)
    }

    /**
     * Passes 300 as the debounce interval. Only a tap on mediaImage1 reports a dismissal to the
     * callback; other views are ignored.
     */
    private val feedProfileClickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(view: android.view.View) {
            if (feedProfileBinding == null) {
                return
            }
            when (view) {
                feedProfileBinding!!.mediaImage1 -> {
                    callback?.onUserDismissed(feedUser)
                }
            }
        }
    }

    // Fades the indicator out while scrolling; once fully hidden the profile is marked as viewed.
    private val feedProfileScrollChangedListener: OnScrollChangedListener =
        OnScrollChangedListener { _, t, _, _ ->
            if (swipeView == null || feedProfileBinding == null) {
                return@OnScrollChangedListener
            }
            val fragmentActivity = swipeView.context as FragmentActivity
            // The fade band is 125 dp in pixels. At 3x density the band is 375 px, so scroll 0
            // gives alpha 1, scroll 150 gives 225/375 = 0.6, and any scroll of 375 or more gives
            // 0.
            val bandSize = PixelUtil.dpToPx(fragmentActivity, 125)
            val scrollY = bandSize - t
            val alpha = max(0F, scrollY.toFloat()) / bandSize.toFloat()
            feedProfileBinding!!.indicatorLayout.alpha = alpha
            if (alpha == 0F && !isAlreadyMarkProfileViewed) {
                isAlreadyMarkProfileViewed = true
                // The request is tied to the activity's ON_DESTROY, so AutoDispose cancels it if
                // the activity is destroyed first.
                AppRepository.getInstance()
                    .markViewed(feedUser.userId, "meet")
                    .`as`(
                        AutoDispose.autoDisposable<Any>(
                            AndroidLifecycleScopeProvider.from(
                                fragmentActivity,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    ).subscribe()
                TrackingUtil.logViewProfile("meet")
            }
        }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                val binding = feedProfileBinding ?: return
                val rootView = binding.root
                // A pass where the root still has zero size returns without removing the listener,
                // so the next layout pass tries again.
                if (rootView.width <= 0 || rootView.height <= 0) {
                    return
                }
                val layoutParams: ViewGroup.LayoutParams =
                    binding.mediaIcon3.layoutParams //setting the parent's width and height to the child
                // mediaIcon3 is given the root's full size, and mediaContainer is shown only after
                // that, so it never appears unsized.
                layoutParams.width = rootView.width
                layoutParams.height = rootView.height
                binding.mediaIcon3.layoutParams = layoutParams

                binding.mediaContainer.visibility = android.view.View.VISIBLE
                // Removing itself after the first sized pass makes the resize run only once;
                // onDestroy removes it too if that pass never came.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
