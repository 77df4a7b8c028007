/*
 * Shows one inbox chat and hosts an InboxConversationFragment in layoutContent, locating the chat
 * either from a "conversation_id" extra or from target user and inbox-user extras. Static entry
 * points build the launch Intents. openConversationById and startConversation share a static
 * navigationLocked flag that drops repeated taps, and they retry after one second while the
 * InboxService is still null. Inside the activity, init waits for the InboxService LiveData and
 * resolves the conversation off the main thread, then handleConversation chooses the fragment and
 * header. EventBus handlers keep conversation, inboxUser and feedUser in step with later results
 * and close the screen when the chat is deleted or its user is removed. The target-id getters
 * prefer inboxUser over feedUser and serve the menu, block and report actions.
 */
package com.mingle.twine.activities.inbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityInboxConversationBinding;
import com.mingle.twine.fragments.dialog.FeedUserStatusDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for a single inbox conversation, opened either by conversation id or by
 * target user / inbox user ids, reusing an existing local conversation when one is found.
 */
public class InboxConversationActivity extends BaseTwineActivity implements
        FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    /**
     * Static, so one flag covers every caller of the static entry points. While it is true,
     * openConversationById and startConversation return at once. Only clearNavigationLock resets
     * it, and that runs one second after setNavigationLock(false).
     */
    private static boolean navigationLocked;
    /**
     * Main-looper handler, created on first unlock. Earlier posted unlocks are never removed, so
     * each setNavigationLock(false) call schedules one more clear.
     */
    private static Handler resetHandler;
    /**
     * Holds the pending retry while the service is missing. Its callbacks are removed before it is
     * replaced, so only the latest retry, from either entry point, stays queued.
     */
    private static Handler delayedHandler;

    private ActivityInboxConversationBinding binding;
    private InboxConversationFragment conversationFragment;
    /**
     * Null until onCreateOptionsMenu runs, which may happen before or after the conversation
     * resolves.
     */
    private MenuItem flagMenuItem;

    /**
     * Null when no stored conversation exists, because handleConversation turns the id-0
     * placeholder into null. The matching event handlers replace it when newer data arrives.
     */
    private InboxConversation conversation;
    private InboxUser inboxUser;
    /**
     * Either the first profile returned by checkMatched or a minimal profile assembled from the
     * launch extras. A non-null value stops fetchFeedUser from running again.
     */
    private FeedUser feedUser;

    /**
     * Prevents overlapping checkMatched requests. It is cleared on both success and error, so a
     * later event can start a fresh fetch.
     */
    private boolean userLoadPending;

    /**
     * Opens a conversation by its local {@code conversationId}.
     */
    public static void openConversationById(BaseTwineActivity activity, int conversationId) {
        // A tap during an open that is still in progress is discarded, not queued.
        if (navigationLocked) {
            return;
        }

        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            // The lock is taken before the async lookup. It is released in the interstitial close
            // hook or in showLoadError.
            setNavigationLock(true);
            // loadConversation never returns null: it swaps a missing conversation for an empty
            // one with id 0, because an RxJava Single cannot emit null. openOrFetchConversation
            // then treats id 0 as "not stored locally".
            Single.fromCallable(() -> loadConversation(service, conversationId))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                            c -> openOrFetchConversation(activity, conversationId, service, c),
                            error -> showLoadError(activity, conversationId, error)
                    );
        } else {
            // With no service yet, the same open is retried after 1000 ms without taking the lock.
            // If the service stays null, the retry repeats every second.
            if (delayedHandler != null) {
                delayedHandler.removeCallbacksAndMessages(null);
            }
            delayedHandler = new Handler(Looper.getMainLooper());
            delayedHandler.postDelayed(() -> retryOpenById(activity, conversationId), 1000);
        }
    }

    /**
     * Opens or starts a conversation with the given target user and inbox user.
     */
    public static void startConversation(BaseTwineActivity activity,
                                         int targetUserId,
                                         int targetInboxUserId,
                                         String targetUserName,
                                         String targetUserPhoto,
                                         String targetGender,
                                         boolean isVerified,
                                         boolean isDirectChatByAd,
                                         String flow) {
        if (navigationLocked) {
            return;
        }

        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            // Each early exit below releases the lock again, so a missing user or a blocked target
            // never leaves navigation stuck.
            setNavigationLock(true);

            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user == null) {
                setNavigationLock(false);
                return;
            }

            // A blocked target gets an unblock prompt instead of a chat. Confirming it only
            // unblocks, so the user has to start the chat again afterwards.
            if (ArrayUtil.contains(user.getBlockedUserIds(), targetUserId)) {
                setNavigationLock(false);
                String message = activity.getString(R.string.tw_unblock_required);
                TwineDialogHelper.showUnblockConfirmDialog(
                        activity,
                        "",
                        message,
                        view -> unblockAndRetry(
                                activity,
                                targetUserId,
                                targetInboxUserId,
                                view
                        ),
                        null
                );
            } else {
                // Reuse an existing local conversation with this inbox user when present.
                InboxConversation conversation = service.getConversationById(targetInboxUserId);
                // The lookup is keyed by the target inbox user id. On a hit, the chat opens by the
                // stored conversation's own id once the interstitial closes.
                if (conversation != null) {
                    activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onCloseHook() {
                            setNavigationLock(false);
                            activity.startActivity(createConversationIntent(activity, conversation.getId()));
                        }
                    });
                } else {
                    // With no stored conversation, messages are loaded asynchronously, and every
                    // target detail is handed to a callback object that acts on the result.
                    service.loadMessagesAsync(targetInboxUserId, new InboxConversationActivityClosure4(user,
                            targetUserId,
                            targetInboxUserId,
                            targetUserName,
                            targetUserPhoto,
                            isVerified,
                            activity,
                            isDirectChatByAd,
                            targetGender,
                            flow));
                }
            }

        } else {
            if (delayedHandler != null) {
                delayedHandler.removeCallbacksAndMessages(null);
            }
            delayedHandler = new Handler(Looper.getMainLooper());
            // Re-enters startConversation with identical arguments one second later, so the lock
            // and blocked checks run again.
            delayedHandler.postDelayed(() -> retryStartConversation(activity,
                    targetUserId,
                    targetInboxUserId,
                    targetUserName,
                    targetUserPhoto,
                    targetGender,
                    isVerified,
                    isDirectChatByAd,
                    flow
            ), 1000);
        }
    }

    /**
     * Rebinds the toolbar header. An empty photo URL skips the Glide load and leaves whatever
     * image was already shown. The click listener is replaced on every call.
     */
    private void bindHeader(String photoUrl, String name, boolean isVerified) {
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideUtil.withGlide(this, m -> loadAvatar(photoUrl, m));
        }

        binding.titleText.setText(name);
        binding.receiverAvatar.setVisibility(isVerified ? View.VISIBLE : View.GONE);

        binding.footerLayout.setOnClickListener(new SingleDebounceClickListener(300L) {
            @Override
            public void onDebouncedClick(View v) {
                // The target is read at click time, so a profile fetched after binding is used. A
                // value of -1 means neither inboxUser nor feedUser has an id, and the click does
                // nothing.
                int userId = getTargetUserId();

                if (userId != -1) {
                    showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onCloseHook() {
                            FeedProfileActivity.launch(InboxConversationActivity.this, userId, "conversation_profile");
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-reads the conversation's user from the service. The header is rebound only when that user
     * is found, but the flag item visibility is refreshed either way.
     */
    private void refreshInboxUser() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService == null || conversation == null) {
            return;
        }
        inboxUser = inboxService.getConversationUser(conversation);

        if (inboxUser != null) {
            bindHeader(inboxUser.getProfilePhotoUrl(), inboxUser.getName(), inboxUser.isVerified());
        }

        updateFlagMenuVisibility();
    }

    private void updateFlagMenuVisibility() {
        if (flagMenuItem != null) {
            // The flag item is visible once either a stored conversation or a target profile is
            // known. For a fresh direct chat, feedUser alone is enough.
            flagMenuItem.setVisible(conversation != null || feedUser != null);
        }
    }

    /**
     * The checks short-circuit, so inboxUser is reassigned only after the first three pass. A null
     * result from getConversationUser ends the fetch without touching userLoadPending.
     */
    private void fetchFeedUser() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (feedUser != null
                || userLoadPending
                || inboxService == null
                || (inboxUser = inboxService.getConversationUser(conversation)) == null) {
            return;
        }

        userLoadPending = true;

        // Asks for exactly one profile, keyed by the inbox user's id as a string, for example id
        // 42 becomes ["42"]. The subscription is disposed at ON_DESTROY.
        AppRepository.getInstance().checkMatched(Collections.singletonList(String.valueOf(inboxUser.getId())), true)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        profiles -> onFeedUserLoaded(inboxService, profiles),
                        this::onFeedUserLoadError
                );
    }

    /**
     * Only the first profile counts, and an empty list leaves feedUser as it was. A null or
     * deleted profile gets the invalid-profile text, banned or spammer gets the suspended text,
     * and scammed alone gets banned_profile.
     */
    private void onFeedUserLoaded(InboxService inboxService, ArrayList<FeedUser> profiles) {
        if (!profiles.isEmpty()) {
            FeedUser not = profiles.get(0);
            if (not == null || not.isDeleted() || not.isBanned() || not.isSpammer() || not.isScammed()) {
                String desc;
                if (not == null || not.isDeleted()) {
                    desc = getString(R.string.tw_profile_invalid);
                } else if (not.isBanned() || not.isSpammer()) {
                    desc = getString(R.string.banned_profile_suspended);
                } else {
                    desc = getString(R.string.banned_profile);
                }

                FeedUserStatusDialogFragment dialog = FeedUserStatusDialogFragment
                        .newInstanceWithDim(desc, getString(R.string.tw_back), true);
                // Non-cancelable, so the dialog's back action is the only way out. That action
                // always finishes the activity.
                dialog.setCancelable(false);
                dialog.setActionClickListener(v -> onBannedDialogClosed(not, inboxService, v));
                dialog.show(getSupportFragmentManager(), FeedUserStatusDialogFragment.class.getName());
            }

            // Assigned even when the profile is invalid or null. A null value here leaves
            // fetchFeedUser free to run again on the next profile-update event.
            feedUser = not;

            if (conversationFragment != null) {
                conversationFragment.updateFeedUser(not);
            }
        }
        userLoadPending = false;
    }

    /**
     * The error is dropped; clearing the flag only lets a later event retry.
     */
    private void onFeedUserLoadError(Throwable error) {
        userLoadPending = false;
    }

    /**
     * When a profile object came back, the stored conversation is renamed to the profile's name
     * before the screen closes.
     */
    private void onBannedDialogClosed(FeedUser not, InboxService inboxService, View v) {
        if (not != null) {
            inboxService.renameConversationAsync(conversation, not.getName());
        }
        finish();
    }

    /**
     * Ignores the id-0 placeholder from findConversationForEvent. A conversation is adopted when
     * its id matches the conversation_id extra or its user matches the target_inbox_user_id extra,
     * which covers both launch modes.
     */
    private void onNewConversation(InboxConversation conversation) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (conversation == null || conversation.getId() == 0 || intent == null || inboxService == null) {
            return;
        }
        int conversationId = intent.getIntExtra("conversation_id", -1);
        int targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
        InboxUser inboxUser = inboxService.getConversationUser(conversation);
        if (conversation.getId() == conversationId
                || (inboxUser != null && inboxUser.getInboxUserId() == targetInboxUserId)) {
            this.conversation = conversation;
            refreshInboxUser();
        }
    }

    @Override
    public void onBlock() {
        // A target of -1, meaning no known user, makes this a no-op. An already-flagged user gets
        // an error dialog; otherwise the report dialog opens with the resolved ids and name.
        int targetUserId = getTargetUserId();

        if (targetUserId != -1) {
            if (UserDataManager.INSTANCE.isUserFlagged(targetUserId)) {
                String message = getString(R.string.tw_already_flagged_user);
                TwineDialogHelper.showErrorDialog(
                        this,
                        message,
                        null
                );
            } else {
                String name = getTargetName();
                ReportUserDialogFragment.show(
                        this, targetUserId, getTargetInboxUserId(), name);
            }
        }
    }

    /**
     * Builds a FeedUser carrying only the user id, for the profile bottom sheet. It returns null
     * when there is no target or no current user.
     */
    private FeedUser createFeedUserForTarget() {
        int userId = getTargetUserId();
        if (userId == -1 || UserDataManager.INSTANCE.isUserNull()) {
            return null;
        }
        FeedUser fu = new FeedUser();
        fu.setUserId(userId);
        return fu;
    }

    private void showProfileOptions(FeedUser fu) {
        if (fu != null) {
            TwineDialogHelper.showProfileBottomSheet(
                    this,
                    fu,
                    this);
        }
    }

    /**
     * inboxUser wins when its id is non-zero, and an id of 0 counts as unknown. For example,
     * inboxUser id 0 and feedUser userId 17 give 17; with neither known the result is -1.
     */
    private int getTargetUserId() {
        if (inboxUser != null && inboxUser.getId() != 0) {
            return inboxUser.getId();
        } else if (feedUser != null && feedUser.getUserId() != 0) {
            return feedUser.getUserId();
        } else {
            return -1;
        }
    }

    /**
     * Chooses its source with the same user-id tests as getTargetUserId, not the inbox ids, so
     * both getters always describe the same person.
     */
    private int getTargetInboxUserId() {
        if (inboxUser != null && inboxUser.getId() != 0) {
            return inboxUser.getInboxUserId();
        } else if (feedUser != null && feedUser.getUserId() != 0) {
            return feedUser.getInboxUserId();
        } else {
            return -1;
        }
    }

    /**
     * Same source choice as getTargetUserId. It returns an empty string when no target is known.
     */
    private String getTargetName() {
        if (inboxUser != null && inboxUser.getId() != 0) {
            return inboxUser.getName();
        } else if (feedUser != null && feedUser.getUserId() != 0) {
            return feedUser.getName();
        } else {
            return "";
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewConversationEvent event) {
        // Looks up the stored conversation off the main thread and emits an id-0 placeholder when
        // it is missing. onNewConversation then filters that placeholder out.
        Single.fromCallable(() -> findConversationForEvent(event))
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(conversation -> onNewConversation(conversation));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        // The status check ignores case. The screen closes only when the deleted id equals the
        // conversation currently shown.
        if (event.getStatus().equalsIgnoreCase("success")) {
            if (conversation != null && conversation.getId() == event.getConversationId()) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();

        if (intent == null || inboxService == null) {
            return;
        }

        // The status is compared case-sensitively here. A match is accepted by conversation id or
        // by the event's inbox user id against the target_inbox_user_id extra.
        if ("success".equals(event.getStatus())) {
            InboxConversation conv = event.getConversation();
            if (conv == null) {
                return;
            }
            int conversationId = intent.getIntExtra("conversation_id", -1);
            int targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);

            if (conv.getId() == conversationId
                    || event.getInboxUserId() == targetInboxUserId) {
                conversation = conv;
                refreshInboxUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();

        if (intent == null || inboxService == null) {
            return;
        }

        // Matches only on the conversation_id extra. After adopting the conversation it also
        // fetches the profile, and that fetch is skipped when feedUser is already set.
        if ("success".equalsIgnoreCase(event.getStatus())) {
            InboxConversation conv = event.getConversation();
            if (conv == null) {
                return;
            }
            int conversationId = intent.getIntExtra("conversation_id", -1);

            if (conv.getId() == conversationId) {
                conversation = conv;
                refreshInboxUser();

                fetchFeedUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent event) {
        // Closes the chat when the removed user is the current target profile. Nothing happens
        // while feedUser is null.
        if (feedUser != null && event.getUserId() == feedUser.getUserId()) {
            finish();
        }
    }

    /**
     * Placeholder contract: a missing conversation becomes an empty InboxConversation with id 0,
     * never null.
     */
    private static InboxConversation loadConversation(InboxService inboxService, int conversationId) {
        InboxConversation conversation = inboxService.getConversation(conversationId);
        return conversation != null ? conversation : new InboxConversation();
    }

    private static void openOrFetchConversation(BaseTwineActivity activity, int conversationId, InboxService inboxService, InboxConversation conversation) {
        // An id of 0 means "not stored", so the conversation is fetched through a callback object.
        // Otherwise the lock is released in the close hook just before the activity starts.
        if (conversation == null || conversation.getId() == 0) {
            inboxService.loadConversationAsync(conversationId,
                    new InboxConversationActivityClosure2(activity, conversationId));
        } else {
            activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    setNavigationLock(false);
                    activity.startActivity(createConversationIntent(activity, conversationId));
                }
            });
        }
    }

    /**
     * Releases the lock so the user can try again, then shows the numeric id in an error dialog.
     */
    private static void showLoadError(BaseTwineActivity activity, int conversationId, Throwable error) {
        error.printStackTrace();
        setNavigationLock(false);
        String message = "Conversation not found: " + conversationId;
        TwineDialogHelper.showSimpleDialog(activity,
                activity.getString(R.string.tw_error),
                message,
                null);
    }

    private static void retryOpenById(BaseTwineActivity activity, int conversationId) {
        openConversationById(activity, conversationId);
    }

    private static void unblockAndRetry(BaseTwineActivity activity,
                                        int userId,
                                        int inboxUserId,
                                        View view) {
        // Only unblocks the user. The chat is not opened from here.
        activity.unblockUser(userId, inboxUserId);
    }

    private static void retryStartConversation(BaseTwineActivity activity,
                                               int targetUserId,
                                               int targetInboxUserId,
                                               String targetUserName,
                                               String targetUserPhoto,
                                               String targetGender,
                                               boolean isVerified,
                                               boolean isDirectChatByAd,
                                               String flow) {
        startConversation(activity,
                targetUserId,
                targetInboxUserId,
                targetUserName,
                targetUserPhoto,
                targetGender,
                isVerified,
                isDirectChatByAd,
                flow);
    }

    /**
     * Locking takes effect immediately, but unlocking waits 1000 ms to absorb a double tap that
     * lands just after navigation. For example, with an unlock call at t, a tap at t+500 ms is
     * ignored and a tap after t+1000 ms goes through.
     */
    static void setNavigationLock(boolean locked) {
        if (locked) {
            navigationLocked = true;
            return;
        }

        if (resetHandler == null) {
            resetHandler = new Handler(Looper.getMainLooper());
        }
        resetHandler.postDelayed(InboxConversationActivity::clearNavigationLock, 1000);
    }

    private static void clearNavigationLock() {
        navigationLocked = false;
    }

    /**
     * Carries only conversation_id, so init resolves the chat through getConversation.
     */
    static Intent createConversationIntent(Context context, int conversationId) {
        Intent intent = new Intent(context, InboxConversationActivity.class);
        intent.putExtra("conversation_id", conversationId);
        return intent;
    }

    /**
     * Carries everything needed to build the header and a FeedUser without a stored chat. It has
     * no conversation_id, so init falls back to the inbox-user lookup.
     */
    private static Intent createDirectChatIntent(Context context,
                                                 int targetUserId,
                                                 int targetInboxUserId,
                                                 String targetUserName,
                                                 String targetUserPhoto,
                                                 String targetGender,
                                                 boolean isVerified,
                                                 boolean isDirectChatByAd) {
        Intent intent = new Intent(context, InboxConversationActivity.class);
        intent.putExtra("target_user_id", targetUserId);
        intent.putExtra("target_inbox_user_id", targetInboxUserId);
        intent.putExtra("target_name", targetUserName);
        intent.putExtra("target_photo", targetUserPhoto);
        intent.putExtra("target_gender", targetGender);
        intent.putExtra("target_verified", isVerified);
        intent.putExtra("is_direct_chat_by_ad", isDirectChatByAd);
        return intent;
    }

    /**
     * The same holder drawable serves as both placeholder and error image, so a failed load still
     * shows a sized avatar.
     */
    private void loadAvatar(String photoUrl, RequestManager m) {
        m.load(photoUrl)
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .centerCrop()
                .into(binding.senderAvatar);
    }

    /**
     * Runs on a background thread from onEvent. It returns the id-0 placeholder when the service
     * or the conversation is missing.
     */
    private static InboxConversation findConversationForEvent(NewConversationEvent event) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        InboxConversation inboxConversation = null;
        if (inboxService != null) {
            inboxConversation = inboxService.getConversation(event.getConversationId());
        }
        return inboxConversation != null ? inboxConversation : new InboxConversation();
    }

    private void init() {
        // The observer removes itself at the first non-null service, so resolution runs once per
        // init call. onNewIntent calls init again, which registers a fresh observer.
        TwineApplication.getInstance().getInboxServiceLiveData().observe(this, new Observer<InboxService>() {
            @Override
            public void onChanged(InboxService inboxService) {
                if (inboxService == null) {
                    return;
                }
                TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
                Intent intent = getIntent();
                // Missing extras stay -1, which resolveConversation and handleConversation read as
                // "not given".
                int conversationId = -1;
                int targetUserId = -1;
                int targetInboxUserId = -1;

                if (intent != null) {
                    conversationId = intent.getIntExtra("conversation_id", -1);
                    targetUserId = intent.getIntExtra("target_user_id", -1);
                    targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
                }

                // Effectively final copies, needed because the lambdas below capture them.
                int finalConversationId = conversationId;
                int finalTargetInboxUserId = targetInboxUserId;
                int finalTargetUserId = targetUserId;

                Single.fromCallable(() -> resolveConversation(finalConversationId, inboxService, finalTargetInboxUserId))
                        .compose(SchedulerUtils.applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxConversationActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(c -> handleConversation(inboxService, finalTargetInboxUserId, finalTargetUserId, intent, c));
            }
        });
    }

    /**
     * conversation_id takes precedence. The inbox-user lookup runs only when no conversation id
     * was passed, and any miss yields the id-0 placeholder.
     */
    private static InboxConversation resolveConversation(int conversationId,
                                                         InboxService inboxService,
                                                         int targetInboxUserId) {
        InboxConversation conversation = null;
        if (conversationId != -1) {
            conversation = inboxService.getConversation(conversationId);
        } else if (targetInboxUserId != -1) {
            conversation = inboxService.getConversationById(targetInboxUserId);
        }
        return conversation != null ? conversation : new InboxConversation();
    }

    private void handleConversation(InboxService inboxService,
                                    int targetInboxUserId,
                                    int targetUserId,
                                    Intent intent,
                                    InboxConversation c) {
        // Normalises the placeholder to null, so the rest of the class only has to test for null.
        conversation = (c == null || c.getId() == 0) ? null : c;

        if (conversation != null) {
            // Four outcomes follow. A stored chat with a real user shows by conversation id and
            // fetches the profile. A stored chat whose user id is 0 is rebuilt from the extras. A
            // stored chat with no user shows by id. With no stored chat, the extras start a direct
            // chat; without them nothing is shown and the progress bar stays.
            inboxUser = inboxService.getConversationUser(conversation);
            if (inboxUser != null) {
                refreshInboxUser();
                // Built with the current feedUser, possibly null. The profile arrives later
                // through updateFeedUser.
                conversationFragment = InboxConversationFragment.newInstance(conversation.getId(), feedUser);
                if (inboxUser.getId() != 0) {
                    fetchFeedUser();
                } else if (targetInboxUserId != -1 && targetUserId != -1) {
                    String name = intent.getStringExtra("target_name");
                    String photo = intent.getStringExtra("target_photo");
                    String gender = intent.getStringExtra("target_gender");
                    boolean isVerified = intent.getBooleanExtra("target_verified", false);
                    boolean isDirectChatByAd = intent.getBooleanExtra("is_direct_chat_by_ad", false);

                    bindHeader(photo, name, isVerified);

                    feedUser = new FeedUser();
                    feedUser.setUserId(targetUserId);
                    feedUser.setInboxUserId(targetInboxUserId);
                    feedUser.setName(name);
                    UserPhoto userPhoto = new UserPhoto();
                    userPhoto.setSmallProfileUrl(photo);
                    feedUser.setPrimaryPhoto(userPhoto);
                    feedUser.setGender(gender);
                    feedUser.setVerified(isVerified);

                    // Replaces the fragment created above with one keyed by the target inbox user,
                    // so the chat is driven by the extras.
                    conversationFragment = InboxConversationFragment.newInstance(targetInboxUserId, name, feedUser, isDirectChatByAd);
                }

                showConversationFragment();
            } else {
                conversationFragment = InboxConversationFragment.newInstance(conversation.getId(), feedUser);
                showConversationFragment();
            }
        } else if (targetInboxUserId != -1 && targetUserId != -1) {
            String name = intent.getStringExtra("target_name");
            String photo = intent.getStringExtra("target_photo");
            String gender = intent.getStringExtra("target_gender");
            boolean isVerified = intent.getBooleanExtra("target_verified", false);
            boolean isDirectChatByAd = intent.getBooleanExtra("is_direct_chat_by_ad", false);

            bindHeader(photo, name, isVerified);

            feedUser = new FeedUser();
            feedUser.setUserId(targetUserId);
            feedUser.setInboxUserId(targetInboxUserId);
            feedUser.setName(name);
            UserPhoto userPhoto = new UserPhoto();
            userPhoto.setSmallProfileUrl(photo);
            feedUser.setPrimaryPhoto(userPhoto);
            feedUser.setGender(gender);
            feedUser.setVerified(isVerified);
            // Needed because refreshInboxUser is not called on this path, so nothing else would
            // reveal the flag item.
            updateFlagMenuVisibility();
            conversationFragment = InboxConversationFragment.newInstance(targetInboxUserId, name, feedUser, isDirectChatByAd);
            showConversationFragment();
        }
    }

    /**
     * Called from async callbacks that may run after state is saved. commitAllowingStateLoss
     * avoids the IllegalStateException a plain commit would throw there.
     */
    private void showConversationFragment() {
        binding.progressBar.setVisibility(View.GONE);
        if (conversationFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layoutContent, conversationFragment, InboxConversationFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * With a non-empty name, it is formatted into the confirmation text; otherwise the
     * argument-free form of the string is used. Confirming calls the inherited blockUser.
     */
    private void confirmBlockUser(String name, int id, int blockedUserId) {
        View.OnClickListener onConfirmListener = n -> blockUser(id, blockedUserId, n);

        if (!TextUtils.isEmpty(name)) {
            TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_inbox_confirm_block_user, name), onConfirmListener, null);
        } else {
            TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_inbox_confirm_block_user), onConfirmListener, null);
        }
    }

    private void blockUser(int id, int blockedUserId, View n) {
        blockUser(id, blockedUserId);
    }

    /**
     * Uses no navigation lock, unlike the other entry points, and starts the activity only from
     * the interstitial close hook.
     */
    static void openDirectChat(BaseTwineActivity activity,
                               int targetUserId,
                               int targetInboxUserId,
                               String targetUserName,
                               String targetUserPhoto,
                               String targetGender,
                               boolean isVerified,
                               boolean isDirectChatByAd) {

        activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
            @Override
            public void onCloseHook() {
                activity.startActivity(createDirectChatIntent(activity,
                        targetUserId,
                        targetInboxUserId,
                        targetUserName,
                        targetUserPhoto,
                        targetGender,
                        isVerified,
                        isDirectChatByAd
                ));
            }
        });
    }

    @Override
    public void onReport() {
        // Unlike the target getters, this branch uses inboxUser even when its id is 0.
        if (inboxUser != null) {
            confirmBlockUser(inboxUser.getName(), inboxUser.getId(), inboxUser.getInboxUserId());
        } else if (feedUser != null) {
            confirmBlockUser(feedUser.getName(), feedUser.getUserId(), feedUser.getInboxUserId());
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The binding must exist before init, because every later callback writes into its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inbox_conversation);
        setupToolbar();
        init();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Collapses any open sticker panel before the screen is reused for the new target.
        if (conversationFragment != null) {
            if (conversationFragment.getStickerInputBar() != null) {
                conversationFragment.getStickerInputBar().hideExpandedPanel();
            }
        }

        // Swaps the stored Intent so that init and the event filters read the new extras.
        setIntent(intent);
        setupToolbar();
        init();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the photo viewer, then the expanded sticker panel. The activity is
        // left only when neither was open, and any exception is printed and swallowed.
        try {
            if (conversationFragment != null && conversationFragment.getStickerInputBar() != null) {
                if (!conversationFragment.hidePhotoFragment() &&
                        !conversationFragment.getStickerInputBar().hideExpandedPanel()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tw_activity_inbox_conversation_menu, menu);
        flagMenuItem = menu.findItem(R.id.action_flag_user);
        // The menu may be created after the conversation resolved, so visibility is recomputed
        // here rather than assumed hidden.
        updateFlagMenuVisibility();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_flag_user) {
            // The target is resolved on the scheduler from SchedulerUtils. Errors are only
            // printed, and the sheet opens for a non-null result.
            Single.fromCallable(this::createFeedUserForTarget)
                        .compose(SchedulerUtils.applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::showProfileOptions, Throwable::printStackTrace);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Null until handleConversation or a matching event supplies a stored conversation.
     */
    public InboxConversation getConversation() {
        return conversation;
    }
}
