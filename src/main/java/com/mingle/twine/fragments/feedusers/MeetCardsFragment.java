/*
 * Shows a stack of candidate profiles as swipeable cards and reacts to what the user does with
 * each card. Cards come first from the local database and then page by page from the repository,
 * with promo or native-ad cards inserted between them, and more pages load once eight or fewer
 * cards remain. Card actions arrive as bus events and are routed to like, hi, skip, rewind and
 * message handlers. Several bus events rebuild the stack through resetCards while keeping the undo
 * card. Two seconds after the view is created, a chain of dialogs runs in order, each step started
 * by the previous one's dismissal: warning, login bonus, sale event, then tutorial.
 */
package com.mingle.twine.fragments.feedusers;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.mindorks.placeholderview.BaseResolver;
import com.mindorks.placeholderview.SwipeDecor;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentMeetCardsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.InterstitialAdOverlayDialogFragment;
import com.mingle.twine.fragments.dialog.LoginBonusDialog;
import com.mingle.twine.fragments.dialog.MeetCardTutorialDialog;
import com.mingle.twine.fragments.dialog.SaleEventCampaignDialog;
import com.mingle.twine.fragments.dialog.WarningInfoDialog;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.mymedia.RequiredMediaBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.User;
import com.mingle.twine.models.WarningInfo;
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged;
import com.mingle.twine.models.eventbus.FeedUserFilterChanged;
import com.mingle.twine.models.eventbus.FeedUserRemindedEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardCallback;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardNative;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardRewardVideo;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardSaleEventCampaign;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardUpgradeAccount;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Also acts as the listener for the profile bottom sheet that onUserDismissed opens, so the
 * sheet's report and block callbacks come back to onReport and onBlock and act on selectedUser.
 */
