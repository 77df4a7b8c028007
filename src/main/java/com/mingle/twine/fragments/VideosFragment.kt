/*
 * Shows a paged feed of other users' videos, some of whose pages may be native ads, with an
 * overlay of actions for the video on screen: like, say hi, message, open profile, block or
 * report, and upload one's own video. VideoProfileViewModel publishes LiveData that the observers
 * set up in onViewCreated push into VideoPagerAdapter and the overlay views. Page changes rebind
 * the overlay, start playback and ask for more videos. Every action reads the pager's current
 * position at the moment it runs, so it always targets whatever page is on screen. The camera
 * launcher is registered in onCreate, the views and adapter are set up before any observer fires,
 * and the page callback is removed in onDestroyView.
 */
package com.mingle.twine.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.ArrayUtil
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.coin.GetCoinsActivity
import com.mingle.twine.activities.feedusers.FeedProfileActivity
import com.mingle.twine.activities.inbox.InboxConversationActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.LayoutVideosFragmentBinding
import com.mingle.twine.fragments.dialog.OutOfCoinDialog
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment
import com.mingle.twine.fragments.feedusers.FeedVideoFragment
import com.mingle.twine.fragments.myprofile.PreventUploadMediaDialog
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.models.NativeAdWrapper
import com.mingle.twine.models.VideoUser
import com.mingle.twine.utils.BitmapUtils
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ViewPager2Util
import com.mingle.twine.utils.ads.NativeAdHelper
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.tracking.TrackingScreenNames
import com.mingle.twine.viewmodels.VideoProfileViewModel
import com.mingle.twine.views.adapters.VideoPagerAdapter
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Gets click and refresh events directly, and profile bottom-sheet events through
 * ProfileBottomSheetInteractionListener. Those sheet events are onBlock and onReport, and they act
 * on the video currently shown in the pager.
 */
