/*
 * Shows the user's fans in a paged grid fed by MyFansViewModel LiveData, and runs the flows for
 * unlocking hidden fans. onViewCreated connects each view-model stream to a handler that toggles
 * the empty layout, skeleton, footer, power-account banner or photo filter. When the list is
 * locked and the user reaches its end, requestUnlockFan throttles the request and then either
 * slides up a panel of coin-priced rules or opens the power-account screen. Tapping a blocked fan
 * can instead open a confirm dialog that plays an ad before unlockFan asks the view model.
 * createContentView runs before onViewCreated, and onViewCreated creates the adapter that the
 * grid's span lookup reads.
 */
package com.mingle.twine.fragments.feedusers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ScreenUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.databinding.ViewGetCoinsBinding;
import com.mingle.twine.fragments.dialog.UnlockFanConfirmDialog;
import com.mingle.twine.fragments.dialog.UnlockSuccessDialogFragment;
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.SpendCreditRule;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.utils.BitmapUtils;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.viewmodels.MyFansViewModel;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.binding.FragmentMyFansBinding;
import com.mingle.twine.views.recyclerview.GridSpaceItemDecoration;

import io.plaidapp.util.ColorUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

public class MyFansFragment extends GridAutoPlayFragment {

    private FragmentMyFansBinding binding;
    private MyFansViewModel viewModel;
    private FeedsRecyclerViewAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Time in epoch milliseconds of the last accepted requestUnlockFan call, used to drop repeats
     * that come within 800 ms.
     */
    private long lastUnlockRequestTime = 0;
    /**
     * Read from the arguments in createContentView and used as the source name when the
     * power-account screen opens.
     */
    String trackingScreenName;
    /**
     * Registered while the fragment is being constructed, because AndroidX requires result
     * launchers to be registered before the fragment is started. Results go to handleMediaResult.
     */
    private final ActivityResultLauncher<Intent> mediaResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleMediaResult(result));

    /**
     * Rebuilds the coin panel from scratch. It clears the existing rows first so a repeated reload
     * event does not add the rules twice, and it does nothing when there are no rules.
     */
    private void loadCoinRules() {
        List<SpendCreditRule> rules = viewModel.getSpendCreditRules();
        if (!CollectionUtils.isEmpty(rules)) {
            binding.coinsLayout.removeAllViews();

            DiscountReward discount = viewModel.getDiscount();
            int rowWidth = (int) getResources().getDimension(R.dimen.tw_get_coin_row_width);
            int rowMargin = (int) getResources().getDimension(R.dimen.tw_dimen_margin_small);
            for (SpendCreditRule rule : rules) {
                // A missing discount becomes 0, which createCoinRuleView treats as "no discount".
                int discountPercent = discount != null ? discount.getDiscountPercentage() : 0;
                binding.coinsLayout.addView(createCoinRuleView(rule, discountPercent, rowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, rowMargin));
            }
        }
    }

    /**
     * Slides the upgrade panel up to show it, or slides it down by its own height to hide it.
     */
    private void animateCoinsPanel(boolean show) {
        final ViewPropertyAnimator viewPropertyAnimator = binding.upgradeLayout.animate();
        if (show) {
            // Drops any hide listener still pending, so an earlier hide cannot set the panel to
            // GONE after this show starts.
            viewPropertyAnimator.setListener(null);
            binding.upgradeLayout.setVisibility(View.VISIBLE);
            // A panel at rest sits at translation 0. It is pushed down by its height first so it
            // visibly slides up from the bottom.
            if (binding.upgradeLayout.getTranslationY() == 0) {
                binding.upgradeLayout.setTranslationY(binding.upgradeLayout.getHeight());
            }
            viewPropertyAnimator.translationY(0).setDuration(400).start();
        } else {
            // The panel is set to GONE only after the slide finishes or is cancelled. The listener
            // then clears itself so it cannot fire on a later show.
            viewPropertyAnimator.translationY(binding.upgradeLayout.getHeight()).setDuration(400);
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    binding.upgradeLayout.setVisibility(View.GONE);
                    viewPropertyAnimator.setListener(null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.upgradeLayout.setVisibility(View.GONE);
                    viewPropertyAnimator.setListener(null);
                }
            }).start();
        }
    }

    /**
     * Builds one tappable row for a rule: the duration label, the credit count and, when
     * discounted, the original count struck through next to the reduced count.
     */
    private View createCoinRuleView(SpendCreditRule rule, int discount, int width, int height, int bottomMargin) {
        ViewGetCoinsBinding binding = ViewGetCoinsBinding.inflate(LayoutInflater.from(getContext()), null, false);
        String duration = formatRuleDuration(rule);
        binding.tvGetCoinsDuration.setText(duration);

        // With a discount, the original price is drawn in gray with a strikethrough, and the wider
        // 70dp minimum width leaves room for both numbers.
        if (discount != 0) {

            SpannableString spannableString = new SpannableString(String.valueOf(rule.getCredits()));
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.tvCoinsNumber.setTextColor(ContextCompat.getColor(binding.tvCoinsNumber.getContext(), R.color.tw_line_gray_color));
            binding.tvCoinsNumber.setText(spannableString);

            // The discounted price is rounded up. For example, 100 credits at 15% gives ceil(100 −
            // 15) = 85, and 7 credits at 15% gives ceil(7 − 1.05) = ceil(5.95) = 6.
            int discountedCredit = (int) Math.ceil(rule.getCredits() - rule.getCredits() * discount / 100f);
            binding.tvDiscountedCoinsNumber.setText(String.valueOf(discountedCredit));
            binding.tvDiscountedCoinsNumber.setVisibility(View.VISIBLE);
            binding.layoutNumCoins.setMinimumWidth((int) ScreenUtil.dpToPx(binding.layoutNumCoins.getContext(), 70));

        } else {
            binding.tvCoinsNumber.setText(String.valueOf(rule.getCredits()));
            binding.layoutNumCoins.setMinimumWidth((int) ScreenUtil.dpToPx(binding.layoutNumCoins.getContext(), 40));
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        binding.getRoot().setLayoutParams(layoutParams);
        binding.getRoot().setClickable(true);
        // The duration text is computed once above and passed on, so the label shown and the text
        // sent with the unlock match.
        binding.getRoot().setOnClickListener(view -> onCoinRuleClicked(rule, duration, view));
        return binding.getRoot();
    }

    /**
     * Maps a rule's duration count to a label. Values of 1 or less show as 24 hours; 2–6 show as
     * days; 7–29 show as whole weeks (for example, 20 gives 20/7 = 2 weeks); 30–364 show as whole
     * months (90 gives 3). For 365 or more no branch matches, and the initial value is returned.
     */
    private String formatRuleDuration(SpendCreditRule rule) {
        String duration = "";
        if (rule.getDuration() <= 1) {
            duration = String.format(Locale.US, getString(R.string.tw_duration_hour), 24, "s");
        } else if (rule.getDuration() < 7) {
            duration = String.format(Locale.US, getString(R.string.tw_duration_day), rule.getDuration(), "s");
        } else if (rule.getDuration() < 30) {
            int weekCount = rule.getDuration() / 7;
            duration = String.format(Locale.US, getString(R.string.tw_duration_week), weekCount, weekCount == 1 ? "" : "s");
        } else if (rule.getDuration() < 365) {
            int monthCount = rule.getDuration() / 30;
            duration = String.format(Locale.US, getString(R.string.tw_duration_month), monthCount, monthCount == 1 ? "" : "s");
        }
        return duration;
    }

    private void onCoinRuleClicked(SpendCreditRule rule, String duration, View view) {
        viewModel.unlockWithCoins(rule, duration);
    }

    /**
     * Handles only RESULT_OK with data present. A non-empty video path wins over a photo path, and
     * each path is handed to the session manager's scan together with its file name.
     */
    private void handleMediaResult(ActivityResult result) {
        Intent intentResult = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && intentResult != null) {
            // The application context is used for the toast, so it does not depend on the fragment
            // still being attached.
            Context context = TwineApplication.getInstance().getApplicationContext();
            if (intentResult.getStringExtra("video_path") != null && !"".equalsIgnoreCase(intentResult.getStringExtra("video_path"))) {

                String videoPath = intentResult.getStringExtra("video_path");
                String fileName = intentResult.getStringExtra("file_name");
                Objects.requireNonNull(videoPath);
                // 25 MB limit
                if (new File(videoPath).length() > 26214400L) {
                    Toast.makeText(context, context.getString(R.string.global_maximum_file_size_is_mb,
                            25), Toast.LENGTH_LONG).show();
                } else {
                    TwineSessionManager.getInstance().scanVideo(requireActivity(), fileName, videoPath);
                }

            } else if (intentResult.getStringExtra("photo_path") != null && !"".equalsIgnoreCase(intentResult.getStringExtra("photo_path"))) {

                String imagePath = intentResult.getStringExtra("photo_path");
                String fileName = intentResult.getStringExtra("file_name");

                TwineSessionManager.getInstance().scanTextPair((AppCompatActivity) requireActivity(), fileName, imagePath);
            }
        }
    }

    /**
     * Other activity types ignore the tap. A BaseTwineActivity receives this fragment, the
     * activity and the user through showInterstitialThen.
     */
    private void showFanDetails(FeedUser user, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new MyFansFragmentClosure7(this, activity, user));
        }
    }

    private void onRulesRequested(Boolean value) {
        if (value != null && value) {
            loadCoinRules();
        }
    }

    /**
     * A non-null loading value drives both the swipe-refresh spinner and the skeleton-or-clear
     * state in setRefreshing.
     */
    private void onLoadingChanged(Boolean value) {
        if (value != null) {
            binding.swipeRefreshLayout.setRefreshing(value);
            setRefreshing(value);
        }
    }

    /**
     * An empty message means there is nothing to show. Otherwise, if the grid is already at its
     * bottom, the next page is requested before the dialog appears.
     */
    private void showUnlockSuccess(Pair result) {
        String message = (String) result.getFirst();
        if (!TextUtils.isEmpty(message)) {
            if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
                viewModel.loadMoreFans();
            }
            UnlockSuccessDialogFragment dialogFragment =
                    UnlockSuccessDialogFragment.newInstance(R.drawable.tw_my_fans_unlock,
                            getString(R.string.tw_my_fans), message);
            dialogFragment.show(getChildFragmentManager(), UnlockSuccessDialogFragment.class.getName());
        }
    }

    /**
     * Null or empty lists are ignored, so an empty emission never clears rows the adapter already
     * shows. The adapter check covers emissions that arrive before onViewCreated builds it.
     */
    private void updateFanList(List value) {
        if (adapter != null && !CollectionUtils.isEmpty(value)) {
            adapter.refreshUsers(value);
        }
    }

    /**
     * Resets the endless-scroll listener together with the forced reload, so paging restarts from
     * the first page.
     */
    private void onRefreshRequested() {
        viewModel.loadFans(true);
        scrollListener.reset();
    }

    /**
     * The loading-more flag adds or removes the adapter's footer through setAutoPlayEnabled.
     */
    private void onAutoPlayChanged(Boolean value) {
        if (value != null) {
            setAutoPlayEnabled(value);
        }
    }

    /**
     * Applies the same conditions as the scroll listener's idle check. When the list has ended, is
     * locked, still holds locked fans, has no unlock available and no search, and cannot scroll
     * further, the unlock prompt is requested.
     */
    private void checkLoadMore(Boolean value) {
        if (value != null && value) {
            if (Boolean.TRUE.equals(viewModel.getLocked().getValue())
                    && Boolean.TRUE.equals(viewModel.getHasLockedFans().getValue())
                    && !viewModel.isFanUnlockAvailable() && !viewModel.hasSearchQuery()) {
                if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
                    requestUnlockFan();
                }
            }
        }
    }

    private void onFansModeChanged(Boolean value) {
        if (value != null) {
            setFansMode(value);
        }
    }

    /**
     * True means an unlock is in progress and the activity's loading state is cleared. False asks
     * the activity to refresh.
     */
    private void onPanelStateChanged(Boolean value) {
        if (value != null) {
            if (value) {
                setActivityLoading(false);
            } else {
                notifyActivityRefresh();
            }
        }
    }

    private void showUnlockDialogPrompt(Boolean value) {
        if (value != null && value) {
            TwineDialogHelper.showOutOfCoinDialog(getActivity(), "unlock_fans", null);
        }
    }

    private void onEmptyStateChanged(Boolean value) {
        if (value != null) {
            setLoadingVisible(value);
        }
    }

    /**
     * Only a false value acts, hiding the coin panel. This stream never shows the panel;
     * requestUnlockFan does that.
     */
    private void onCoinsPanelChanged(Boolean value) {
        if (value != null && !value) {
            setCoinsPanelVisible(false);
        }
    }

    /**
     * When locked fans exist, the power-account banner shows and the list gets the app-bar
     * scrolling behavior so it sits below the bar. Otherwise both are removed.
     */
    private void updateFanLayout(Boolean value) {
        final boolean hasLockedFans = value;
        if (hasLockedFans) {
            binding.powerAccountView.setVisibility(View.VISIBLE);
            ((CoordinatorLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        } else {
            binding.powerAccountView.setVisibility(View.GONE);
            ((CoordinatorLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams()).setBehavior(null);
        }

        // The photo filter is applied only once the locked state is known. Fan photos are shown
        // only when an unlock is available and locked fans exist.
        if (this.viewModel.getLocked().getValue() != null) {
            boolean showPhoto = viewModel.isFanUnlockAvailable()
                    && hasLockedFans;
            this.adapter.setPhotoFilter(Boolean.TRUE.equals(this.viewModel.getLocked().getValue()), showPhoto);
            this.adapter.notifyDataSetChanged();
        }
        // Needed because changing the CoordinatorLayout behavior does not re-lay out the list by
        // itself.
        binding.swipeRefreshLayout.requestLayout();
    }

    /**
     * An eligible user sees a rewarded video if one is loaded, otherwise an interstitial,
     * otherwise a toast that ads are still loading. An ineligible user only gets the out-of-free
     * toast.
     */
    private void onUnlockConfirmed(UnlockFanConfirmDialog d, FeedUser u, View v) {
        if (this.viewModel.isCurrentUserEligible()) {
            if (AppodealHelper.isRewardedVideoLoaded()) {
                AppodealHelper.showRewardedVideoWithPlacement(requireActivity(), new UnlockFanRewardedVideoCallbacks(this, d, u), "unlock_fan");
            } else if (AppodealHelper.isInterstitialLoaded()) {
                AppodealHelper.showInterstitial(requireActivity(), new MyFansFragmentClosure5(this, d, u));
            } else {
                Toast.makeText(requireContext(), getText(R.string.tw_reward_video_is_initializing), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.tw_unlock_out_of_free), Toast.LENGTH_SHORT).show();
        }
    }

    private void onUnlockCancelled(UnlockFanConfirmDialog d, View v) {
        openPowerAccount(requireActivity());
        d.dismissAllowingStateLoss();
    }

    private void openPowerAccountAfterUnlock(FragmentActivity activity) {
        openPowerAccount(activity);
        viewModel.trackUnlock(null, "pa");
    }

    /**
     * The screen name goes under the same argument key that createContentView reads back.
     */
    public static MyFansFragment newInstance(String screenName) {
        Bundle args = new Bundle();
        args.putString("TRACKING_SCREEN_NAME", screenName);
        MyFansFragment fragment = new MyFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openPowerAccount(Activity activity) {
        // Falls back to "fans" as the source when no tracking name was passed.
        startActivity(PowerAccountActivity.createIntent(activity, !TextUtils.isEmpty(this.trackingScreenName) ? this.trackingScreenName : "fans"));
    }

    /**
     * Adds a one-shot observer before sending the request. On success the user is marked in the
     * adapter. On failure an error dialog is shown unless parsing fails or the error type is
     * under_maintenance.
     */
    final void unlockFan(final int userId) {
        this.viewModel.getUnlockMyFanError().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, Throwable>>() {
            @Override
            public void onChanged(Pair<Boolean, Throwable> result) {
                Boolean isUnlocked = result.getFirst();
                Throwable e = result.getSecond();
                if (isUnlocked != null && isUnlocked) {
                    adapter.markLiked(userId);
                } else if (e != null) {
                    BaseError retrofitError = TwineApplication.getInstance().getRetrofitHelper().parseError(e);
                    if (retrofitError != null && !"under_maintenance".equals(retrofitError.getErrorType())) {
                        TwineDialogHelper.showErrorDialog(requireContext(), retrofitError.getMessage(), null);
                    }
                }
                // The observer removes itself after one result, so repeated unlocks do not pile up
                // handlers that each react to later results.
                viewModel.getUnlockMyFanError().removeObserver(this);
            }
        });

        this.viewModel.unlockFan(userId);
    }

    /**
     * Acts only inside MyFansActivity: the banner ad is refreshed when the power-account flag is
     * true and hidden when it is false.
     */
    private void setFansMode(boolean powerAccount) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MyFansActivity) {
            if (powerAccount) {
                ((BaseTwineActivity) activity).refreshBannerAd();
            } else {
                ((BaseTwineActivity) activity).hideBannerAd();
            }
        }
    }

    /**
     * Despite its name, this swaps between the empty layout and the grid: exactly one of them is
     * visible.
     */
    private void setLoadingVisible(boolean isEmpty) {
        if (isEmpty) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers the case where the footer is requested before the grid has any children. After the
     * first layout with a real size, the listener removes itself and adds the footer only if
     * loading-more is still true.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                // viewModel is assigned in onViewCreated. Until then the listener stays attached
                // and waits.
                if (viewModel == null) {
                    return;
                }

                binding.listView.removeOnLayoutChangeListener(this);

                if (!Boolean.TRUE.equals(viewModel.getLoadingMore().getValue())) {
                    return;
                }

                setAutoPlayEnabled(true);
            }
        }
    };

    /**
     * Adds or removes the adapter's loading footer. The old deferred listener is removed first so
     * there is at most one pending. An empty grid defers the footer until its first layout through
     * layoutChangeListener.
     */
    private void setAutoPlayEnabled(boolean enabled) {
        if (adapter != null) {
            binding.listView.removeOnLayoutChangeListener(layoutChangeListener);
            if (enabled) {
                if (!adapter.hasFooter()) {
                    if (binding.listView.getChildCount() > 0) {
                        adapter.addFooter();
                    } else {
                        binding.listView.addOnLayoutChangeListener(layoutChangeListener);
                    }
                }
            } else {
                adapter.removeFooter();
            }
        }
    }

    private void setRefreshing(boolean refresh) {
        if (refresh) {
            showSkeleton();
        } else {
            clearLoadingState();
        }
    }

    /**
     * Coin rows are built only when rules exist and the panel is still empty. Later shows reuse
     * the rows already built.
     */
    private void setCoinsPanelVisible(boolean visible) {
        if (visible) {
            // load coin list
            if (!TwineUtils.isNullOrEmpty(viewModel.getSpendCreditRules())
                    && binding.coinsLayout.getChildCount() == 0) {
                loadCoinRules();
            }
            animateCoinsPanel(true);
        } else {
            animateCoinsPanel(false);
        }
    }

    private void showUnlockFanDialog(FeedUser user) {
        // Ads are cached before the dialog opens, so they have time to load before the user
        // confirms.
        AppodealHelper.cacheAds(requireActivity());
        FragmentActivity activity = requireActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UnlockFanConfirmDialog confirmDialog = new UnlockFanConfirmDialog(getString(R.string.tw_my_fans_want_to_know),
                getString(R.string.tw_my_fans_want_to_know_description));
        confirmDialog.setConfirmListener((v -> onUnlockConfirmed(confirmDialog, user, v)));
        confirmDialog.setCancelListener((v -> onUnlockCancelled(confirmDialog, v)));
        // The dialog is added through the activity's fragment manager and committed with state
        // loss allowed, so the commit does not throw if state has already been saved.
        ft.add(confirmDialog, UnlockFanConfirmDialog.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Calls closer than 800 ms apart are ignored, because both the end-of-list observer and the
     * scroll listener can trigger here. With the fan feature enabled, the coin panel and
     * power-account row are shown; otherwise the power-account screen opens and "pa" is tracked.
     */
    private void requestUnlockFan() {
        if ((System.currentTimeMillis() - lastUnlockRequestTime) > 800) {
            lastUnlockRequestTime = System.currentTimeMillis();
            if (viewModel.isFanFeatureEnabled()) {
                setCoinsPanelVisible(true);
                binding.powerAccountLayout.setVisibility(View.VISIBLE);
            } else {
                withActivity(this::openPowerAccountAfterUnlock);
            }
        }
    }

    /**
     * Each button shares this listener, which ignores clicks within 300 ms and picks the action by
     * comparing which view was clicked.
     */
    private final SingleDebounceClickListener clickListener = new SingleDebounceClickListener(300) {

        private void openPowerAccountFromClick(FragmentActivity activity) {
            openPowerAccount(activity);
            viewModel.trackUnlock(null, "pa");
        }

        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.getCoinsView) {
                Intent intent = GetCoinsActivity.createIntent(getActivity(), "unlock_fans_popup");
                startActivity(intent);
            } else if (view == binding.powerAccountLayout) {
                // open power account
                withActivity(this::openPowerAccountFromClick);
            } else if (view == binding.uploadButton) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseTwineActivity) {
                    ((BaseTwineActivity) activity).openEditProfile();
                }
            } else if (view == binding.powerAccountView) {
                openPowerAccount(requireActivity());
            } else if (view == binding.closeButton) {
                // close panel
                viewModel.trackUnlock(null, "none");
                setCoinsPanelVisible(false);
            }
        }
    };

    /**
     * Does nothing before onViewCreated has created the view model.
     */
    public void reloadFans() {
        if (viewModel != null) {
            this.viewModel.resetUnreadCountIfNeeded();
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return this.adapter;
    }

    @Override
    protected String getScreenName() {
        return "fans";
    }

    /**
     * A null user is ignored. Otherwise the details open through the host activity once it is
     * available.
     */
    @Override
    public void onPhotoClick(final FeedUser user, RecyclerView.ViewHolder holder) {
        if (user != null) {
            withActivity(activity -> showFanDetails(user, activity));
        }
    }

    /**
     * Reloads only when the list is empty and resets the unread count. This is a no-op before the
     * view model exists.
     */
    public void refreshFans() {
        if (viewModel != null) {
            this.viewModel.refreshIfEmpty();
            this.viewModel.resetUnreadCountIfNeeded();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The auto-play layout is chosen when the session reports the device offline; otherwise
        // the standard layout is used.
        binding = new FragmentMyFansBinding(inflater, TwineSessionManager.getInstance().isDeviceOffline() ?
                R.layout.fragment_my_fans_auto_play : R.layout.fragment_my_fans, container, false);
        if (getArguments() != null) {
            this.trackingScreenName = getArguments().getString("TRACKING_SCREEN_NAME");
        }

        // Tints the banner with the primary color at 20% alpha.
        binding.powerAccountView.setBackgroundColor(ColorUtils.modifyAlpha(ContextCompat.getColor(
                requireContext(), R.color.tw_primaryColor), 0.2f));
        recyclerView = binding.listView;
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.tw_feed_spacing)));
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The span lookup reads adapter lazily at layout time, because adapter is only created
        // later in onViewCreated.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        Typeface boldTypeface = Typeface.DEFAULT_BOLD;
        String returnPlus = getString(R.string.tw_plus_power_account);
        String returnPlusText = getString(R.string.tw_plus_power_account_unlock_fan);
        // Builds the banner text with the power-account label inserted, then bolds that label
        // inside it.
        String returnText = String.format(Locale.US, returnPlusText, returnPlus);
        if (boldTypeface != null) {
            SpannableStringBuilder textDecorCount = TwineUtils.highlightText(returnText, boldTypeface, returnPlus);
            binding.powerAccountDescView.setText(textDecorCount, TextView.BufferType.SPANNABLE);
        } else {
            binding.powerAccountDescView.setText(returnText);
        }

        binding.getCoinsView.setOnClickListener(clickListener);
        binding.uploadButton.setOnClickListener(clickListener);
        binding.powerAccountLayout.setOnClickListener(clickListener);
        binding.powerAccountView.setOnClickListener(clickListener);
        binding.closeButton.setOnClickListener(clickListener);

        return binding.rootView;
    }

    /**
     * Starts the given intent through the result launcher, so the picked media comes back to
     * handleMediaResult.
     */
    @Override
    public void onNewIntent(Intent intent) {
        mediaResultLauncher.launch(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before refreshFans so every state change from the first load
        // reaches its handler.
        viewModel = new ViewModelProvider(this).get(MyFansViewModel.class);
        viewModel.getReloadEvent().observe(getViewLifecycleOwner(), this::onRulesRequested);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getLoadingMore().observe(getViewLifecycleOwner(), this::onAutoPlayChanged);
        viewModel.getEndOfList().observe(getViewLifecycleOwner(), this::checkLoadMore);
        viewModel.getPowerAccount().observe(getViewLifecycleOwner(), this::onFansModeChanged);
        viewModel.getUnlocking().observe(getViewLifecycleOwner(), this::onPanelStateChanged);
        viewModel.getInsufficientCredits().observe(getViewLifecycleOwner(), this::showUnlockDialogPrompt);
        viewModel.getEmptyState().observe(getViewLifecycleOwner(), this::onEmptyStateChanged);
        viewModel.getLocked().observe(getViewLifecycleOwner(), this::onCoinsPanelChanged);
        viewModel.getHasLockedFans().observe(getViewLifecycleOwner(), this::updateFanLayout);
        viewModel.getUnlockExpiredError().observe(getViewLifecycleOwner(), this::showUnlockSuccess);
        viewModel.getFans().observe(getViewLifecycleOwner(), this::updateFanList);
        viewModel.refreshFans();

        NativeAdHelper.AdType adType = NativeAdHelper.AdType.MY_FAN;
        adapter = new FeedsRecyclerViewAdapter(
                NativeAdHelper.getAdLimit(adType),
                NativeAdHelper.getPlacementName(adType),
                this);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // The listener is kept in scrollListener so a pull-to-refresh can reset its paging state.
        recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            // Records whether the last scroll moved down, so the bottom check fires only after a
            // downward scroll and not on an upward fling that settles.
            private boolean scrolledDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks when scrolling stops or is settling. If the grid is at its bottom and the
                // list is locked, still holds locked fans, has no unlock available and no search,
                // the unlock prompt is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (scrolledDown && !recyclerView.canScrollVertically(1)) {
                        if (Boolean.TRUE.equals(viewModel.getLocked().getValue())
                                && Boolean.TRUE.equals(viewModel.getHasLockedFans().getValue())
                                && !viewModel.isFanUnlockAvailable() && !viewModel.hasSearchQuery()) {
                            // request unlock fans
                            requestUnlockFan();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }

            // Only searches page through loadMoreFans. Otherwise the loading flag is cleared right
            // away so the listener can fire again.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (viewModel.hasSearchQuery()) {
                    viewModel.loadMoreFans();
                } else {
                    scrollListener.setLoading(false);
                }
            }
        });

        BitmapUtils.setBackgroundResource(getContext(), binding.upgradeLayout, R.drawable.tw_blur_bg);
    }

    /**
     * When an unlock is available the confirm dialog opens. Otherwise the throttled unlock prompt
     * runs instead.
     */
    @Override
    public void onBlockClick(final FeedUser user) {
        if (viewModel.isFanUnlockAvailable()) {
            showUnlockFanDialog(user);
        } else {
            requestUnlockFan();
        }
    }
}
