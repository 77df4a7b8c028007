/*
 * Shows a three-column grid of users the current user can like in one batch, sends likes to the
 * chosen ones, and stores a per-user choice about showing the screen daily. initContent sets the
 * layout, injects the ViewModelProvider and gets the view model, then init wires the adapter,
 * observers and buttons and starts loading. Three LiveData streams drive the screen: loading state
 * toggles the progress dialog, the user list switches between empty and grid layouts, and the like
 * result either closes the screen or reports an HTTP error.
 */
package com.mingle.twine.activities.feedusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityDailySetOfLikesBinding
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.ActivityModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.viewmodels.DailySetOfLikeViewModel
import com.mingle.twine.views.adapters.DailySetOfLikeAdapter
import javax.inject.Inject

class DailySetOfLikeActivity : BaseTwineActivity() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private lateinit var binding: ActivityDailySetOfLikesBinding
    private lateinit var adapter: DailySetOfLikeAdapter
    private lateinit var viewModel: DailySetOfLikeViewModel

    /**
     * One listener serves the close, like and filter buttons and tells them apart by comparing the
     * clicked view with the binding's views, so binding must be set before any click.
     */
    private val clickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            when {
                v == binding.closeButton -> {
                    TrackingUtil.logDailySetOfLikeReaction("close", binding.showOnDailyCheckBox.isChecked)
                    finish()
                }
                v == binding.likeButton -> {
                    // Sending requires the current user to have approved media; otherwise the
                    // media-required sheet opens and nothing is sent. The !! throws if there is no
                    // current user.
                    if (UserDataManager.getCurrentUser()!!.hasApprovedMedia()) {
                        // The label carries the selection count, so three selected users log
                        // send_3, together with the daily checkbox state.
                        TrackingUtil.logDailySetOfLikeReaction("send_${adapter.selectedUserIds.size}", binding.showOnDailyCheckBox.isChecked)
                        viewModel.sendDailySetOfLike(adapter.selectedUserIds)
                    } else {
                        showRequiredMediaSheet()
                    }
                }
                v == binding.filterButton -> {
                    // Open the feed filter once the interstitial ad is closed
                    showInterstitialThen(object : AppodealInterstitialCallbacks() {
                        override fun onCloseHook() {
                            startActivity(Intent(this@DailySetOfLikeActivity, FeedFilterActivity::class.java))
                        }
                    })
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Paired with dismiss(this) in onDestroy.
        DialogQueueManager.getInstance().enqueueMaybeShow(this, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_set_of_likes)

        // Injection has to finish before the next line reads viewModelProvider, or the lateinit
        // field throws.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .activityComponent(ActivityModule(this))
                .injectDailySetOfLikeActivity(this)

        viewModel = viewModelProvider.get(DailySetOfLikeViewModel::class.java)

        init()
    }

    private fun init() {
        binding.usersList.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        // The adapter calls back with whether the current selection allows liking; the callback
        // both enables the button and swaps its background between the primary and gray rounded
        // shapes.
        adapter = DailySetOfLikeAdapter { canLike ->
            binding.likeButton.isEnabled = canLike

            if (canLike) {
                binding.likeButton.setBackgroundResource(R.drawable.tw_shape_round_primary_color_8dp)
            } else {
                binding.likeButton.setBackgroundResource(R.drawable.tw_shape_round_gray_color_8dp)
            }
        }
        binding.usersList.adapter = adapter

        val user = UserDataManager.getCurrentUser()
        binding.showOnDailyCheckBox.isChecked =
                AppSharedPrefs.getInstance().isLikeShowOnDaily(currentActivity, user!!.id)
        binding.showOnDailyCheckBox.setOnCheckedChangeListener { button, isChecked -> saveCheckedState(user, button, isChecked) }
        // While loading, both the empty layout and the grid are hidden, and they stay hidden until
        // list data arrives, because the not-loading branch only dismisses the dialog.
        viewModel.getLoadingState().observe(this) { isLoading ->
            if (isLoading) {
                showProgressDialog(true)
                binding.emptyLayout.visibility = View.GONE
                binding.setOfLikesGroup.visibility = View.GONE
            } else {
                dismissProgressDialog()
            }
        }
        // An empty list shows the empty layout and leaves the adapter's users unchanged.
        viewModel.getSetOfLikesData().observe(this) { pairsUsers ->
            if (pairsUsers.isEmpty()) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.setOfLikesGroup.visibility = View.GONE
            } else {
                binding.emptyLayout.visibility = View.GONE
                binding.setOfLikesGroup.visibility = View.VISIBLE
                adapter.setUsers(pairsUsers)
            }
        }
        // On success the dialog is dismissed before the toast and finish. On failure with an
        // error, the shared HTTP handler deals with it. A failure with a null error does nothing.
        viewModel.getLikeResult().observe(this) { result ->
            if (result.first) {
                dismissProgressDialog()
                Toast.makeText(currentActivity, getString(R.string.tw_success), Toast.LENGTH_SHORT).show()
                finish()
            } else if (result.second != null) {
                TwineUtils.handleHttpError(currentActivity, result.second!!)
            }
        }

        binding.closeButton.setOnClickListener(clickListener)
        binding.likeButton.setOnClickListener(clickListener)
        binding.filterButton.setOnClickListener(clickListener)

        // Loading starts only after observers and click listeners are in place.
        viewModel.getSetOfLikes()
    }

    private fun saveCheckedState(user: User, button: CompoundButton, isChecked: Boolean) {
        AppSharedPrefs.getInstance().setLikeShowOnDaily(currentActivity, user.id, isChecked)
    }

    /**
     * Back navigation logs the same close reaction as the close button before leaving.
     */
    override fun onBackPressed() {
        TrackingUtil.logDailySetOfLikeReaction("close", binding.showOnDailyCheckBox.isChecked)
        super.onBackPressed()
    }

    override fun onDestroy() {
        DialogQueueManager.getInstance().dismiss(this)
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DailySetOfLikeActivity::class.java))
        }
    }

}