class VideosFragment : BaseUpdateUserFragment(), View.OnClickListener,
        FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in createContentView and used until onDestroyView. Nothing in this class reads it before
     * then.
     */
    private lateinit var binding: LayoutVideosFragmentBinding
    private lateinit var viewModel: VideoProfileViewModel
    /**
     * Nullable because a refresh in the videoList observer swaps it for a new instance. Every use
     * goes through ?. or a null check.
     */
    private var videoPagerAdapter: VideoPagerAdapter? = null
    private var sayHiAnimation: Animation? = null
    /**
     * Registered in onCreate. It is launched by onNewIntent, and its result ends up in
     * onVideoResult.
     */
    private lateinit var cameraResultLauncher: ActivityResultLauncher<Intent>
    private val screenName = "feed_video"
    /**
     * Gives the FeedVideo of a pager page, or null for any page whose content is not a FeedVideo,
     * such as an ad. Callers therefore skip or blank the overlay on those pages.
     */
    private val NativeAdWrapper<*>.item: FeedVideo? get() = itemContent as? FeedVideo

    /**
     * Opens the profile sheet for the current page's uploader. It builds a minimal FeedUser with
     * only the id set, using 0 when the video has no user, and marks it for the profile tab.
     */
    private fun showProfileSheet() {
        withActivity { activity ->
            val currentPosition = binding.vpVideos.currentItem
            videoPagerAdapter?.getWrapper(currentPosition)?.item?.let { feedVideo ->
                val feedUser = FeedUser().apply {
                    id = feedVideo.user?.id ?: 0
                    setProfileTab(true)
                }
                TwineDialogHelper.showProfileBottomSheet(activity, feedUser, this)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutVideosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Leaves to the view model whether a reload is actually needed.
     */
    fun requestReload() {
        withActivity { viewModel.reloadIfNeeded() }
    }

    /**
     * Hands the given intent to the Activity Result launcher, so whatever it returns arrives in
     * onVideoResult.
     */
    override fun onNewIntent(intent: Intent) {
        cameraResultLauncher.launch(intent)
    }

    /**
     * Handles the views given this fragment as their listener in setupViews. The btnUnlock branch
     * assumes a signed-in user, since the !! throws if getCurrentUser returns null.
     */
    override fun onClick(v: View?) {
        when {
            v == binding.llActions -> startActivity(GetCoinsActivity.createIntent(requireContext(), "sidebar"))
            v == binding.ivBackground -> showProfileSheet()
            v == binding.tvTitle -> setUploadTutorialVisible(false)
            v == binding.layoutBlurry.btnUnlock -> updateUserStatus(UserDataManager.getCurrentUser()!!.id, false)
        }
    }

    /**
     * Shows an error only for a failed update that carries a message. A failure with an empty
     * message is ignored.
     */
    override fun showPowerUpdateResult(isSuccessful: Boolean, errorMessage: String) {
        if (!isSuccessful && errorMessage.isNotEmpty()) {
            TwineDialogHelper.showErrorDialog(context, errorMessage, null)
        }
    }

    override fun showUserUpdateResult(isSuccessful: Boolean, errorMessage: String) {
        // Do nothing
    }

    /**
     * The Activity Result API requires registering the launcher while the fragment is being
     * created, before it starts, which is why this happens here and not in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onVideoResult(result)
        }
    }

    /**
     * Removes the page callback registered in setupViews, so it stops firing into a view hierarchy
     * that is being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.vpVideos.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * setupViews runs before the observers are attached, so the adapter and the page callback
     * already exist when the first LiveData values arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(VideoProfileViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        setupViews()
        viewModel.uploadTutorial.observe(viewLifecycleOwner, Observer { visible: Boolean? ->
            setUploadTutorialVisible(visible)
        })

        // Shows the loading/empty panel instead of the content when true.
        viewModel.emptyStateVisible.observe(viewLifecycleOwner, Observer { tutorialVisible: Boolean? ->
            updateLoadingState(tutorialVisible)
        })

        // After an interaction with some user, the overlay is rebound only if that user owns the
        // video on screen. This keeps the like icon and the said-hi state in step with the action.
        viewModel.interactedUserId.observe(viewLifecycleOwner, Observer { userId: Int? ->
            val currentP = binding.vpVideos.currentItem
            updateSwipeRefreshState()
            if (currentP >= 0) {
                videoPagerAdapter?.getWrapper(currentP)?.item?.let { feed ->
                    if (feed.user?.id == userId) {
                        bindVideo(feed)
                    }
                }
            }
        })

        // On a refresh, a new adapter with a fresh ad limit replaces the old one. Otherwise the
        // existing adapter just receives the new list. In both cases the position captured
        // beforehand is restored and the overlay is rebound.
        viewModel.videoList.observe(viewLifecycleOwner, Observer { state: VideoProfileViewModel.VideoListState? ->
            withActivity {
                val currentPosition = binding.vpVideos.currentItem
                if (state?.isRefresh ?: false) {
                    val adLimit = NativeAdHelper.getAdLimit(NativeAdHelper.AdType.VIDEOS)
                    videoPagerAdapter = VideoPagerAdapter(childFragmentManager, lifecycle, adLimit)
                    // Clearing the adapter first makes ViewPager2 drop the pages of the old
                    // adapter before the new one is attached.
                    binding.vpVideos.adapter = null
                    binding.vpVideos.adapter = videoPagerAdapter
                    videoPagerAdapter?.setVideos(state?.videos)
                } else {
                    videoPagerAdapter?.setVideos(state?.videos)
                }
                // Reapplies the position read before the data changed. For example, a viewer on
                // page 4 stays on page 4 after the list is extended.
                binding.vpVideos.setCurrentItem(currentPosition)
                updateSwipeRefreshState()

                // Update current video
                if (currentPosition >= 0) {
                    videoPagerAdapter?.getWrapper(currentPosition)?.item?.let {
                        bindVideo(it)
                    }
                }
            }
        })

        // Fires on any value, true or false. Each time, native ads are removed from the adapter
        // and every page is redrawn.
        viewModel.loadingIndicator.observe(viewLifecycleOwner, Observer { _: Boolean? ->
            videoPagerAdapter?.let {
                it.removeNativeAds()
                it.notifyDataSetChanged()
            }
        })

        // While progress shows, both the loading panel and the content are hidden. When it ends,
        // both become visible, and emptyStateVisible can then hide one of them again, so the last
        // observer to run decides.
        viewModel.progressVisible.observe(viewLifecycleOwner, Observer { progressVisible: Boolean? ->
            binding.pbProgress.visibility = if (progressVisible == true) View.VISIBLE else View.GONE
            binding.llLoading.visibility = if (progressVisible == true) View.GONE else View.VISIBLE
            binding.clContent.visibility = if (progressVisible == true) View.GONE else View.VISIBLE
        })

        viewModel.refreshing.observe(viewLifecycleOwner, Observer { isRefreshing: Boolean? ->
            binding.swipeRefresh.isRefreshing = isRefreshing ?: false
        })

        viewModel.feedSearchHidden.observe(viewLifecycleOwner, Observer { b: Boolean? ->
            setSearchVisible(b ?: false)
        })

        // Asks the view model to publish the search-hidden state, so setSearchVisible runs once
        // with the current value.
        viewModel.syncFeedSearchHidden()
    }

    /**
     * Pull-to-refresh works only on the first page. For example, position 0 enables it and
     * position 3 disables it, so swiping down inside the feed pages backwards instead of
     * reloading.
     */
    private fun updateSwipeRefreshState() {
        val currentPosition = binding.vpVideos.currentItem
        binding.swipeRefresh.isEnabled = currentPosition <= 0
    }

    /**
     * Debouncing drops rapid repeat taps so an action is not sent twice. Clicks do nothing until
     * an adapter exists, and the handler routes by view id.
     */
    private val debouncedClickListener: DebouncedOnClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            if (videoPagerAdapter != null) {
                val id = v.id
                if (id == R.id.fabHi) {
                    onSayHiClick()
                } else if (id == R.id.fabMessage) {
                    openConversation()
                } else if (id == R.id.fabLike) {
                    onLikeClick()
                } else if (id == R.id.fabUpload || id == R.id.btnUpload) {
                    startUpload()
                } else if (id == R.id.imageViewProfile) {
                    openProfile()
                }
            }
        }
    }

    private fun setupViews() {
        BitmapUtils.setBackgroundResource(context, binding.flContainer, R.drawable.feed_grid_cell_overlay_bg)

        sayHiAnimation = AnimationUtils.loadAnimation(context, R.anim.sayhi_fullscreen_anim)

        binding.swipeRefresh.setOnRefreshListener(this)
        binding.llActions.setOnClickListener(this)
        binding.ivBackground.setOnClickListener(this)
        binding.btnMenu.setOnClickListener(this)
        // Returning true consumes every touch on the search overlay, so the pager and the buttons
        // beneath it get no input while it is shown.
        binding.layoutBlurry.searchContainer.setOnTouchListener { _: View, _: MotionEvent -> true }
        binding.layoutBlurry.btnUnlock.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)

        // Bolds the given phrase inside the tutorial string. The plain text is kept if
        // highlightText returns null.
        val highlightText = TwineUtils.highlightText(getString(R.string.tw_video_upload_tutorial), Typeface.DEFAULT_BOLD, "Stand Out!")
        if (highlightText != null) {
            binding.tvTitle.setText(highlightText, TextView.BufferType.SPANNABLE)
        }

        // Video pager
        ViewPager2Util.setRandomRecyclerId(binding.vpVideos)
        // Registered once per view. It is removed again in onDestroyView.
        binding.vpVideos.registerOnPageChangeCallback(pageChangeCallback)

        // Init Video adapter
        val adLimit = NativeAdHelper.getAdLimit(NativeAdHelper.AdType.VIDEOS)
        // The first adapter, built with the ad limit for video pages. The videoList observer may
        // replace it later on a refresh.
        videoPagerAdapter = VideoPagerAdapter(childFragmentManager, lifecycle, adLimit)
        binding.vpVideos.adapter = videoPagerAdapter

        binding.fabLike.setOnClickListener(debouncedClickListener)
        binding.fabComment.setOnClickListener(debouncedClickListener)
        binding.fabShare.setOnClickListener(debouncedClickListener)
        // A view keeps only its last click listener, so for btnMenu this replaces the fragment
        // listener set earlier in setupViews.
        binding.btnMenu.setOnClickListener(debouncedClickListener)
        binding.civAvatar.setOnClickListener(debouncedClickListener)
        binding.btnRetry.setOnClickListener(debouncedClickListener)
    }

    /**
     * Likes the current video's uploader. Nothing happens if that user is already liked. Without
     * the required media, the user is shown the media sheet. A user on the block list triggers an
     * unblock prompt.
     */
    fun onLikeClick() {
        withActivity { activity ->
            videoPagerAdapter?.getWrapper(binding.vpVideos.currentItem)?.item?.let { feedVideo ->
                val feedUser = feedVideo.user
                if (feedUser != null) {
                    feedUser.setProfileTab(true)
                    if (feedUser.isLiked) {
                        return@withActivity
                    }
                    val twineUser = UserDataManager.getCurrentUser()
                    if (twineUser != null) {
                        val hasPowerUpdate = twineUser.hasRequiredMedia()
                        if (hasPowerUpdate) {
                            // Check if the user is blocked
                            val isBlocked = ArrayUtil.contains(twineUser.blockedUserIds, feedUser.id)
                            if (isBlocked) {
                                showUnblockRequiredDialog(activity as BaseTwineActivity, feedUser)
                            } else {
                                TrackingScreenNames.screenName = "videos"
                                val otherProperties = buildTrackingParams(feedVideo)
                                val debugInfo = "ALL_SCREEN"
                                (activity as BaseTwineActivity).likeUserWithOptions(feedVideo.user, otherProperties, true, debugInfo)
                                // The heart is filled right after the like request is issued. It
                                // does not wait for a server reply.
                                binding.fabLike.setImageResource(R.drawable.ic_heart_filled)
                            }
                        } else {
                            (activity as BaseTwineActivity).showRequiredMediaSheet()
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes true to ask the view model for a fresh load from the start. The videoList observer
     * then rebuilds the adapter.
     */
    override fun onRefresh() {
        viewModel.loadVideo(true)
    }

    /**
     * Despite its name, this opens the report dialog. onReport, further down, opens the block
     * confirmation.
     */
    override fun onBlock() {
        withActivity { activity -> reportUser(activity) }
    }

    /**
     * Sends a charm ("hi") to the current uploader. It checks, in this order: required media,
     * enough credits for the sendCharm cost, then whether the user is blocked. The first send may
     * ask for confirmation. Without enough credits, the out-of-coin dialog offers a reward that
     * sends the charm with "ads" as its source.
     */
    fun onSayHiClick() {
        withActivity { activity ->
            videoPagerAdapter?.getWrapper(binding.vpVideos.currentItem)?.item?.let { feedVideo ->
                val feedUser = feedVideo.user
                if (feedUser != null) {
                    feedUser.setProfileTab(true)
                    val twineUser = UserDataManager.getCurrentUser()
                    if (twineUser != null) {
                        if (twineUser.hasRequiredMedia()) {
                            val otherProperties = buildTrackingParams(feedVideo)
                            // For example, with 10 credits and a sendCharm cost of 10, the check
                            // passes and the charm is paid with coins. With 9 credits, the
                            // out-of-coin dialog appears instead.
                            if (twineUser.credits >= twineUser.channelSettings.spendCreditRules.sendCharm) {
                                val isBlocked = ArrayUtil.contains(twineUser.blockedUserIds, feedUser.id)
                                if (isBlocked) {
                                    TwineDialogHelper.showActionDialog(activity, "", getString(R.string.tw_unblock_required), { v -> this.unblockUser2(activity, feedUser, v) }, null)
                                } else if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) < 1) {
                                    UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(activity, UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) + 1)
                                    TwineDialogHelper.showSayHiConfirmDialog(activity, object : SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
                                        override fun onCancel() {
                                        }

                                        override fun onConfirm() {
                                            sendHi(feedUser, "coin", otherProperties)
                                        }
                                    })
                                } else {
                                    sendHi(feedUser, "coin", otherProperties)
                                }
                            } else {
                                // not enough coins to say hi
                                TwineDialogHelper.showOutOfCoinDialog(activity, "say_hi", object : OutOfCoinDialog.Callback {
                                    override fun onRewardGranted() {
                                        sendHi(feedUser, "ads", otherProperties)
                                    }
                                })
                            }
                        } else {
                            (activity as BaseTwineActivity).showRequiredMediaSheet()
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers to unblock before a like can proceed. The unblock runs only if the user accepts the
     * dialog.
     */
    private fun showUnblockRequiredDialog(activity: BaseTwineActivity, feedUser: FeedUser) {
        TwineDialogHelper.showActionDialog(activity, "", getString(R.string.tw_unblock_required), { v -> this.unblockUser(activity, feedUser, v) }, null)
    }

    private fun unblockUser(activity: BaseTwineActivity, feedUser: FeedUser, v: View?) {
        activity.unblockUser(feedUser.id, feedUser.inboxUserId)
    }

    /**
     * Switches between the loading panel and the content. Only exactly true shows loading, so null
     * behaves like false.
     */
    private fun updateLoadingState(v: Boolean?) {
        binding.llLoading.visibility = if (v == true) View.VISIBLE else View.GONE
        binding.clContent.visibility = if (v == true) View.GONE else View.VISIBLE
    }

    /**
     * Shows the upload tutorial only for a true request while the session has not yet recorded
     * showing it, and then records it. For example, the first call with true shows the tutorial
     * and sets the flag, and a second call with true hides it. With no session, nothing is
     * recorded, so true shows it every time.
     */
    fun setUploadTutorialVisible(visible: Boolean?) {
        withActivity { activity ->
            val twineSession = TwineSessionManager.getInstance().session
            var uploadTutorialVisible = visible == true && (twineSession == null || !twineSession.hasShowVideoTutorial)
            if (uploadTutorialVisible) {
                val session = TwineSessionManager.getInstance().session
                session?.hasShowVideoTutorial = true
            }
            binding.tvTitle.visibility = if (uploadTutorialVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * While the search overlay is up, pull-to-refresh is off and the current video is paused.
     * Hiding the overlay re-enables refresh whatever the page. The next page change applies the
     * first-page rule again.
     */
    private fun setSearchVisible(visible: Boolean) {
        if (visible) {
            binding.layoutBlurry.searchContainer.visibility = View.VISIBLE
            binding.swipeRefresh.isEnabled = false
            scrollToCurrentItem()
        } else {
            binding.layoutBlurry.searchContainer.visibility = View.GONE
            binding.swipeRefresh.isEnabled = true
        }
    }

    /**
     * Resumes only when the search overlay is known to be hidden. A null value counts as unknown
     * and does nothing. The page's fragment is looked up by the tag "f" plus the position, and
     * playback starts only if a FeedVideoFragment is found there.
     */
    fun resumeCurrentVideo() {
        if (videoPagerAdapter != null) {
            val hidden = viewModel.feedSearchHidden.value
            if (hidden == false) {
                val currentPosition = binding.vpVideos.currentItem
                if (currentPosition >= 0) {
                    val wrapper = childFragmentManager.findFragmentByTag("f$currentPosition")
                    if (wrapper is FeedVideoFragment) {
                        wrapper.playIfReady()
                    }
                    binding.vpVideos.setCurrentItem(currentPosition, false)
                }
            }
        }
    }

    /**
     * On each page change, this rebinds the overlay, starts playback and decides whether to fetch
     * more videos.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateSwipeRefreshState()
            videoPagerAdapter?.let { adapter ->
                bindVideo(adapter.getWrapper(position)?.item)
                val fragment = childFragmentManager.findFragmentByTag("f$position")
                if (fragment is FeedVideoFragment) {
                    fragment.playIfReady()
                }
                // Fetches the next batch when the user reaches one of the last two pages. For
                // example, with 10 pages, selecting page 8 or 9 calls loadVideo.
                if (position >= adapter.itemCount - 2) {
                    viewModel.loadVideo()
                }
            }
        }

        // The tutorial hint is hidden as soon as the user starts dragging between pages.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                setUploadTutorialVisible(false)
            }
        }
    }

    /**
     * Snaps to the current page without animation and pauses its video. This is used when the
     * search overlay covers the feed.
     */
    fun scrollToCurrentItem() {
        if (videoPagerAdapter != null) {
            val currentPosition = binding.vpVideos.currentItem
            binding.vpVideos.setCurrentItem(currentPosition, false)
            val wrapper = childFragmentManager.findFragmentByTag("f$currentPosition")
            if (wrapper is FeedVideoFragment) {
                wrapper.pausePlayback()
            }
        }
    }

    /**
     * Starts the hint animation only when the divider is hidden. If the hint is already visible,
     * the animation is not restarted.
     */
    private fun showSwipeHint() {
        if (binding.viewDivider.visibility == View.GONE) {
            binding.viewDivider.visibility = View.VISIBLE
            binding.viewDivider.startAnimation(sayHiAnimation)
        }
    }

    /**
     * A null video, as on an ad page, makes the overlay INVISIBLE, which keeps its layout space.
     * For a real video, the divider and lock icon set here are overridden below according to the
     * user's said-hi and verified flags.
     */
    private fun bindVideo(video: FeedVideo?) {
        val viewVisibility = if (video != null) View.VISIBLE else View.INVISIBLE
        binding.ivBackground.visibility = viewVisibility
        binding.viewDivider.visibility = viewVisibility
        binding.fabShare.visibility = viewVisibility
        binding.fabComment.visibility = viewVisibility
        binding.fabLike.visibility = viewVisibility
        binding.btnMenu.visibility = viewVisibility
        binding.civAvatar.visibility = viewVisibility
        binding.ivLock.visibility = viewVisibility
        binding.tvCount.visibility = viewVisibility
        val user: VideoUser? = video?.user
        if (user != null) {
            val twineUser = UserDataManager.getCurrentUser()
            if (twineUser != null) {
                // The heart is filled if the user is liked, has been said hi to, or is a match of
                // the signed-in user. Otherwise it is shown empty.
                if (user.isLiked || user.isSaidHi || twineUser.hasMatchId(user.id)) {
                    binding.fabLike.setImageResource(R.drawable.ic_heart_filled)
                } else {
                    binding.fabLike.setImageResource(R.drawable.ic_heart_no_fill)
                }
                binding.viewDivider.visibility = if (user.isSaidHi) View.VISIBLE else View.GONE
            }
            bindUserInfo(user)
        }
    }

    /**
     * Before asking for media permissions, it checks in order: a signed-in user, the media limit,
     * and any active upload ban. Permissions are requested with code 1, and only from a
     * BaseTwineActivity.
     */
    private fun startUpload() {
        withActivity { fragmentActivity: FragmentActivity ->
            val twineUser = UserDataManager.getCurrentUser()
            if (twineUser == null) return@withActivity
            val canUpload = !UserDataManager.isMediaLimitReached()
            if (!canUpload) {
                TwineDialogHelper.showMessageDialog(fragmentActivity, "", getString(R.string.profile_media_reached_max), null)
                return@withActivity
            }
            if (!TextUtils.isEmpty(twineUser.preventUploadingMediaUntil)) {
                val muteUntil = TwineDateTimeUtil.parseUtcDate(twineUser.preventUploadingMediaUntil)
                if (muteUntil != null) {
                    val today = Date()
                    // A positive difference means the ban ends in the future. For example, a ban
                    // ending one hour from now gives 3,600,000 ms, and the dialog is queued. A ban
                    // that has already passed gives a negative value, and the upload goes ahead.
                    val diff = muteUntil.time - today.time
                    if (diff > 0) {
                        val dialog = PreventUploadMediaDialog.newInstance(twineUser.preventUploadingMediaUntil)
                        DialogQueueManager.getInstance().enqueue(dialog)
                        return@withActivity
                    }
                }
            }
            setUploadTutorialVisible(false)
            if (fragmentActivity is BaseTwineActivity) {
                fragmentActivity.requestMediaPermissions(this, 1, false)
            }
        }
    }

    /**
     * Age is computed from the year alone. A birth year 30 years before the current year shows 30
     * whether or not the birthday has passed yet. The text comes out as "Name, 30" in US number
     * format.
     */
    private fun bindUserInfo(feedUser: VideoUser) {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val age = currentYear - feedUser.yearOfBirth
        binding.ivLock.visibility = if (feedUser.isVerified) View.VISIBLE else View.GONE
        val display = String.format(Locale.US, "%s, %d", feedUser.name, age)
        binding.tvCount.text = display
        GlideUtil.withGlide(requireContext()) { requestManager: RequestManager ->
            requestManager.load(feedUser.profile_photo_url)
                    .placeholder(R.drawable.profile_place_holder)
                    .into(binding.civAvatar)
        }
    }

    /**
     * Requires a non-null video id, since the !! throws otherwise. LinkedHashMap keeps the keys in
     * insertion order.
     */
    private fun buildTrackingParams(feedVideo: FeedVideo): MutableMap<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["video_id"] = feedVideo.id!!.toString()
        params["screen"] = screenName
        return params
    }

    /**
     * Adds the charm source, "coin" or "ads", to the caller's map before sending, which changes
     * that map for the caller too. The send happens only from a BaseTwineActivity. The animation,
     * the swipe hint and the filled heart appear only if the user's isSaidHi flag is true when it
     * is read after the send call.
     */
    fun sendHi(feedUser: FeedUser, sendHiBy: String, trackingParams: MutableMap<String, String>) {
        TrackingScreenNames.screenName = "videos"
        if (activity is BaseTwineActivity) {
            trackingParams["charm_option"] = sendHiBy
            (activity as BaseTwineActivity).sendCharm(feedUser, trackingParams, "ALL_SCREEN")
        }
        val wasCharm: Boolean = feedUser.isSaidHi
        if (wasCharm) {
            binding.lottieLoading.playAnimation()
            showSwipeHint()
            binding.fabLike.setImageResource(R.drawable.ic_heart_filled)
        }
    }

    /**
     * Takes a VideoUser, unlike unblockUser, which takes a FeedUser. It also assumes the host
     * activity is a BaseTwineActivity.
     */
    private fun unblockUser2(activity: FragmentActivity, feedUser: VideoUser, v: View?) {
        (activity as BaseTwineActivity).unblockUser(feedUser.id, feedUser.inboxUserId)
    }

    /**
     * Opens the report dialog for the current page's user. On an ad page, or a video without a
     * user, it does nothing.
     */
    private fun reportUser(fragmentActivity: FragmentActivity) {
        val position = binding.vpVideos.currentItem
        val feedUser = videoPagerAdapter?.getWrapper(position)?.item?.user
        if (feedUser != null) {
            val userId = feedUser.id
            val userInboxId = feedUser.inboxUserId
            val userName = feedUser.name
            ReportUserDialogFragment.show(fragmentActivity, userId, userInboxId, userName)
        }
    }

    /**
     * Opens the block/unblock confirmation, not the report dialog.
     */
    override fun onReport() {
        withActivity { activity: FragmentActivity ->
            showBlockDialog(activity)
        }
    }

    /**
     * Offers unblock if the current uploader is on the signed-in user's block list, and block
     * otherwise. With no signed-in user, the block list is null.
     */
    private fun showBlockDialog(activity: FragmentActivity) {
        var feedVideo: FeedVideo? = null
        if (videoPagerAdapter != null) {
            feedVideo = videoPagerAdapter!!.getWrapper(binding.vpVideos.currentItem)
                    ?.item
        }
        if (feedVideo != null) {
            val twineUser = UserDataManager.getCurrentUser()
            val feedUser: FeedUser = FeedUser()
            feedUser.setId(feedVideo.user?.id ?: 0)
            feedUser.setInboxUserId(feedVideo.user?.inboxUserId ?: 0)
            feedUser.setProfileTab(true)
            val blockedUsers = twineUser?.blockedUserIds
            if (ArrayUtil.contains(blockedUsers, feedUser.id)) {
                TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_confirm_unblock_user), { view -> unblockUserAction(activity, feedUser, view) }, null)
            } else {
                TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_confirm_block_user), { view -> blockUserAction(activity, feedUser, view) }, null)
            }
        }
    }

    private fun unblockUserAction(activity: FragmentActivity, feedUser: FeedUser, view: View?) {
        (activity as BaseTwineActivity).unblockUser(feedUser.id, feedUser.inboxUserId)
    }

    private fun blockUserAction(activity: FragmentActivity, feedUser: FeedUser, view: View?) {
        (activity as BaseTwineActivity).blockUser(feedUser.id, feedUser.inboxUserId)
    }

    private fun openConversation() {
        withActivity { activity -> startConversation(activity) }
    }

    /**
     * If there is no current video, the conversation still opens with a freshly constructed
     * FeedUser. Fields never set here, such as primaryMediaUrl, gender and isVerified, always
     * carry FeedUser's own values.
     */
    private fun startConversation(activity: FragmentActivity) {
        val feedUser = FeedUser()
        var feedVideo: FeedVideo? = null
        if (videoPagerAdapter != null) {
            feedVideo = videoPagerAdapter!!.getWrapper(binding.vpVideos.currentItem)
                    ?.item
        }
        if (feedVideo != null) {
            val feedVideoUser = feedVideo.user
            if (feedVideoUser != null) {
                feedUser.setId(feedVideoUser.id)
                feedUser.setProfileTab(true)
                feedUser.setInboxUserId(feedVideoUser.inboxUserId)
                feedUser.setName(feedVideoUser.name)
            }
        }
        InboxConversationActivity.startConversation(activity as BaseTwineActivity, feedUser.id, feedUser.inboxUserId, feedUser.name, feedUser.primaryMediaUrl, feedUser.gender, feedUser.isVerified, true, "videos")
    }

    /**
     * Accepts only a successful result with a non-empty video_path. Files over 25 MB, that is
     * 26,214,400 bytes, are refused with a toast. Smaller files are passed, with their extension,
     * to the session manager's scanVideo.
     */
    private fun onVideoResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == Activity.RESULT_OK && intent != null &&
                intent.getStringExtra("video_path") != null &&
                !"".equals(intent.getStringExtra("video_path"), ignoreCase = true)) {
            val fileName = intent.getStringExtra("file_name")
            val videoPath = intent.getStringExtra("video_path")
            val videoFile = File(videoPath!!)
            if (videoFile.length() > 25 * 1024 * 1024) {
                Toast.makeText(getContext(), getString(R.string.global_maximum_file_size_is_mb, 25), Toast.LENGTH_LONG).show()
            } else {
                TwineSessionManager.getInstance().scanVideo(requireActivity(), videoFile.extension, videoPath)
            }
        }
    }

    private fun openProfile() {
        withActivity { activity: FragmentActivity -> this.openProfileActivity(activity) }
    }

    /**
     * The profile opens only after the interstitial closes. The current page is read at that
     * moment, so it follows any scroll made meanwhile.
     */
    private fun openProfileActivity(activity: FragmentActivity) {
        if (activity is BaseTwineActivity) {
            activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                override fun onCloseHook() {
                    videoPagerAdapter?.getWrapper(binding.vpVideos.currentItem)?.item?.user?.also {
                        FeedProfileActivity.launch(activity, it.id, "videos_profile")
                    }
                }
            })
        }
    }
}
