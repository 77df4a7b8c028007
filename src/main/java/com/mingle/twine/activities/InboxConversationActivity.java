/*
 * Opens and shows one inbox chat with another user. The static openConversation and
 * openConversationForUser find or create a conversation through the InboxService, and a static
 * busy flag and a one-second retry guard them. They then launch this activity with either a
 * conversation id or target-user extras. On setup the activity waits for a non-null service from
 * the LiveData and looks up the conversation from those extras. It fills the header and builds a
 * ConversationFragment, falling back to a FeedUser built from the extras when no conversation
 * exists yet. Event-bus handlers adopt updated conversations and close the screen on delete or
 * block, and the options menu leads to flag and block actions.
 */
package com.mingle.twine.activities;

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
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.CollectionUtils;
import com.mingle.inbox.callbacks.InboxConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.SessionManager;
import com.mingle.twine.data.TwineApi;
import com.mingle.twine.databinding.InboxConversationActivityBinding;
import com.mingle.twine.fragments.ConversationFragment;
import com.mingle.twine.fragments.UserOptionsDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.eventbus.BlockUserEvent;
import com.mingle.twine.utils.AppManager;
import com.mingle.twine.utils.DebouncedClickListener;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.DimenUtils;
import com.mingle.twine.utils.ImageLoader;
import com.mingle.twine.utils.SettingsUtils;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.rx.SchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import k.d.c0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

public class InboxConversationActivity extends BaseActivity implements UserOptionsDialog.ConversationActionListener {
    /**
     * Assigned first in onSetupContent, before setupToolbar and loadConversation read it, so every
     * view access after setup can rely on it.
     */
    private InboxConversationActivityBinding binding;
    /**
     * Null until the asynchronous conversation lookup in loadConversation finishes, so
     * onBackPressed and onNewIntent check it before use.
     */
    private ConversationFragment conversationFragment;
    /**
     * Null when nothing was found; a looked-up conversation with id 0 is treated as not found and
     * stored as null.
     */
    private InboxConversation conversation;
    /**
     * Either built from intent extras when chatting before a conversation exists, or replaced by
     * the profile fetched in loadFeedUserProfile.
     */
    private FeedUser feedUser;
    /**
     * The other participant, taken from getTargetUser for the current conversation;
     * getTargetUserId and onBlockClicked prefer it over feedUser.
     */
    private InboxUser inboxUser;
    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after the conversation loads, so
     * updateFlagMenuVisibility is called from both sides.
     */
    private MenuItem flagMenuItem;
    /**
     * Stops overlapping profile requests; both the success and error handlers clear it so a later
     * call can try again.
     */
    private boolean loadingProfile;

