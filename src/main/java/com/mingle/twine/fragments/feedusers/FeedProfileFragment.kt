/*
 * Shows one feed user's profile as a fragment. The host must call setFeedUserAndScreen before the
 * view is created, because onViewCreated builds the media adapter from that user and hands it,
 * with the click and scroll listeners, to bindProfile; with no user nothing is bound. Scrolling
 * fades the indicator and marks the profile viewed once. A one-shot layout listener sizes the
 * media icon to the root and reveals the media, and resume and pause are reported to an optional
 * visibility listener.
 */
package com.mingle.twine.fragments.feedusers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.mingle.twine.databinding.FragmentFeedProfileBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment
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
import kotlin.math.max

class FeedProfileFragment : BaseFragment(),
    BaseFeedUserProfileInfo, FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {
    override fun onReport() {
        // Does nothing while no user is set.
        feedUser?.let { toggleBlock(it) }
    }

    /**
     * Opens the report dialog for the current user; this fragment is the listener handed to
     * showProfileBottomSheet.
     */
    override fun onBlock() = withActivity { showReportDialog(it) }

    /**
     * Notified when this fragment is resumed or paused.
     */
    interface FragmentVisibilityListener {
        fun onVisible()
        fun onHidden()
    }

    private lateinit var binding: FragmentFeedProfileBinding
    private var feedUser: FeedUser? = null
    private var trackingScreenName: String? = null
    /**
     * Kept so that an adapter built later gets the last value passed to setCanPlayVideo.
     */
    private var canPlayVideo: Boolean? = false
    private var mediasAdapter: FeedProfileMediasAdapter? = null
    private var visibilityListener: FragmentVisibilityListener? = null
    /**
     * Lives on the fragment rather than its view, so the profile is marked viewed at most once per
     * fragment instance, even if the view is recreated.
     */
    private var hasLoggedView: Boolean = false

    /**
     * Clicks within 300 ms are debounced, and only mediaImage1 reacts by opening the profile
     * bottom sheet.
     */
    private val debounceClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            if (v === binding.mediaImage1) {
                withActivity { showProfileMenu(it) }
            }
        }

        private fun showProfileMenu(activity: FragmentActivity) {
            TwineDialogHelper.showProfileBottomSheet(activity, feedUser, this@FeedProfileFragment)
        }
    }

    private val scrollListener: OnScrollChangedListener = OnScrollChangedListener { l, t, oldl, oldt -> handleScroll(l, t, oldl, oldt) }

    private fun handleScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
        feedUser?.let { user ->
            val rangeToSlide = PixelUtil.dpToPx(context, 125)
            // Example: if dpToPx returns 250 for 125, then t = 100 gives a remain of 150 and an
            // alpha of 0.6, and any t of 250 or more gives 0. Scrolling back up raises the alpha
            // again but never logs twice.
            val remainRange = max(0, rangeToSlide - t)
            binding.indicatorLayout.alpha = remainRange.toFloat() / rangeToSlide
            // The profile counts as viewed once the indicator has fully faded out
            if (binding.indicatorLayout.alpha == 0f && !hasLoggedView) {
                hasLoggedView = true
                // The source is "new_members" only when the screen name equals "new_faces"
                // ignoring case, and an empty string otherwise; AutoDispose disposes the request
                // when the fragment reaches ON_DESTROY.
                AppRepository.getInstance().markViewed(
                    user.id,
                    "new_members".takeIf { "new_faces".equals(trackingScreenName, ignoreCase = true) } ?: ""
                )
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@FeedProfileFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe()

                TrackingUtil.logViewProfile(trackingScreenName)
            }
        }
    }

    private fun showReportDialog(activity: FragmentActivity) {
        // Throws if no user has been set.
        val user = feedUser!!
        ReportUserDialogFragment.show(activity, user.id, user.inboxUserId, user.name)
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // Waits for a pass in which the root has a real size, then sizes mediaIcon3 to it,
                // shows the container and unregisters itself, so it runs only once.
                if (binding.root.width <= 0 || binding.root.height <= 0) return
                val iconLayoutParams = binding.mediaIcon3.layoutParams
                iconLayoutParams.width = binding.root.width
                iconLayoutParams.height = binding.root.height
                binding.mediaIcon3.layoutParams = iconLayoutParams
                binding.mediaContainer.visibility = View.VISIBLE
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedProfileBinding.inflate(inflater, container, false)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        setupRecyclers(requireContext(), binding)
        return binding.root
    }

    override fun onDestroyView() {
        try {
            mediasAdapter?.destroyAllFragments()
            // Also removed here in case the root never got a nonzero size and the listener is
            // still registered.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        visibilityListener?.onHidden()
    }

    override fun onResume() {
        super.onResume()
        visibilityListener?.onVisible()
    }

    private fun loadMediaAdapter(activity: FragmentActivity) {
        feedUser?.let {
            // The adapter uses childFragmentManager and this fragment's lifecycle, and its pages
            // are destroyed in onDestroyView.
            mediasAdapter = FeedProfileMediasAdapter(childFragmentManager, lifecycle, it.mediaList as List<UserMedia>, canPlayVideo)
            bindProfile(activity, activity.supportFragmentManager, binding, it, mediasAdapter, debounceClickListener, scrollListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withActivity { loadMediaAdapter(it) }
    }

    fun setCanPlayVideo(canPlayVideo: Boolean) {
        this.canPlayVideo = canPlayVideo
        // Forwards the value to the live adapter, if one exists.
        mediasAdapter?.setCanPlayVideo(canPlayVideo)
    }

    fun setFeedUserAndScreen(feedUser: FeedUser?, trackingScreenName: String?) {
        this.feedUser = feedUser
        this.trackingScreenName = trackingScreenName
    }

    fun setVisibilityListener(visibilityListener: FragmentVisibilityListener?) {
        this.visibilityListener = visibilityListener
    }

    fun setSaidHi(isSaidHi: Boolean) {
        // Uses the lateinit binding, so calling this before createContentView throws.
        updateHiStatus(binding, isSaidHi)
    }

    companion object
}
