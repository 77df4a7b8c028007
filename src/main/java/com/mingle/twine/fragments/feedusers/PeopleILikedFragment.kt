/*
 * Shows a grid of feed users that the current user has liked, driven by LiveData from
 * PeopleILikedViewModel. createContentView builds the binding, the grid layout manager and the
 * endless scroll listener. onViewCreated then relies on those to inject dependencies, observe the
 * view model, start the first load, create the adapter and attach the scroll listener. Loaded
 * pages reach the adapter through applyFeeds, reaching the list end asks for more, and a swipe
 * reloads from the start. Photo taps and the meet button first show an interstitial from a
 * BaseTwineActivity and navigate once it closes.
 */
package com.mingle.twine.fragments.feedusers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.MainActivity
import com.mingle.twine.activities.feedusers.FeedProfileActivity
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.OpenMeetEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.ads.NativeAdHelper
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.viewmodels.PeopleILikedViewModel
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.FragmentPeopleILikeBinding
import com.mingle.twine.views.recyclerview.GridSpaceItemDecoration
import org.greenrobot.eventbus.EventBus

class PeopleILikedFragment : GridAutoPlayFragment() {
    private var viewModel: PeopleILikedViewModel? = null
    private var adapter: FeedsRecyclerViewAdapter? = null
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Assigned by the Dagger injection in onViewCreated, so it must not be read before that call.
     */
    lateinit var viewModelProvider: ViewModelProvider
    private lateinit var binding: FragmentPeopleILikeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // inject dependencies
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectPeopleILikedFragment(this)
        // Indexing the provider returns the view model for this fragment's scope, creating it on
        // first use.
        viewModel = viewModelProvider[PeopleILikedViewModel::class.java]

        viewModel?.run {
            loading.observe(viewLifecycleOwner, Observer {
                // True shows the skeleton placeholder; false clears the loading state.
                it?.let { setPlaybackActive(it) }
            })
            empty.observe(viewLifecycleOwner, Observer {
                it?.let { setEmptyStateVisible(it) }
            })
            loadingMore.observe(viewLifecycleOwner, Observer {
                // Mirrors the load-more flag as a footer in the grid, via setAutoPlayEnabled.
                it?.let {setAutoPlayEnabled(it)}
            })
            feeds.observe(viewLifecycleOwner, Observer {
                it?.let { applyFeeds(it) }
            })
            // The event value is ignored; any emission strips ads from the adapter and redraws
            // every row.
            singleEvent.observe(viewLifecycleOwner, Observer {
                adapter?.run {
                    removeAds()
                    notifyDataSetChanged()
                }
            })
            refreshing.observe(viewLifecycleOwner, Observer {
                it?.let { binding.swipeRefreshLayout.isRefreshing = it }
            })
        }
        viewModel?.loadFeeds()

        // Ad limit and placement name both come from the PEOPLE_I_LIKED ad type, and the fragment
        // itself is passed to the adapter.
        adapter = FeedsRecyclerViewAdapter(
            NativeAdHelper.getAdLimit(NativeAdHelper.AdType.PEOPLE_I_LIKED),
            NativeAdHelper.getPlacementName(NativeAdHelper.AdType.PEOPLE_I_LIKED),
            this
        )
        adapter?.setShowDistance(true)
        // scrollListener was assigned in createContentView, so this depends on that having run
        // first.
        recyclerView.addOnScrollListener(scrollListener)


        binding.openMeetNewButton.setOnClickListener(clickListener)
        binding.swipeRefreshLayout.setOnRefreshListener { refreshFeed() }
    }

    private fun applyFeeds(feeds: PeopleILikedViewModel.PeopleILikedFeeds) {
        adapter?.let {
            // A refresh restarts page counting in the scroll listener so load-more can fire again
            // from page one.
            if (feeds.isRefresh) {
                scrollListener.reset()
            }
            it.refreshUsers(feeds.data)
        }
    }

    /**
     * Passing true marks the load as a refresh, which later makes applyFeeds reset the scroll
     * listener.
     */
    private fun refreshFeed() = viewModel?.loadFeeds(true)

    private fun setPlaybackActive(active: Boolean) {
        if (active) showSkeleton() else clearLoadingState()
    }

    override fun getScreenName(): String = "people_i_liked"

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout resource depends on the session's offline flag; the non-null assertion on
        // container throws if none is given.
        binding = FragmentPeopleILikeBinding(
            inflater,
            if (TwineSessionManager.getInstance().isDeviceOffline) R.layout.fragment_people_i_liked_auto_play else R.layout.fragment_people_i_liked,
            container!!,
            false
        )
        recyclerView = binding.listView

        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.tw_feed_spacing)
            )
        )

        layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Until the adapter exists, every position takes one span.
                    return adapter?.getSpanSize(position) ?: 1
                }
            }
        }

        // layoutManager was just assigned a GridLayoutManager, so the cast matches the instance
        // built above.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager as GridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel?.loadMoreFeeds()
            }
        }

        recyclerView.layoutManager = layoutManager

        return binding.rootView
    }

    /**
     * Only a BaseTwineActivity host reacts; the profile opens with source "people_i_liked_profile"
     * after the interstitial closes.
     */
    override fun onPhotoClick(feedUser: FeedUser, viewHolder: RecyclerView.ViewHolder?) {
        withActivity { activity ->
            if (activity is BaseTwineActivity) {
                activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                    override fun onCloseHook() {
                        FeedProfileActivity.launch(activity, feedUser.userId, "people_i_liked_profile")
                    }
                })
            }
        }
    }

    private fun setAutoPlayEnabled(enabled: Boolean) {
        if (adapter == null) return
        // Dropping any pending layout listener first keeps at most one registered, whichever
        // branch runs.
        binding.listView.removeOnLayoutChangeListener(addLoadingMoreListener)
        if (enabled) {
            // Avoids adding a second footer when one is already shown.
            if (adapter!!.hasFooter()) return
            // With no child views laid out yet, adding the footer is deferred until the list has a
            // real size.
            if (binding.listView.childCount > 0) {
                adapter!!.addFooter()
            } else {
                binding.listView.addOnLayoutChangeListener(addLoadingMoreListener)
            }
        } else {
            adapter!!.removeFooter()
        }
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        if (visible) {
            binding.emptyLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    /**
     * Runs after layout passes. It ignores passes where the list measures zero in either
     * dimension, then unregisters itself. It adds the footer only if loadingMore is still true, so
     * a load that ended meanwhile leaves no footer. If viewModel is null, it stays registered.
     */
    private val addLoadingMoreListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            if (v.measuredWidth <= 0 || v.measuredHeight <= 0) return
            viewModel?.let {
                binding.listView.removeOnLayoutChangeListener(this)
                if (it.loadingMore.value == true) {
                    setAutoPlayEnabled(true)
                }
            }
        }
    }

    private fun handleClickActivity(activity: FragmentActivity) {
        if (activity is BaseTwineActivity) {
            activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                override fun onCloseHook() {
                    val intent = Intent(activity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops
                    // activities above it instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("source", PeopleILikedFragment::class.java.simpleName)
                    startActivity(intent)
                    // Posted after the intent is started, telling subscribers to open the meet
                    // screen.
                    EventBus.getDefault().post(OpenMeetEvent())
                }
            })
        }
    }

    /**
     * Built with a debounce value of 300, so repeated taps are filtered before onDebouncedClick.
     * The view check restricts it to the meet button.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(view: View) {
            if (view == binding.openMeetNewButton) {
                withActivity { activity -> handleClickActivity(activity) }
            }
        }
    }
}
