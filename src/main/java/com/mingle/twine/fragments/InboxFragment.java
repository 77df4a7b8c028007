/*
 * Inbox screen with a ViewPager of child pages and a tab bar indicator kept in step with it. The
 * pager is built when the view is inflated, and the selected page is applied later through a
 * posted task, so openTab can choose a page before the pager exists. Badge counts for the messages
 * and say-hi tabs are recomputed whenever a matching EventBus event arrives. Counts come from the
 * inbox service, the random reward status and the user's unread charms. After the view is created,
 * Dagger injects a ViewModelProvider, and the InboxViewModel holds the selected tab so the
 * indicator can be restored after layout.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.mingle.global.widgets.AnimatedTabBarIndicator;
import com.mingle.inbox.model.eventbus.InboxUnreadMessagesCountChangedEvent;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentInboxBinding;
import com.mingle.twine.fragments.inbox.InboxCharmFragment;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountPackageUpdateEvent;
import com.mingle.twine.models.eventbus.DiscountRandomRewardUpdateEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.InboxViewModel;
import com.mingle.twine.views.adapters.InboxFragmentPagerAdapter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AnimatedTabBarIndicator.OnTabSelected {

    private FragmentInboxBinding binding;
    private InboxFragmentPagerAdapter pagerAdapter;
    /**
     * Page to show; set by openTab or onPageSelected and applied to both the pager and the tab
     * colors.
     */
    private int selectedPage;
    private TwineApplication app;
    /**
     * Argument handed to the charm page on the next page selection, then cleared.
     */
    private String pendingTabArgument;

    @Inject
    ViewModelProvider viewModelProvider;
    private InboxViewModel viewModel;

    /**
     * If the fragment is detached, app and pagerAdapter stay null, so updateBadgeCounts returns
     * early and getCurrentFragment returns null.
     */
    private void setupPagerOnAttach() {
        withActivity(this::setupPager);
    }

    private void applySelectedTab() {
        pagerAdapter.updateTabColors(selectedPage);
        binding.viewPager.setCurrentItem(selectedPage);
    }

    private void setupPager(FragmentActivity activity) {
        app = (TwineApplication) activity.getApplication();
        pagerAdapter = new InboxFragmentPagerAdapter(getChildFragmentManager(), activity);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);
        // Posted so setCurrentItem runs after the pager is set up, applying any page already
        // chosen by openTab.
        binding.viewPager.post(this::applySelectedTab);

        if (activity.getResources() != null) {
            binding.tabBarIndicator.setListener(this);
            binding.tabBarIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void syncTabIndicator() {
        if (viewModel != null) {
            binding.tabBarIndicator.setSelectedItem(viewModel.getSelectedTab());
        }
    }

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    private void updateBadgeCounts() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || app == null || app.getInboxService() == null) {
            return;
        }

        // The message badge is unread conversations plus one when a non-deleted random reward is
        // usable; for example, 3 unread chats and a usable reward show 4.
        int messageBadge = app.getInboxService().getUnreadConversationCount();
        RandomRewardStatus randomRewardStatus = TwineSessionManager.getInstance().getRandomRewardStatus();
        if (randomRewardStatus != null && !randomRewardStatus.getDeleted() && randomRewardStatus.getDiscountReward().isUsableRandomReward()) {
            messageBadge++;
        }

        pagerAdapter.setMessagesBadgeCount(messageBadge);

        int sayHiBadge = user.getUnreadCharmsCount();
        pagerAdapter.setHistoryBadgeCount(sayHiBadge);

        // The same two counts go to the adapter's tabs and to the badge views in this layout.
        TwineUtils.setBadgeCount(binding.messageBadgeText, messageBadge);
        TwineUtils.setBadgeCount(binding.sayHiBadgeText, sayHiBadge);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInboxBinding.inflate(inflater, container, false);
        // The pager is built first because updateBadgeCounts reads app, which setupPager assigns.
        setupPagerOnAttach();
        updateBadgeCounts();
        return binding.getRoot();
    }

    public Fragment getCurrentFragment() {
        return pagerAdapter == null ? null : pagerAdapter.getItem(binding.viewPager.getCurrentItem());
    }

    public boolean hasConversationSelection() {
        // True only when a view exists, the first tab is selected, page 0 is an
        // InboxConversationsFragment and hiding its tooltip reports true.
        return binding != null && this.binding.tabBarIndicator.getCurrentSelectedItem() == 0 && pagerAdapter.getItem(0) instanceof InboxConversationsFragment && ((InboxConversationsFragment) pagerAdapter.getItem(0)).hideTooltipIfShown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUnreadMessagesCountChangedEvent event) {
        updateBadgeCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCharmsCountChangedEvent event) {
        updateBadgeCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountPackageUpdateEvent event) {
        updateBadgeCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRandomRewardUpdateEvent event) {
        updateBadgeCounts();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (viewModel != null) {
            // viewModel is null until onViewCreated has injected it, so early page changes are not
            // stored.
            viewModel.setSelectedTab(position);
        }

        binding.tabBarIndicator.setSelectedItem(position);

        Fragment child = getCurrentFragment();
        if (child instanceof InboxConversationsFragment) {
            ((InboxConversationsFragment) child).showTutorialTooltip();
        } else if (child instanceof InboxCharmFragment) {
            InboxCharmFragment sayHiFragment = ((InboxCharmFragment) child);
            // Opening the say-hi page resets its charm count to the first charm id and deletes all
            // charms, but only when the two values differ.
            if (sayHiFragment.getCharmCount() != sayHiFragment.getFirstCharmId()) {
                sayHiFragment.setCharmCount(sayHiFragment.getFirstCharmId());
                sayHiFragment.deleteAllCharms();
            }
        }

        selectedPage = position;
        pagerAdapter.updateTabColors(selectedPage);
        // The pending argument is used for this one selection and then dropped.
        pagerAdapter.updateCharmFragment(selectedPage, pendingTabArgument);
        pendingTabArgument = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(int index) {
        // A tab tap only moves the pager; onPageSelected then updates the indicator, view model
        // and colors.
        binding.viewPager.setCurrentItem(index);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, so viewModelProvider and viewModel stay null until the view is
        // created; the handlers check viewModel for that.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .injectInboxFragment(this);

        viewModel = viewModelProvider.get(InboxViewModel.class);

        // Runs after the indicator's layout, so the tab stored in the view model is selected on a
        // measured view.
        TwineUtils.runOnGlobalLayout(binding.tabBarIndicator, this::syncTabIndicator);
    }

    public boolean isFirstTabSelected() {
        return binding.tabBarIndicator.getCurrentSelectedItem() == 0;
    }

    /**
     * Records the page and argument; if the pager is not built yet, the task posted in setupPager
     * applies the page later.
     */
    public void openTab(int index, String arg) {
        selectedPage = index;
        pendingTabArgument = arg;

        if (pagerAdapter != null) {
            pagerAdapter.updateTabColors(selectedPage);
            binding.viewPager.setCurrentItem(selectedPage);
        }
    }
}
