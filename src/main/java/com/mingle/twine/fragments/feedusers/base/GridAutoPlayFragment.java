/*
 * Base fragment for a grid feed of user cards. It shows a shimmering skeleton while loading, turns
 * card taps into chat, remind, like and favorite actions, and redraws cards when EventBus events
 * arrive. Subclasses supply the adapter through createAdapter(), which is called again at almost
 * every use instead of being cached, so the handlers depend on each call returning the adapter the
 * list is showing. Each event handler scans adapter positions for the card of the affected user
 * and calls notifyItemChanged on it. prepareSharedElementTransition uses focusPosition to pick the
 * card whose views take part in the activity's shared-element exit.
 */
package com.mingle.twine.fragments.feedusers.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.model.eventbus.OutOfMemoryEvent;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.BaseUpdateUserFragment;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.RemindInfoDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FeedUserChangeEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.NewMatchEvent;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.transition.PhotoSharedElementEnterCallback;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.adapters.viewholder.BaseFeedViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedPhotoHolder;
import com.mingle.twine.views.adapters.viewholder.FeedVideoHolder;
import com.mingle.twine.views.skeleton.Skeleton;
import com.mingle.twine.views.skeleton.SkeletonScreen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GridAutoPlayFragment extends BaseUpdateUserFragment implements FeedsRecyclerViewAdapter.OnFeedInteractionListener {

    /**
     * Built in onCreate and handed to the skeleton, so the skeleton can only be created after
     * onCreate has run.
     */
    protected Shimmer shimmer;
    protected GridLayoutManager layoutManager;
    /**
     * Set by subclasses; showSkeleton, prepareSharedElementTransition, refreshUserItem and the
     * NewMatchEvent handler dereference it without a null check.
     */
    protected RecyclerView recyclerView;
    /**
     * Created on the first showSkeleton call and reused by later calls.
     */
    protected SkeletonScreen skeletonScreen;

    protected int spanCount = 2;
    /**
     * Data index of the card used for the shared-element transition; it is passed through
     * getAdjustedPosition before the holder lookup.
     */
    protected int focusPosition;

    /**
     * When no skeleton was ever shown, the real adapter is attached directly; when both fields are
     * null nothing happens.
     */
    protected void clearLoadingState() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        } else if (recyclerView != null) {
            recyclerView.setAdapter(createAdapter());
        }
    }

    public void prepareSharedElementTransition() {
        if (getActivity() == null) {
            return;
        }

        // Skips the transition setup when a subclass uses another adapter type or none.
        if (createAdapter() instanceof FeedsRecyclerViewAdapter) {
            final Activity activity = getActivity();
            // Postponing makes the enter transition wait for the grid to lay out; the pre-draw
            // listener below resumes it.
            activity.postponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        if (getActivity() != null) {
                            // Removing itself makes the listener one-shot; if the activity is gone
                            // at that moment, the listener stays registered and is tried again on
                            // the next pre-draw.
                            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            getActivity().startPostponedEnterTransition();
                        }
                    } catch (OutOfMemoryError ignored) {
                        EventBus.getDefault().post(new OutOfMemoryEvent());
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }
            });

            RecyclerView.ViewHolder selectedViewHolder = recyclerView
                    .findViewHolderForAdapterPosition(((FeedsRecyclerViewAdapter) createAdapter())
                            .getAdjustedPosition(focusPosition));
            // When the focused card is off-screen no exit callback is set, but the listener above
            // still restarts the postponed transition.
            if (selectedViewHolder == null) {
                return;
            }
            View sharedImageView = null;
            View sharedBackgroundView = null;

            // Photo cards share the photo and its container; video cards share the thumbnail and
            // background; any other holder type leaves both views null for the callback.
            if (selectedViewHolder instanceof FeedPhotoHolder) {
                FeedPhotoHolder holder = (FeedPhotoHolder) selectedViewHolder;
                sharedImageView = holder.getPhotoView();
                sharedBackgroundView = holder.getContainerView();
            } else if (selectedViewHolder instanceof FeedVideoHolder) {

                FeedVideoHolder holder = (FeedVideoHolder) selectedViewHolder;
                sharedImageView = holder.getThumbnailView();
                sharedBackgroundView = holder.getBackgroundView();

            }
            activity.setExitSharedElementCallback(
                    new PhotoSharedElementEnterCallback(sharedImageView, sharedBackgroundView));
        }
    }

    /**
     * Default for subclasses that have no feed adapter; with null, every instanceof check in this
     * class fails and those paths are skipped.
     */
    protected RecyclerView.Adapter createAdapter() {
        return null;
    }

    /**
     * Makes the list visible before showing the placeholders.
     */
    protected void showSkeleton() {
        recyclerView.setVisibility(View.VISIBLE);
        if (skeletonScreen == null) {
            skeletonScreen = createSkeleton();
        }
        skeletonScreen.show();
    }

    private SkeletonScreen createSkeleton() {
        // Eight placeholder rows of meet_skeleton_view are shown with the shimmer from onCreate;
        // the real adapter is passed along with them.
        return Skeleton.bind(recyclerView, R.layout.meet_skeleton_view)
                .adapter(createAdapter())
                .shimmer(shimmer)
                .itemCount(8)
                .build();
    }

    @Override
    public void onFavoriteClick(FeedUser feedUser) {
        // Taps are ignored unless the host activity is a BaseTwineActivity, because starting the
        // conversation needs that type.
        if (feedUser == null || getActivity() == null || !(getActivity() instanceof BaseTwineActivity)) {
            return;
        }

        InboxConversationActivity.startConversation(((BaseTwineActivity) getActivity()),
                feedUser.getId(),
                feedUser.getInboxUserId(),
                feedUser.getName(),
                feedUser.getPrimaryMediaUrl(),
                feedUser.getGender(),
                feedUser.isVerified(),
                true,
                getScreenName()
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One shimmer sweep lasts 1500 ms.
        shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1500)
                .setRepeatMode(-1)
                .build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserChangeEvent feedUserChangeEvent) {
        // Events meant for other fragments are ignored.
        if (!feedUserChangeEvent.matchesFragment(this)) {
            return;
        }
        // Refreshing only makes sense once the feed adapter holds items.
        if (createAdapter() instanceof FeedsRecyclerViewAdapter
                && createAdapter().getItemCount() > 0) {
            refreshUserItem(feedUserChangeEvent.getFeedId());
        }
    }

    /**
     * Update results are not shown by this grid.
     */
    @Override
    protected void showPowerUpdateResult(boolean result,
                                         String errorCode) {

    }

    /**
     * Update results are not shown by this grid.
     */
    @Override
    protected void showUserUpdateResult(boolean result,
                                        String errorCode) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent event) {
        List<Integer> userIds = event.getUserIds();
        // Casts without a type check, so this handler assumes the adapter is a
        // FeedsRecyclerViewAdapter.
        FeedsRecyclerViewAdapter adapter = ((FeedsRecyclerViewAdapter) createAdapter());
        // Unlike refreshUserItem, this scans every item, not just visible ones, and redraws all
        // matches. Example: ids [5, 9] with items user 9, ad, user 5, user 7 notifies positions 0
        // and 2.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                NativeAdWrapper itemAt = adapter.getItemAt(i);
                // Items without content are skipped before the FeedUser cast.
                if (itemAt.hasItemContent() &&
                        userIds.contains(((FeedUser) itemAt.getItemContent()).getId())) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUnblockUserEvent inboxUnblockUserEvent) {
        // Each unblocked user gets at most one card redrawn, since refreshUserItem stops at its
        // first match.
        for (com.mingle.inbox.model.InboxUser user : inboxUnblockUserEvent.getData().getUsers()) {
            refreshUserItem(user.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        InboxConversation conversation = event.getData();

        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Without a current user the other participant can't be told apart, so the event is
        // dropped.
        if (currentUser == null || conversation == null || conversation.getUsers() == null) {
            return;
        }

        // The first participant whose id differs from the current user is taken as the other side
        // of the conversation.
        for (InboxUser inboxUser : conversation.getUsers()) {
            if (inboxUser != null && inboxUser.getId() != currentUser.getId()) {
                // only need 1 user
                refreshUserItem(inboxUser.getId());
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewConversationEvent event) {
        // Only successful creations are handled; the status is compared case-insensitively.
        if (!"success".equalsIgnoreCase(event.getStatus())) {
            return;
        }
        if (!(createAdapter() instanceof FeedsRecyclerViewAdapter)) {
            return;
        }
        int conversationId = event.getData().getId();
        FeedsRecyclerViewAdapter adapter = (FeedsRecyclerViewAdapter) createAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();

            // For each card, the inbox service looks up the conversation with that card's inbox
            // user; the first one whose id equals the new conversation's id is redrawn, then the
            // scan stops.
            for (int i = 0; i < itemCount; i++) {
                NativeAdWrapper itemAt = adapter.getItemAt(i);
                // If the inbox service is null, no card can match and nothing is redrawn.
                if (itemAt != null && itemAt.getItemContent() != null
                        && TwineApplication.getInstance().getInboxService() != null) {
                    InboxConversation conversation = TwineApplication.getInstance().getInboxService()
                            .getConversationByUserId(((FeedUser) itemAt.getItemContent()).getInboxUserId());
                    if (conversation != null && conversation.getId() == conversationId) {
                        createAdapter().notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMatchEvent newMatchEvent) {
        // A match involves two users; the card to update is the one that isn't the current user.
        int newMatchUser = newMatchEvent.getToUserId();
        int currentUser = newMatchEvent.getFromUserId();

        if (!(createAdapter() instanceof FeedsRecyclerViewAdapter)) {
            return;
        }
        FeedsRecyclerViewAdapter adapter = (FeedsRecyclerViewAdapter) createAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // Stays 0 when the current user is unknown, so either participant's card can match,
            // and the first one found wins.
            int ownUserId = 0;
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null) {
                ownUserId = user.getId();
            }

            for (int i = 0; i < itemCount; i++) {
                NativeAdWrapper itemAt = adapter.getItemAt(i);
                if (itemAt != null && itemAt.getItemContent() != null) {
                    // Example: own id 10 and an event from 10 to 42 gives 10 != 42 with card id 42
                    // for the first clause, while 10 != 10 fails the second, so only card 42 is
                    // marked matched.
                    if ((ownUserId != newMatchUser
                            && (((FeedUser) itemAt.getItemContent()).getId() == newMatchUser))
                            ||
                            (ownUserId != currentUser
                                    && ((FeedUser) itemAt.getItemContent()).getId() == currentUser)) {
                        ((FeedUser) itemAt.getItemContent()).setMatched(true);
                        // The model is marked matched before the redraw so the rebind reflects it.
                        createAdapter().notifyItemChanged(i);

                        RecyclerView.ViewHolder viewHolder =
                                recyclerView.findViewHolderForAdapterPosition(((FeedsRecyclerViewAdapter) createAdapter())
                                        .getAdjustedPosition(i));
                        // The holder may be bound to another user after recycling, so the button
                        // animates only when its user id still matches the card.
                        if (viewHolder instanceof BaseFeedViewHolder) {
                            if (((BaseFeedViewHolder) viewHolder).getUserId()
                                    == ((FeedUser) itemAt.getItemContent()).getId()) {
                                ((BaseFeedViewHolder) viewHolder)
                                        .animateActionButton();
                            }
                        }
                        // Only the first matching card is updated.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Used for tracking and for the conversation started from a favorite tap.
     */
    protected abstract String getScreenName();

    /**
     * Blocking from the grid is not handled here.
     */
    @Override
    public void onBlockClick(FeedUser feedUser) {

    }

    /**
     * Refreshes the visible feed item of the given user.
     */
    private void refreshUserItem(int userId) {
        // Assumes a FeedsRecyclerViewAdapter and reads the list's current layout manager, not the
        // layoutManager field.
        FeedsRecyclerViewAdapter adapter = (FeedsRecyclerViewAdapter) createAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, so the start is
            // clamped to 0.
            int firstVisible = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
            int itemCount = adapter.getItemCount();
            // The last visible position is used unless it is past the end or before the start,
            // which includes -1 when nothing is visible; then the scan runs to the last item.
            // Example: visible 4..9 with 20 items scans 4..9; visible 4..9 with 6 items scans
            // 4..5.
            int renderLimit = lastVisibleItem > itemCount - 1 || lastVisibleItem < firstVisible ? itemCount - 1 : lastVisibleItem;

            for (int i = firstVisible; i <= renderLimit; i++) {
                NativeAdWrapper itemAt = adapter.getItemAt(i);

                // Only the first card of the user is redrawn.
                if (itemAt.hasItemContent() &&
                        ((FeedUser) itemAt.getItemContent()).getId() == userId) {
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onProfileClick(FeedUser feedUser, RecyclerView.ViewHolder viewHolder) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // The remind flow runs only with a known user, a card and a BaseTwineActivity host.
        if (currentUser == null || feedUser == null || getActivity() == null || !(getActivity() instanceof BaseTwineActivity)) {
            return;
        }

        final BaseTwineActivity baseTwineActivity = ((BaseTwineActivity) getActivity());

        // user already in my remind list
        if (ArrayUtil.contains(currentUser.getRemindedUserIds(), feedUser.getId())) {
            return;
        }

        // Checks run in order: approved media, enough credits for a remind, then whether the
        // target is blocked. Holders of other types get no action.
        if (viewHolder instanceof BaseFeedViewHolder) {
            if (currentUser.hasApprovedMedia()) { // user's photo is approved
                // Example: 5 credits against a remind cost of 10 opens the out-of-coin dialog with
                // the "remind" source and no callback.
                if (currentUser.getCredits() >= currentUser.getChannelSettings().getSpendCreditRules().getRemindUser()) {

                    if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                        // show dialog when the recipient user is blocked
                        TwineDialogHelper.showConfirmDialog(baseTwineActivity
                                , ""
                                , getString(R.string.tw_unblock_required),
                                view -> openProfileAfterUnblockRequired(baseTwineActivity, feedUser, view),
                                null);
                    } else {
                        // show popup if needed
                        if (!UserSharedPrefs.getInstance().isRemindInfoDontAskEnabled(baseTwineActivity)) {

                            RemindInfoDialog remindInfoDialog = RemindInfoDialog.newInstance(feedUser.getGender());
                            remindInfoDialog.setClickListener(view -> openChatAfterRemind(baseTwineActivity, feedUser, viewHolder, view));

                            remindInfoDialog.show(baseTwineActivity.getSupportFragmentManager(),
                                    RemindInfoDialog.class.getSimpleName());
                        } else {
                            // The card takes the remind style right away, without waiting for a
                            // result.
                            baseTwineActivity.passUser(feedUser, getClass().getName());
                            ((BaseFeedViewHolder) viewHolder).applyRemindStyle();
                        }
                    }
                } else {
                    TwineDialogHelper.showOutOfCoinDialog(baseTwineActivity, "remind", null);
                }
            } else {
                baseTwineActivity.showRequiredMediaSheet();
            }
        }
    }

    /**
     * Confirming only unblocks the user; this step sends no remind.
     */
    private static void openProfileAfterUnblockRequired(BaseTwineActivity baseTwineActivity, FeedUser feedUser, View view) {
        baseTwineActivity.unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    /**
     * Click target of the remind info dialog; the cast holds because the listener is only built
     * after the caller has checked the holder type.
     */
    private void openChatAfterRemind(BaseTwineActivity baseTwineActivity, FeedUser feedUser, RecyclerView.ViewHolder viewHolder, View view) {
        baseTwineActivity.passUser(feedUser, getClass().getName());
        ((BaseFeedViewHolder) viewHolder).applyRemindStyle();
    }

    @Override
    public void onChatClick(FeedUser feedUser, RecyclerView.ViewHolder viewHolder) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || feedUser == null || getActivity() == null || !(getActivity() instanceof BaseTwineActivity)) {
            return;
        }

        final BaseTwineActivity baseTwineActivity = ((BaseTwineActivity) getActivity());

        // Chat is gated on required media, checked before credits.
        if (!currentUser.hasRequiredMedia()) {
            baseTwineActivity.showRequiredMediaSheet();
            return;
        }

        // The user must have at least the charm cost in credits; otherwise the out-of-coin dialog
        // offers a reward path.
        if (currentUser.getCredits() >= currentUser.getChannelSettings().getSpendCreditRules().getSendCharm()) {
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                // show dialog when the recipient user is blocked
                TwineDialogHelper.showConfirmDialog(baseTwineActivity
                        , ""
                        , getString(R.string.tw_unblock_required),
                        view -> openProfileAfterCoinPrompt(baseTwineActivity, feedUser, view),
                        null);
            } else {
                // The confirm dialog appears only while the stored count is below 1. Example:
                // count 0 shows the dialog and stores 1, so every later tap sends directly.
                if (!(UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(baseTwineActivity) < 1)) {

                    // The shared static screen name is set just before each send.
                    TrackingScreenNames.screenName = getScreenName();
                    baseTwineActivity.sendCharmWithOption(feedUser, "coin", getClass().getName());
                    // The card animation runs only after a coin send, not after a reward send.
                    runWhenActivityReady(viewHolder, feedUser);

                } else {
                    // The count is increased before the dialog shows, so cancelling still counts
                    // as having seen it.
                    UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(baseTwineActivity, UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(baseTwineActivity) + 1);

                    TwineDialogHelper.showSayHiConfirmDialog(baseTwineActivity, new SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction() {
                        @Override
                        public void onConfirm() {
                            TrackingScreenNames.screenName = getScreenName();
                            baseTwineActivity.sendCharmWithOption(feedUser, "coin", getClass().getName());
                            runWhenActivityReady(viewHolder, feedUser);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        } else {
            TwineDialogHelper.showOutOfCoinDialog(baseTwineActivity, "say_hi", new OutOfCoinDialog.Callback() {
                @Override
                public void onRewardGranted() {
                    TrackingScreenNames.screenName = getScreenName();
                    // A granted reward sends the charm with the "ads" option.
                    baseTwineActivity.sendCharmWithOption(feedUser, "ads", getClass().getName());

                }
            });
        }
    }

    /**
     * Confirming only unblocks; no charm is sent by this step.
     */
    private static void openProfileAfterCoinPrompt(BaseTwineActivity baseTwineActivity, FeedUser feedUser, View view) {
        baseTwineActivity.unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    private void runWhenActivityReady(RecyclerView.ViewHolder viewHolder, FeedUser feedUser) {
        // The card update runs through withActivity so the prefs lookup below has a
        // FragmentActivity.
        withActivity(fragmentActivity -> playIfAutoPlayEnabled(viewHolder, feedUser, fragmentActivity));
    }

    private void playIfAutoPlayEnabled(RecyclerView.ViewHolder viewHolder, FeedUser feedUser, FragmentActivity fragmentActivity) {
        // The heart is set active before any animation starts.
        stopFeedHolder(viewHolder);

        // Animations run only when the user is still visible according to UserDataManager.
        if (viewHolder instanceof BaseFeedViewHolder
                && UserDataManager.INSTANCE.isVisible(feedUser.getId())) {
            // While the say-hi hint is enabled, a listener turns it off once the animation ends,
            // so the hint plays once.
            if (UserSharedPrefs.getInstance().isSayHiHintEnabled(fragmentActivity)) {
                ((BaseFeedViewHolder) viewHolder).addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The fragment may be detached by the time the animation ends, so the pref
                        // is only written while an activity is attached.
                        if (getActivity() != null) {
                            UserSharedPrefs.getInstance().setSayHiHintEnabled(getActivity(), false);
                        }
                    }
                });
            } else {
                ((BaseFeedViewHolder) viewHolder).stopAnimation();
            }
            ((BaseFeedViewHolder) viewHolder).startAnimations();
        }
    }

    /**
     * Sets the heart active on feed cards; other holder types are ignored.
     */
    private void stopFeedHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseFeedViewHolder) {
            ((BaseFeedViewHolder) viewHolder).setHeartActive();
        }
    }

    /**
     * Confirming only unblocks the user; no like is sent by this step.
     */
    private static void openProfileAfterUnblock(BaseTwineActivity baseTwineActivity, FeedUser feedUser, View view) {
        baseTwineActivity.unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    @Override
    public void onVideoClick(FeedUser feedUser, RecyclerView.ViewHolder viewHolder) {
        // Taps are ignored unless the host activity is a BaseTwineActivity.
        if (feedUser == null || getActivity() == null || !(getActivity() instanceof BaseTwineActivity)) {
            return;
        }

        final BaseTwineActivity baseTwineActivity = ((BaseTwineActivity) getActivity());

        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();

        if (currentUser == null) return;

        // Hidden users cannot be liked, and the tap does nothing.
        if (feedUser.isHidden()) {
            return;
        }

        // Required media comes first, then the block check; only after both does the like go out.
        if (!currentUser.hasRequiredMedia()) {
            baseTwineActivity.showRequiredMediaSheet();
        } else if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
            TwineDialogHelper.showConfirmDialog(baseTwineActivity
                    , ""
                    , getString(R.string.tw_unblock_required),
                    view -> openProfileAfterUnblock(baseTwineActivity, feedUser, view),
                    null);
        } else {
            TrackingScreenNames.screenName = getScreenName();
            // The heart is set active right after the like is requested, not after it completes.
            baseTwineActivity.likeUser(feedUser, true, getClass().getName());
            if (viewHolder instanceof BaseFeedViewHolder) {
                ((BaseFeedViewHolder) viewHolder).setHeartActive();
            }
        }
    }

}
