/*
 * Shows a grid of users who viewed the current user, driven by a ViewedMeViewModel whose LiveData
 * streams control the refresh spinner, skeleton, paging footer, empty placeholder, upsell banner,
 * blur and feed items. onViewCreated wires those observers, starts the first refresh, builds the
 * adapter and adds an endless scroll listener. That listener loads further pages or opens the
 * power-account upsell at the end of a blurred list. onBlockClick opens an unlock dialog that pays
 * with coins or with a rewarded video or interstitial, and every path ends in unlockViewer, which
 * marks the user unlocked in the adapter. A photo tap runs the host's interstitial step first and
 * then opens the profile.
 */
package com.mingle.twine.fragments.feedusers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.WhoViewedMeActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.fragments.dialog.UnlockViewedMeConfirmDialog;
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.viewmodels.ViewedMeViewModel;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.binding.FragmentViewedMeBinding;
import com.mingle.twine.views.recyclerview.GridSpaceItemDecoration;

import io.plaidapp.util.ColorUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

import timber.log.Timber;

public class ViewedMeFragment extends GridAutoPlayFragment {

    private FragmentViewedMeBinding binding;

    private ViewedMeViewModel viewModel;

    private FeedsRecyclerViewAdapter adapter;

    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Package-private so ViewedMeProfileCallbacks can read it. It is filled from the fragment
     * arguments in createContentView or through setTrackingScreenName.
     */
    String trackingScreenName;

