/*
 * Handles the result of looking up a conversation with another user. On success it attaches a
 * two-user roster built from the captured profile data, then opens the conversation after an
 * interstitial. On an HTTP 404 it picks another way to start a chat: a direct chat for matched
 * users, a free-chat confirm dialog leading to a rewarded video, an interstitial or the
 * power-account screen, or an informational dialog. Every other error becomes a toast posted to
 * the UI thread. All inputs are captured in final fields at construction.
 */
package com.mingle.twine.activities.inbox;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.appodeal.ads.Appodeal;
import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.FreeChatConfirmDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;
import com.mingle.twine.utils.tracking.TrackingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.HttpException;
import retrofit2.Response;

class InboxConversationActivityClosure4 implements InboxGetConversationCallback {
    /**
     * Snapshot of the signed-in user and of the target user's id, inbox id, name, photo URL and
     * verified flag; the target values are used both to build the roster and to open a direct
     * chat.
     */
    final User currentUser;
    final int userId;
    final int inboxTargetUserId;
    final String userName;
    final String profileUrl;
    final boolean userVerified;
    final BaseTwineActivity activity;
    final boolean freeChatAllowed;
    final String statusText;
    final String chatSource;

    InboxConversationActivityClosure4(User user, int i, int i2, String str, String str2, boolean z, BaseTwineActivity baseTwineActivity, boolean z2, String str3, String str4) {
        this.currentUser = user;
        this.userId = i;
        this.inboxTargetUserId = i2;
        this.userName = str;
        this.profileUrl = str2;
        this.userVerified = z;
        this.activity = baseTwineActivity;
        this.freeChatAllowed = z2;
        this.statusText = str3;
        this.chatSource = str4;
    }

    /**
     * Runs only while the inbox service still allows a free-chat ad, and otherwise toasts the
     * out-of-ads message. It prefers a loaded rewarded video and falls back to a loaded
     * interstitial. If neither is ready it only shows a toast and leaves the dialog open.
     */
    private void showFreeChatAd(final BaseTwineActivity baseTwineActivity, final FreeChatConfirmDialog freeChatConfirmDialog, final int i, final int i2, final String str, final String str2, final String str3, final boolean z, View view) {
        if (TwineApplication.getInstance().getInboxService().canShowFreeChatAd()) {
            if (AppodealHelper.isRewardedVideoLoaded()) {
                AppodealHelper.showRewardedVideoWithPlacement(baseTwineActivity, new AppodealRewardedVideoCallbacks() {
                    @Override
                    public void onRewardGranted() {
                        Toast.makeText(baseTwineActivity, baseTwineActivity.getText(R.string.tw_reward_video_is_initializing), 0).show();
                    }

                    @Override
                    public void onRewardDismissed() {
                        freeChatConfirmDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRewardedVideoClosed(boolean z2) {
                        // The direct chat opens only when the close callback reports true; a close
                        // with false leaves the user where they were.
                        if (z2) {
                            InboxConversationActivity.openDirectChat(baseTwineActivity, i, i2, str, str2, str3, z, true);
                        }
                    }
                }, "direct_chat");
            } else if (AppodealHelper.isInterstitialLoaded()) {
                AppodealHelper.showInterstitial(baseTwineActivity, new AppodealInterstitialCallbacks() {
                    @Override
                    public void onPreloadHook() {
                        Toast.makeText(baseTwineActivity, baseTwineActivity.getText(R.string.tw_reward_video_is_initializing), 0).show();
                    }

                    @Override
                    public void onDismissHook() {
                        freeChatConfirmDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onInterstitialClosed() {
                        // Replaces the library-wide interstitial callbacks with a plain default
                        // instance before opening the chat, so this listener's hooks do not stay
                        // attached for later interstitials.
                        Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
                        InboxConversationActivity.openDirectChat(baseTwineActivity, i, i2, str, str2, str3, z, true);
                    }
                });
            } else {
                Toast.makeText(baseTwineActivity, baseTwineActivity.getText(R.string.tw_reward_video_is_initializing), 0).show();
            }
        } else {
            Toast.makeText(baseTwineActivity, baseTwineActivity.getString(R.string.tw_free_chat_ads_out_of), 0).show();
        }
    }

    /**
     * Starts the power-account screen with the mapped chat source, then dismisses the confirm
     * dialog without state-loss checks.
     */
    private static void openPowerAccount(BaseTwineActivity baseTwineActivity, String str, FreeChatConfirmDialog freeChatConfirmDialog, View view) {
        baseTwineActivity.startActivity(PowerAccountActivity.createIntent(baseTwineActivity, str));
        freeChatConfirmDialog.dismissAllowingStateLoss();
    }

    /**
     * Appends the throwable's message after the unknown-error string; a null message appears as
     * the text null.
     */
    private static void showErrorToast(BaseTwineActivity baseTwineActivity, Throwable th) {
        Toast.makeText(baseTwineActivity, baseTwineActivity.getString(R.string.tw_error_unknown) + ". Error: " + th.getMessage(), 0).show();
    }

    @Override
    public void onConversationLoaded(final InboxConversation inboxConversation) {
        // The lock is cleared at once here, before any interstitial is shown.
        InboxConversationActivity.setNavigationLock(false);
        HashMap hashMap = new HashMap();
        InboxUser inboxUser = new InboxUser();
        inboxUser.setId(this.currentUser.getId());
        inboxUser.setInboxUserId(this.currentUser.getInboxUserId());
        inboxUser.setName(this.currentUser.getName());
        inboxUser.setProfilePhotoUrl(this.currentUser.getPreviewMediaUrl());
        inboxUser.setVerified(this.currentUser.isVerified());
        InboxUser inboxUser2 = new InboxUser();
        inboxUser2.setId(this.userId);
        inboxUser2.setInboxUserId(this.inboxTargetUserId);
        inboxUser2.setName(this.userName);
        inboxUser2.setProfilePhotoUrl(this.profileUrl);
        inboxUser2.setVerified(this.userVerified);
        // Users are keyed by inbox id as a string. If both ids are equal, the target overwrites
        // the current user and the list holds one entry; with ids 7 and 9 it holds two. HashMap
        // iteration order is unspecified, so the order of the list is not fixed.
        hashMap.put(String.valueOf(inboxUser.getInboxUserId()), inboxUser);
        hashMap.put(String.valueOf(inboxUser2.getInboxUserId()), inboxUser2);
        inboxConversation.setUsers(new ArrayList<>(hashMap.values()));
        // The conversation screen is opened from the interstitial close hook, using only the
        // conversation id.
        this.activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
            @Override
            public void onCloseHook() {
                BaseTwineActivity baseTwineActivity = InboxConversationActivityClosure4.this.activity;
                baseTwineActivity.startActivity(InboxConversationActivity.createConversationIntent(baseTwineActivity, inboxConversation.getId()));
            }
        });
    }