public class MeetCardsFragment extends BaseFragment implements FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    // View
    private FragmentMeetCardsBinding binding;
    // Booleans
    private boolean rewardVideoAdded;
    /**
     * These three flags let each promo card type be inserted at most once. resetState clears all
     * three. resetCards does not clear them, so a rebuilt stack gets no second reward, upgrade or
     * sale card. The UserReloadedEvent handler clears the upgrade and sale flags when the sale
     * state has flipped.
     */
    private boolean upgradeCardAdded;
    private boolean saleEventCardAdded;
    /**
     * Set before the asynchronous tutorial check starts, so that check runs at most once per
     * fragment instance even when several paths call checkTutorialOnShow.
     */
    private boolean tutorialShown;

    /**
     * True while a repository page request is in flight, so loadFeedUsers ignores repeated calls
     * from the remove listener. Success or error clears it, and so does resetCards, which lets a
     * rebuild start a new load.
     */
    private boolean loading;
    /**
     * Set from outside through setNeedsRefresh and consumed once in onResume, which reapplies the
     * swipe configuration.
     */
    private boolean needsRefresh;
    /**
     * Cards are told they are visible only when both this flag and userVisible are true, both in
     * setFragmentVisibility and for each new card in addCards.
     */
    private boolean fragmentVisible;
    private boolean userVisible;

    /**
     * Holds the last card reported through onUserSelected. The sheet callbacks act on it, and
     * several bus handlers compare their user id with it.
     */
    private FeedUser selectedUser; // For toggle block
    // Integers
    private int page = 1;
    /**
     * Counts user cards added since the last reset and is passed to maybeAddNativeAd as the slot
     * index, so ad spacing counts user cards only, not inserted promo cards.
     */
    private int cardIndex = 0;
    /**
     * Slot index where the last promo or ad card went in. Zero means none yet, and that case uses
     * a different spacing rule in maybeAddNativeAd.
     */
    private int lastAdIndex = 0;
    /**
     * Spacing between inserted cards, read once from the meet ad limit when the fragment is
     * constructed.
     */
    private final int adInterval = NativeAdHelper.getAdLimit(NativeAdHelper.AdType.MEET);
    /**
     * Card selections since the last interstitial. onInterstitialShown resets it, and
     * showInterstitialIfNeeded compares it with the channel's swipe card frequency.
     */
    private int interstitialCounter = 0;
    /**
     * Interstitials shown by this fragment instance, checked against the channel's session cap.
     * Zero in the cap means there is no limit.
     */
    private int interstitialShownCount = 0;

    // Objects
    private final Handler handler = new Handler();
    /**
     * A single runnable instance, posted 400 ms after each hi is sent, to show the flagged multi
     * say-hi dialog once.
     */
    private final Runnable dismissRunnable = this::runPendingDialogCheck;
    /**
     * One callback object shared by every card, native and promo cards included, linking card
     * selection and dismissal back to this fragment.
     */
    private final MeetCardCallback cardCallback = new MeetCardCallback() {
        @Override
        public void onUserSelected(FeedUser feedUser) {
            // Each non-null selection also counts toward the interstitial frequency.
            selectedUser = feedUser;
            if (selectedUser != null) {
                showInterstitialIfNeeded();
            }
        }

        @Override
        public void onUserDismissed(FeedUser selectedUser) {
            // Opens the profile bottom sheet for the dismissed card's user, passing this fragment
            // as the listener for its report and block actions.
            withActivity(activity -> TwineDialogHelper.showProfileBottomSheet(activity, selectedUser, MeetCardsFragment.this));
        }
    };

    /**
     * Routes card actions posted on the event bus. LIKE passes leftClick true and SWIPED_IN passes
     * false; onLikeClicked uses that flag to choose between swiping the card itself and undoing a
     * swipe that already happened. SKIP also calls doSwipe with false, while SWIPED_OUT only
     * records the skip because the card has already left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeetCardFeedUser.MeetCardInteractEvent e) {
        if (e != null && e.getFeedUser() != null) {
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.REWIND) {
                rewindUser(e.getFeedUser());
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SKIP) {
                markUserSkipped(e.getFeedUser());
                setSwipeEnabled(false);
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.MESSAGE) {
                openMessage(e.getFeedUser());
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.LIKE) {
                handleLike(e.getFeedUser(), e.getHeartImageView(), true);
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.HI) {
                handleHi(e.getFeedUser(), e.getHeartImageView(), e.ivSwipeIn);
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SWIPED_OUT) {
                markUserSkipped(e.getFeedUser());
            }
            if (e.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SWIPED_IN) {
                handleLike(e.getFeedUser(), e.getHeartImageView(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the configuration is reapplied, so each setNeedsRefresh(true)
        // causes at most one reconfiguration.
        if (needsRefresh) {
            needsRefresh = false;
            configureSwipeView();
        }
    }

    /**
     * Pushes the combined visibility to every user card currently in the stack. Touch swiping is
     * only disabled here, when either flag is false; configureSwipeView is what enables it again.
     */
    public void setFragmentVisibility(boolean isFragmentVisible, boolean isUserVisible) {
        fragmentVisible = isFragmentVisible;
        userVisible = isUserVisible;
        if (binding != null) {
            if (!TwineUtils.isNullOrEmpty(binding.swipePlaceHolderView.getAllResolvers())) {
                boolean visible = isFragmentVisible && isUserVisible;
                for (Object obj : binding.swipePlaceHolderView.getAllResolvers()) {
                    if (obj instanceof MeetCardFeedUser) {
                        ((MeetCardFeedUser) obj).setMeetCardsFragmentVisible(visible);
                    }
                }
            }
            if (!isFragmentVisible || !isUserVisible) {
                binding.swipePlaceHolderView.disableTouchSwipe();
            }
        }
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated straight into the container, and the root is returned as the
        // content view.
        binding = FragmentMeetCardsBinding.inflate(inflater, container, true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Deferred until the first global layout, because configureSwipeView sizes the swipe decor
        // from the view's width and height, which are zero before layout.
        TwineUtils.runOnGlobalLayout(binding.swipePlaceHolderView, () -> configureSwipeView());
        // The listener receives the count of cards left after each removal, which drives paging
        // and the empty state.
        binding.swipePlaceHolderView.addItemRemoveListener(i -> onCardsRemaining(i));

        // Cached rows fill the stack right away, and a repository load follows from
        // onFeedUsersLoaded. The dialog chain starts separately after a 2-second timer, and the
        // daily-like check runs in parallel with it.
        loadCachedUsers();
        scheduleFeedLoad();
        checkDailyLikeOnStart();

        // The filter button's click handler is a separate closure class built with this fragment
        // and 300L.
        binding.btnChangeFilter.setOnClickListener(new MeetCardsFragmentClosure(this, 300L));
    }

    /**
     * The sheet's report callback applies toggleBlock to the selected user, while onBlock below
     * opens the report dialog. Nothing happens if no card has been selected yet.
     */
    @Override
    public void onReport() {
        if (selectedUser != null) {
            toggleBlock(selectedUser);
        }
    }

    @Override
    public void onBlock() {
        // Report user action
        withActivity(this::openReportDialog);
    }
    // Event Bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserFilterChanged e) {
        // A filter change clears stored notifications first and then calls resetState, which
        // restarts paging from page one.
        reloadOnFilterChange();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent e) {
        // Rebuilds the stack once if any inserted card is present, so promo and ad cards can be
        // re-evaluated against the new account state. The break stops the loop after the first
        // rebuild.
        for (Object obj : binding.swipePlaceHolderView.getAllResolvers()) {
            if (obj instanceof MeetCardNative ||
                obj instanceof MeetCardRewardVideo ||
                    obj instanceof MeetCardSaleEventCampaign ||
                    obj instanceof MeetCardUpgradeAccount) {
                resetCards();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent e) {
        // Rebuilds at most once when any user still shown appears in the liked id list.
        for (Object obj : binding.swipePlaceHolderView.getAllResolvers()) {
            if (obj instanceof MeetCardFeedUser) {
                FeedUser f = ((MeetCardFeedUser) obj).getFeedUser();
                if (e.getUserIds().contains(f.getId())) {
                    resetCards();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent e) {
        // Handles a change in whether a sale is active. Example: an upgrade card was added, and
        // then a sale starts: both flags are cleared so the sale card can be inserted, and the
        // stack is rebuilt if such a card is still present. The flags are cleared even when no
        // matching card remains in the stack.
        boolean hasSaleEvent = TwineSessionManager.getInstance().isSaleEventActive();
        if ((hasSaleEvent && upgradeCardAdded) || (!hasSaleEvent && saleEventCardAdded)) {
            upgradeCardAdded = false;
            saleEventCardAdded = false;
            for (Object obj : binding.swipePlaceHolderView.getAllResolvers()) {
                if (obj instanceof MeetCardSaleEventCampaign ||
                        obj instanceof MeetCardUpgradeAccount) {
                    resetCards();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedSearchHiddenChanged e) {
        // When feed search becomes visible again, the tutorial check runs. checkMeetCardTutorial
        // skipped it while search was hidden.
        if (!e.isHidden()) {
            checkTutorialOnShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InteractedUserEvent e) {
        // A like or hi on the selected user, confirmed elsewhere in the app, passes true to
        // doSwipe.
        if (selectedUser != null && selectedUser.getId() == e.getUserId()
                && (e.getInteractionType().getLiked() || e.getInteractionType().getSaidHi())) {
            setSwipeEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent e) {
        // When the selected user is removed, only the first matching card loses its undo ability,
        // and then doSwipe is called with false.
        if (selectedUser != null && selectedUser.getId() == e.getUserId()) {
            for (Object obj : binding.swipePlaceHolderView.getAllResolvers()) {
                if (obj instanceof MeetCardFeedUser) {
                    MeetCardFeedUser view = (MeetCardFeedUser) obj;
                    FeedUser feedUser = view.getFeedUser();
                    if (feedUser != null && feedUser.getId() == e.getUserId()) {
                        view.setEnableForUndo(false);
                        break;
                    }
                }
            }
            setSwipeEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserRemindedEvent e) {
        // Drops the pending undo card if it belongs to the reminded user, so a rewind cannot bring
        // that card back.
        Object obj = binding.swipePlaceHolderView.getRestoreResolverOnUndo();
        if (obj instanceof MeetCardFeedUser) {
            MeetCardFeedUser view = (MeetCardFeedUser) obj;
            FeedUser feedUser = view.getFeedUser();
            if (feedUser != null && feedUser.getId() == e.getFeedId()) {
                binding.swipePlaceHolderView.setRestoreResolverOnUndo(null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMatchedNotificationEvent e) {
        // The pending undo card is dropped if it belongs to either user in the match. After that,
        // the stack is rebuilt if either user still has a card in it.
        Object obj = binding.swipePlaceHolderView.getRestoreResolverOnUndo();
        if (obj instanceof MeetCardFeedUser) {
            MeetCardFeedUser view = (MeetCardFeedUser) obj;
            FeedUser feedUser = view.getFeedUser();
            if (feedUser != null && (feedUser.getId() == e.getUserId() || feedUser.getId() == e.getMatchedUserId())) {
                binding.swipePlaceHolderView.setRestoreResolverOnUndo(null);
            }
        }
        for (Object v : binding.swipePlaceHolderView.getAllResolvers()) {
            if (v instanceof MeetCardFeedUser) {
                FeedUser f = ((MeetCardFeedUser) v).getFeedUser();
                if (f != null && (f.getId() == e.getUserId() || f.getId() == e.getMatchedUserId())) {
                    resetCards();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardVideoEvent e) {
        // Rebuilds when a reward video card is present. Because resetCards keeps rewardVideoAdded
        // set, the rebuilt stack gets no new reward card until resetState runs.
        for (Object v : binding.swipePlaceHolderView.getAllResolvers()) {
            if (v instanceof MeetCardRewardVideo) {
                resetCards();
                break;
            }
        }
    }

    // Configure swipe view
    private void configureSwipeView() {
        // Swipe
        binding.swipePlaceHolderView.enableTouchSwipe();
        // Shows three stacked cards with undo enabled. The decor's size comes from the view's
        // current size, so this must run after layout. The 350 ms swipe animation is shorter than
        // the 600 ms delay used by scheduleUndoDelayed.
        binding.swipePlaceHolderView.getBuilder()
                .setDisplayViewCount(3)
                .setIsUndoEnabled(true)
                .setWidthSwipeDistFactor(15.0F)
                .setHeightSwipeDistFactor(15.0F)
                .setSwipeDecor(new SwipeDecor()
                        .setViewWidth(binding.swipePlaceHolderView.getWidth())
                        .setViewHeight(binding.swipePlaceHolderView.getHeight())
                        .setPaddingTop(48)
                        .setSwipeAnimTime(350)
                        .setRelativeScale(1.0f)
                        .setSwipeMaxChangeAngle(15)
                        .setSwipeRotationAngle(0.0f)
                        .setSwipeOutMsgLayoutId(R.layout.meet_card_swipe_out)
                        .setSwipeInMsgLayoutId(R.layout.meet_card_swipe_in));
    }

    /*
     * On cards remaining
     * @param remaining
     */
    private void onCardsRemaining(int remaining) {
        // Example: when removal leaves 8 cards, the next page is requested. loadFeedUsers ignores
        // the call if a request is already in flight.
        if (remaining <= 8) {
            loadFeedUsers();
        }
        // With no cards left, the shimmer is shown while a load is pending; otherwise the empty
        // layout is shown.
        if (remaining <= 0) {
            if (loading) {
                binding.shimmerCards.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(true);
            }
        }
    }

    /**
     * Load cached feed users from the database
     */
    private void loadCachedUsers() {
        // Reads the cached rows on the background scheduler, delivers them on the main thread, and
        // disposes the subscription when the fragment is destroyed.
        final SingleSubscribeProxy<List<FeedUser>> singleSubscribeProxy = RoomDataBaseHelper.getAllFeedUsersSingle().subscribeOn(SchedulerUtils
                .background()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable
                (AndroidLifecycleScopeProvider.from(this, Lifecycle
                        .Event
                        .ON_DESTROY)));
        singleSubscribeProxy.subscribe(users -> onFeedUsersLoaded(users));
    }

    /**
     * Reset meet cards
     */
    private void resetCards() {
        // A rebuild that keeps the paging position. page is left unchanged, so the next repository
        // request continues where it stopped.
        if (binding != null) {
            // The undo card is saved before removeAllViews and put back after it, so a rewind
            // still works after the rebuild.
            BaseResolver resolver = binding.swipePlaceHolderView.getRestoreResolverOnUndo();
            binding.swipePlaceHolderView.removeAllViews();
            binding.swipePlaceHolderView.setRestoreResolverOnUndo(resolver);

            // loading is cleared so that the reload can start a new repository request even if an
            // earlier one has not finished. Card and ad indexes restart from zero, so ad spacing
            // restarts too.
            loading = false;
            cardIndex = 0;
            lastAdIndex = 0;
            loadCachedUsers();
        }
    }

    /**
     * Handle loaded feeds, even is empty from db... load from Api
     *
     * @param users
     */
    private void onFeedUsersLoaded(List<FeedUser> users) {
        // An empty or null cache goes straight to the repository. Example: 5 cached users are
        // added as cards and then another page is requested, because 5 is not more than 8.
        if (TwineUtils.isNullOrEmpty(users)) {
            loadFeedUsers();
        } else {
            addCards(users);

            if (users.size() <= 8) {
                loadFeedUsers();
            }
        }
    }

    private void checkWarnings() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // The warning check needs both the current user and an attached activity; with no
            // user, the dialog chain stops here.
            withActivity(activity -> showWarningDialog(user, activity));
        }
    }

    /**
     * Show warning dialog
     *
     * @param user
     * @param activity
     */
    private void showWarningDialog(User user, FragmentActivity activity) {
        WarningInfo warningInfo = user.getWarningInfo();
        ArrayList<Integer> channelList = user.getChannelList();
        // channelList holds one threshold per warning level, in order. Without warning info or
        // thresholds, the code skips straight to the login bonus step.
        if (warningInfo != null && !CollectionUtils.isEmpty(channelList)) {
            int warningPopupShowedTimes = AppSharedPrefs
                    .getInstance()
                    .getWarningPopupShowedTimes(activity, user
                            .getId());

            // Scans from the highest level down and picks the first level that the user has not
            // yet been shown and whose threshold any of the three counts reaches. Example:
            // thresholds [1,3,5], shown once, harassment 3: level 3 fails because 3 is below 5,
            // level 2 passes, so the level-2 dialog appears, and it is not marked as the last
            // level.
            for (int i = channelList.size() - 1; i >= 0; i--) {
                if (warningPopupShowedTimes < i + 1 && (warningInfo.getHateSpeechOrViolence() >= channelList.get
                        (i)
                        || warningInfo.getHarassment() >= channelList.get(i)
                        || warningInfo.getOther() >= channelList.get(i))) {
                    WarningInfoDialog warningInfoDialog = WarningInfoDialog.newInstance(i + 1, (i == channelList
                            .size() - 1));
                    // The dialog cannot be cancelled, and its dismissal continues the chain with
                    // checkLoginBonus. Returning here keeps the direct call below from running a
                    // second time.
                    warningInfoDialog.setOnDismissListener(this::checkLoginBonus);
                    warningInfoDialog.setCancelable(false);
                    DialogQueueManager.getInstance().showImmediately(warningInfoDialog);
                    return;
                }
            }
        }

        checkLoginBonus();
    }

    /**
     * Feed Users loaded successfully
     *
     * @param users
     */
    private void onFeedUsersSuccess(List<FeedUser> users) {
        // page advances only on success, before the cards are added, so the next request asks for
        // the following page.
        page++;
        binding.shimmerCards.setVisibility(View.GONE);
        addCards(users);
        // The empty state is judged by the stack's child count after adding. A page that is empty
        // after filtering can therefore show the empty layout.
        setEmptyState(binding.swipePlaceHolderView.getChildCount() <= 0);
        loading = false;
    }

    /**
     * Feed Users loading error
     *
     * @param throwable
     */
    private void onFeedUsersError(Throwable throwable) {
        // page is left unchanged on error, so the next loadFeedUsers asks for the same page again.
        loading = false;
        binding.shimmerCards.setVisibility(View.GONE);
        setEmptyState(binding.swipePlaceHolderView.getChildCount() <= 0);
        Timber.d(throwable);
    }

    /**
     * Add a list of users to the swipe view
     *
     * @param users
     */
    private void addCards(List<FeedUser> users) {
        if (users != null) {
            for (FeedUser feedUser : users) {
                // Each card is created with the current combined visibility and the shared
                // callback. maybeAddNativeAd runs after each user card, so any inserted card goes
                // directly behind it.
                MeetCardFeedUser cardFeed = new MeetCardFeedUser(binding.swipePlaceHolderView, feedUser, cardCallback);
                cardFeed.setMeetCardsFragmentVisible(fragmentVisible && userVisible);
                binding.swipePlaceHolderView.addView(cardFeed);
                maybeAddNativeAd(cardIndex);
                cardIndex++;
            }

            // After a batch is added while an undo card is pending, only the first user card in
            // the stack is asked to update its rewind status.
            if (binding.swipePlaceHolderView.getRestoreResolverOnUndo() != null) {
                for (Object resolver : binding.swipePlaceHolderView.getAllResolvers()) {
                    if (resolver instanceof MeetCardFeedUser) {
                        ((MeetCardFeedUser) resolver).updateRewindStatus();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Prepare filtered feed for cards
     *
     * @param pagedUsers
     * @return
     */
    private static SingleSource<List<FeedUser>> prepareFeedUsersSingle(List<FeedUser> pagedUsers) {
        // Runs prepareFeedUsers on the background scheduler inside the flatMap of loadFeedUsers.
        return Single
                .fromCallable(() -> prepareFeedUsers(pagedUsers))
                .subscribeOn(SchedulerUtils.background());
    }

    /**
     * Save feed users and prepare for card use
     *
     * @param pagedUsers
     * @return
     */
    private static List<FeedUser> prepareFeedUsers(List<FeedUser> pagedUsers) {
        // Changes the given objects in place and returns the same list. Each user is marked as a
        // meet candidate and stamped with now plus its position. Example: three users loaded at
        // time t get t, t+1 and t+2, so their order within the page is kept in the stamps.
        int index = 0;
        for (FeedUser feedUser : pagedUsers) {
            feedUser.setMeetCandidate(true);
            long instance = System.currentTimeMillis() + index;
            feedUser.setLoadedTime(instance);
            feedUser.setCacheTime(instance);
            index++;
        }

        // A copy of the stamped list is passed to the DAO's getAllByEntities on the same
        // background thread.
        TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getAllByEntities(new ArrayList<>(pagedUsers));
        return pagedUsers;
    }

    /**
     * Load the next page of feed users
     */
    private void loadFeedUsers() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Needs a current user and no request in flight. The flag is set before the request starts
        // so that calls in between return early.
        if (!loading && user != null) {
            loading = true;

            // The shimmer is shown only for the first page when the stack is empty. Later pages
            // load behind the existing cards.
            if (page == 1 && binding.swipePlaceHolderView.getChildCount() <= 0) {
                binding.shimmerCards.setVisibility(View.VISIBLE);
            }

            TrackingUtil.logLoadData("meet");
            List<String> likeUserIds = AppSharedPrefs.getInstance().getLikeUserIds(getContext(), user.getId());
            // The stored liked ids go with the page request. The chain then removes blocked users
            // and stamps and saves the rest, all off the main thread, before results reach the
            // main thread. The subscription is disposed on destroy.
            final SingleSubscribeProxy<List<FeedUser>> singleSubscribeProxy = ((Single<List<FeedUser>>) AppRepository
                    .getInstance()
                    .loadFilteredPage(page, likeUserIds))
                    .subscribeOn(SchedulerUtils.background())
                    .map(users -> filterBlockedUsers(users))
                    .flatMap(users -> prepareFeedUsersSingle(users))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable
                            (AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
            singleSubscribeProxy.subscribe(users -> onFeedUsersSuccess(users), throwable -> onFeedUsersError(throwable));
        }
    }

    /**
     * Add promo and ads
     *
     * @param index
     */
    private void maybeAddNativeAd(int index) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // Spacing for inserted cards. Example with adInterval 5: the first card goes after
            // slot index 4 (the fifth user card) and sets lastAdIndex to 4, and the next one
            // becomes possible at index 9. If no promo or native ad is available, lastAdIndex
            // stays the same and the next user card tries again.
            if (lastAdIndex == 0) {
                if (index >= adInterval - 1) {
                    if (addPromoCardIfNeeded()) {
                        lastAdIndex = index;
                    } else if (NativeAdHelper.isNativeAdEnabled()) {
                        NativeAd nativeAd = NativeAdHelper.obtainNativeAd();
                        if (nativeAd != null) {
                            lastAdIndex = index;
                            binding.swipePlaceHolderView.addView(new MeetCardNative(nativeAd, cardCallback));
                        }
                    }
                }
            } else if (index >= lastAdIndex + adInterval) {
                if (addPromoCardIfNeeded()) {
                    lastAdIndex = index;
                } else if (NativeAdHelper.isNativeAdEnabled()) {
                    NativeAd nativeAd = NativeAdHelper.obtainNativeAd();
                    if (nativeAd != null) {
                        lastAdIndex = index;
                        binding.swipePlaceHolderView.addView(new MeetCardNative(nativeAd, cardCallback));
                    }
                }
            }
        }
    }

    /**
     * Check whether the account is older than the interstitial threshold in hours
     *
     * @param user
     * @return
     */
    private boolean isUserInactive(User user) {
        // Returns true when the whole hours since registration reach the channel's interstitial
        // threshold. Division truncates: 47.9 hours counts as 47. If the date cannot be parsed,
        // the difference is counted from the epoch, so the threshold is met. An empty createdAt
        // gives false.
        boolean hasInactivePeriod = false;
        if (user != null) {
            long now = Calendar.getInstance().getTime().getTime();
            if (!TextUtils.isEmpty(user.getCreatedAt())) {
                Date date = DateTimeUtil.parseDate(user.getCreatedAt(),
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                long diffInMillis = (now - ((date != null) ? date.getTime() : 0));
                long hlm = diffInMillis / 1000 / 60 / 60;
                hasInactivePeriod = hlm >= user.getChannelSettings().getInterstitialAdsHoursAfterRegistration();
            }
        }
        return hasInactivePeriod;
    }

    /**
     * Add promo card if needed
     *
     * @return
     */
    private boolean addPromoCardIfNeeded() {
        // Tries at most one promo card per call, in priority order: reward video, then sale event,
        // then upgrade. Returning true tells maybeAddNativeAd to record the slot and skip the
        // native ad.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getChannelSettings() != null) {
            long now = Calendar.getInstance().getTime().getTime();
            if (!TextUtils.isEmpty(user.getCreatedAt())) {
                Date date = DateTimeUtil.parseDate(user.getCreatedAt(),
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                long diffInMillis = (now - ((date != null) ? date.getTime() : 0));
                // Hours since registration, truncated, compared with the reward or upgrade delay.
                // The sale card check below does not use this delay.
                long hlm = diffInMillis / 1000 / 60 / 60;
                boolean showAfterInterval = hlm >= user.getChannelSettings().getRewardUpgradeAdHoursAfterRegistration();
                // Reward video card
                if (showAfterInterval && !rewardVideoAdded && user.isPowerAccountExpired() &&
                        TwineSessionManager.getInstance().getRequiredCredits() > 0 &&
                        !TwineSessionManager.getInstance().isSessionFlagTwo() && user.isVideoRewardable() &&
                        !TwineSessionManager.getInstance().hasEnoughCredits()) {
                    // The reward card is offered only to expired power accounts that still need
                    // credits, that have rewardable video and do not have enough credits, and
                    // whose session flag two is clear.
                    binding.swipePlaceHolderView.addView(new MeetCardRewardVideo(binding.swipePlaceHolderView,
                            TwineSessionManager.getInstance().getRequiredCredits(), cardCallback));
                    rewardVideoAdded = true;
                    return true;
                    // Check to show sale event in priority
                } else if (!saleEventCardAdded && user.isPowerAccountExpired() && TwineSessionManager.getInstance()
                        .isSaleEventActive() && !TwineSessionManager.getInstance().isSessionFlagThree()) {
                    // The sale card needs an expired power account, an active sale and session
                    // flag three clear. The registration delay does not apply to it.
                    SaleEventCampaign saleEventCampaign = TwineSessionManager.getInstance().getSaleEventCampaign();
                    binding.swipePlaceHolderView.addView(new MeetCardSaleEventCampaign(binding.swipePlaceHolderView,
                            saleEventCampaign, cardCallback));
                    saleEventCardAdded = true;
                    return true;
                    // Upgrade card when no sale event is running
                } else if (showAfterInterval && !upgradeCardAdded && user.isPowerAccountExpired() &&
                        !TwineSessionManager.getInstance().isSaleEventActive()
                        && !TwineSessionManager.getInstance().isSessionFlagOne()) {
                    // The upgrade card is used only when no sale is active, the delay has passed
                    // and session flag one is clear.
                    binding.swipePlaceHolderView.addView(new MeetCardUpgradeAccount(binding.swipePlaceHolderView, cardCallback));
                    upgradeCardAdded = true;
                    return true;
                }
            }
        }
        return false;
    }

    private static List<FeedUser> filterBlockedUsers(List<FeedUser> users) {
        // Builds a new list and leaves the input unchanged. It runs on the background scheduler
        // inside the loadFeedUsers chain.
        List<FeedUser> visibleUsers = new ArrayList<>();
        for (FeedUser feedUser : users) {
            if (UserDataManager.INSTANCE.isFeedUserBlocked(feedUser)) {
                continue;
            }
            visibleUsers.add(feedUser);
        }
        return visibleUsers;
    }

    private void setEmptyState(boolean checkEmptyState) {
        // The stack and the empty layout are exclusive: exactly one of them is visible.
        binding.swipePlaceHolderView.setVisibility(checkEmptyState ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.setVisibility(checkEmptyState ? View.VISIBLE : View.GONE);
    }

    /**
     * Send a hi to the user
     */
    final void sendGreeting(FeedUser feedUser, String message, ImageView imageView, ImageView ibHiIcon) {
        // The message argument selects the payment option for the hi: "coin" for a normal send,
        // "ads" after the out-of-coins dialog.
        withActivity(activity -> sendHiMessage(ibHiIcon, feedUser, message, imageView, activity));
    }

    private void setSwipeEnabled(boolean enable) {
        // Passes the flag straight to doSwipe on the stack. Callers pass true after a like or hi
        // goes through and false after a skip or a removal.
        binding.swipePlaceHolderView.doSwipe(enable);
    }

    private void resetState() {
        // A full restart, unlike resetCards. Paging, indexes and all promo flags return to their
        // starting values. The undo card is not kept when views are removed, and loading resumes
        // from page one of the repository, not from the cache.
        page = 1;
        cardIndex = 0;
        lastAdIndex = 0;

        rewardVideoAdded = false;
        upgradeCardAdded = false;
        saleEventCardAdded = false;
        binding.swipePlaceHolderView.removeAllViews();
        loadFeedUsers();
    }

    private void checkTutorialOnShow() {
        withActivity(this::checkMeetCardTutorial);
    }

    private void reloadOnFilterChange() {
        // Clears stored notifications on the background scheduler, then calls resetState on the
        // main thread. Failures are logged and the reset does not run.
        CompletableSubscribeProxy completable = Completable.fromAction(RoomDataBaseHelper::clearNotifications)
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle
                                .Event.ON_DESTROY)));
        completable.subscribe(this::resetState, Log::errorStackTrace);
    }

    private void scheduleFeedLoad() {
        // Despite its name, this starts the dialog chain with checkWarnings after a 2-second
        // timer. The timer is disposed if the fragment is destroyed first.
        CompletableSubscribeProxy completable = Completable
                .timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(getLifecycle(), Lifecycle
                                .Event.ON_DESTROY)));
        completable.subscribe(this::checkWarnings);
    }

    private void showInterstitialIfNeeded() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        boolean isInactiveUser = isUserInactive(user);
        // Interstitial auto-caching is turned on whenever the account is past the threshold,
        // including accounts whose power account has not expired.
        if (isInactiveUser) {
            AppodealHelper.enableInterstitialAutoCache();
        }
        if (user != null && user.isPowerAccountExpired() && user.getChannelSettings() != null && isInactiveUser) {
            int after = user.getChannelSettings().getSwipeCardFrequency();
            int count = user.getChannelSettings().getSwipeCardSessionCap();
            // A frequency of zero or less turns interstitials off. A non-zero cap stops them once
            // reached. Example: frequency 3 and cap 2 give an interstitial on the fourth
            // selection, and again after four more, and none after that.
            if (after <= 0 || (count != 0 && interstitialShownCount >= count)) {
                return;
            }
            interstitialCounter++;
            // If no interstitial is loaded, the counter keeps increasing past the frequency, so
            // every later selection tries again until one is loaded.
            if (getContext() != null && interstitialCounter > after && Appodeal.isLoaded(3)) {
                InterstitialAdOverlayDialogFragment dialogFragment = InterstitialAdOverlayDialogFragment
                        .newInstance(2000L);
                dialogFragment.setCancelable(false);
                // Only the shown callback resets the counter and counts toward the cap.
                dialogFragment.setCallback(this::onInterstitialShown);
                dialogFragment.show(getChildFragmentManager(), InterstitialAdOverlayDialogFragment.class.getName());
            }
        }
    }

    private void openMessage(FeedUser feedUser) {
        withActivity(activity -> openConversation(feedUser, activity));
    }

    private void handleLike(FeedUser feedUser, ImageView imageView, boolean leftClick) {
        // Every card action first needs an attached activity; withActivity supplies it to the
        // handler.
        withActivity(activity -> onLikeClicked(feedUser, leftClick, imageView, activity));
    }

    private void requestMediaUpload() {
        withActivity(MeetCardsFragment::showRequiredMediaSheet);
    }

    private void undoSwipe(FragmentActivity activity) {
        // Undoes the last swipe on the stack; the activity argument is not read.
        binding.swipePlaceHolderView.undoLastSwipe();
    }

    private void openReportDialog(FragmentActivity activity) {
        // Report user action
        ReportUserDialogFragment.show(activity, selectedUser.getId(),
                selectedUser.getInboxUserId(), selectedUser.getName());
    }

    private void rewindUser(FeedUser feedUser) {
        // The feedUser argument is not used; the rewind acts on whichever card the stack holds for
        // undo.
        withActivity(this::rewindLastCard);
    }

    /**
     * Rewind the last swiped card, or offer the power account when it is not available
     *
     * @param activity
     */
    private void rewindLastCard(FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // Rewind is a power account feature: expired accounts are sent to the purchase screen
            // tagged with the rewind source, and no undo happens.
            if (user.isPowerAccountExpired()) {
                startActivity(PowerAccountActivity.createIntent(activity, "meet_card_rewind"));
            } else {
                BaseResolver restoreResolverOnUndo = binding.swipePlaceHolderView.getRestoreResolverOnUndo();
                if (restoreResolverOnUndo instanceof MeetCardFeedUser) {
                    FeedUser feedUser = ((MeetCardFeedUser) restoreResolverOnUndo).getFeedUser();
                    // The restored user's skipped and interacted flags are cleared before the
                    // activity reports the rewind, so the card comes back as if it had not been
                    // acted on.
                    feedUser.setSkipped(false);
                    feedUser.setInteracted(false);
                    ((BaseTwineActivity) activity).rewindUser(feedUser, "ALL_SCREEN");
                }
                // The undo runs even when the pending card is not a user card, for example an ad
                // card.
                binding.swipePlaceHolderView.undoLastSwipe();
            }
        }
    }

    /**
     * Handle hi action
     *
     * @param feedUser
     * @param imageView
     * @param ibHiIcon
     */
    private void handleHi(FeedUser feedUser, ImageView imageView, ImageView ibHiIcon) {
        withActivity(activity -> onHiClicked(feedUser, imageView, ibHiIcon, activity));
    }

    /**
     * Undo last swipe
     */
    private void undoLastSwipe() {
        withActivity(this::undoSwipe);
    }

    /**
     * Schedule undo last swipe
     */
    private void scheduleUndoDelayed() {
        // 600 ms, longer than the 350 ms swipe animation set above, brings a swiped-in card back
        // after a like that cannot go through.
        handler.postDelayed(this::undoLastSwipe, 600);
    }

    private void checkDailyLikeOnStart() {
        withActivity(activity -> checkDailyLikeBonus(activity));
    }

    /**
     * Check whether to show the daily set of likes
     *
     * @param activity
     */
    private void checkDailyLikeBonus(FragmentActivity activity) {
        // The preference check runs on the io scheduler and its single result is delivered on the
        // main thread. The subscription is disposed on destroy.
        final FlowableSubscribeProxy<Boolean> flowableSubscribeProxy = Flowable.fromCallable(() -> shouldShowDailyLike(activity))
                .subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose
                        .autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(),
                                Lifecycle
                                        .Event.ON_DESTROY)));
        flowableSubscribeProxy.subscribe(show -> showDailyLikeBonus(activity, show));
    }

    /**
     * Open the daily set of likes
     *
     * @param activity
     * @param show
     */
    private void showDailyLikeBonus(FragmentActivity activity, Boolean show) {
        // On a BaseTwineActivity the daily likes screen opens through a separate closure class
        // after the activity's interstitial step. Other activities start it directly.
        if (show) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new MeetCardsFragmentClosure3(this, activity));
            } else {
                DailySetOfLikeActivity.start(activity);
            }
        }
    }

    private void onInterstitialShown() {
        // Resets the frequency count, so the next interstitial again needs more than the
        // frequency's number of selections.
        interstitialShownCount++;
        interstitialCounter = 0;
    }

    /**
     * Check daily login bonus popup
     *
     * @param user
     * @param activity
     */
    private void showLoginBonusIfNeeded(User user, FragmentActivity activity) {
        // Uses the day of the year as a once-per-day key per user. Example: stored 45, today 46,
        // bonus above zero: 46 is stored before the dialog is queued, so later checks the same day
        // skip it.
        final int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean showForToday = user.getDailyCoinsLoginBonus() > 0 && AppSharedPrefs
                .getInstance()
                .getLoginBonusDay(activity, user
                        .getId()) != dayOfYear;
        if (showForToday) {
            AppSharedPrefs.getInstance().setLoginBonusDay(activity, user.getId(), dayOfYear);
            LoginBonusDialog loginBonusDialog = LoginBonusDialog.newInstance(user.getDailyCoinsLoginBonus());
            // Dismissing the bonus dialog continues the chain to the sale event check. With no
            // bonus, the chain continues right away.
            loginBonusDialog.setDismissListener(this::proceedAfterLoginBonus);
            DialogQueueManager.getInstance().enqueue(loginBonusDialog);
        } else {
            proceedAfterLoginBonus();
        }
    }

    private void proceedAfterLoginBonus() {
        withActivity(this::checkSaleEventCampaign);
    }

    private void checkLoginBonus() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            withActivity(activity -> showLoginBonusIfNeeded(user, activity));
        }
    }

    /**
     * Check for sale event campaign
     *
     * @param activity
     */
    private void checkSaleEventCampaign(FragmentActivity activity) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            final SaleEventCampaign saleEventCampaign = TwineSessionManager.getInstance().getSaleEventCampaign();
            // Eligibility is checked on the background scheduler. With no observeOn,
            // showSaleEventDialog runs on that background thread.
            final SingleSubscribeProxy<Boolean> singleSubscribeProxy = Single.fromCallable(() -> isSaleEventEligible(saleEventCampaign,
                    activity, user))
                    .subscribeOn(SchedulerUtils.background())
                    .as(AutoDispose.autoDisposable
                            (AndroidLifecycleScopeProvider.from(this,
                                    Lifecycle.Event.ON_DESTROY)));
            singleSubscribeProxy.subscribe(show -> showSaleEventDialog(saleEventCampaign, activity, user, show), Throwable::printStackTrace);
        }
    }

    private static Boolean isSaleEventEligible(SaleEventCampaign saleEventCampaign, FragmentActivity activity, User
            user) {
        // Eligible only when a campaign exists, its end date is in the future, the session is
        // active and the prompt is not snoozed for this user.
        return saleEventCampaign != null && saleEventCampaign.isEndDateInFuture() &&
                TwineSessionManager.getInstance().isSessionActive() &&
                !TwineSessionManager.getInstance().isPromptSnoozed(activity, user.getId());
    }

    /**
     * Show sale event dialog
     *
     * @param saleEventCampaign
     * @param activity
     * @param user
     * @param show
     */
    private void showSaleEventDialog(SaleEventCampaign saleEventCampaign, FragmentActivity activity, User user,
                                     Boolean show) {
        if (show) {
            // The primary button opens the power account screen. The secondary button snoozes the
            // prompt. Every path, dismissal or not eligible, continues to the tutorial check.
            SaleEventCampaignDialog dialog = SaleEventCampaignDialog.newInstance(
                    saleEventCampaign.getColor(),
                    saleEventCampaign.getBannerUrl(),
                    saleEventCampaign.getEndDate());
            dialog.setPrimaryClickListener(view -> openPowerAccountFromSale(activity, dialog, view));
            dialog.setSecondaryClickListener(view -> onSaleEventPurchase(activity, user, dialog, view));
            dialog.setDismissListener(this::checkTutorialOnShow);
            DialogQueueManager.getInstance().enqueue(dialog);
        } else {
            checkTutorialOnShow();
        }
    }

    /**
     * Open power account from sale event popup
     */
    private void openPowerAccountFromSale(FragmentActivity activity, SaleEventCampaignDialog dialog, View view) {
        // Opens the purchase screen tagged with the sale popup source and closes the dialog even
        // if state has already been saved.
        startActivity(PowerAccountActivity.createIntent(activity, "sale_event_popup"));
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Postpone the sale event popup
     *
     * @param activity
     * @param user
     * @param dialog
     * @param view
     */
    private static void onSaleEventPurchase(FragmentActivity activity, User user, SaleEventCampaignDialog dialog,
                                            View view) {
        // Despite its name, this only sets the next prompt time for the user, which
        // isSaleEventEligible later reads as a snooze, and then closes the dialog.
        TwineSessionManager.getInstance().setNextPromptTime(activity, user.getId());
        dialog.dismissAllowingStateLoss();
    }

    private static Boolean shouldShowDailyLike(FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            final int userId = user.getId();
            // Needs the per-user daily like setting enabled. The current day is stored before
            // returning true, so the daily set opens at most once per day of the year.
            if (AppSharedPrefs.getInstance().isLikeShowOnDaily(activity, userId)) {
                final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                final long showedDay = AppSharedPrefs.getInstance().getLikeShowedDay(activity, userId);
                if (showedDay != currentDay) {
                    // We will show daily like suggestions
                    AppSharedPrefs.getInstance().setLikeShowedDay(activity, userId, currentDay);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check for the flagged multi say-hi dialog
     */
    private void runPendingDialogCheck() {
        withActivity(MeetCardsFragment::clearPendingDialog);
    }

    /**
     * Handle the multi say-hi dialog once if it is flagged
     */
    private static void clearPendingDialog(FragmentActivity activity) {
        // Reads and clears a one-shot preference flag, so the multi say-hi dialog is handled once
        // even though each hi posts the check.
        if (UserSharedPrefs.getInstance().isDisplayMultiSayHiDialog(activity)) {
            TwineDialogHelper.handleMultiSayHiDialog();
            UserSharedPrefs.getInstance().setDisplayMultiSayHiDialog(activity, false);
        }
    }

    private static Boolean consumeTutorialFlag(FragmentActivity activity) {
        // The preference is cleared as soon as it is read, so the tutorial appears at most once
        // for this preference state, even across fragment instances.
        boolean needToShowMeetTutorial = UserSharedPrefs.getInstance().isNeedToShowMeetTutorial(activity);
        if (needToShowMeetTutorial) {
            UserSharedPrefs.getInstance().setNeedToShowMeetTutorial(activity, false);
        }
        return needToShowMeetTutorial;
    }

    private static void showTutorialDialog(FragmentActivity activity, Boolean show) {
        if (show) {
            MeetCardTutorialDialog tutorialDialog = new MeetCardTutorialDialog();
            // Shown through the activity's fragment manager without a tag.
            tutorialDialog.show(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Check for meet card tutorial dialog
     */
    private void checkMeetCardTutorial(FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Skipped while feed search is hidden. The FeedSearchHiddenChanged handler calls it again
        // when search is shown. The flag is set before the background read starts so that repeat
        // calls do nothing.
        if (!tutorialShown && user != null && !user.isFeedSearchHidden()) {
            tutorialShown = true;
            final SingleSubscribeProxy<Boolean> singleSubscribeProxy = Single.fromCallable(() -> consumeTutorialFlag(activity))
                    .subscribeOn(SchedulerUtils.background())
                    .as(AutoDispose.autoDisposable
                            (AndroidLifecycleScopeProvider.from(this,
                                    Lifecycle.Event.ON_DESTROY)));
            // With no observeOn, showTutorialDialog is called on the background scheduler thread
            // that ran consumeTutorialFlag.
            singleSubscribeProxy.subscribe(show -> showTutorialDialog(activity, show), Throwable::printStackTrace);
        }
    }

    private static void openUserProfile(FragmentActivity activity, FeedUser feedUser, View view) {
        ((BaseTwineActivity) activity).unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    private void onLikeClicked(FeedUser feedUser, boolean leftClick, ImageView imageView, FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && feedUser != null) {
            // For an already liked user, a tap only calls doSwipe with true, and a swipe-in needs
            // no further action.
            if (feedUser.isLiked()) {
                if (leftClick) {
                    setSwipeEnabled(true);
                }
            } else if (user.hasRequiredMedia()) {
                // A blocked user cannot be liked. A message with an unblock action appears, and a
                // swipe-in is undone after 600 ms so the card returns.
                boolean isBlocked = ArrayUtil.contains(user.getBlockedUserIds(), feedUser.getId());
                if (isBlocked) {
                    TwineDialogHelper.showMessageDialog(activity, "", getString(R.string.tw_unblock_required),
                            view -> openUserProfile(activity, feedUser, view), null);
                    if (!leftClick) {
                        scheduleUndoDelayed();
                    }
                } else {
                    // Only a tap needs doSwipe, because a swipe-in has already moved the card. In
                    // both cases the user is marked handled, liked with the meet screen name set,
                    // and the heart turns active.
                    if (leftClick) {
                        setSwipeEnabled(true);
                    }
                    markUserSkipped(feedUser);
                    TrackingScreenNames.screenName = "meet";
                    ((BaseTwineActivity) activity).likeUser(feedUser, true, "ALL_SCREEN");
                    // Show the heart as active
                    imageView.setImageResource(R.drawable.ic_heart_active);
                }
            } else {
                // Without required media, a swipe-in is undone and the upload sheet is shown
                // instead of liking.
                if (!leftClick) {
                    scheduleUndoDelayed();
                }
                requestMediaUpload();
            }
        }
    }

    private static void openConversation(FeedUser feedUser, FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && feedUser != null) {
            // Opens the conversation with the card's id, inbox id, name, photo, gender and
            // verified flag, marked with the meet source.
            InboxConversationActivity.startConversation(((BaseTwineActivity) activity),
                    feedUser.getId(), feedUser.getInboxUserId(), feedUser.getName(),
                    feedUser.getPrimaryMediaUrl(), feedUser.getGender(), feedUser.isVerified(), true, "meet");
        }
    }

    private static void openMediaSettings(FragmentActivity activity, View view) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).checkUploadAndNavigate();
        }
    }

    private static void showRequiredMediaSheet(FragmentActivity activity) {
        // The positive button sends the user to the activity's upload flow. The transaction allows
        // state loss so it does not fail if the activity's state was already saved.
        RequiredMediaBottomSheetFragment mediaBottomSheetFragment = new RequiredMediaBottomSheetFragment();
        mediaBottomSheetFragment.setPositiveListener(view -> openMediaSettings(activity, view));
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(mediaBottomSheetFragment, RequiredMediaBottomSheetFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    private static void openBlockedUserProfile(FragmentActivity activity, FeedUser feedUser, View view) {
        ((BaseTwineActivity) activity).unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    private void sayHiWithAd(FeedUser feedUser, ImageView imageView, ImageView ibHiIcon) {
        // Used as the out-of-coins dialog's alternative: the hi is sent with the "ads" option
        // instead of coins.
        sendGreeting(feedUser, "ads", imageView, ibHiIcon);
    }

    private void onHiClicked(FeedUser feedUser, ImageView imageView, ImageView ibHiIcon, FragmentActivity activity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && feedUser != null) {
            if (user.hasRequiredMedia()) {
                // The hi costs the channel's sendCharm credits. Example: 10 credits against a cost
                // of 20 opens the out-of-coins dialog, which offers the ad alternative.
                if (user.getCredits() >= user.getChannelSettings().getSpendCreditRules().getSendCharm()) {
                    boolean isBlocked = ArrayUtil.contains(user.getBlockedUserIds(), feedUser.getId());
                    if (isBlocked) {
                        TwineDialogHelper.showMessageDialog(activity, "", getString(R.string.tw_unblock_required),
                                view -> openBlockedUserProfile(activity, feedUser, view), null);
                    } else {
                        // The confirmation appears only while the stored counter is below one. The
                        // counter is raised first, so from the second hi on the hi is sent
                        // directly with coins. The confirm action is a separate closure class.
                        if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) < 1) {
                            UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(activity, UserSharedPrefs.getInstance
                                    ().getDisplaySayHiConfirmDialogTime(activity) + 1);
                            TwineDialogHelper.showSayHiConfirmDialog(activity,
                                    new MeetCardsFragmentClosure4(this, feedUser, imageView, ibHiIcon));
                        } else {
                            sendGreeting(feedUser, "coin", imageView, ibHiIcon);
                        }
                    }
                } else {
                    TwineDialogHelper.showOutOfCoinDialog(activity, "say_hi", () -> sayHiWithAd(feedUser, imageView, ibHiIcon));
                }
            } else {
                requestMediaUpload();
            }
        }
    }

    private void sendHiMessage(ImageView ibHiIcon, FeedUser feedUser, String message, ImageView imageView, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            // Posts the multi say-hi check 400 ms later. It then turns the hi icon inactive, calls
            // doSwipe with true, marks the user handled and sends the hi with the meet screen name
            // set. All of this happens only for a BaseTwineActivity.
            handler.postDelayed(dismissRunnable, 400);
            if (ibHiIcon != null) {
                ibHiIcon.setImageResource(R.drawable.ic_hi_inactive);
            }
            setSwipeEnabled(true);
            markUserSkipped(feedUser);
            TrackingScreenNames.screenName = "meet";
            ((BaseTwineActivity) activity)
                    .sendCharmWithOption(feedUser, message, "ALL_SCREEN");
            // The heart icon is set active again for a user who was already liked, so the card
            // shows both interactions.
            if (feedUser.isLiked()) {
                imageView.setImageResource(R.drawable.ic_heart_active);
            }
        }
    }

    /**
     * Mark the user as handled and save the record
     *
     * @param feedUser
     */
    private void markUserSkipped(FeedUser feedUser) {
        if (feedUser != null) {
            // Marks the user as no longer a meet candidate and saves the record through the
            // session manager, passing false.
            feedUser.setMeetCandidate(false);
            TwineSessionManager.getInstance().saveUserRecord(feedUser, false);
        }
    }
}