    /**
     * Registered while the fragment is being constructed, because the AndroidX result API requires
     * registration before the fragment is created. onNewIntent launches it, and results are routed
     * to handleActivityResult.
     */
    private final ActivityResultLauncher activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult
    );

    /**
     * Fed by getUnlocking: true stops the host's loading state, while false or null asks the host
     * to refresh.
     */
    private void updateEmptyState(Boolean data) {
        if (data != null && data) {
            setActivityLoading(false);
        } else {
            notifyActivityRefresh();
        }
    }

    /**
     * A null value is ignored, so the placeholder keeps its current state until emptiness is
     * known.
     */
    private void updatePlaceholder(Boolean data) {
        if (data != null) {
            togglePlaceholder(data);
        }
    }

    /**
     * Showing the banner gives the list ScrollingViewBehavior so it lays out under the app bar and
     * scrolls with it; hiding the banner removes that behavior.
     */
    private void updateBannerVisibility(Boolean data) {
        if (data) {
            binding.powerAccountView.setVisibility(View.VISIBLE);
            ((CoordinatorLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        } else {
            binding.powerAccountView.setVisibility(View.GONE);
            ((CoordinatorLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams()).setBehavior(null);
        }

        // Blur settings are pushed only once the blur flag has a value. shouldBlur needs both the
        // banner shown and the user being subscribed or blur-enabled; for example, a shown banner
        // with a user who is neither gives false.
        if (viewModel.getBlurEnabled().getValue() != null) {
            boolean shouldBlur = (viewModel.isUserSubscribed() || viewModel.isBlurEnabledForUser()) && data;
            adapter.setVideoFilter(Boolean.TRUE.equals(viewModel.getBlurEnabled().getValue()), shouldBlur);
            adapter.notifyDataSetChanged();
        }

        // Needed so the swapped layout behavior is applied to the refresh layout.
        binding.swipeRefreshLayout.requestLayout();
    }

    /**
     * For eligible users the order is: rewarded video if loaded, else interstitial if loaded, else
     * a still-loading toast. Ineligible users only get the out-of-free toast. Both ad callbacks
     * finish by calling unlockViewer with "ads".
     */
    private void onUnlockWithAdClicked(UnlockViewedMeConfirmDialog dialog, FeedUser user, View v) {
        if (this.viewModel.isCurrentUserEligible()) {
            if (AppodealHelper.isRewardedVideoLoaded()) {
                ViewedMeRewardedCallbacks callbacks = new ViewedMeRewardedCallbacks(this, dialog, user);
                AppodealHelper.showRewardedVideoWithPlacement(requireActivity(), callbacks, "unlock_who_viewed_me");
            } else if (AppodealHelper.isInterstitialLoaded()) {
                ViewedMeUnlockInterstitialCallbacks callbacks = new ViewedMeUnlockInterstitialCallbacks(this, dialog, user);
                AppodealHelper.showInterstitial(requireActivity(), callbacks);
            } else {
                Toast.makeText(requireContext(), getText(R.string.tw_reward_video_is_initializing), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.tw_unlock_out_of_free), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The coin path lets unlockViewer check the balance. The dialog is dismissed even when that
     * check stops the unlock.
     */
    private void onUnlockWithCoinsClicked(FeedUser user, UnlockViewedMeConfirmDialog dialog, View v) {
        this.unlockViewer(user.getUserId(), "coin");
        dialog.dismissAllowingStateLoss();
    }

    public static ViewedMeFragment newInstance(String trackingScreenName) {
        Bundle args = new Bundle();
        // The same key is read back in createContentView.
        args.putString("KEY_TRACKING_SCREEN_NAME", trackingScreenName);
        ViewedMeFragment fragment = new ViewedMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openPowerAccount() {
        // Falls back to "viewed_me" when no tracking screen name was given.
        startActivity(PowerAccountActivity.createIntent(requireActivity(), !TextUtils.isEmpty(trackingScreenName) ? trackingScreenName : "viewed_me"));
    }

    /**
     * Pull-to-refresh handler: it resets the view model, then clears the endless-scroll listener's
     * state.
     */
    private void refreshData() {
        if (this.viewModel != null) {
            this.viewModel.resetAndRefresh();
        }
        this.scrollListener.reset();
    }

    /**
     * The method is matched case-insensitively. For "coin", a known balance below
     * getSpendCreditCost shows the out-of-coin dialog and returns; for example, 5 credits against
     * a cost of 10 stops here, while a null balance lets the request go ahead. The observer is
     * attached before unlockViewedMe runs and removes itself after its first delivery. Any
     * exception is logged and swallowed.
     */
    final void unlockViewer(int userId, String unlockMethod) {
        try {
            if ("coin".equalsIgnoreCase(unlockMethod)) {
                viewModel.getCredits();
                if (viewModel.getCredits().getValue() != null && viewModel.getCredits().getValue() < viewModel.getSpendCreditCost()) {
                    TwineDialogHelper.showOutOfCoinDialog(getActivity(), "unlock_who_viewed_me", null);
                    return;
                }
            }

            this.viewModel.getUnlockResult().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, Throwable>>() {
                @Override
                public void onChanged(Pair<Boolean, Throwable> booleanThrowablePair) {
                    final Boolean result = booleanThrowablePair.getFirst();
                    final Throwable throwable = booleanThrowablePair.getSecond();
                    // Success marks the user unlocked in the adapter. A failure shows the parsed
                    // server message unless its type is under_maintenance. A null or false result
                    // without a throwable changes nothing on screen.
                    if (result != null && result) {
                        adapter.markUserUnlocked(userId);
                    } else if (throwable != null) {
                        BaseError baseError = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
                        if (baseError != null && !"under_maintenance".equals(baseError.getErrorType())) {
                            TwineDialogHelper.showErrorDialog(requireContext(), baseError.getMessage(), null);
                        }
                    }
                    viewModel.getUnlockResult().removeObserver(this);
                }
            });
            this.viewModel.unlockViewedMe(userId, unlockMethod);
        } catch (Exception ex) {
            Timber.d(ex);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter field is only assigned in onViewCreated.
        return adapter;
    }

    /**
     * Acts only when hosted by WhoViewedMeActivity: true refreshes the host's banner ad, false
     * hides it.
     */
    private void setActivityProgress(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WhoViewedMeActivity) {
            if (visible) {
                ((BaseTwineActivity) activity).refreshBannerAd();
            } else {
                ((BaseTwineActivity) activity).hideBannerAd();
            }
        }
    }

    private void togglePlaceholder(boolean isVisible) {
        if (isVisible) {
            this.binding.emptyLayout.setVisibility(View.VISIBLE);
            // The list becomes INVISIBLE rather than GONE, so it keeps its layout space while the
            // placeholder shows.
            this.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            this.binding.emptyLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapterLoadingState(boolean visible) {
        // Calls made before the adapter exists are ignored.
        if (adapter != null) {
            if (visible) {
                adapter.addFooter();
            } else {
                adapter.removeFooter();
            }
        }
    }

    /**
     * The skeleton follows the refreshing flag; when refreshing ends, the loading state is
     * cleared.
     */
    private void updateLoadingUi(boolean visible) {
        if (visible) {
            showSkeleton();
        } else {
            clearLoadingState();
        }
    }

    private void showUnlockDialog(FeedUser user) {
        // Ad caching starts before the dialog opens, so an ad may be ready by the time the user
        // chooses one.
        AppodealHelper.cacheAds(requireActivity());
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        // Locale.US fixes how the coin cost is formatted into the description, whatever the device
        // locale.
        String description =
                String.format(Locale.US,
                        getString(R.string.tw_viewed_me_unlock_with), viewModel.getSpendCreditCost());

        boolean isVideoBlur = viewModel.isBlurEnabledForUser();

        UnlockViewedMeConfirmDialog unlockViewedMeDialog = new UnlockViewedMeConfirmDialog(
                getString(R.string.tw_plus_who_viewed_me),
                getString(R.string.tw_plus_who_viewed_me_description),
                description, isVideoBlur);

        // The confirm button leads to the ad unlock and the cancel button to the coin unlock.
        unlockViewedMeDialog.setConfirmListener((v) -> this.onUnlockWithAdClicked(unlockViewedMeDialog, user, v));
        unlockViewedMeDialog.setCancelListener((v) -> this.onUnlockWithCoinsClicked(user, unlockViewedMeDialog, v));
        ft.add(unlockViewedMeDialog, UnlockViewedMeConfirmDialog.class.getSimpleName());
        // Committing with state loss allowed avoids an exception after state is saved, but the
        // dialog can then be dropped.
        ft.commitAllowingStateLoss();
    }

    private void submitItems(List<FeedUser> items) {
        // A null or empty emission leaves the adapter's current items in place.
        if (this.adapter != null && !CollectionUtils.isEmpty(items)) {
            this.adapter.refreshUsers(items);
        }
    }

    private void handleActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        // Only RESULT_OK results that carry data are handled. A non-empty video_path takes
        // precedence over photo_path.
        if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
            Context applicationContext = TwineApplication.getInstance().getApplicationContext();
            if (intent.getStringExtra("video_path") != null && !"".equalsIgnoreCase(intent.getStringExtra("video_path"))) {
                String path = intent.getStringExtra("video_path");
                String fileName = intent.getStringExtra("file_name");
                int megabytes = 25;
                // The limit is 25 * 1024 * 1024 = 26,214,400 bytes. File.length() returns 0 for a
                // missing file, so a missing path passes this check and goes on to scanVideo.
                if (Objects.requireNonNull(path) != null && new File(path).length() > megabytes * 1024 * 1024) {
                    Toast
                            .makeText(applicationContext, applicationContext.getString(R.string.global_maximum_file_size_is_mb, megabytes), Toast.LENGTH_LONG)
                            .show();
                } else {
                    TwineSessionManager.getInstance().scanVideo(requireActivity(), fileName, path);
                }
            } else if (intent.getStringExtra("photo_path") != null && !"".equalsIgnoreCase(intent.getStringExtra("photo_path"))) {
                String path = intent.getStringExtra("photo_path");
                String fileName = intent.getStringExtra("file_name");
                TwineSessionManager.getInstance().scanTextPair((AppCompatActivity) requireActivity(), fileName, path);
            }
        }
    }

    private void openFeedProfile(FeedUser user, FragmentActivity activity) {
        // Hosts that are not a BaseTwineActivity open nothing; otherwise the profile launch runs
        // from ViewedMeProfileCallbacks after the interstitial step.
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new ViewedMeProfileCallbacks(this, activity, user));
        }
    }

    private void onActivityProgressChanged(Boolean data) {
        // Fed by getPowerAccount; a null value is ignored.
        if (data != null) {
            setActivityProgress(data);
        }
    }

    /**
     * A single refreshing value drives both the swipe spinner and the skeleton.
     */
    private void onRefreshChanged(Boolean refreshing) {
        if (refreshing != null) {
            binding.swipeRefreshLayout.setRefreshing(refreshing);
            updateLoadingUi(refreshing);
        }
    }

    private void onAdapterLoadingChanged(Boolean hasMore) {
        // True adds the adapter's loading footer and false removes it; null is ignored.
        if (hasMore != null) {
            setAdapterLoadingState(hasMore);
        }
    }

    /**
     * Opens the power-account screen on an empty-result event only when all of these hold: the
     * blur flag is true, the upsell is visible, the user is neither subscribed nor blur-enabled,
     * and the list cannot scroll further down.
     */
    private void onLoadMoreCheck(Boolean emptyResult) {
        if (emptyResult != null && emptyResult) {
            if (Boolean.TRUE.equals(viewModel.getBlurEnabled().getValue())) {
                if (Boolean.TRUE.equals(viewModel.getUpsellVisible().getValue())) {
                    if (!viewModel.isUserSubscribed() && !viewModel.isBlurEnabledForUser()) {
                        if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
                            openPowerAccount();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "viewed_me";
    }

    public void setTrackingScreenName(String screenName) {
        this.trackingScreenName = screenName;
    }

    @Override
    public void onPhotoClick(FeedUser user, RecyclerView.ViewHolder holder) {
        // A null user is ignored; withActivity supplies the host activity to openFeedProfile.
        if (user != null) {
            withActivity(activity -> openFeedProfile(user, activity));
        }
    }

    @Override
    public void onBlockClick(FeedUser user) {
        // Subscribed or blur-enabled users get the unlock dialog; all other users are sent to the
        // power-account screen.
        if (viewModel.isUserSubscribed() || viewModel.isBlurEnabledForUser()) {
            showUnlockDialog(user);
        } else {
            openPowerAccount();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the device is offline the auto-play layout is chosen; both layouts are inflated
        // through the same binding class.
        final int layout = TwineSessionManager.getInstance().isDeviceOffline() ? R.layout.fragment_viewed_me_auto_play : R.layout.fragment_viewed_me;
        binding = new FragmentViewedMeBinding(inflater, layout, container, false);

        if (getArguments() != null) {
            trackingScreenName = getArguments().getString("KEY_TRACKING_SCREEN_NAME");
        }

        // The banner background is the primary color at 20% alpha (0.2f).
        binding.powerAccountView.setBackgroundColor(ColorUtils.modifyAlpha(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor), 0.2f));

        int spacingHorizontal = getResources().getDimensionPixelSize(R.dimen.tw_feed_spacing);

        recyclerView = binding.listView;
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(spacingHorizontal));
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        binding.powerAccountView.setOnClickListener(clickListener);
        binding.uploadButton.setOnClickListener(clickListener);

        return binding.rootView;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Forwards the incoming intent to the result launcher, so its outcome arrives in
        // handleActivityResult.
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(ViewedMeViewModel.class);
        // Observers tied to the view lifecycle stay inactive until that lifecycle reaches STARTED,
        // so values produced by refresh() arrive after the adapter below has been created.
        viewModel.getPowerAccount().observe(getViewLifecycleOwner(), this::onActivityProgressChanged);
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), this::onRefreshChanged);
        viewModel.getHasMore().observe(getViewLifecycleOwner(), this::onAdapterLoadingChanged);
        viewModel.getEmptyResultEvent().observe(getViewLifecycleOwner(), this::onLoadMoreCheck);
        viewModel.getUnlocking().observe(getViewLifecycleOwner(), this::updateEmptyState);
        viewModel.getListEmpty().observe(getViewLifecycleOwner(), this::updatePlaceholder);
        viewModel.getUpsellVisible().observe(getViewLifecycleOwner(), this::updateBannerVisibility);
        viewModel.getFeeds().observe(getViewLifecycleOwner(), this::submitItems);
        viewModel.refresh();

        // The native-ad limit and placement for the VIEWED_ME type are handed to the adapter.
        NativeAdHelper.AdType adType = NativeAdHelper.AdType.VIEWED_ME;
        final int limit = NativeAdHelper.getAdLimit(adType);
        final String placementName = NativeAdHelper.getPlacementName(adType);

        adapter = new FeedsRecyclerViewAdapter(limit, placementName, this);

        // Kept in a field so that refreshData() can reset it
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Loads the next page when one remains; otherwise clears the listener's loading
                // flag instead of leaving it waiting on a fetch that will never start.
                if (viewModel.hasMorePages()) {
                    viewModel.refreshFeeds();
                } else {
                    scrollListener.setLoading(false);
                }
            }

            // Remembers the direction of the latest scroll delta, for use when scrolling stops.
            private boolean scrollingDown;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling goes idle or settles after a downward move at the very bottom,
                // the upsell opens under the same blur, upsell and subscription checks as
                // onLoadMoreCheck, but only when no pages remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (scrollingDown && !recyclerView.canScrollVertically(1)) {
                        if (Boolean.TRUE.equals(viewModel.getBlurEnabled().getValue())) {
                            if (Boolean.TRUE.equals(viewModel.getUpsellVisible().getValue())) {
                                if (!viewModel.isUserSubscribed() && !viewModel.isBlurEnabledForUser()) {
                                    if (!viewModel.hasMorePages()) {
                                        openPowerAccount();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a positive dy counts as downward; dy of 0 resets the flag to false.
                scrollingDown = (dy > 0);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    public void clearData() {
        // Does nothing before the view model has been created in onViewCreated.
        if (viewModel != null) {
            viewModel.resetUnreadCountIfNeeded();
        }
    }

    /**
     * Shared by the banner and the upload button; repeated clicks inside the debounce window set
     * by 300 are dropped. Edit-profile opens only when the host is a BaseTwineActivity.
     */
    private final SingleDebounceClickListener clickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(final View v) {
            if (v == binding.powerAccountView) {
                openPowerAccount();
            } else if (v == binding.uploadButton) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseTwineActivity) {
                    ((BaseTwineActivity) activity).openEditProfile();
                }
            }
        }
    };
}