    /**
     * Needs binding to be set already, because it installs binding.toolbar as the action bar.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.n(true);
            ab.o(false);
        }
    }

    /**
     * Checks whether a conversation with this inbox user is cached. If so,
     * blockUserWithConversation takes over; if not, the block goes through blockUser and
     * onUserBlocked is invoked right here. Nothing happens while the inbox service is null.
     */
    private void handleBlockUser(final int inboxUserId, final int userId, View view) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            InboxConversation existingConversation = inboxService.getConversationByUserId(inboxUserId);
            if (existingConversation != null) {
                blockUserWithConversation(userId, inboxUserId);
            } else {
                blockUser(userId, inboxUserId);
                onUserBlocked(userId, inboxUserId);
            }
        }
    }

    /**
     * Runs when the flag request starts; its loading indicator is later cleared by hideLoading in
     * flagUser.
     */
    private void onRequestStarted(k.d.k0.b disposable) throws Exception {
        showLoading(false);
    }

    /**
     * Recording the id in SessionManager makes a later showFlagDialog show the already-flagged
     * message instead of the reason picker. The toast is offset 80 dp.
     */
    private void onFlagSuccess(int userID) throws Exception {
        FeedUser feedUser = new FeedUser();
        feedUser.setId(userID);
        SessionManager.getInstance().addFlaggedUser(feedUser);
        DialogUtils.showToast(this, getString(R.string.tw_flag_success), DimenUtils.dpToPx(this, 80), Toast.LENGTH_SHORT);
    }

    /**
     * Only HTTP failures that carry a response are passed on, with their error body, to
     * AppManager.handleFlagError.
     */
    private void onFlagError(int userID, Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            Response<?> response = http.response();
            if (response != null) {
                FeedUser user = new FeedUser();
                user.setId(userID);
                AppManager.getInstance().handleFlagError(this, response.errorBody(), user);
            }
        }
    }

    /**
     * Only the first user in the list is used. An empty list leaves feedUser unchanged. A null
     * user or status "deleted" closes any open dialogs and shows the invalid-profile message,
     * whose button finishes the activity.
     */
    private void onProfileLoaded(ArrayList<FeedUser> feeds) throws Exception {
        if (!feeds.isEmpty()) {
            FeedUser feedUser = feeds.get(0);
            if (feedUser != null && !"deleted".equals(feedUser.getStatus())) {
                this.feedUser = feedUser;
                if (conversationFragment != null) {
                    conversationFragment.setFeedUser(feedUser);
                }
            } else {
                dismissDialogs();
                DialogUtils.showMessage(this, getString(R.string.tw_profile_invalid), this::onInvalidProfileClose);
            }
        }
        // Cleared on every path, including an empty list, so the profile can be requested again.
        loadingProfile = false;
    }

    /**
     * Reset so the next loadFeedUserProfile call can retry.
     */
    private void onProfileLoadError(Throwable throwable) throws Exception {
        loadingProfile = false;
    }

    private void onInvalidProfileClose(View view) {
        finish();
    }

    /**
     * Called for a NewConversationEvent. Id 0 marks the empty placeholder from the cache lookup
     * and is ignored. The conversation is adopted only if its id equals the intent's
     * conversation_id or its target user matches target_inbox_user_id. For example, an activity
     * opened with target_inbox_user_id 42 and no conversation_id (so -1) adopts a new conversation
     * whose target user is 42.
     */
    private void onConversationLoaded(InboxConversation inboxConversation) throws Exception {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxConversation != null && inboxConversation.getId() != 0) {
            if (intent != null && inboxService != null) {
                int conversationId = intent.getIntExtra("conversation_id", -1);
                int targetUserId = intent.getIntExtra("target_inbox_user_id", -1);
                final InboxUser inboxUser = inboxService.getTargetUser(inboxConversation);
                if (inboxConversation.getId() == conversationId || (inboxUser != null && inboxUser.getInboxUserId() == targetUserId)) {
                    conversation = inboxConversation;
                    loadInboxUser();
                }
            }
        }
    }

    /**
     * Only the reason string is passed on to flagUser.
     */
    private void onFlagReasonSelected(int userID, int it, String reasonString) {
        flagUser(userID, reasonString);
    }

    // Set while a conversation is being opened, so repeated taps do not open it twice
    private static boolean busy;
    /**
     * Created lazily on the main looper the first time busy is cleared.
     */
    private static Handler resetHandler;

    /**
     * Carries only conversation_id; loadConversation reads it and gives it priority over any
     * target extras.
     */
    private static Intent createConversationIntent(Context context, int conversationId) {
        Intent intent = new Intent(context, InboxConversationActivity.class);
        intent.putExtra("conversation_id", conversationId);
        return intent;
    }

    /**
     * Carries no conversation_id, so getIntExtra yields -1 and loadConversation looks up by
     * target_inbox_user_id. If nothing is found, it shows a blank chat built from these extras.
     */
    private static Intent createTargetIntent(Context context, int userId, int inboxUserId, String userName, String photoUrl, String gender, boolean verified) {
        Intent intent = new Intent(context, InboxConversationActivity.class);
        intent.putExtra("target_user_id", userId);
        intent.putExtra("target_inbox_user_id", inboxUserId);
        intent.putExtra("target_name", userName);
        intent.putExtra("target_photo", photoUrl);
        intent.putExtra("target_gender", gender);
        intent.putExtra("target_verified", verified);
        return intent;
    }

    /**
     * Setting busy takes effect at once. Clearing it is delayed 1000 ms, so taps within a second
     * after a launch are still ignored. Every clear posts its own reset, and earlier pending
     * resets are not cancelled.
     */
    private static void setBusy(boolean busy) {
        if (busy) {
            InboxConversationActivity.busy = true;
        } else {
            if (resetHandler == null) {
                resetHandler = new Handler(Looper.getMainLooper());
            }

            resetHandler.postDelayed(() -> InboxConversationActivity.busy = false, 1000);
        }
    }


    /**
     * Called from asynchronous callbacks that may arrive after the activity saved its state;
     * commitAllowingStateLoss does not throw in that case.
     */
    private void showContentFragment() {
        binding.layoutLoading.setVisibility(View.GONE);

        if (conversationFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layoutContent, conversationFragment, ConversationFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }


    /**
     * The flag item is shown once either a conversation or a feed user is known, since
     * getTargetUserId can then return a real id.
     */
    private void updateFlagMenuVisibility() {
        if (flagMenuItem != null) {
            flagMenuItem.setVisible(conversation != null || feedUser != null);
        }
    }

    /**
     * An empty or null name falls back to the confirmation text without a name argument. The block
     * itself only runs when the dialog's confirm listener fires.
     */
    private void confirmBlock(String userName, int userID, int inboxUserId) {
        View.OnClickListener listener =
                view -> handleBlockUser(inboxUserId, userID, view);
        if (!TextUtils.isEmpty(userName)) {
            DialogUtils.showConfirmDialog(this, "", getString(R.string.tw_inbox_confirm_block_user, userName), listener, null);
        } else {
            DialogUtils.showConfirmDialog(this, "", getString(R.string.tw_inbox_confirm_block_user), listener, null);
        }
    }

    /**
     * Resolves the id from the local cache first and opens the activity if found. Otherwise it
     * asks the service to fetch the conversation and opens it from the fetched result. Any failure
     * shows a not-found alert. The subscription is disposed when the calling activity reaches
     * ON_DESTROY.
     */
    public static void openConversation(BaseActivity activity, int conversationId) {

        // Ignores repeated calls while a previous open is still in progress or within its
        // one-second cooldown.
        if (busy) return;

        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {

            // Returns an empty InboxConversation instead of null; the subscriber treats its id 0
            // as not cached.
            InboxConversationActivity.setBusy(true);
            c0.o(() -> {
                InboxConversation conversation = inboxService.getConversation(conversationId);
                if (conversation == null) {
                    return new InboxConversation();
                }
                return conversation;
            })
                    .w(k.d.q0.a.a())
                    .s(k.d.j0.c.a.a())
                    .c(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(conversation -> {
                        if (conversation != null && conversation.getId() != 0) {
                            InboxConversationActivity.setBusy(false);
                            // The cached path opens by the requested id, while the fetch path
                            // below uses the id of the fetched conversation.
                            activity.startActivity(createConversationIntent(activity, conversationId));
                        } else {
                            inboxService.fetchConversation(conversationId, new InboxConversationCallback() {
                                @Override
                                public void onSuccess(InboxConversation conversation) {
                                    InboxConversationActivity.setBusy(false);
                                    activity.startActivity(createConversationIntent(activity, conversation.getId()));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    InboxConversationActivity.setBusy(false);
                                    DialogUtils.showAlertDialog(activity, activity.getString(R.string.tw_error), "Conversation not found: "+conversationId, null);
                                }
                            });
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        InboxConversationActivity.setBusy(false);
                        DialogUtils.showAlertDialog(activity, activity.getString(R.string.tw_error), "Conversation not found: "+conversationId, null);
                    });

        } else {
            // The inbox service is not ready yet, try again shortly
            if (retryHandler != null) {
                // The handler is shared with openConversationForUser, so a new call cancels any
                // pending retry from either method before scheduling its own.
                retryHandler.removeCallbacksAndMessages(null);
            }
            retryHandler = new Handler(Looper.getMainLooper());
            retryHandler.postDelayed(() -> openConversation(activity, conversationId), 1000);
        }
    }

    /**
     * Shared by both open methods; only the most recently scheduled retry survives.
     */
    private static Handler retryHandler;

    /**
     * Steps in order: busy check, then a block check on the current user, then a cached
     * conversation, then asking the service to start one. A 404 from the start request decides
     * between a blank chat page, the cannot-chat message, an upgrade prompt and an info dialog.
     */
    public static void openConversationForUser(BaseActivity activity, int userId, int inboxUserId, String userName, String userPhoto, String userGender, boolean userVerified, boolean startBlankPageWhenBlocked, String questionText) {
        if (busy) return;

        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            InboxConversationActivity.setBusy(true);
            User user = SessionManager.getInstance().getCurrentUser();
            if (user == null) {
                InboxConversationActivity.setBusy(false);
                return;
            }

            // A blocked user cannot be messaged, so busy is cleared and the unblock dialog is
            // offered instead. Confirming it unblocks the user and calls onUserUnblocked.
            if (CollectionUtils.contains(user.getBlockedUserIds(), userId)) {
                InboxConversationActivity.setBusy(false);
                DialogUtils.showActionDialog(activity,
                        "", activity.getString(R.string.tw_unblock_required), view -> {
                            activity.unblockUser(userId);
                            activity.onUserUnblocked(userId, inboxUserId);
                        }, null);
                return;
            }

            // A cached conversation with this inbox user is opened directly, without a network
            // request.
            InboxConversation conversation = inboxService.getConversationByUserId(inboxUserId);
            if (conversation != null) {
                InboxConversationActivity.setBusy(false);
                activity.startActivity(createConversationIntent(activity, conversation.getId()));
            } else {
                inboxService.startConversation(inboxUserId, new InboxConversationCallback() {
                    @Override
                    public void onSuccess(InboxConversation conversation) {
                        InboxConversationActivity.setBusy(false);
                        // Both participants, the current user and the target, go into a map keyed
                        // by the inbox user id as a string, and the map is attached to the new
                        // conversation before it is opened.
                        HashMap<String, InboxUser> inboxUsers = new HashMap<>();
                        InboxUser inboxUser1 = new InboxUser();
                        inboxUser1.setUserId(user.getId());
                        inboxUser1.setInboxUserId(user.getInboxUserId());
                        inboxUser1.setName(user.getName());
                        inboxUser1.setPhoto(user.getPhotoUrl());
                        inboxUser1.setVerified(user.isVerified());

                        InboxUser inboxUser2 = new InboxUser();
                        inboxUser2.setUserId(userId);
                        inboxUser2.setInboxUserId(inboxUserId);
                        inboxUser2.setName(userName);
                        inboxUser2.setPhoto(userPhoto);
                        inboxUser2.setVerified(userVerified);

                        inboxUsers.put(String.valueOf(inboxUser1.getInboxUserId()), inboxUser1);
                        inboxUsers.put(String.valueOf(inboxUser2.getInboxUserId()), inboxUser2);

                        conversation.setUsers(inboxUsers);

                        activity.startActivity(createConversationIntent(activity, conversation.getId()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        InboxConversationActivity.setBusy(false);
                        if (e instanceof HttpException) {
                            Response response = ((HttpException) e).response();
                            // A 404 is taken to mean chatting is not allowed yet. Other HTTP
                            // errors fall through to the toast below.
                            if (response != null && response.code() == 404) {
                                if (SessionManager.getInstance().isMatched(userId)) {
                                    // For a matched user, a blank page opens only when the caller
                                    // allowed it and the user can start blank conversations. That
                                    // page uses target extras because no conversation id exists.
                                    if (startBlankPageWhenBlocked && user.canStartBlankConversation()) {
                                        activity.startActivity(createTargetIntent(
                                                activity, userId, inboxUserId, userName, userPhoto, userGender, userVerified));
                                    } else {
                                        activity.showCannotChatMessage();
                                    }
                                } else {
                                    // For an unmatched user, the prompt text comes from
                                    // Analytics.logSendMessagePrompt and is passed on to
                                    // PlusActivity. Both answers are logged as the prompt result.
                                    if (user.canUpgradeForChat()) {
                                        String question = Analytics.logSendMessagePrompt(questionText);
                                        DialogUtils.showQuestionDialog(activity,
                                                activity.getString(R.string.tw_send_message_question),
                                                activity.getString(R.string.tw_send_message_without_matched_question), button -> {
                                                    activity.startActivity(PlusActivity.createIntent(activity, question));
                                                    Analytics.logSendMessagePromptResult(true);
                                                }, button -> {
                                                    Analytics.logSendMessagePromptResult(false);
                                                });
                                    } else {
                                        // The target's name is formatted into the message with
                                        // Locale.US, then passed through
                                        // SettingsUtils.formatMessage.
                                        DialogUtils.showInfoDialog(activity, SettingsUtils.formatMessage(
                                                String.format(Locale.US, activity.getString(R.string.tw_free_chat_disable_message_content), userName)));
                                    }
                                }
                            } else {
                                // Posted through runOnUiThread before the toast is created, and
                                // the exception message is appended to the generic error text.
                                activity.runOnUiThread(() ->
                                        Toast.makeText(activity, activity.getString(R.string.tw_error_unknown) + ". Error: " + e.getMessage(), Toast.LENGTH_SHORT).show());
                            }
                        } else {
                            activity.runOnUiThread(() ->
                                    Toast.makeText(activity, activity.getString(R.string.tw_error_unknown) + ". Error: " + e.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }
                });
            }
        } else {
            // The inbox service is not ready yet, try again shortly
            if (retryHandler != null) {
                retryHandler.removeCallbacksAndMessages(null);
            }
            retryHandler = new Handler(Looper.getMainLooper());
            retryHandler.postDelayed(() ->
                    openConversationForUser(activity, userId, inboxUserId, userName, userPhoto, userGender, userVerified, startBlankPageWhenBlocked, questionText), 1000);
        }
    }

    /**
     * The avatar is loaded only for a non-empty URL, so the existing image stays otherwise. The
     * header click is debounced to 300 ms and opens the profile only when getTargetUserId finds a
     * real id.
     */
    private void bindHeader(String userPhoto, String userName, boolean verified) {
        if (!TextUtils.isEmpty(userPhoto)) {
            ImageLoader.with(this).load(userPhoto)
                    .placeholder(R.drawable.tw_small_image_holder)
                    .error(R.drawable.tw_small_image_holder)
                    .circleCrop()
                    .into(binding.imgAvatar);
        }
        binding.tvName.setText(userName);
        binding.imgVerified.setVisibility(verified ? View.VISIBLE : View.GONE);

        binding.layoutHeader.setOnClickListener(new DebouncedClickListener(300) {
            @Override
            public void onDebouncedClick(View v) {
                int userId = getTargetUserId();
                if (userId != -1) {
                    SettingsUtils.openProfile(InboxConversationActivity.this, userId, "conversation_profile");
                    Analytics.logViewProfile("conversation");
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadInboxUser() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null && conversation != null) {
            inboxUser = inboxService.getTargetUser(conversation);
            if (inboxUser != null) {
                bindHeader(inboxUser.getPhoto(), inboxUser.getName(), inboxUser.isVerified());
            }
            updateFlagMenuVisibility();
        }

    }

    /**
     * Runs at most once successfully per activity, because a loaded feedUser skips it, and
     * loadingProfile blocks a second request while one is in flight. The target's user id is sent
     * as a one-element list of strings.
     */
    private void loadFeedUserProfile() {
        if (feedUser == null && !loadingProfile) {
            inboxUser = TwineApplication.getInstance().getInboxService().getTargetUser(conversation);
            if (inboxUser != null) {
                loadingProfile = true;
                TwineApi.getInstance().getUsers(Collections.singletonList(String.valueOf(inboxUser.getUserId())), true)
                        .e(SchedulerProvider.applySchedulers()).c(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::onProfileLoaded, this::onProfileLoadError);
            }
        }
    }

    /**
     * Prefers the inbox user's id, then the feed user's, treating 0 as unset. It returns -1 when
     * neither is known, and every caller checks for -1 first.
     */
    private int getTargetUserId() {
        if (inboxUser != null && inboxUser.getUserId() != 0) {
            return inboxUser.getUserId();
        }

        if (feedUser != null && feedUser.getId() != 0) {
            return feedUser.getId();
        }

        return -1;
    }

    @SuppressLint("CheckResult")
    private void loadConversation() {
        TwineApplication.getInstance().getInboxServiceLiveData().observe(this, new Observer<InboxService>() {
            @Override
            public void onChanged(final InboxService inboxService) {
                // Null emissions are ignored, so loading waits until the service is available.
                if (inboxService == null) return;
                TwineApplication.getInstance().getInboxServiceLiveData().m(this);

                final int conversationId;
                final int inboxUserId;
                final int userId;
                // Missing extras default to -1, the value the lookup below uses to mean absent.
                final Intent intent = getIntent();
                if (intent != null) {
                    conversationId = intent.getIntExtra("conversation_id", -1);
                    userId = intent.getIntExtra("target_user_id", -1);
                    inboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
                } else {
                    conversationId = -1;
                    userId = -1;
                    inboxUserId = -1;
                }

                // The lookup prefers conversation_id and uses the target inbox user id only when
                // no conversation id was passed. An empty placeholder is returned when neither
                // finds a cached conversation.
                addDisposable(c0.o(() -> {
                    InboxConversation conversation = null;
                    if (conversationId != -1) {
                        conversation = inboxService.getConversation(conversationId);
                    } else if (inboxUserId != -1) {
                        conversation = inboxService.getConversationByUserId(inboxUserId);
                    }

                    if (conversation == null) {
                        return new InboxConversation();
                    }
                    return conversation;
                })
                        .e(SchedulerProvider.applySchedulers()).subscribe(conversation -> {
                            // An id of 0 marks the placeholder, so it is stored as null and the
                            // no-conversation branch below runs.
                            InboxConversationActivity.this.conversation =  conversation != null && conversation.getId() != 0 ? conversation : null;
                            if (InboxConversationActivity.this.conversation != null) {
                                inboxUser = inboxService.getTargetUser(InboxConversationActivity.this.conversation);
                                if (inboxUser != null) {
                                    loadInboxUser();
                                    conversationFragment = ConversationFragment.newInstance(InboxConversationActivity.this.conversation.getId(), feedUser);

                                    // With a known user id, the full profile is fetched and the
                                    // fragment built above is kept. Otherwise, if both target
                                    // extras exist, the header and feedUser come from the extras
                                    // and the fragment is rebuilt for the user instead.
                                    if (inboxUser.getUserId() != 0) {
                                        loadFeedUserProfile();
                                    } else if (inboxUserId != -1 && userId != -1) {
                                        String userName = intent.getStringExtra("target_name");
                                        String userPhoto = intent.getStringExtra("target_photo");
                                        String userGender = intent.getStringExtra("target_gender");
                                        boolean userVerified = intent.getBooleanExtra("target_verified", false);

                                        bindHeader(userPhoto, userName, userVerified);

                                        feedUser = new FeedUser();
                                        feedUser.setId(userId);
                                        feedUser.setInboxUserId(inboxUserId);
                                        feedUser.setName(userName);
                                        UserPhoto photo = new UserPhoto();
                                        photo.setUrl(userPhoto);
                                        feedUser.setPhoto(photo);
                                        feedUser.setGender(userGender);
                                        feedUser.setVerified(userVerified);
                                        conversationFragment = ConversationFragment.newInstanceForUser(inboxUserId, userName, feedUser);
                                    }

                                    showContentFragment();
                                } else {
                                    conversationFragment = ConversationFragment.newInstance(InboxConversationActivity.this.conversation.getId(), feedUser);
                                    showContentFragment();
                                }
                            } else if (inboxUserId != -1 && userId != -1) {
                                String userName = intent.getStringExtra("target_name");
                                String userPhoto = intent.getStringExtra("target_photo");
                                String userGender = intent.getStringExtra("target_gender");
                                boolean userVerified = intent.getBooleanExtra("target_verified", false);

                                bindHeader(userPhoto, userName, userVerified);

                                feedUser = new FeedUser();
                                feedUser.setId(userId);
                                feedUser.setInboxUserId(inboxUserId);
                                feedUser.setName(userName);
                                UserPhoto photo = new UserPhoto();
                                photo.setUrl(userPhoto);
                                feedUser.setPhoto(photo);
                                feedUser.setGender(userGender);
                                feedUser.setVerified(userVerified);

                                updateFlagMenuVisibility();
                                conversationFragment = ConversationFragment.newInstanceForUser(inboxUserId, userName, feedUser);
                                showContentFragment();
                            }
                        }));
            }
        });
    }

    @Override
    public void showFlagDialog() {
        final int userID = getTargetUserId();
        if (userID != -1) {
            if (SessionManager.getInstance().isFlagged(userID)) {
                DialogUtils.showMessage(this, getString(R.string.tw_already_flagged_user), null);
            } else {
                DialogUtils.showFlagReasonDialog(this, (i, reasonString) -> onFlagReasonSelected(userID, i, reasonString));
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (conversationFragment != null && conversationFragment.getInputPanel() != null) {
                if (conversationFragment.handleBackPressed() || conversationFragment.getInputPanel().collapse()) {

                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tw_activity_inbox_conversation_menu, menu);

        flagMenuItem = menu.findItem(R.id.action_flag_user);
        if (flagMenuItem != null) {
            flagMenuItem.setIcon(R.drawable.ic_menu_dots);
        }
        updateFlagMenuVisibility();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            if (conversation != null && conversation.getId() == event.getConversationId()) {
                finish();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (conversationFragment != null && conversationFragment.getInputPanel() != null) {
            conversationFragment.getInputPanel().collapse();
        }

        setIntent(intent);
        setupToolbar();
        loadConversation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_flag_user) {
            final int userID = getTargetUserId();
            if (userID != -1) {
                if (SessionManager.getInstance().canFlag(userID)) {
                    FeedUser feedUser = new FeedUser();
                    feedUser.setId(userID);
                    DialogUtils.showUserOptionsDialog(this, feedUser, this);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBlockClicked() {
        if (inboxUser != null) {

            confirmBlock(inboxUser.getName(),
                    inboxUser.getUserId(), inboxUser.getInboxUserId());
        } else if (feedUser != null) {
            confirmBlock(feedUser.getName(), feedUser.getId(), feedUser.getInboxUserId());
        }
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inbox_conversation);

        setupToolbar();
        loadConversation();
    }

    /**
     * A null reason becomes "none" for both the analytics log and the API call. onRequestStarted
     * shows the loading indicator and hideLoading removes it. The request is disposed when the
     * activity reaches ON_DESTROY.
     */
    public void flagUser(int userID, String reason) {
        Analytics.logFlagUser(reason != null ? reason : "none");
        TwineApi.getInstance().flagUser(userID, reason == null ? "none" : reason)
                .s(this::onRequestStarted)
                .n(this::hideLoading)
                .g(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))

                .subscribe(() -> onFlagSuccess(userID), throwable -> onFlagError(userID, throwable));
    }

    /**
     * Null until loading finds a conversation.
     */
    public InboxConversation getConversation() {
        return conversation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockUserEvent event) {
        if (feedUser != null) {
            if ((event.getUserId() == feedUser.getId()) && event.getStatus().equalsIgnoreCase("block_user_success")) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (intent != null && inboxService != null) {
            if ("success".equals(event.getStatus())) {
                InboxConversation conversation = event.getConversation();
                if (conversation != null) {
                    int conversationId = intent.getIntExtra("conversation_id", -1);
                    int targetUserId = intent.getIntExtra("target_inbox_user_id", -1);
                    if (conversation.getId() == conversationId || event.getInboxUserId() == targetUserId) {
                        this.conversation = conversation;
                        loadInboxUser();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (intent != null && inboxService != null) {
            if ("success".equalsIgnoreCase(event.getStatus())) {
                InboxConversation conversation = event.getConversation();
                if (conversation != null) {
                    int conversationId = intent.getIntExtra("conversation_id", -1);
                    if (conversation.getId() == conversationId) {
                        this.conversation = conversation;
                        loadInboxUser();
                        loadFeedUserProfile();
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewConversationEvent event) {
        c0.o(() -> {
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            InboxConversation conversation = null;
            if (inboxService != null) {
                conversation = inboxService.getConversation(event.getConversationId());
            }
            if (conversation == null) {
                return new InboxConversation();
            }
            return conversation;
        })
                .e(SchedulerProvider.applySchedulers())
                .c(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(conversation -> onConversationLoaded(conversation));
    }
}
