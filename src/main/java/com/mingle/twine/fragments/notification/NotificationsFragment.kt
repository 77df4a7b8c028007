/*
 * Shows the user's notifications in a vertical RecyclerView fed by NotificationsViewModel
 * LiveData, and sends a tap on each notification type to a conversation, profile or list screen.
 * createContentView builds the binding and adapter. onViewCreated then runs injection before it
 * reads viewModelProvider, so that order must stay. Taps go through a debounced listener: most
 * types show an interstitial on a BaseTwineActivity and navigate once it closes, then the
 * notification is marked read and the view model's read event redraws that row. A sale banner with
 * a countdown appears only for expired power accounts whose campaign ends in the future.
 */
package com.mingle.twine.fragments.notification

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.ArrayUtil
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.feedusers.FeedProfileActivity
import com.mingle.twine.activities.feedusers.MyFansActivity
import com.mingle.twine.activities.feedusers.WhoViewedMeActivity
import com.mingle.twine.activities.inbox.InboxConversationActivity
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentNotificationsBinding
import com.mingle.twine.databinding.ViewNotificationSaleEventItemBinding
import com.mingle.twine.delegates.Debounceable
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.Notification
import com.mingle.twine.models.Notification.HiInfo
import com.mingle.twine.models.Notification.LikeInfo
import com.mingle.twine.models.Notification.MatchedInfo
import com.mingle.twine.models.Notification.NotificationInfo
import com.mingle.twine.models.Notification.ReceivedMessageInfo
import com.mingle.twine.models.Notification.WhoLikedMeInfo
import com.mingle.twine.models.Notification.WhoViewedMeInfo
import com.mingle.twine.models.SaleEventCampaign
import com.mingle.twine.models.User
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.viewmodels.NotificationsViewModel
import com.mingle.twine.views.adapters.NotificationsAdapter

import io.plaidapp.util.ColorUtils

import java.lang.ref.WeakReference

class NotificationsFragment : BaseFragment() {

  /**
   * The injection call in onViewCreated fills this in, and reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelProvider: ViewModelProvider

  private lateinit var binding: FragmentNotificationsBinding
  private lateinit var notificationsViewModel: NotificationsViewModel
  private lateinit var notificationsAdapter: NotificationsAdapter
  /**
   * Holds the most recently started sale countdown so that onDestroyView can stop it; it stays
   * null while no banner has been shown.
   */
  private var countDownHelper: TextCountDownHelper? = null

