/*
 * Shows a paged grid of online users with pull-to-refresh, an empty state, a blurred banner and a
 * one-time tooltip anchored to an online indicator. createContentView builds the list, its grid
 * layout manager and the endless scroll listener. onViewCreated then gets the view model, observes
 * each of its live data streams and creates the adapter. Each observer drops null values and
 * passes the rest to a view-updating helper. Tooltip requests are delayed 300 ms through a
 * handler, ignored while paused, and may wait on a layout-change listener until list items exist.
 * Opening a profile or the filter screen first shows an interstitial and launches the screen when
 * it closes.
 */
package com.mingle.twine.fragments.feedusers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedFilterActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentWhoOnlineBinding;
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.viewmodels.WhoOnlineViewModel;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.recyclerview.GridSpaceItemDecoration;
import com.mingle.twine.views.recyclerview.TwineGridLayoutManager;
import com.mingle.twine.views.tooltip.ToolTip;

public class WhoOnlineFragment
        extends GridAutoPlayFragment {
    /**
     * Set in createContentView; the observers and click handlers below dereference it without a
     * null check.
     */
    FragmentWhoOnlineBinding binding;

    private WhoOnlineViewModel viewModel;
    private FeedsRecyclerViewAdapter feedsAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ToolTip toolTip;

    /**
     * True only between onResume and onPause; showTooltip returns early when false, so delayed
     * posts that fire after a pause do nothing.
     */
    private boolean resumed = false;
    /**
     * Holds the delayed tooltip posts; onDestroyView clears every pending message so none runs
     * against a destroyed view.
     */
    private final Handler handler = new Handler();

    /**
     * Added only when a tooltip is wanted but the list has no children yet; once the view has a
     * size and at least one child, it removes itself so it fires once, then reschedules the
     * tooltip if the prompt is still true.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v.getMeasuredWidth() > 0 && v.getMeasuredHeight() > 0) {
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    if (viewModel != null && Boolean.TRUE.equals(viewModel.getPromptLiveData().getValue())) {
                        scheduleTooltip(true);
                    }
                }
            }
        }
    };

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return feedsAdapter;
    }

    @Override
    protected String getScreenName() {
        return "who_online";
    }

    @Override
    public void onPhotoClick(FeedUser feedUser, RecyclerView.ViewHolder viewHolder) {
        withActivity(activity -> openProfile(feedUser, activity));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWhoOnlineBinding.inflate(inflater, container, false);
        // The proxy only returns the stub while it is uninflated, so the recycler is inflated once
        // from the online layout and assigned to the inherited field.
        if (binding.feedViewStub.getViewStub() != null) {
            binding.feedViewStub.getViewStub().setLayoutResource(
                    R.layout.layout_feed_auto_online
            );
            recyclerView = (RecyclerView) binding.feedViewStub.getViewStub().inflate();
        }

        recyclerView.addItemDecoration(
                new GridSpaceItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.tw_feed_spacing)
                )
        );
        layoutManager = new TwineGridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the adapter decide how many of the spanCount columns each position covers.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return feedsAdapter.getSpanSize(position);
            }
        });

        // Reaching the end asks the view model for the next page; the listener's loading flag is
        // cleared in updateFeedsLoading and its paging is reset on a refresh in submitFeeds.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.loadNextPage();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        binding.refreshLayout.setOnRefreshListener(this::refreshFeeds);

        // Both buttons share one debounced listener, which tells them apart by view identity.
        binding.layoutBlurryUnpublicProfile.actionButton.setOnClickListener(clickListener);
        binding.btnChangeFilter.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        toolTip = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Requests that fired while paused were dropped by showTooltip, so the tooltip is
        // requested again if the prompt is still pending.
        if (viewModel != null && Boolean.TRUE.equals(viewModel.getPromptLiveData().getValue())) {
            scheduleTooltip(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are tied to the view lifecycle and registered before loadFirstPage, so the
        // first results reach the views.
        viewModel = new ViewModelProvider(this).get(WhoOnlineViewModel.class);
        viewModel.getRefreshLiveData().observe(getViewLifecycleOwner(), this::updateRefreshing);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::applyLoading);
        viewModel.getLoadingMoreLiveData().observe(getViewLifecycleOwner(), this::applyFeedsLoading);
        viewModel.getEmptyLiveData().observe(getViewLifecycleOwner(), this::applyEmptyState);
        viewModel.getHiddenSearchLiveData().observe(getViewLifecycleOwner(), this::applyBannerVisibility);
        viewModel.getFeedsLiveData().observe(getViewLifecycleOwner(), this::submitFeeds);
        viewModel.getPromptLiveData().observe(getViewLifecycleOwner(), this::applyTooltip);
        viewModel.loadFirstPage();

        // The ONLINE ad type supplies the ad limit and placement name that the adapter uses for
        // native ads.
        NativeAdHelper.AdType adType = NativeAdHelper.AdType.ONLINE;
        int limit = NativeAdHelper.getAdLimit(adType);
        String placementName = NativeAdHelper.getPlacementName(adType);

        feedsAdapter = new FeedsRecyclerViewAdapter(limit, placementName, this);
        feedsAdapter.setShowNames(true);
    }

    @Override
    protected void showPowerUpdateResult(boolean success, String error) {
        if (!success && !TextUtils.isEmpty(error)) {
            TwineDialogHelper.showErrorDialog(getContext(), error, null);
        }
    }

    /**
     * Returns true to consume the back press only when it dismissed a visible tooltip.
     */
    public boolean handleBackPressed() {
        if (toolTip != null && toolTip.isShowing()) {
            toolTip.dismiss();
            return true;
        }
        return false;
    }

    private void updateRefreshing(Boolean refreshing) {
        if (refreshing != null) {
            binding.refreshLayout.setRefreshing(refreshing);
        }
    }

    private void applyLoading(Boolean loading) {
        if (loading != null) {
            applyLoadingState(loading);
        }
    }

    private void applyFeedsLoading(Boolean loading) {
        if (loading != null) {
            updateFeedsLoading(loading);
        }
    }

    private void applyEmptyState(Boolean empty) {
        if (empty != null) {
            // The list and the empty layout are shown exclusively: empty true hides the list and
            // shows the empty layout.
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    private void applyBannerVisibility(Boolean open) {
        if (open != null) {
            setBannerVisibility(open);
        }
    }

    private void applyTooltip(Boolean show) {
        if (show != null) {
            scheduleTooltip(show);
        }
    }

    /**
     * While more pages load, the adapter shows a footer; when loading stops, the footer is removed
     * and the scroll listener is unblocked so a later scroll can trigger the next page.
     */
    private void updateFeedsLoading(boolean isLoading) {
        if (feedsAdapter == null) {
            return;
        }
        if (isLoading) {
            feedsAdapter.addFooter();
        } else {
            scrollListener.setLoading(false);
            feedsAdapter.removeFooter();
        }
    }

    private void setBannerVisibility(boolean visible) {
        // Visible true shows the blurred overlay whose action button publishes the user's profile.
        if (!visible) {
            binding.layoutBlurryUnpublicProfile.blurryView.setVisibility(View.GONE);
        } else {
            binding.layoutBlurryUnpublicProfile.blurryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolling is turned off while the tooltip is shown and back on when it is clicked, so the
     * anchored item stays in place.
     */
    private void setScrollingEnabled(boolean enabled) {
        if (layoutManager instanceof TwineGridLayoutManager) {
            ((TwineGridLayoutManager) layoutManager).setScrollEnabled(enabled);
        }
    }

    private void applyLoadingState(boolean loading) {
        if (loading) {
            showSkeleton();
        } else {
            clearLoadingState();
        }
    }

    private void scheduleTooltip(boolean show) {
        // Every request, show or hide, runs 300 ms later, e.g. a resume at time t calls
        // showTooltip(true) at t+300 ms.
        handler.postDelayed(() -> showTooltip(show), 300);
    }

    private void showTooltip(boolean show) {

        if (!resumed) {
            return;
        }

        // A second show request while a tooltip exists is ignored, so only one is created.
        if (show) {
            if (toolTip != null) {
                return;
            }

            // If no visible child has an online indicator, createTooltip returns null; nothing is
            // shown or marked, and no layout listener is added in that case.
            if (recyclerView.getChildCount() > 0) {
                toolTip = createTooltip(this::onTooltipClicked);
            } else {
                // Wait until the list has laid out its items before anchoring the tooltip
                recyclerView.addOnLayoutChangeListener(layoutChangeListener);
            }

            // The prompt is marked shown only when a tooltip was actually created.
            if (toolTip != null) {
                if (viewModel != null) {
                    viewModel.markPromptShown();
                }
                setScrollingEnabled(false);
                toolTip.show();
            }
        } else {
            // Hiding keeps the reference, so a later show request returns early instead of
            // creating another tooltip.
            if (toolTip != null) {
                toolTip.hide();
            }
        }
    }

    /**
     * Scans children in layout order and anchors to the first one containing an online view;
     * returns null if none has one.
     */
    private ToolTip createTooltip(View.OnClickListener onClickListener) {
        ToolTip tooltip = null;

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);

            if (child == null) {
                continue;
            }

            View onlineView = child.findViewById(R.id.online_view);
            if (onlineView != null) {
                tooltip = TwineTutorialHelper.createWhoOnlineTooltip(getActivity(), onlineView, onClickListener);
                break;
            }
        }

        return tooltip;
    }

    /**
     * Clearing the reference lets a new tooltip be created later; the view model is told the
     * prompt was dismissed.
     */
    private void onTooltipClicked(View view) {
        toolTip = null;
        setScrollingEnabled(true);
        if (viewModel != null) {
            viewModel.dismissPrompt();
        }
    }

    private void submitFeeds(WhoOnlineViewModel.OnlineFeeds feeds) {
        if (feedsAdapter == null || feeds == null) {
            return;
        }
        // A refresh restarts the endless listener's page counting before the new list is handed to
        // the adapter.
        if (feeds.isRefresh()) {
            scrollListener.reset();
        }
        feedsAdapter.refreshUsers(feeds.getData());
    }

    private void refreshFeeds() {
        viewModel.refreshFeeds(true);
    }

    private void openProfile(FeedUser feedUser, FragmentActivity activity) {
        // Only activities of that base type can show the interstitial; any other activity is
        // ignored.
        if (!(activity instanceof BaseTwineActivity)) {
            return;
        }

        ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
            @Override
            public void onCloseHook() {
                FeedProfileActivity.launch(activity, feedUser.getId(), "who_online_profile");
            }
        });
    }

    /**
     * Clicks within 300 ms of the previous one are dropped.
     */
    private final View.OnClickListener clickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.layoutBlurryUnpublicProfile.actionButton) {
                // Publishes the current user's status with true; if no user is loaded, the click
                // does nothing.
                User user = UserDataManager.INSTANCE.getCurrentUser();
                if (user != null) {
                    updateUserStatus(user.getId(), true);
                }
            } else if (v == binding.btnChangeFilter) {
                withActivity(activity -> openFilter(activity));
            }
        }

        // Like openProfile, the filter screen starts only after the interstitial closes, and only
        // from that base activity type.
        private void openFilter(FragmentActivity activity) {
            if (!(activity instanceof BaseTwineActivity)) {
                return;
            }

            ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    startActivity(new Intent(activity, FeedFilterActivity.class));
                }
            });
        }
    };
}
