/*
 * Hosts a pager of a swipe cards feed, an online users grid and, when allowed, a viewed-me grid,
 * together with a tab bar, a badge and a blurred overlay that blocks the pages while the user's
 * feed search is hidden. Tab taps, event bus messages and openSearch all move the pager through
 * setCurrentItem. One page-change callback then stores the index in the view model and the
 * adapter, updates the cards page, refreshes the viewed-me list and switches the banner. The
 * nested adapter keeps the page fragments it creates, so the host can call into them later.
 * setupPager runs while the view is inflated, before onViewCreated injects the view model and
 * syncs the tab bar.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.AnimatedTabBarIndicator;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentMeetBinding;
import com.mingle.twine.fragments.feedusers.MeetCardsFragment;
import com.mingle.twine.fragments.feedusers.ViewedMeFragment;
import com.mingle.twine.fragments.feedusers.WhoOnlineFragment;
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged;
import com.mingle.twine.models.eventbus.OpenMeetEvent;
import com.mingle.twine.models.eventbus.OpenWhoOnlineEvent;
import com.mingle.twine.models.eventbus.OpenWhoViewedMe;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.eventbus.ViewedMeCountUpdatedEvent;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.MeetViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetFragment extends BaseFragment implements AnimatedTabBarIndicator.OnTabSelected {

    @Inject
    ViewModelProvider viewModelProvider;
    private FragmentMeetBinding binding;
    private MeetPagerAdapter pagerAdapter;
    private MeetViewModel viewModel;
    private boolean showOnlineTab;
    private boolean feedHidden;
    /**
     * Single path for every page change, since swiping is disabled. It keeps the view model, the
     * tab bar and the adapter position in step, and reapplies feedHidden to the cards page, which
     * counts as current only at TAB_MEET. It also resets the tracking name to empty, so a tag
     * passed to openSearch lasts only until the next page change.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // setupPager registers this callback before onViewCreated assigns viewModel,
                    // so an early page event may find it null.
                    if (viewModel != null) {
                        viewModel.setSelectedIndex(position);
                    }
                    binding.tabRedesign.setSelectedItem(position);
                    pagerAdapter.setCurrentPosition(position);
                    pagerAdapter.updateCardsFeed(feedHidden);
                    pagerAdapter.setTrackingScreenName("");
                    // The position stored just above is the one refreshViewedMe checks, so
                    // entering the viewed-me page clears its grid.
                    if (MeetPagerAdapter.TAB_VIEWED_ME == position) {
                        refreshViewedMe();
                    }
                    updateActionBar();
                }
            };

    // Swallows all touches so the views underneath the overlay stay unreachable.
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Takes the index kept in the view model. onViewCreated defers this call until the tab bar's
     * global layout pass.
     */
    private void syncTabSelection() {
        if (viewModel != null) {
            binding.tabRedesign.setSelectedItem(viewModel.getSelectedIndex());
        }
    }

    private void handleLoadingState(Boolean isLoading) {
        if (isLoading == null) return;
        if (isLoading) {
            setActivityLoading(false);
        } else {
            notifyActivityRefresh();
        }
    }

    private void showError(Throwable error) {
        TwineDialogHelper.showErrorDialog(getContext(), getString(R.string.tw_error_unknown), null);
    }

    public static MeetFragment newInstance() {
        return new MeetFragment();
    }

    /**
     * true shows the blurred overlay with its unhide button and false removes it. While it is
     * shown, the overlay swallows touches, so the pages beneath it cannot be used.
     */
    private void setSearchBarVisible(boolean isVisible) {
        if (!isVisible) {
            binding.layoutBlurryUnpublicProfile.layoutBlurry.setVisibility(View.GONE);
        } else {
            binding.layoutBlurryUnpublicProfile.layoutBlurry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no current user this returns before anything is set, so pagerAdapter stays null. The
     * null checks in the getters and event handlers rely on that.
     */
    private void setupPager() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) return;

        binding.layoutBlurryUnpublicProfile.layoutBlurry.setOnTouchListener(MeetFragment::consumeTouch);
        // This one flag sets the page count (3 or 2), whether the last tab label is kept and
        // whether the badge is shown, so tabs and pages stay aligned.
        showOnlineTab = TwineSessionManager.getInstance().canSeeWhoViewedMe();
        pagerAdapter = new MeetPagerAdapter(getChildFragmentManager(), getLifecycle(), showOnlineTab);
        binding.viewpager.setAdapter(pagerAdapter);
        // With swiping off, pages change only through the tab bar and setCurrentItem calls.
        binding.viewpager.setUserInputEnabled(false);
        // Keeps every page alive offscreen, so the fragments the adapter caches stay attached.
        // With 3 pages the limit is 3.
        binding.viewpager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        binding.viewpager.registerOnPageChangeCallback(pageChangeCallback);
        // The unhide button only asks the view model to turn feed search hiding off. The overlay
        // itself changes only through setSearchBarVisible.
        binding.layoutBlurryUnpublicProfile.buttonUnhide.setOnClickListener(
                new SingleDebounceClickListener(300L) {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (viewModel != null) {
                            viewModel.turnOffFeedSearchHidden();
                        }
                    }
                });
        // Seeds the adapter's position from the pager, because the position is otherwise stored
        // only by the callback.
        pagerAdapter.setCurrentPosition(binding.viewpager.getCurrentItem());
        updateBadgeCount();
        setSearchBarVisible(user.isFeedSearchHidden());
        // The tab labels need a context. Without one the pager still works, but the tab bar gets
        // no listener and no texts.
        if (getContext() == null || getContext().getResources() == null) return;
        binding.tabRedesign.setListener(this);
        String[] tabs = getContext().getResources().getStringArray(R.array.tw_tab_text_with_online);
        // The label array ends with the viewed-me tab. When the flag is off its final entry is
        // dropped, so three labels become two, matching a getItemCount() of 2.
        if (!showOnlineTab) {
            List<String> tabList = new ArrayList<>(Arrays.asList(tabs));
            tabList.remove(tabList.size() - 1);
            tabs = tabList.toArray(new String[0]);
        }

        binding.tabRedesign.setTexts(getContext(), tabs);
        binding.tabRedesign.setVisibility(View.VISIBLE);
    }

    /**
     * The page switch comes first and the tag second, because the page-change callback resets the
     * tracking name to empty.
     */
    public void openSearch(String tag) {
        binding.viewpager.setCurrentItem(MeetPagerAdapter.TAB_VIEWED_ME);
        pagerAdapter.setTrackingScreenName(tag);
    }

    /**
     * Stores the flag for later page changes and applies it now. The cards page is also told
     * whether it is the current page.
     */
    public void setFeedHidden(boolean hidden) {
        feedHidden = hidden;
        MeetCardsFragment meetCardsFragment = getCardsFragment();
        if (meetCardsFragment != null) {
            meetCardsFragment.setFragmentVisibility(hidden, MeetPagerAdapter.TAB_MEET == getCurrentPosition());
        }
    }

    /**
     * Runs from setupPager and on user or count events. The binding check covers events that
     * arrive while no view exists.
     */
    public void updateBadgeCount() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || binding == null) return;
        if (showOnlineTab) {
            int whoViewedMeCount = user.getWhoViewedMeCount();
            TwineUtils.setBadgeCount(binding.textViewedMeBadge, whoViewedMeCount);
        } else {
            binding.textViewedMeBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMeetBinding.inflate(inflater, container, false);
        setupPager();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setupPager, which runs again for each new view.
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent event) {
        // Events that arrive before setupPager has built the adapter are ignored.
        if (pagerAdapter != null) {
            updateBadgeCount();
        }
    }

    /**
     * A tab tap only moves the pager; the page-change callback does everything else.
     */
    @Override
    public void onTabSelected(int position) {
        binding.viewpager.setCurrentItem(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must finish here, because the next statement reads viewModelProvider.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .injectMeetFragment(this);

        viewModel = viewModelProvider.get(MeetViewModel.class);
        // Waits for the tab bar's first global layout, so the stored selection is applied after
        // its layout pass.
        TwineUtils.runOnGlobalLayout(binding.tabRedesign, this::syncTabSelection);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        updateActionBar();
    }

    /**
     * Acts only when the stored position is the viewed-me page. The cast holds because
     * getGridFragment returns the adapter's ViewedMeFragment field.
     */
    public void refreshViewedMe() {
        if (MeetPagerAdapter.TAB_VIEWED_ME == getCurrentPosition()) {
            if (getGridFragment() != null) {
                ((ViewedMeFragment) getGridFragment()).clearData();
            }
        }
    }

    /**
     * The banner is hidden on the cards page and refreshed on every other page.
     */
    public void updateActionBar() {
        if (binding == null) {
            return;
        }
        if (binding.viewpager.getCurrentItem() == MeetPagerAdapter.TAB_MEET) {
            hideBanner();
        } else {
            updateBannerState();
        }
    }

    /**
     * Before the adapter exists this reports 0, the cards page.
     */
    public int getCurrentPosition() {
        if (pagerAdapter != null) {
            return pagerAdapter.getCurrentPosition();
        }
        return 0;
    }

    public MeetCardsFragment getCardsFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.cardsFragment;
        }

        return null;
    }

    public Fragment getWhoOnlineFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.whoOnlineFragment;
        }

        return null;
    }

    public GridAutoPlayFragment getGridFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.viewedMeFragment;
        }

        return null;
    }

    /**
     * The && chain calls handleBackPressed only when the online page is showing and holds a
     * WhoOnlineFragment. The result is true only if that call returns true.
     */
    public boolean isWhoOnlineSearchActive() {
        return binding != null
                && binding.viewpager.getCurrentItem() == MeetPagerAdapter.TAB_WHO_ONLINE
                && getWhoOnlineFragment() instanceof WhoOnlineFragment
                && ((WhoOnlineFragment) getWhoOnlineFragment()).handleBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewedMeCountUpdatedEvent event) {
        if (pagerAdapter != null) {
            updateBadgeCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedSearchHiddenChanged event) {
        setSearchBarVisible(event.isHidden());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWhoViewedMe event) {
        openSearch("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenMeetEvent event) {
        binding.viewpager.setCurrentItem(MeetPagerAdapter.TAB_MEET);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWhoOnlineEvent event) {
        binding.viewpager.setCurrentItem(MeetPagerAdapter.TAB_WHO_ONLINE);
    }

    /**
     * Caches one instance per page in its own fields, so the host can reach them. Repeated
     * createFragment calls for a position return the same instance. Any position no branch matches
     * gets a plain empty Fragment.
     */
    public static class MeetPagerAdapter extends FragmentStateAdapter {
        /**
         * Page positions. Position 2 is a real page only when showViewedMeTab is true.
         */
        public static int TAB_MEET = 0;
        public static int TAB_WHO_ONLINE = 1;
        public static int TAB_VIEWED_ME = 2;
        private final boolean showViewedMeTab;
        private MeetCardsFragment cardsFragment;
        private WhoOnlineFragment whoOnlineFragment;
        private ViewedMeFragment viewedMeFragment;
        /**
         * Mirrors the selected page as pushed in through setCurrentPosition, and starts at 0.
         */
        private int currentPagerPosition = 0;

        MeetPagerAdapter(FragmentManager fm, Lifecycle lifecycle, boolean showViewedMeTab) {
            super(fm, lifecycle);
            this.showViewedMeTab = showViewedMeTab;
        }

        int getCurrentPosition() {
            return currentPagerPosition;
        }

        void updateCardsFeed(boolean hidden) {
            if (cardsFragment != null) {
                cardsFragment.setFragmentVisibility(hidden, currentPagerPosition == TAB_MEET);
            }
        }

        void setCurrentPosition(int position) {
            currentPagerPosition = position;
        }

        void setTrackingScreenName(String trackingScreenName) {
            if (viewedMeFragment != null) {
                viewedMeFragment.setTrackingScreenName(trackingScreenName);
            }
        }

        @Override
        public int getItemCount() {
            return showViewedMeTab ? 3 : 2;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == TAB_MEET) {
                if (cardsFragment == null) {
                    cardsFragment = new MeetCardsFragment();
                }

                return cardsFragment;
            } else if (position == TAB_WHO_ONLINE) {
                if (whoOnlineFragment == null) {
                    whoOnlineFragment = new WhoOnlineFragment();
                }
                return whoOnlineFragment;
            } else if (position == TAB_VIEWED_ME && showViewedMeTab) {
                if (viewedMeFragment == null) {
                    viewedMeFragment = new ViewedMeFragment();
                }
                return viewedMeFragment;
            }

            // Fallback, for example position 2 when showViewedMeTab is false.
            return new Fragment();
        }
    }
}