  /**
   * Debounceable(300L) provides shouldDebounce, which onItemClick checks first, so a tap it flags
   * returns before any navigation or read marking.
   */
  private val onClickListener = object : Debounceable(300L),
      NotificationsAdapter.OnItemClickListener {
    override fun onItemClick(
      v: View,
      notification: Notification,
    ) {
      if (shouldDebounce()) return

      // A null data skips all navigation but still reaches markNotificationAsRead below; a data
      // subtype not listed in the when also does nothing.
      notification.data?.run {
        when (this) {
          is ReceivedMessageInfo -> {
            val currentUser = UserDataManager.currentUser()
            val activity = activity

            // If there is no logged-in user or the host is not a BaseTwineActivity, no screen
            // opens, but the notification is still marked read.
            if (currentUser != null && activity is BaseTwineActivity) {
              // A message from a user the current user has blocked cannot be opened until that
              // user is unblocked.
              val isBlockedUserId = ArrayUtil.contains(
                  currentUser.blockedUserIds,
                  this.userId)

              if (isBlockedUserId) {
                // The dialog has an empty title, and its confirm callback only unblocks the
                // sender; the conversation is not opened on this path.
                TwineDialogHelper.showUnblockConfirmDialog(
                    activity,
                    "",
                    getString(R.string.tw_unblock_required),
                    { view: View -> handleReceivedMessage(activity, this, view) }, null)
              } else {
                // Users without approved media get the required-media sheet instead of the
                // conversation.
                if (currentUser.hasApprovedMedia()) {
                  InboxConversationActivity
                      .openConversationById(activity, this.conversationId)
                } else {
                  activity.showRequiredMediaSheet()
                }
              }
            }
          }
          is MatchedInfo -> {
            // The current user is needed to work out which side of the match is the other person;
            // with no user, nothing opens.
            UserDataManager.currentUser()?.let { user ->
              withActivity {
                openMatchedProfile(user, this, it)
              }
            }
          }
          is LikeInfo -> withActivity {
            openLikesList(this@NotificationsFragment, it)
          }
          is HiInfo -> withActivity {
            openHiProfile(this, it)
          }
          is WhoLikedMeInfo -> withActivity {
            openWhoLikedMe(this@NotificationsFragment, it)
          }
          is WhoViewedMeInfo -> withActivity {
            openWhoViewedMe(this@NotificationsFragment, it)
          }
        }
      }
      // Runs after every branch, including those that opened nothing, so a tap always requests
      // read marking unless it was debounced.
      notificationsViewModel.markNotificationAsRead(notification)
    }

    // The casts depend on the caller: this is only reached from the ReceivedMessageInfo branch,
    // where activity was already checked to be a BaseTwineActivity.
    private fun handleReceivedMessage(
      activity: FragmentActivity,
      data: NotificationInfo,
      view: View,
    ) {
      (activity as BaseTwineActivity)
          .unblockUser((data as ReceivedMessageInfo).userId, data.inboxUserId)
    }

    private fun openMatchedProfile(currentUser: User, data: NotificationInfo, activity: FragmentActivity) {
      if (activity is BaseTwineActivity) {
        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
          override fun onCloseHook() {
            // Both the id and the inbox id must match fromUserId's side for the current user to be
            // the sender. For example, with current id 5 and fromUserId 5 plus matching inbox ids,
            // the profile of toUserId opens; any mismatch opens fromUserId instead.
            if (currentUser.id == (data as MatchedInfo).fromUserId
                && currentUser.inboxUserId == data.fromInboxUserId) {
              FeedProfileActivity.launch(activity, data.toUserId, "meet_notification")
            } else {
              FeedProfileActivity.launch(activity, data.fromUserId, "meet_notification")
            }
          }
        })
      }
    }

    // Starts the list from the fragment passed as context, after the interstitial closes; this
    // opens the same MyFansActivity intent as openWhoLikedMe.
    private fun openLikesList(context: NotificationsFragment, activity: FragmentActivity) {
      if (activity is BaseTwineActivity) {
        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
          override fun onCloseHook() {
            context.startActivity(MyFansActivity.createIntent(activity, "meet_notification"))
          }
        })
      }
    }

    private fun openHiProfile(data: NotificationInfo, activity: FragmentActivity) {
      if (activity is BaseTwineActivity) {
        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
          override fun onCloseHook() {
            FeedProfileActivity.launch(activity, (data as HiInfo).userId, "meet_notification")
          }
        })
      }
    }

    private fun openWhoLikedMe(context: NotificationsFragment, activity: FragmentActivity) {
      if (activity is BaseTwineActivity) {
        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
          override fun onCloseHook() {
            context.startActivity(MyFansActivity.createIntent(activity, "meet_notification"))
          }
        })
      }
    }

    private fun openWhoViewedMe(context: NotificationsFragment, activity: FragmentActivity) {
      if (activity is BaseTwineActivity) {
        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
          override fun onCloseHook() {
            context.startActivity(WhoViewedMeActivity.createIntent(activity, "meet_notification"))
          }
        })
      }
    }
  }

  /**
   * Does nothing while the fragment is detached. The context is held weakly by the helper, and
   * finishing calls refreshSaleEventBanner, which re-checks isEndDateInFuture and hides the banner
   * once it is false.
   */
  private fun startCountDown(saleEventCampaign: SaleEventCampaign, tvCountDown: TextView) {
    context?.let { context ->
      countDownHelper = TextCountDownHelper(
          WeakReference(context),
          saleEventCampaign.endDate,
          object : TextCountDownHelper.CallBack {
            override fun onFinished() {
              refreshSaleEventBanner()
            }
          },
          tvCountDown,
          getString(R.string.tw_sale_event_sale_ends_in)
      )
      countDownHelper?.start()
    }
  }

  /**
   * The app icon is shown both while the campaign icon loads and if the load fails; dontAnimate
   * turns off Glide's crossfade.
   */
  private fun loadSaleEventIcon(
    user: User,
    itemBinding: ViewNotificationSaleEventItemBinding,
    action: RequestManager,
  ) {
    action
        .load(user.saleEventCampaign.iconUrl)
        .placeholder(R.mipmap.tw_app_icon)
        .error(R.mipmap.tw_app_icon)
        .dontAnimate()
        .into(itemBinding.avatar)
  }

  /**
   * Shows the banner only while the power account is expired and the campaign end date is still
   * ahead. Otherwise it hides an already inflated banner. Each call that shows the banner restarts
   * the icon load, the text and the countdown.
   */
  private fun refreshSaleEventBanner() {
    context?.let { context ->
      UserDataManager.currentUser()?.let { user ->
        if (user.isPowerAccountExpired && user.saleEventCampaign?.isEndDateInFuture() == true) {
          // A ViewStub can be inflated only once, so the isInflated guard lets this method run
          // again on countdown finish.
          if (!binding.emptyStub.isInflated) {
            binding.emptyStub.viewStub?.inflate()
          }
          binding.emptyStub.root.visibility = View.VISIBLE
          // The cast assumes the stub's layout is the sale event item.
          val itemBinding = binding.emptyStub.binding as ViewNotificationSaleEventItemBinding
          // The primary color at 0.2 alpha gives a 20% opaque tint behind the banner.
          itemBinding.root
              .setBackgroundColor(
                  ColorUtils.modifyAlpha(ContextCompat.getColor(context, R.color.tw_primaryColor), 0.2f)
              )
          GlideUtil.withGlide(requireContext()) {
            loadSaleEventIcon(user, itemBinding, it)
          }
          itemBinding.content.text = TwineUtils.fromHtml(user.saleEventCampaign.description)
          startCountDown(user.saleEventCampaign, itemBinding.countDown)
          itemBinding.root.setOnClickListener {
            startActivity(PowerAccountActivity.createIntent(context, "meet_notification"))
          }
        } else {
          // A stub that was never inflated has nothing to hide.
          if (binding.emptyStub.isInflated) {
            binding.emptyStub.root.visibility = View.GONE
          }
        }
      }
    }
  }

  override fun createContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // attachToParent is false because the returned root is attached by the fragment machinery.
    binding = FragmentNotificationsBinding.inflate(inflater, container, false)
    notificationsAdapter = NotificationsAdapter(onClickListener)
    // Converts 1dp to pixels for the gap between rows.
    binding.notificationsRecycler.addItemDecoration(
        SpacesItemDecoration(PixelUtil.dpToPx(context, 1))
    )
    binding.notificationsRecycler.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.notificationsRecycler.adapter = notificationsAdapter

    return binding.root
  }

  /**
   * Stopping the countdown keeps it from updating the old view's TextView or calling
   * refreshSaleEventBanner after the view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    countDownHelper?.stop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A new component is built on every view creation, and the injection below sets
    // viewModelProvider.
    val parentComponent = DaggerConfigPersistentComponent.builder()
        .appComponent(TwineApplication.getInstance().appComponent)
        .build()

    parentComponent
        .fragmentComponent(FragmentModule(this))
        .injectNotificationsFragment(this)

    notificationsViewModel = viewModelProvider.get(NotificationsViewModel::class.java)
    // The observers are bound to viewLifecycleOwner, so they are removed with the view and are not
    // duplicated when it is recreated; null emissions are ignored.
    notificationsViewModel.notificationList.observe(viewLifecycleOwner, {
      it?.let { notificationList ->
        notificationsAdapter.setNotifications(notificationList)
      }
    })
    notificationsViewModel.emptyState.observe(viewLifecycleOwner, {
      it?.let {
        binding.notificationsLayout.visibility = if (it) View.VISIBLE else View.GONE
      }
    })
    // loading true calls setActivityLoading(false), and false calls notifyActivityRefresh.
    notificationsViewModel.loading.observe(viewLifecycleOwner, {
      it?.let { loading ->
        if (loading) setActivityLoading(false) else notifyActivityRefresh()
      }
    })
    // The event carries the notification just marked read. indexOf returns -1 once it is no longer
    // in the adapter's list, and then no row is redrawn.
    notificationsViewModel.readNotificationEvent.observe(viewLifecycleOwner, {
      it?.let {
        val index = notificationsAdapter.indexOf(it)
        if (index != -1) {
          notificationsAdapter.notifyItemChanged(index)
        }
      }
    })
    // Called on every view creation; the list is requested only when the view model reports it
    // empty.
    notificationsViewModel.loadNotificationsIfEmpty()
    refreshSaleEventBanner()
  }

  /**
   * Adds spacing above every row, including the first, and nothing below.
   */
  private class SpacesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      outRect.top = spacing
    }
  }
}
