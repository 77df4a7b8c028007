/*
 * Shows the inbox tab: a horizontal strip of new-member avatars above a swipeable conversation
 * list that can carry a power-account ad header and a random-reward header. Main-thread EventBus
 * subscribers and LiveData observers set up in createContentView mostly end in refreshInbox.
 * refreshInbox re-picks both headers, hands them to the adapter, switches between the list and the
 * empty layout, and may schedule the swipe-menu tutorial. The fields powerAccountAd and
 * randomReward are shared state. The pick methods return a held value unchanged, so handlers set
 * it to null to force a fresh pick. binding must exist before any handler or refresh touches
 * views.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetOlderConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendReadFlashMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateConversationStatusEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationsEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.sticker.utils.Utils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentInboxConversationsBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountPackageUpdateEvent;
import com.mingle.twine.models.eventbus.DiscountRandomRewardUpdateEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.LeaveConversationEvent;
import com.mingle.twine.models.eventbus.MyFanUnlockedEvent;
import com.mingle.twine.models.eventbus.MyFansUnlockedEvent;
import com.mingle.twine.models.eventbus.MyFansUpdatedEvent;
import com.mingle.twine.models.eventbus.OpenWhoOnlineEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;
import com.mingle.twine.views.adapters.NewMembersAdapter;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;
import com.mingle.twine.views.tooltip.ToolTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxConversationsFragment extends BaseFragment {

    /**
     * Inflated in createContentView; every view access below goes through it.
     */
    FragmentInboxConversationsBinding binding;

    /**
     * Raw list whose elements are read as InboxConversation in hasConversationMessages; null and
     * empty both count as no conversations.
     */
    ArrayList conversations;

    MainActivity mainActivity;
    InboxConversationsRecyclerViewAdapter conversationsAdapter;
    EndlessRecyclerViewScrollListener scrollListener;
    TwineLinearLayoutManager layoutManager;

    private NewMembersAdapter newMembersAdapter;

    /**
     * Header state kept between refreshes; null means no header of that kind is held, and the next
     * pick may choose one.
     */
    RandomRewardWrapper randomReward;
    PowerAccountAdWrapper powerAccountAd;

    private ToolTip tooltip;
    /**
     * Replaced each time the tutorial is scheduled; onDestroyView removes the pending runnable
     * from it.
     */
    private Handler handler;

    /**
     * Runs 900 ms after showTutorialTooltip. It acts only if the inbox tab is selected and the
     * navigator's current fragment is of this type. It then opens the end swipe menu of the first
     * on-screen row that has one, shows the block/delete tooltip, and clears the preference so the
     * tutorial is not shown again.
     */
    private final Runnable showTutorialRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mainActivity != null && mainActivity.getBottomNavigation() != null && mainActivity.getBottomNavigation().getSelectedItemId() == R.id.tab_action_inbox) {
                    if (mainActivity.getFragmentNavigator() != null) {
                        Fragment currentFragment = mainActivity.getFragmentNavigator().getCurrentFragment();
                        if (currentFragment instanceof InboxConversationsFragment) {
                            mainActivity.getBottomNavigation().setEnabled(false);
                            // getChildAt indexes attached row views, not adapter positions, so
                            // only rows currently on screen are tried; null children are skipped.
                            for (int i = 0; i < conversations.size(); i++) {
                                View inboxItemView = binding.swipeConversationsRecycler.getChildAt(i);
                                if (inboxItemView != null) {
                                    SwipeHorizontalLayout swipeLayout = (SwipeHorizontalLayout) inboxItemView.findViewById(R.id.swipe_layout);
                                    if (swipeLayout != null) {
                                        swipeLayout.smoothOpenEndMenu();
                                        tooltip = TwineTutorialHelper.createBlockDeleteTooltip(mainActivity, inboxItemView, null);
                                        tooltip.show();
                                        UserSharedPrefs.getInstance().setNeedToShowInboxSwipeMenuTutorial(TwineApplication.getInstance(), false);
                                        break;
                                    }
                                }
                            }
                            // Undoes the scroll lock set in showTutorialTooltip and the navigation
                            // lock set above.
                            layoutManager.setScrollEnabled(true);
                            mainActivity.getBottomNavigation().setEnabled(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                layoutManager.setScrollEnabled(true);
                mainActivity.getBottomNavigation().setEnabled(true);
            }
        }
    };

    // Grows the avatar size until the partly visible last avatar shows between 30% and 70% of its width
    private int computeAvatarColumnSize(@NonNull FragmentActivity activity, int avatarSizePx, int spaceSizePx) {
        // Example: screen 1080 px, avatar 200 px, spacing 30 px: 1080 % 230 = 160, minus 30 leaves
        // 130, which lies between 60 and 140. The first pass therefore passes and 200 is returned.
        // Otherwise the size grows 1 dp per pass until the test holds.
        int sizeDelta = avatarSizePx;
        int screenWidth = Utils.getScreenWidth(activity);
        int stepGrowPx = PixelUtil.dpToPx(activity, 1);
        boolean done;
        do {
            double restSize = screenWidth  % (sizeDelta + spaceSizePx) - spaceSizePx;
            done = restSize >= sizeDelta * 0.3 && restSize <= sizeDelta * 0.7;
            sizeDelta += stepGrowPx;
        } while (!done);
        // sizeDelta is grown after the test, so one step is taken back to return the size that
        // passed.
        return sizeDelta - stepGrowPx;
    }

    /**
     * Shows the list when any conversation has at least one message, a power-account ad is held,
     * or a reward status exists and is not deleted. Otherwise it shows the empty layout;
     * conversations without messages count as empty.
     */
    private void updateEmptyState() {
        RandomRewardStatus statusReward = randomReward != null ? randomReward.getRewardStatus() : null;

        if ((!TwineUtils.isNullOrEmpty(conversations) && hasConversationMessages())
                || powerAccountAd != null
                || (statusReward != null && (!statusReward.getDeleted()))) {
            binding.listLayout.setVisibility(View.GONE);
            binding.swipeConversationsRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.listLayout.setVisibility(View.VISIBLE);
            binding.swipeConversationsRecycler.setVisibility(View.GONE);
        }
    }

    private void updateNewMembers(List<FeedUser> users) {
        // A null or empty list hides the whole new-members section; a non-empty one replays the
        // strip's layout animation when the adapter exists.
        if (!TwineUtils.isNullOrEmpty(users)) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (newMembersAdapter != null) {
                newMembersAdapter.setMembers(users);
                binding.conversationsRecycler.scheduleLayoutAnimation();
            }
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("ConstantConditions")
    final void deleteConversation(int conversationId) {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            mainActivity.showProgressDialog(false);
            service.removeConversationAsync(conversationId);
        }
    }

    @Nullable
    private PowerAccountAdWrapper pickPowerAccountAd() {
        User user = UserDataManager.INSTANCE.getUser();
        if (powerAccountAd != null) {
            return powerAccountAd;
        }
        if (user != null && user.isPowerAccountExpired() && !user.isUnlockedFansActive()) {
            ArrayList<FeedUser> unlockedFans = TwineSessionManager.getInstance().getFans();
            if (!CollectionUtils.isEmpty(unlockedFans)) {
                ArrayList<FeedUser> availableFans = new ArrayList<>();
                for (FeedUser fan : unlockedFans) {
                    if (!user.hasMatchId(fan.getUserId()) && UserDataManager.INSTANCE.isNotInBlockList(fan.getUserId()) && !(fan.isLiked() || fan.isSaidHi()) && !fan.isFlagged() && !fan.isBanned()) {
                        availableFans.add(fan);
                    }
                }
                if (!CollectionUtils.isEmpty(availableFans)) {
                    FeedUser fan = availableFans.get(availableFans.size() > 1 ? new Random().nextInt(availableFans.size()) : 0);
                    return new PowerAccountAdWrapper(fan);
                }
            }
        }
        return null;
    }

    @Nullable
    private RandomRewardWrapper pickRandomReward() {
        if (randomReward != null) {
            return randomReward;
        }
        if (TwineSessionManager.getInstance().getRandomRewardStatus() != null) {
            return new RandomRewardWrapper(TwineSessionManager.getInstance().getRandomRewardStatus());
        }
        return null;
    }

    /**
     * Returns true at the first conversation with a non-empty message list; null or empty
     * conversations give false.
     */
    private boolean hasConversationMessages() {
        if (!TwineUtils.isNullOrEmpty(conversations)) {
            for (InboxConversation conv : (ArrayList<InboxConversation>) conversations) {
                if (!CollectionUtils.isEmpty(conv.getMessages())) return true;
            }
        }
        return false;
    }

    public static InboxConversationsFragment newInstance() {
        return new InboxConversationsFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is created first because all three setup calls read it.
        binding = FragmentInboxConversationsBinding.inflate(inflater, container, false);
        setupInboxObservers();
        setupNewMembersSection();
        setupClickListeners();

        return binding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    final void openConversation(InboxConversation conversation) {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            InboxUser inboxUser = service.getConversationUser(conversation);
            if (inboxUser != null) {
                withActivity(activity -> openInboxUser(inboxUser, activity));
            }
        }
    }

    private void setupClickListeners() {
        // Pull-to-refresh reloads; the action button ignores repeat taps within 300 ms and posts
        // OpenWhoOnlineEvent.
        binding.refreshLayout.setOnRefreshListener(this::reloadConversations);
        binding.actionButton.setOnClickListener(new SingleDebounceClickListener(300L) {
            @Override
            public void onDebouncedClick(View view) {
                EventBus.getDefault().post(new OpenWhoOnlineEvent());
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void setupInboxObservers() {
        withActivity(this::observeInboxEvents);
    }

    /**
     * The observed value is ignored; any change to the loaded flag just refreshes.
     */
    private void onInboxFlagChanged(Boolean flagNotUsed) {
        refreshInbox();
    }

    private void observeInboxEvents(FragmentActivity activity) {
        // When logged out neither observer is registered. Otherwise both are bound to the view
        // lifecycle and stop with the view.
        if (UserDataManager.INSTANCE.isLoggedOut()) return;
        User user = UserDataManager.INSTANCE.getUser();
        TwineApplication.getInstance().getInboxServiceLiveData().observe(getViewLifecycleOwner(), new InboxConversationsFragmentClosure3(this, activity, user));
        TwineApplication.getInstance().getConversationsLoadedLiveData().observe(getViewLifecycleOwner(), this::onInboxFlagChanged);
    }

    /**
     * The activity argument is not read; this is the same as refreshInbox.
     */
    private void refreshAfterPowerAccountUpdate(FragmentActivity activity) {
        refreshInbox();
    }

    // refresh ui after paying for all fans
    private void refreshAfterFansUnlocked(FragmentActivity activity) {
        refreshInbox();
    }

    private void refreshAfterFanUnlocked(FragmentActivity activity) {
        refreshInbox();
    }

    /**
     * Activities that are not BaseTwineActivity do nothing; otherwise a closure with the user is
     * handed to showInterstitialThen.
     */
    private void openInboxUser(InboxUser inboxUser, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new InboxConversationsFragmentClosure5(this, activity, inboxUser));
        }
    }

    /**
     * With no conversations loaded, endless-scroll paging is reset and pending work is flushed;
     * otherwise everything is synced. The refresh indicator is normally cleared by the
     * InboxGetNew/OlderConversationsEvent handlers. When the service is missing no such event
     * comes, so it is cleared here.
     */
    private void reloadConversations() {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            if (CollectionUtils.isEmpty(conversations)) {
                scrollListener.reset();
                service.flushPendingAsync();
            } else {
                service.syncAllAsync();
            }
        } else {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Debounceable-based click handler: clicks inside the debounce window (300 ms as set up below)
     * are dropped by shouldDebounce.
     */
    class OnMemberClickListener extends Debounceable implements NewMembersAdapter.OnItemClickListener {
        OnMemberClickListener(long length) {
            super(length);
        }

        private void openMemberProfile(FeedUser user, FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new InboxConversationsFragmentOnMemberClickListenerClosure(this, activity, user));
            }
        }

        @Override
        public void onItemClick(View view, FeedUser user) {
            if (!shouldDebounce()) {
                withActivity(activity -> openMemberProfile(user, activity));
            }
        }
    }

    private void setupNewMembersSection() {
        withActivity(this::setupNewMembersList);
    }

    /**
     * Sizes the avatar strip to the computed column size plus a top and bottom gap, then wires
     * layout manager, spacing, animation and adapter. It observes the session's user list, which
     * feeds onNewMembersLoaded.
     */
    private void setupNewMembersList(@NonNull FragmentActivity activity) {
        int spaceDecoratorPx = PixelUtil.dpToPx(activity, 10);
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.new_faces_avatar_size);

        // Example: spacing 10 dp at density 3 is 30 px; a 200 px column gives a strip height of
        // 200 + 2 × 30 = 260 px.
        int sized = computeAvatarColumnSize(activity, avatarSize, spaceDecoratorPx);
        TwineUtils.updateLayoutParams(binding.conversationsRecycler, p -> applyNewMembersHeight(spaceDecoratorPx, sized, p));

        binding.conversationsRecycler.setHasFixedSize(true);
        binding.conversationsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.conversationsRecycler.addItemDecoration(new SpaceNewMembersItemDecoration(spaceDecoratorPx));
        binding.conversationsRecycler.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(activity, R.anim.new_member_layout_anim));
        newMembersAdapter = new NewMembersAdapter();
        newMembersAdapter.setItemClickListener(new OnMemberClickListener(300L));
        binding.conversationsRecycler.setAdapter(newMembersAdapter);
        ((LiveData<List<FeedUser>>) TwineSessionManager.getInstance().getUsersLiveData()).observe(getViewLifecycleOwner(), this::onNewMembersLoaded);
    }

    final void refreshInbox() {
        // Jumps to the top only when the list is already at the top, so a user who scrolled down
        // keeps their place.
        if (!binding.swipeConversationsRecycler.canScrollVertically(-1)) {
            binding.swipeConversationsRecycler.scrollToPosition(0);
        }
        powerAccountAd = pickPowerAccountAd();
        randomReward = pickRandomReward();
        // Header updates are skipped while RecyclerView is computing layout, since it rejects
        // adapter change notifications then; the next refresh applies them.
        if (conversationsAdapter != null && !binding.swipeConversationsRecycler.isComputingLayout()) {
            conversationsAdapter.updateHeaders(powerAccountAd, randomReward);
        }
        updateEmptyState();
        showTutorialTooltip();
        binding.loadingProgressBar.setVisibility(View.GONE);

    }

    /**
     * null means no users loaded yet, so a load is requested; an empty list instead hides the
     * section through updateNewMembers.
     */
    private void onNewMembersLoaded(List<FeedUser> users) {
        if (users != null) {
            updateNewMembers(users);
        } else {
            TwineSessionManager.getInstance().loadFeaturedUsers(false);
        }
    }

    /**
     * findPositionById gives a negative value when the id is absent, and the range check also
     * guards a stale position.
     */
    private void notifyConversationChanged(int id) {
        if (conversationsAdapter != null) {
            int position = conversationsAdapter.findPositionById(id);
            if (position >= 0 && position < conversationsAdapter.getItemCount()) {
                conversationsAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending tutorial run so it cannot touch the binding after the view is gone.
        if (handler != null) {
            handler.removeCallbacks(showTutorialRunnable);
        }
        super.onDestroyView();
    }

    @Override
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        // The ad is cleared only when the power account is active again. The refresh runs either
        // way, so pickPowerAccountAd re-checks expiry.
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null && !user.isPowerAccountExpired()) {
            powerAccountAd = null;
        }
        withActivity(activity -> refreshAfterPowerAccountUpdate(activity));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFansUnlockedEvent event) {
        User user = UserDataManager.INSTANCE.getUser();
        // Refreshes only when the unlocked-fans state is active; otherwise the held ad stays.
        if (user != null && user.isUnlockedFansActive()) {
            powerAccountAd = null;
            withActivity(activity -> refreshAfterFansUnlocked(activity));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFanUnlockedEvent event) {
        // Clears the ad only when the unlocked fan is the one the ad shows.
        if (powerAccountAd != null && powerAccountAd.getFeedUser().getUserId() == event.getFanUserId()) {
            powerAccountAd = null;
            withActivity(activity -> refreshAfterFanUnlocked(activity));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationEvent event) {
        if (event == null) return;
        // Rows are refreshed after refreshInbox, looked up by the conversation object rather than
        // by id.
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
            if (conversationsAdapter != null) {
                int position = conversationsAdapter.findPositionOf(event.getConversation());
                if (position >= 0 && position < conversationsAdapter.getItemCount()) {
                    conversationsAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationsEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        mainActivity.updateInboxBadge();
        int id = event.getConversationId();
        if (conversationsAdapter != null) {
            // The loop keeps going after a match, so every row holding that conversation id is
            // redrawn.
            for (int i = 0; i < conversationsAdapter.getItemCount(); i++) {
                InboxConversation conv = (InboxConversation) conversationsAdapter.getWrapperAt(i).getItemContent();
                if (conv != null && conv.getId() == id) {
                    conversationsAdapter.notifyItemChanged(i);
                }
            }
        }
        refreshInbox();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageDeletedEvent event) {
        mainActivity.updateInboxBadge();
        // An id of 0 is treated as no conversation, so only the badge is updated.
        if (event != null && event.getConversationId() != 0) {
            notifyConversationChanged(event.getConversationId());
            updateEmptyState();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateConversationStatusEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxSendReadFlashMessageEvent event) {
        refreshInbox();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetLatestMessageEvent event) {
        if (event != null && event.getConversationId() != 0 && event.getStatus().equalsIgnoreCase("success")) {
            notifyConversationChanged(event.getConversationId());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetNewConversationsEvent event) {
        // The refresh indicator stops whatever the status; the inbox refreshes only on success.
        binding.refreshLayout.setRefreshing(false);
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetOlderConversationsEvent event) {
        binding.refreshLayout.setRefreshing(false);
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        // The badge is updated even when deletion failed.
        mainActivity.updateInboxBadge();
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUnblockUserEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent event) {
        refreshInbox();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeaveConversationEvent event) {
        // The literal is the receiver, so a null status gives false here.
        if ("leave_conversation_success".equalsIgnoreCase(event.getStatus())) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnblockUserEvent event) {
        if (event.getStatus().equalsIgnoreCase("unblock_user_success")) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFansUpdatedEvent event) {
        // While an ad is held, pickPowerAccountAd would return it unchanged, so a fan-list change
        // needs no refresh.
        if (powerAccountAd == null) {
            refreshInbox();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InteractedUserEvent event) {
        // The ad is dropped only when the interacted user is the ad's fan and is now blocked.
        if (powerAccountAd != null && powerAccountAd.getFeedUser().getUserId() == event.getUserId()) {
            if (UserDataManager.INSTANCE.isBlockedUser(event.getUserId())) {
                powerAccountAd = null;
                refreshInbox();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent event) {
        List<Integer> userIds = event.getUserIds();
        // Redraws each new-member row whose user id appears in the liked list.
        if (newMembersAdapter.getItemCount() > 0) {
            for (int i = 0; i < newMembersAdapter.getItemCount(); i++) {
                FeedUser user = newMembersAdapter.getMember(i);
                if (userIds.contains(user.getUserId())) {
                    newMembersAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountPackageUpdateEvent event) {
        // The unbraced if guards the next line: the refresh runs only when no reward header is
        // held.
        if (randomReward == null)
        refreshInbox();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRandomRewardUpdateEvent event) {
        refreshInbox();
    }


    /**
     * Row click listener built with this fragment; the conversations adapter reads it as its
     * OnItemClickListener.
     */
    final InboxConversationsRecyclerViewAdapter.OnItemClickListener itemClickListener = new InboxConversationsFragmentClosure2(this);

    public void showTutorialTooltip() {
        // Requires at least one conversation with messages and the preference still set. Scrolling
        // is locked at once so rows stay put for the 900 ms delay; the runnable unlocks it.
        if (conversations != null && conversations.size() > 0 && hasConversationMessages() && UserSharedPrefs.getInstance().isNeedToShowInboxSwipeMenuTutorial(TwineApplication.getInstance())) {
            layoutManager.setScrollEnabled(false);
            if (tooltip != null) tooltip.dismiss();
            // The previous handler's pending run is cancelled before a new handler replaces it, so
            // repeated refreshes schedule one run.
            if (handler != null)
                handler.removeCallbacks(showTutorialRunnable);
            handler = new Handler();
            handler.postDelayed(showTutorialRunnable, 900);
        }
    }

    /**
     * Returns true only when it hid a visible tooltip, so the caller can tell whether anything was
     * dismissed.
     */
    public boolean hideTooltipIfShown() {
        if (tooltip != null && tooltip.isShowing()) {
            tooltip.hide();
            return true;
        }
        return false;
    }

    private static void applyNewMembersHeight(int spaceDecoratorPx, int size, @NonNull ViewGroup.LayoutParams p) {
        // Two full spacings cover the top and bottom offsets that SpaceNewMembersItemDecoration
        // adds to each item.
        p.height = size + spaceDecoratorPx * 2;
    }

    /**
     * Example with 30 px spacing: the first item gets left 30 and right 15, middle items 15 each
     * side, and the last item 15 and 30. Adjacent items are therefore 30 px apart and the ends are
     * padded 30. A lone item counts as first, so its right side gets 15. Odd spacings round down
     * on the half sides.
     */
    private static class SpaceNewMembersItemDecoration extends RecyclerView.ItemDecoration {

        private final int spaceDecoratorPx;

        SpaceNewMembersItemDecoration(int spaceDecoratorPx) {
            this.spaceDecoratorPx = spaceDecoratorPx;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && parent.getAdapter() != null) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.set(spaceDecoratorPx, spaceDecoratorPx, spaceDecoratorPx / 2, spaceDecoratorPx);
                } else if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(spaceDecoratorPx / 2, spaceDecoratorPx, spaceDecoratorPx, spaceDecoratorPx);
                } else {
                    outRect.set(spaceDecoratorPx / 2, spaceDecoratorPx, spaceDecoratorPx / 2, spaceDecoratorPx);
                }
            }
        }
    }

    /**
     * Lets the ad's fan travel through the conversations adapter as an InboxConversation header.
     */
    public static class PowerAccountAdWrapper extends InboxConversation {

        private final FeedUser feedUser;

        PowerAccountAdWrapper(FeedUser user) {
            this.feedUser = user;
        }

        public FeedUser getFeedUser() {
            return feedUser;
        }
    }

    /**
     * Carries a reward status through the adapter as an InboxConversation header; updateEmptyState
     * reads its deleted flag.
     */
    public static class RandomRewardWrapper extends InboxConversation {

        private final RandomRewardStatus status;

        RandomRewardWrapper(RandomRewardStatus status) {
            this.status = status;
        }

        public RandomRewardStatus getRewardStatus() {
            return status;
        }
    }
}