    @Override
    public void onError(final Throwable th) {
        th.printStackTrace();
        InboxConversationActivity.setNavigationLock(false);
        // Only a retrofit HttpException whose response is present with code 404 enters the
        // chat-start branches; a null response or any other code falls through to the error toast.
        if (th instanceof HttpException) {
            Response response = ((HttpException) th).response();
            if (response != null && response.code() == 404) {
                // Matched users open a direct chat at once if free chat is allowed and the user
                // has approved media. This call passes false as the last flag, where the ad paths
                // pass true. Otherwise the required-media sheet is shown.
                if (UserDataManager.INSTANCE.isMatched(this.userId)) {
                    if (this.freeChatAllowed && this.currentUser.hasApprovedMedia()) {
                        InboxConversationActivity.openDirectChat(this.activity, this.userId, this.inboxTargetUserId, this.userName, this.profileUrl, this.statusText, this.userVerified, false);
                    } else {
                        this.activity.showRequiredMediaSheet();
                    }
                } else if (this.currentUser.isPowerAccountOnly()) {
                    if (this.freeChatAllowed && this.currentUser.hasApprovedMedia()) {
                        // Ads are cached before the dialog appears so that a rewarded video or
                        // interstitial may be ready by the time the user confirms.
                        AppodealHelper.cacheAds(this.activity);
                        final String mapToChatSource = TrackingUtil.mapToChatSource(this.chatSource);
                        final FreeChatConfirmDialog freeChatConfirmDialog = new FreeChatConfirmDialog(this.activity.getString(R.string.send_message_question), this.activity.getString(R.string.tw_send_message_without_matched_question), true, this.currentUser.isChannelDiscountEnabled());
                        // Fields are copied into final locals that the click listeners capture.
                        final BaseTwineActivity baseTwineActivity = this.activity;
                        final int i = this.userId;
                        final int i2 = this.inboxTargetUserId;
                        final String str = this.userName;
                        final String str2 = this.profileUrl;
                        final String str3 = this.statusText;
                        final boolean z = this.userVerified;
                        freeChatConfirmDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                InboxConversationActivityClosure4.this.showFreeChatAd(baseTwineActivity, freeChatConfirmDialog, i, i2, str, str2, str3, z, view);
                            }
                        });
                        final BaseTwineActivity baseTwineActivity2 = this.activity;
                        freeChatConfirmDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                InboxConversationActivityClosure4.openPowerAccount(baseTwineActivity2, mapToChatSource, freeChatConfirmDialog, view);
                            }
                        });
                        // The dialog is added through a manual transaction committed with state
                        // loss allowed, so showing it does not throw if the activity's state was
                        // already saved.
                        FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                        beginTransaction.add(freeChatConfirmDialog, FreeChatConfirmDialog.class.getSimpleName());
                        beginTransaction.commitAllowingStateLoss();
                    } else {
                        this.activity.showRequiredMediaSheet();
                    }
                } else {
                    // Non-matched users without the power-account-only flag get an untitled
                    // informational dialog with no listeners attached. Its HTML message has the
                    // target's name formatted in with the US locale.
                    FreeChatConfirmDialog freeChatConfirmDialog2 = new FreeChatConfirmDialog(null, TwineUtils.fromHtml(String.format(Locale.US, this.activity.getString(R.string.tw_free_chat_disable_message_content), this.userName)), false, false);
                    FragmentTransaction beginTransaction2 = this.activity.getSupportFragmentManager().beginTransaction();
                    beginTransaction2.add(freeChatConfirmDialog2, FreeChatConfirmDialog.class.getSimpleName());
                    beginTransaction2.commitAllowingStateLoss();
                }
            } else {
                final BaseTwineActivity baseTwineActivity3 = this.activity;
                // Posted through runOnUiThread so the toast is made on the main thread, whichever
                // thread delivered the error.
                baseTwineActivity3.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        InboxConversationActivityClosure4.showErrorToast(baseTwineActivity3, th);
                    }
                });
            }
        } else {
            final BaseTwineActivity baseTwineActivity4 = this.activity;
            baseTwineActivity4.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    InboxConversationActivityClosure4.showErrorToast(baseTwineActivity4, th);
                }
            });
        }
    }
}
