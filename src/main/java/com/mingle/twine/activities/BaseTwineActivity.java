/*
 * Abstract base activity that the app's screens extend, adding shared behaviour around the Android
 * lifecycle. onCreate runs the subclass's initContent, registers on the EventBus, observes
 * connectivity and attaches a receiver for system-message and media-rejected broadcasts; onStart
 * and onStop bind and unbind an optional location service. Public helpers run user actions (block,
 * unblock, like, remind, charm, rewind) through AppRepository as Rx chains disposed at ON_DESTROY,
 * update the cached User, then post EventBus events for other screens. Appodeal banners and
 * interstitials are gated by account state, channel settings and time, and EventBus subscribers
 * turn inbox, match, hi and fan events into in-app notifications.
 */
package com.mingle.twine.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.InboxNullEvent;
import com.mingle.inbox.model.eventbus.net.InboxCreateUserEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.response.CreateUserResponse;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.activities.onboarding.BannedActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.CommonErrorDialog;
import com.mingle.twine.fragments.dialog.CsupportFeedbackDialog;
import com.mingle.twine.fragments.dialog.InterstitialAdOverlayDialogFragment;
import com.mingle.twine.fragments.dialog.MatchingDialogFragment;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.fragments.dialog.SuccessfullyPurchasePADialog;
import com.mingle.twine.fragments.mylocation.LocationEnableBottomSheetFragment;
import com.mingle.twine.fragments.mymedia.RequiredMediaBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.LocalReceiverLifecycleAware;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.BannedEvent;
import com.mingle.twine.models.eventbus.FeedUserChangeEvent;
import com.mingle.twine.models.eventbus.FeedUserRemindedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.MyFanMatchedEvent;
import com.mingle.twine.models.eventbus.NewFanNotificationEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReceivedHiEvent;
import com.mingle.twine.models.eventbus.ReceivedRewindEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.models.response.MyFansCountResponse;
import com.mingle.twine.models.response.RewindResponse;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.models.response.charm.CharmSendResponse;
import com.mingle.twine.net.jobs.SyncUserJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.AppPermissionUtils;
import com.mingle.twine.utils.ConnectivityUtil;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.Optional;
import com.mingle.twine.utils.PreloadHiResource;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.UrlHelper;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealBannerCallbacks;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@SuppressLint("Registered")
public abstract class BaseTwineActivity extends AppCompatActivity implements ConnectivityUtil.OnConnectivityStateChangedListener {
    /**
     * Fragment that receives the camera intent from launchCamera. requestMediaPermissions sets it
     * before any permission check, so it is still available when the permission result arrives
     * later in onRequestPermissionsResult.
     */
    public BaseFragment cameraFragment = null;
    /**
     * True between onResume and onPause. Most EventBus handlers and showInboxNotification return
     * early when it is false, so in-app notifications are shown by the foreground activity and not
     * by paused ones still registered on the bus.
     */
    protected boolean resumed = false;
    /**
     * Banner container found lazily in initBannerView from R.id.adView. It stays null when ads are
     * disabled or the layout has no such view, and both isBannerAdAllowed and canShowBanner then
     * return false, so no banner is shown.
     */
    protected BannerView adView;
    private ProgressDialog progressDialog;
    /**
     * Last match event that was handled; onEvent(NewMatchedNotificationEvent) compares the next
     * event's four user ids against it to drop an identical repeat.
     */
    private NewMatchedNotificationEvent lastMatchedEvent;

    /**
     * Collapses repeated scheduleInterstitial calls into one pending Handler post;
     * showDelayedFeedback clears it when the post fires.
     */
    private boolean interstitialScheduled;
    /**
     * cameraType and enableAutoDelete are kept across the runtime permission dialog so
     * onRequestPermissionsResult can call launchCamera with the same arguments the caller gave
     * requestMediaPermissions.
     */
    private int cameraType = 0;
    private boolean enableAutoDelete = false;
    /**
     * Latches after the first purchase-success dialog is enqueued, so this activity instance
     * enqueues it at most once no matter how many power_account broadcasts arrive.
     */
    private boolean purchaseDialogShown = false;

    // Location bound service logic. Used by certain activities to get and handle location data
    private ForegroundOnlyLocationService locationService;
    /**
     * Set in onServiceConnected and cleared on disconnect or in unbindLocationService;
     * unbindService is only called while it is true, so unbinding without a live binding is
     * avoided.
     */
    private boolean locationServiceBound;
    /**
     * Set by requestLocation when every check passed but the service has not connected yet;
     * onServiceConnected replays the request and then clears it.
     */
    private boolean locationRequestPending;
    /**
     * Passed to LocationEnableBottomSheetFragment when showLocationSheet builds the sheet;
     * subclasses set it directly or through setLocationRequired.
     */
    protected boolean locationRequired = false;
    protected LocationEnableBottomSheetFragment locationSheet;

    /**
     * Lets sendCharm show the per-receiver limit dialog once per three-second window:
     * compareAndSet lets only the first caller through, and scheduleDialogReset clears it after
     * the timer.
     */
    private final AtomicBoolean limitErrorShown = new AtomicBoolean(false);

    /**
     * The binder is cast to ForegroundOnlyLocationService.LocalBinder, so this connection only
     * works for a service bound in the same process. Android delivers both callbacks on the main
     * thread.
     */
    private final ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ForegroundOnlyLocationService.LocalBinder binder = (ForegroundOnlyLocationService.LocalBinder) service;
            locationService = binder.getService();
            locationServiceBound = true;

            // A requestLocation made before the binding finished left the pending flag set.
            // startLocationUpdates reruns the permission, settings and Play services checks; now
            // that locationService is non-null it subscribes instead of parking the request again,
            // and the flag is then cleared.
            if (locationRequestPending) {
                startLocationUpdates();
                locationRequestPending = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
            locationServiceBound = false;
        }
    };

    /**
     * Handles two broadcast actions. For NOTIFY_NEW_SYSTEM_MESSAGE with a non-empty message, an
     * n_type of power_account shows the purchase-success dialog instead of the text, and any other
     * type shows the text with the system-message icon. NOTIFY_MEDIA_REJECTED shows its message
     * with the rejected-media icon. Intents without extras or with an empty message are ignored.
     */
    private final BroadcastReceiver systemMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "NOTIFY_NEW_SYSTEM_MESSAGE".equalsIgnoreCase(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String message = extras.getString("message");
                    String type = extras.getString("n_type");
                    if (!TextUtils.isEmpty(message)) {
                        if ("power_account".equalsIgnoreCase(type)) {
                            showPurchaseSuccessDialog();
                        } else {
                            NotificationFragment.showWithImage(message, R.drawable.tw_in_app_system_message_icon, null);
                        }
                    }
                }
            } else if (intent != null && "NOTIFY_MEDIA_REJECTED".equalsIgnoreCase(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String message = extras.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        NotificationFragment.showWithImage(message, R.drawable.media_rejected, null);
                    }
                }
            }
        }
    };

    /**
     * Hook for subclasses that need location: return true to bind the service in onStart. With the
     * default false nothing is bound, locationService stays null and requestLocation can only park
     * its request in locationRequestPending.
     */
    protected boolean shouldBindLocation() {
        return false;
    }

    /**
     * Called from onStart on a background scheduler. BIND_AUTO_CREATE creates the service if it is
     * not running; the service reference arrives later through locationConnection, not from this
     * call.
     */
    private void bindLocationService() {
        if (shouldBindLocation()) {
            Intent intent = new Intent(this, ForegroundOnlyLocationService.class);
            bindService(intent, locationConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Called from onStop. It clears the bound flag but leaves locationService set, so onDestroy
     * can still unsubscribe through the last reference.
     */
    private void unbindLocationService() {
        if (locationServiceBound) {
            unbindService(locationConnection);
            locationServiceBound = false;
        }
    }

    /**
     * Adds the feedback dialog as an untagged fragment. commitAllowingStateLoss lets it be called
     * after onSaveInstanceState, for example from the delayed Handler post, without an
     * IllegalStateException, at the cost that the transaction may be lost if state is restored.
     */
    protected void showFeedbackDialog() {
        CsupportFeedbackDialog dialog = new CsupportFeedbackDialog();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Non-silent block: shows the progress dialog, a toast on success and an error dialog on
     * failure.
     */
    public void blockUser(int toUserId, int toInboxUserId) {
        blockUserWithScope(toUserId, toInboxUserId, false);
    }

    /**
     * silentMode skips the progress dialog, toast and error dialog, and binds the subscription to
     * ScopeProvider.UNBOUND instead of ON_DESTROY, so a silent block keeps running after this
     * activity is destroyed. The chain deletes the item on the server, then runs applyBlockLocally
     * on the background scheduler, then calls onBlockSuccess or onBlockFailure. If deleteItem
     * fails, applyBlockLocally never runs.
     */
    public void blockUserWithScope(int toUserId, int toInboxUserId, boolean silentMode) {
        if (!silentMode) {
            showProgressDialog(false);
        }
        InboxService inboxService = ((TwineApplication) getApplication()).getInboxService();

        // The conversation is looked up by inbox user id and its messages are removed before the
        // server call, so they are gone even when the block later fails.
        InboxConversation inboxConversation = inboxService.getConversationById(toInboxUserId);
        if (inboxConversation != null) {
            inboxService.removeMessageAsync(inboxConversation.getId());
        }

        TwineApplication.getInstance().getInboxService().markReadAsync(toUserId, toInboxUserId);

        ScopeProvider scope = !silentMode
                ? AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)
                : ScopeProvider.UNBOUND;

        AppRepository.getInstance().deleteItem(toUserId)
                .andThen(Completable.fromCallable(() -> applyBlockLocally(toUserId, toInboxUserId))
                        .compose(SchedulerUtils.getBackgroundScheduler()))
                .as(AutoDispose.autoDisposable(scope))
                .subscribe(() -> onBlockSuccess(toUserId, silentMode, toInboxUserId),
                        throwable -> onBlockFailure(silentMode, throwable));
    }

    /**
     * Runs inside Completable.fromCallable, which is why it returns null. It prepends the id to
     * the cached blocked list: [7, 9] plus 5 becomes [5, 7, 9]. The step is skipped when there is
     * no user, the list is null or already holds the id, so no duplicate enters the list. Then it
     * re-saves the Room feed user through the session manager, deletes notifications about that
     * user and removes the conversation's messages.
     */
    private Object applyBlockLocally(int toUserId, int toInboxUserId) {
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        User user = userDataManager.getUser();
        if (user != null && user.getBlockedUserIds() != null
                && !ArrayUtil.contains(user.getBlockedUserIds(), toUserId)) {
            int[] blockedUsers = user.getBlockedUserIds();
            int[] newBlockedUsers = new int[blockedUsers.length + 1];
            System.arraycopy(blockedUsers, 0, newBlockedUsers, 1, blockedUsers.length);
            newBlockedUsers[0] = toUserId;
            user.setBlockedUserIds(newBlockedUsers);
            userDataManager.saveUser(user);
        }
        FeedUser feedUser = RoomDataBaseHelper.getFeedUser(String.valueOf(toUserId));
        if (feedUser != null) {
            TwineSessionManager.getInstance().saveUserRecord(feedUser, false);
        }
        removeNotificationsFor(toUserId);
        markConversationRead(toInboxUserId);
        return null;
    }

    /**
     * Looks up the conversation by inbox user id and asks the inbox service to remove its
     * messages, once on the calling thread and once posted to the UI thread. Nothing happens when
     * no conversation matches.
     */
    private void markConversationRead(int toInboxUserId) {
        InboxConversation conversation = TwineApplication.getInstance().getInboxService().getConversationById(toInboxUserId);
        if (conversation != null) {
            TwineApplication.getInstance().getInboxService().removeMessageAsync(conversation.getId());
            runOnUiThread(() -> TwineApplication.getInstance().getInboxService().removeMessageAsync(conversation.getId()));
        }
    }

    /**
     * Collects ids of stored notifications about toUserId: message, like and hi payloads by their
     * user id, match payloads by either side. A match from 3 to 8 is removed for toUserId 3 or 8.
     * Other payload types and rows with null data are kept, and the delete runs once, only if at
     * least one id matched.
     */
    private void removeNotificationsFor(int toUserId) {
        List<Notification> items = RoomDataBaseHelper.getAllNotifications();
        if (!CollectionUtils.isEmpty(items)) {

            List<Long> notifications = new ArrayList<>();

            for (Notification item : items) {
                Notification.NotificationInfo notificationInfo = item.getData();
                if (item.getData() != null) {
                    if (notificationInfo instanceof Notification.ReceivedMessageInfo) {
                        Notification.ReceivedMessageInfo info = (Notification.ReceivedMessageInfo) notificationInfo;

                        if (toUserId == info.getUserId()) {
                            notifications.add(item.getId());
                        }
                    } else if (notificationInfo instanceof Notification.LikeInfo) {
                        Notification.LikeInfo info = (Notification.LikeInfo) notificationInfo;

                        if (toUserId == info.getUserId()) {
                            notifications.add(item.getId());
                        }
                    } else if (notificationInfo instanceof Notification.HiInfo) {
                        Notification.HiInfo info = (Notification.HiInfo) notificationInfo;

                        if (toUserId == info.getUserId()) {
                            notifications.add(item.getId());
                        }
                    } else if (notificationInfo instanceof Notification.MatchedInfo) {
                        Notification.MatchedInfo info = (Notification.MatchedInfo) notificationInfo;

                        if (toUserId == info.getFromUserId() || toUserId == info.getToUserId()) {
                            notifications.add(item.getId());
                        }
                    }
                }
            }

            if (!CollectionUtils.isEmpty(notifications)) {
                RoomDataBaseHelper.deleteNotifications(notifications);
            }
        }
    }

    /**
     * Dismisses the progress dialog even in silent mode, then tells the session manager about the
     * block and posts RemoveFeedUserEvent with both ids so screens listing the user can drop it.
     */
    private void onBlockSuccess(int toUserId, boolean silentMode, int toInboxUserId) {
        dismissProgressDialog();
        TwineSessionManager.getInstance().onUserBlocked(toUserId);
        if (!silentMode) {
            TwineDialogHelper.showToast(this, getString(R.string.tw_block_successful), 0);
        }
        broadcastRemoveFeedUser(toUserId, toInboxUserId);
    }

    private void broadcastRemoveFeedUser(int toUserId, int toInboxUserId) {
        RemoveFeedUserEvent event = new RemoveFeedUserEvent();
        event.setUserId(toUserId);
        event.setInboxUserId(toInboxUserId);
        EventBus.getDefault().post(event);
    }

    /**
     * Uses the error message the Retrofit helper extracts from the throwable, falling back to the
     * generic block-failed string; silent blocks only dismiss the dialog.
     */
    private void onBlockFailure(boolean silentMode, Throwable throwable) {
        dismissProgressDialog();
        if (!silentMode) {
            String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessageOr(throwable,
                    getString(R.string.tw_block_failed));
            TwineDialogHelper.showErrorDialog(getCurrentActivity(), message, null);
        }
    }

    /**
     * No silent variant: the progress dialog is always shown and the request is scoped to
     * ON_DESTROY. The unread count update is requested before the server call, so it happens even
     * when unblocking fails.
     */
    public void unblockUser(int toUserId, int toInboxUserId) {
        showProgressDialog(false);

        TwineApplication.getInstance().getInboxService().updateUnreadCountAsync(toUserId, toInboxUserId);

        AppRepository.getInstance().unblockUser(toUserId)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> {
                    onUnblockSuccess(toUserId);
                }, (throwable) -> {
                    onUnblockFailure(toUserId, throwable);
                });
    }

    /**
     * Removes the id from the cached blocked list only when it is present, saves the user, shows a
     * toast and posts UnblockUserEvent. Listeners tell success from failure only by the status
     * string.
     */
    private void onUnblockSuccess(int toUserId) {
        dismissProgressDialog();

        UserDataManager userDataManager = UserDataManager.INSTANCE;
        User user = userDataManager.getUser();
        if (user != null && ArrayUtil.contains(user.getBlockedUserIds(), toUserId)) {
            user.setBlockedUserIds(ArrayUtil.remove(user.getBlockedUserIds(), toUserId));
            userDataManager.saveUser(user);
        }

        TwineDialogHelper.showToast(BaseTwineActivity.this, getString(R.string.tw_unblock_successful), 0);

        UnblockUserEvent event = new UnblockUserEvent();
        event.setStatus("unblock_user_success");
        event.setUserId(toUserId);
        EventBus.getDefault().post(event);
    }

    /**
     * Shows the error dialog and then posts the same UnblockUserEvent with status
     * unblock_user_failed, so listeners waiting on an unblock hear about both outcomes.
     */
    private void onUnblockFailure(int toUserId, Throwable throwable) {
        dismissProgressDialog();
        showUnblockError(throwable);

        UnblockUserEvent event = new UnblockUserEvent();
        event.setStatus("unblock_user_failed");
        event.setUserId(toUserId);
        EventBus.getDefault().post(event);
    }

    /**
     * A null throwable shows nothing; otherwise the server message is used, with the
     * already-unblocked text as fallback.
     */
    public void showUnblockError(Throwable throwable) {
        if (throwable != null) {
            TwineDialogHelper.showErrorDialog(this, TwineApplication.getInstance().getRetrofitHelper()
                    .getErrorMessageOr(throwable, getString(R.string.tw_already_unblocked_user)), null);
        }
    }

    /**
     * Acts as a toggle: if the cached user's blocked list holds the feed user's id it asks to
     * unblock, otherwise to block. The confirmed action passes both the user id and the inbox user
     * id. Nothing happens when either user is null.
     */
    public void showBlockConfirmation(FeedUser user) {
        User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser != null && user != null) {
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), user.getId())) {
                TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_confirm_unblock_user),
                        view -> unblockUser(user.getId(), user.getInboxUserId()), null);
            } else {
                TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_confirm_block_user),
                        view -> blockUser(user.getId(), user.getInboxUserId()), null);
            }
        }
    }

    /**
     * Records in prefs that the user has liked even when no request is sent. The request is
     * skipped when no current user is cached or the feed user is already marked liked.
     */
    public void likeUserWithOptions(FeedUser user, Map<String, String> options, boolean removeFeedUser, String source) {
        if (user != null) {
            AppSharedPrefs.getInstance().setHasLiked(this, true);
            if (UserDataManager.INSTANCE.getUser() != null && !user.isLiked()) {
                sendInteraction(user, options, removeFeedUser, source);
            }
        }
    }

    public void likeUser(FeedUser user, boolean removeFeedUser, String source) {
        likeUserWithOptions(user, null, removeFeedUser, source);
    }

    /**
     * Optimistic update: the feed user is flagged loading and pushed to the session cache before
     * the server call; trackInteraction runs on success and onInteractionFailure clears the flag.
     * scheduleInterstitial, which later opens the feedback dialog, is called only when the card is
     * being removed and prefs say feedback or rating should show.
     */
    private void sendInteraction(FeedUser user, Map<String, String> options, boolean removeFeedUser, String source) {
        AppSharedPrefs.getInstance().setHasLiked(this, true);
        if (AppSharedPrefs.getInstance().shouldShowFeedbackOrRating(this) && removeFeedUser) {
            scheduleInterstitial();
        }
        user.setLoading(true);
        TwineSessionManager.getInstance().refreshStoredUser(user);
        TwineSessionManager.getInstance().updateUserStatusAsync(user);
        AppRepository.getInstance().updateWithOptions(user.getId(), options)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> trackInteraction(user, source), throwable -> onInteractionFailure(user, throwable));
    }

    /**
     * Logs the like with the current screen name and posts InteractedUserEvent and
     * FeedUserChangeEvent; the source string tells listeners which screen started the change.
     */
    private static void trackInteraction(FeedUser user, String source) {
        TrackingUtil.logLike(user.getId(), TrackingScreenNames.screenName);
        EventBus.getDefault().post(new InteractedUserEvent(user.getId(), user.getInteractionType()));
        EventBus.getDefault().post(new FeedUserChangeEvent(user.getId(), source));
    }

    /**
     * Reverts the optimistic loading flag through the same two session calls as sendInteraction,
     * then leaves error reporting to TwineUtils.handleHttpError.
     */
    private void onInteractionFailure(FeedUser user, Throwable throwable) {
        user.setLoading(false);
        TwineSessionManager.getInstance().refreshStoredUser(user);
        TwineSessionManager.getInstance().updateUserStatusAsync(user);
        TwineUtils.handleHttpError(this, throwable);
    }

    /**
     * Checks run in order and each can stop the request: permissions (may prompt and return), the
     * device location setting (shows the enable sheet), Google Play services (shows its resolution
     * dialog with request code 3002, answered in onActivityResult), and only then subscription. If
     * the service has not bound yet, the request waits in locationRequestPending.
     */
    public void requestLocation(boolean showMessage) {
        if (checkLocationPermissions(showMessage)) {
            if (!ForegroundOnlyLocationService.isLocationEnabled(getApplicationContext())) {
                showLocationSheet();
            } else {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                int result = googleAPI.isGooglePlayServicesAvailable(getCurrentActivity());
                // Zero is ConnectionResult.SUCCESS; any other value is an error code.
                // getErrorDialog returns null for codes it cannot resolve, which the null check
                // covers.
                if (result != 0) {
                    Dialog errorDialog = googleAPI.getErrorDialog(BaseTwineActivity.this, result, 3002);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                } else {
                    if (locationService != null) {
                        locationService.subscribeToLocationUpdates();
                    } else {
                        locationRequestPending = true;
                    }
                }
            }
        }
    }

    /**
     * Same as requestLocation but never shows the permission rationale dialog; used when the
     * service connects.
     */
    public void startLocationUpdates() {
        requestLocation(false);
    }

    /**
     * Returns true only when fine and coarse location are both granted. For a missing one, a false
     * stored flag plus no system rationale is treated as a permanent denial: the settings
     * rationale may show and it returns false without a system request. A set flag is cleared in
     * the background instead. Example: fine granted, coarse missing with flag set: the flag is
     * cleared, coarse is requested with code 2, false is returned. Code 2 goes to super in
     * onRequestPermissionsResult.
     */
    protected boolean checkLocationPermissions(boolean showMessage) {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (showMessage) {
                    showPermissionRationale();
                }
                return false;
            } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.ACCESS_FINE_LOCATION, false);
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.ACCESS_COARSE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (showMessage) {
                    showPermissionRationale();
                }
                return false;
            } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.ACCESS_COARSE_LOCATION, false);
            }
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2);
            return false;
        }

        return true;
    }

    /**
     * Uses camera type 0.
     */
    public void requestMediaPermissionsDefault(BaseFragment fragment, boolean enableAutoDelete) {
        requestMediaPermissions(fragment, 0, enableAutoDelete);
    }

    /**
     * Same check pattern as checkLocationPermissions over camera, media storage and microphone.
     * Storage depends on API level: 33 and up needs READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, 29 to
     * 32 READ_EXTERNAL_STORAGE, older WRITE_EXTERNAL_STORAGE. A permanently denied permission
     * stops at the rationale with nothing requested. Missing ones are requested together with code
     * 1, which onRequestPermissionsResult turns into launchCamera; if everything is granted the
     * camera launches at once.
     */
    public void requestMediaPermissions(BaseFragment fragment, int cameraType, boolean enableAutoDelete) {
        // Stored before the checks so the permission callback can reach the same fragment and
        // camera type; enableAutoDelete is stored only when a request is actually sent, or by
        // launchCamera.
        cameraFragment = fragment;
        this.cameraType = cameraType;

        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
            if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationale();
                return;
            } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.CAMERA)) {
                AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.CAMERA, false);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_IMAGES) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionRationale();
                    return;
                } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.READ_MEDIA_IMAGES, false);
                }
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_VIDEO) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionRationale();
                    return;
                } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.READ_MEDIA_VIDEO, false);
                }
            }
        } else {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                if (!AppPermissionUtils.getPermissionFlag(this, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showPermissionRationale();
                    return;
                } else if (AppPermissionUtils.getPermissionFlag(this, permission)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, permission, false);
                }
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
            if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.RECORD_AUDIO) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                showPermissionRationale();
                return;
            } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.RECORD_AUDIO)) {
                AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.RECORD_AUDIO, false);
            }
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            this.enableAutoDelete = enableAutoDelete;
            return;
        }

        launchCamera(cameraType, enableAutoDelete);
    }

    /**
     * Returns true when it showed the rationale or sent a request, meaning the caller must wait,
     * and false when the read permissions are already granted. It handles one permission per call:
     * on API 33 and up, video is checked only once images are granted, and each goes out alone
     * with request code 3, which onRequestPermissionsResult passes to super.
     */
    public boolean requestMediaPermissionsForApi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
                if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_IMAGES) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionRationale();
                    return true;
                } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.READ_MEDIA_IMAGES, false);
                }
                ActivityCompat.requestPermissions(this, permissions, 3);
                return true;
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.READ_MEDIA_VIDEO};
                if (!AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_VIDEO) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionRationale();
                    return true;
                } else if (AppPermissionUtils.getPermissionFlag(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, Manifest.permission.READ_MEDIA_VIDEO, false);
                }
                ActivityCompat.requestPermissions(this, permissions, 3);
                return true;
            }

        } else {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {permission};
                if (!AppPermissionUtils.getPermissionFlag(this, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showPermissionRationale();
                    return true;
                } else if (AppPermissionUtils.getPermissionFlag(this, permission)) {
                    AppPermissionUtils.savePermissionFlagInBackground(this, permission, false);
                }
                ActivityCompat.requestPermissions(this, permissions, 3);
                return true;
            }
        }

        return false;
    }

    /**
     * Does not start CameraActivity itself: it builds an intent carrying CAMERA_TYPE and
     * ENABLE_AUTO_DELETE and hands it to cameraFragment.onNewIntent, which decides what to do.
     * Without a fragment nothing happens.
     */
    private void launchCamera(int cameraType, boolean enableAutoDelete) {
        if (cameraFragment != null) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("CAMERA_TYPE", cameraType);
            intent.putExtra("ENABLE_AUTO_DELETE", enableAutoDelete);
            this.cameraType = cameraType;
            this.enableAutoDelete = enableAutoDelete;
            cameraFragment.onNewIntent(intent);
        }
    }

    /**
     * The confirm button opens the app's system settings, where permanently denied permissions can
     * be granted; the other button does nothing.
     */
    private void showPermissionRationale() {
        TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_recommend_user_allow_permissions), view -> openAppSettings(), (view) -> onPermissionDeclined());
    }

    private void openAppSettings() {
        TwineUtils.openAppSettings(this);
    }

    private static void onPermissionDeclined() {
    }

    /**
     * Both branches look up CommonErrorDialog by its class-name tag. Going online dismisses it
     * with state loss allowed; going offline shows the no-network dialog only when no fragment
     * with that tag exists.
     */
    @Override
    public void onConnectivityStateChanged(boolean connected) {
        if (connected) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CommonErrorDialog.class.getName());
            if (fragment instanceof CommonErrorDialog) {
                ((CommonErrorDialog) fragment).dismissAllowingStateLoss();
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CommonErrorDialog.class.getName());
            if (fragment == null) {
                TwineDialogHelper.showNoNetworkDialog(this, getString(R.string.tw_no_network));
            }
        }
    }

    /**
     * Called from onCreate right after super.onCreate and before EventBus registration; subclasses
     * set up their content here. An OutOfMemoryError or InflateException thrown here is reported
     * to Crashlytics and restarts the app.
     */
    protected abstract void initContent(Bundle savedInstanceState);

    /**
     * The toolbar up button behaves like the back button; returning true marks the navigation
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * On API 25 and below the app language is also written into the override configuration; on
     * newer versions only the context wrapping in attachBaseContext applies it.
     */
    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        if (Build.VERSION.SDK_INT <= 25) {
            LanguageUtil.applyConfiguration(this, configuration);
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtil.wrapContext(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            initContent(savedInstanceState);
            // EventBus throws when the same subscriber registers twice, so registration is skipped
            // if this instance is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            ConnectivityUtil.observeConnectivity(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("NOTIFY_NEW_SYSTEM_MESSAGE");
            filter.addAction("NOTIFY_MEDIA_REJECTED");
            // Lifecycle observer given systemMessageReceiver and the two-action filter; when the
            // receiver is registered and unregistered is left to it.
            LocalReceiverLifecycleAware receiverObserver = new LocalReceiverLifecycleAware(this,
                    new LocalReceiverLifecycleAware.ReceiverWrapper(systemMessageReceiver, filter));
            getLifecycle().addObserver(receiverObserver);
        } catch (OutOfMemoryError | InflateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartApp(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding runs through a background Completable; onServiceConnected still arrives on the
        // main thread.
        Completable.fromAction(this::bindLocationService)
                .compose(SchedulerUtils.getBackgroundScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before banner work so handlers firing during onResume already see the activity as
        // resumed.
        resumed = true;
        try {
            initBannerView();
            refreshBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so events delivered during the pause are already ignored.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Unbinding mirrors the background binding in onStart; locationService keeps its reference
        // afterwards.
        Completable.fromAction(this::unbindLocationService)
                .compose(SchedulerUtils.getBackgroundScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, pairing with onCreate. Location updates are unsubscribed
        // through the last service reference, which may already be unbound after onStop.
        EventBus.getDefault().unregister(this);
        if (locationService != null) {
            locationService.unsubscribeToLocationUpdates();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3002 is the request code given to getErrorDialog in requestLocation. After the user
        // resolves the Play services problem, updates are subscribed directly without rechecking
        // permissions or the location setting.
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            if (locationService != null) {
                locationService.subscribeToLocationUpdates();
            }
        }
    }

    /**
     * Tints every menu icon with the navigation icon colour using SRC_IN, which keeps the icon's
     * shape and replaces its colour; items without icons are skipped.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepared = super.onPrepareOptionsMenu(menu);
        int color = ContextCompat.getColor(getCurrentActivity(), R.color.tw_navigationIconColor);
        for (int index = 0; index < menu.size(); index++) {
            Drawable icon = menu.getItem(index).getIcon();
            if (icon != null) {
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        return prepared;
    }

    /**
     * Only code 1, the combined media request, is handled here: the camera launches when every
     * result is granted; any denial, or an empty result array from an interrupted request, shows
     * the rationale. Other codes go to super, which passes them on to fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    launchCamera(cameraType, enableAutoDelete);
                    return;
                }
                showPermissionRationale();
                return;
            }
            showPermissionRationale();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Entry point for subclasses. Does nothing when ads are disabled in the user's prefs;
     * otherwise runs initAds on the background scheduler, scoped to ON_DESTROY.
     */
    protected void initAdsAsync() {
        if (!isAdsEnabled()) {
            return;
        }

        Completable.fromAction(this::initAds)
                .compose(SchedulerUtils.getBackgroundScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe();
    }

    /**
     * Per-user switch read from UserSharedPrefs; almost every ad path checks it first.
     */
    protected boolean isAdsEnabled() {
        return UserSharedPrefs.getInstance().isAdsEnabled(getApplicationContext());
    }

    /**
     * Subclasses return false to keep banners off their screen; isBannerAdAllowed and
     * canShowBanner both read it.
     */
    protected boolean supportsAds() {
        return true;
    }

    /**
     * Returns false when any gate fails: ads off, screen opts out, no user, power account still
     * active, no channel settings, banners off, no creation date, or no adView. Otherwise it
     * compares whole hours since registration with the channel threshold: created 50 hours ago
     * with threshold 48 gives 50 >= 48, true. A date that fails to parse counts from the epoch, so
     * that gate passes.
     */
    private Boolean isBannerAdAllowed() {
        User user = UserDataManager.INSTANCE.getUser();
        if (!isAdsEnabled()
                || !supportsAds()
                || user == null
                || !user.isPowerAccountExpired()
                || user.getChannelSettings() == null
                || !user.getChannelSettings().isAppodealBannersEnabled()
                || TextUtils.isEmpty(user.getCreatedAt())
                || adView == null) {
            return Boolean.FALSE;
        }

        long currentTimeMillis = Calendar.getInstance().getTime().getTime();
        Date registeredDate = DateTimeUtil.parseDate(user.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");

        // Integer division truncates: 47 hours 59 minutes counts as 47.
        long hoursSinceRegistered = (currentTimeMillis - (registeredDate != null ? registeredDate.getTime() : 0L)) / 3600000L;
        return hoursSinceRegistered >= user.getChannelSettings().getBannerAdsHoursAfterRegistration();
    }

    /**
     * Initialises the SDK with the current canShowInterstitial answer, installs interstitial and
     * banner callbacks, then native ad callbacks. Runs off the main thread through initAdsAsync.
     */
    private void initAds() {
        AppodealHelper.initialize(this, canShowInterstitial(this, UserDataManager.INSTANCE.getUser()));
        Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
        Appodeal.setBannerCallbacks(new AppodealBannerCallbacks());

        initNativeAds();
    }

    /**
     * Overridable; registers native ad callbacks only when NativeAdHelper reports native ads
     * enabled.
     */
    protected void initNativeAds() {
        if (NativeAdHelper.isNativeAdEnabled()) {
            NativeAdHelper.registerNativeCallbacks();
        }
    }

    /**
     * The lookup happens once per non-null field; after releaseBannerAd clears adView, the next
     * onResume finds the view again.
     */
    private void initBannerView() {
        if (!isAdsEnabled()) {
            return;
        }

        if (adView == null) {
            adView = findViewById(R.id.adView);
        }
    }

    /**
     * Clears the field and destroys the SDK's banner, only when ads are enabled.
     */
    protected void releaseBannerAd() {
        if (isAdsEnabled()) {
            adView = null;
            Appodeal.destroy(Appodeal.BANNER);
        }
    }

    /**
     * Hides only when ads are enabled, the SDK reports the banner type initialised and the
     * container exists; the view is set to GONE and the SDK is asked to hide the banner.
     */
    public void hideBannerAd() {
        if (isAdsEnabled() && Appodeal.isInitialized(4)) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
                Appodeal.hide(this, 64);
            }
        }
    }

    /**
     * Second-stage check: canShowBanner runs on the io scheduler and showBanner applies the result
     * on the main thread; errors are printed.
     */
    private void showBannerAd() {
        Single.fromCallable(this::canShowBanner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe((s -> showBanner(s)), Throwable::printStackTrace);
    }

    /**
     * Checks the banner conditions in the background and shows or hides the banner.
     */
    public void refreshBannerAd() {
        // Called from onResume. isBannerAdAllowed runs on the io scheduler, and on the main thread
        // a true result leads to showBannerAd's narrower check while false hides the banner.
        Flowable.fromCallable(this::isBannerAdAllowed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe((s -> updateBannerVisibility(s)), Throwable::printStackTrace);
    }

    /**
     * Makes the container visible, points the SDK at its view id, then shows the banner with the
     * banners placement; false does nothing.
     */
    private void showBanner(Boolean s) {
        if (s) {
            adView.setVisibility(View.VISIBLE);
            Appodeal.setBannerViewId(adView.getId());
            Appodeal.show(this, 64, "banners");
        }
    }

    /**
     * Narrower than isBannerAdAllowed: it adds the SDK-initialised check but skips channel
     * settings and registration age, which the caller already passed.
     */
    private Boolean canShowBanner() {
        User user = UserDataManager.INSTANCE.getUser();
        return user != null && user.isPowerAccountExpired()
                && isAdsEnabled() && supportsAds()
                && Appodeal.isInitialized(4) && adView != null;
    }

    /**
     * true starts the second-stage show check, false hides immediately.
     */
    private void updateBannerVisibility(Boolean s) {
        if (s) {
            showBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Shows a non-cancelable overlay fragment that holds the caller's hook callbacks; the callback
     * it is given is recordInterstitialShown, which resets the page counter and stamps the time.
     */
    private void showInterstitialAd(AppodealInterstitialCallbacks hookCallback) {
        final InterstitialAdOverlayDialogFragment fragment = InterstitialAdOverlayDialogFragment.newInstance(2000L);
        fragment.setCancelable(false);
        fragment.setCallback(this::recordInterstitialShown);
        fragment.setAppodealCallbacks(hookCallback);
        fragment.show(getSupportFragmentManager(), InterstitialAdOverlayDialogFragment.class.getName());
    }

    /**
     * Always returns this, so the instanceof checks elsewhere test which subclass is running.
     */
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * The repository result is cast to Single<RewindResponse>; the subscription is disposed at
     * ON_DESTROY.
     */
    public void rewindUser(FeedUser user, String source) {
        ((Single<RewindResponse>) AppRepository.getInstance().loadDetails(user.getId()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> onRewindSuccess(user, source, response), (throwable) -> onRewindFailure(throwable));
    }

    /**
     * Replaces cached credits with the server's count only when they differ, and posts
     * UserCreditsUpdatedEvent only then. The feed user's loading and charmed flags are cleared
     * before it is pushed back to the session cache and the change events go out.
     */
    private static void onRewindSuccess(FeedUser user, String source, RewindResponse response) {
        User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser != null) {
            int userCredit = currentUser.getCredits();
            int responseCredits = response.getCredits();
            if (userCredit != responseCredits) {
                currentUser.setCredits(responseCredits);
                EventBus.getDefault().post(new UserCreditsUpdatedEvent());
            }

        }

        user.setLoading(false);
        user.setCharmed(false);
        TwineSessionManager.getInstance().refreshStoredUser(user);
        TwineSessionManager.getInstance().updateUserStatusAsync(user);

        EventBus.getDefault().post(new InteractedUserEvent(user.getId(), user.getInteractionType()));
        EventBus.getDefault().post(new FeedUserChangeEvent(user.getId(), source));
    }

    private void onRewindFailure(Throwable throwable) {
        TwineUtils.handleHttpError(this, throwable);
    }

    /**
     * Reminds the feed user. It marks reminded locally, then deducts the remind cost from cached
     * credits before the request; onLikeFailure refunds it. Example: 20 credits with cost 5 become
     * 15 now and return to 20 on failure. Channel settings and spend rules must be non-null here.
     * The delayed feedback is scheduled whatever the request's outcome.
     */
    public void passUser(FeedUser user, String source) {
        final User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser == null) {
            return;
        }

        if (!user.isReminded()) {
            user.setReminded(true);
            TwineSessionManager.getInstance().refreshStoredUser(user);
        }

        currentUser.setCredits(currentUser.getCredits() - currentUser.getChannelSettings().getSpendCreditRules().getRemindUser());

        AppRepository.getInstance().sendReceiverRequest(user.getId())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onLikeSuccess(currentUser, user, source), (throwable) -> onLikeFailure(currentUser, user, source, throwable));

        if (AppSharedPrefs.getInstance().shouldShowFeedbackOrRating(this)) {
            scheduleInterstitial();
        }
    }

    /**
     * Appends the feed user's id to the reminded list and saves the user; the credit event
     * reflects the deduction already made in passUser.
     */
    private static void onLikeSuccess(User user, FeedUser feedUser, String source) {
        TrackingUtil.logReminderSent();
        int[] remindedIds = user.getRemindedUserIds();
        if (remindedIds == null) {
            remindedIds = new int[1];
        }
        user.setRemindedUserIds(ArrayUtil.append(remindedIds, feedUser.getId()));
        UserDataManager.INSTANCE.saveUser(user);

        EventBus.getDefault().post(new FeedUserChangeEvent(feedUser.getId(), source));
        EventBus.getDefault().post(new FeedUserRemindedEvent(feedUser.getId()));
        EventBus.getDefault().post(new UserCreditsUpdatedEvent());
    }

    /**
     * Undoes passUser's optimistic changes: refunds the cost, clears reminded and posts
     * FeedUserChangeEvent. An error dialog shows only when the error parses and its type is not
     * under_maintenance.
     */
    private void onLikeFailure(User user, FeedUser feedUser, String source, Throwable throwable) {
        user.setCredits(user.getCredits() + user.getChannelSettings().getSpendCreditRules().getRemindUser());
        feedUser.setReminded(false);
        TwineSessionManager.getInstance().refreshStoredUser(feedUser);
        EventBus.getDefault().post(new FeedUserChangeEvent(feedUser.getId(), source));
        BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
        if (error != null) {
            if (!"under_maintenance".equals(error.getErrorType())) {
                TwineDialogHelper.showErrorDialog(this, error.getMessage(), null);
            }
        }
    }

    /**
     * Marks charmed optimistically unless the user already said hi. A missing current user or a
     * per-receiver count above 10 stops the send: count 11 stops, 10 still sends. The limit dialog
     * shows at most once per three-second window. options must be non-null because it is read
     * directly. The coin cost is deducted up front and refunded in onCharmFailure.
     */
    public void sendCharm(FeedUser user, Map<String, String> options, String source) {
        if (!user.isSaidHi()) {
            user.setCharmed(true);
            TwineSessionManager.getInstance().refreshStoredUser(user);
            TwineSessionManager.getInstance().updateUserStatusAsync(user);
        }

        User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser == null || currentUser.getSayHiCount(user.getId()) > 10) {
            if (limitErrorShown.compareAndSet(false, true)) {
                TwineDialogHelper.showErrorDialog(this, getString(R.string.tw_say_hi_user_limit_error), null);
                scheduleDialogReset();
            }
            return;
        }

        // Compared case-insensitively with coin; any other option, or none, spends no credits
        // here, and onCharmFailure refunds by the same test.
        Object coinOption = options.get("charm_option");
        if (coinOption != null && "coin".equalsIgnoreCase(String.valueOf(coinOption))) {
            currentUser.setCredits(currentUser.getCredits() - currentUser.getChannelSettings().getSpendCreditRules().getSendCharm());
        }

        ((Single<CharmSendResponse>) AppRepository.getInstance().sendReceiverMessage(user.getId(), options))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> onCharmSuccess(currentUser, user, source, response), (throwable) -> onCharmFailure(coinOption, currentUser, user, throwable));

        if (AppSharedPrefs.getInstance().shouldShowFeedbackOrRating(this)) {
            scheduleInterstitial();
        }
    }

    /**
     * Wraps the single option under charm_option for sendCharm.
     */
    public void sendCharmWithOption(FeedUser user, String option, String source) {
        Map<String, String> options = new HashMap<>();
        options.put("charm_option", option);
        sendCharm(user, options, source);
    }

    /**
     * After three seconds resetLimitFlag clears limitErrorShown; the timer is disposed if the
     * activity is destroyed first.
     */
    private void scheduleDialogReset() {
        Single.timer(3L, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::resetLimitFlag);
    }

    private void resetLimitFlag(Long aLong) {
        limitErrorShown.set(false);
    }

    /**
     * Adds one to the per-receiver count that sendCharm checks, stores the server's remaining
     * daily count, saves, posts change, credit and interaction events, then logs the send.
     */
    private static void onCharmSuccess(User user, FeedUser feedUser, String source, CharmSendResponse response) {
        user.addSayHiCount(feedUser.getId(), 1);
        user.setRemainingSayHiToSendToday(response.getRemainingSayHiToSendToday());
        UserDataManager.INSTANCE.saveUser(user);

        EventBus.getDefault().post(new FeedUserChangeEvent(feedUser.getId(), source));
        EventBus.getDefault().post(new UserCreditsUpdatedEvent());
        EventBus.getDefault().post(new InteractedUserEvent(feedUser.getId(), feedUser.getInteractionType()));

        TrackingUtil.logSayHi(feedUser.getId(), TrackingScreenNames.screenName);
    }

    /**
     * Refunds the coin cost under the same condition used to deduct it, clears charmed and posts a
     * credit update.
     */
    private void onCharmFailure(Object coinOption, User user, FeedUser feedUser, Throwable throwable) {
        if (coinOption != null && "coin".equalsIgnoreCase(String.valueOf(coinOption))) {
            user.setCredits(user.getCredits() + user.getChannelSettings().getSpendCreditRules().getSendCharm());
        }
        feedUser.setCharmed(false);
        TwineSessionManager.getInstance().refreshStoredUser(feedUser);
        TwineSessionManager.getInstance().updateUserStatusAsync(feedUser);
        EventBus.getDefault().post(new UserCreditsUpdatedEvent());

        BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
        if (error != null) {
            if (!"under_maintenance".equals(error.getErrorType())) {
                // Adds 11 to the per-receiver count, one more than the threshold of 10 that
                // sendCharm compares with, so a count that starts at zero already trips that check
                // on the next attempt.
                if ("max_charm_per_receiver".equals(error.getErrorType())) {
                    user.addSayHiCount(feedUser.getId(), 11);
                    UserDataManager.INSTANCE.saveUser(user);
                }
                TwineDialogHelper.showErrorDialog(this, error.getMessage(), null);
            }
        }
    }

    /**
     * Requires ads on, a user whose power account is expired and interstitials enabled. When
     * canShowInterstitial passes, auto-caching is turned on; the ad shows only if one is loaded
     * and totalPages has reached the configured count. Example with threshold 5: pages 1 to 4 run
     * the hook directly, page 5 shows a loaded ad. Every other path calls onCloseHook, so the
     * caller's follow-up action still happens.
     */
    private void maybeShowInterstitial(int totalPages, AppodealInterstitialCallbacks hookCallback) {
        User user = UserDataManager.INSTANCE.getUser();
        if (!isAdsEnabled()
                || user == null
                || !user.isPowerAccountExpired()
                || !user.getChannelSettings().isAppodealInterstitialsEnabled()) {
            return;
        }

        boolean canShow = canShowInterstitial(this, user);
        if (canShow) {
            AppodealHelper.enableInterstitialAutoCache();
        }

        if (Appodeal.isLoaded(3) && canShow
                && totalPages >= user.getChannelSettings().getInterstitialAdsPageViewsBeforeDisplay()) {
            showInterstitialAd(hookCallback);
        } else {
            try {
                hookCallback.onCloseHook();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for showing an ad before continuing. The work is posted to the UI thread. Each
     * qualifying call counts one page view, stored before the decision; recordInterstitialShown
     * resets it to 0. On SplashScreenActivity, with ads off, no channel settings or an active
     * power account, the hook runs immediately, and its exceptions are printed rather than thrown.
     */
    public synchronized void showInterstitialThen(AppodealInterstitialCallbacks hookCallback) {
        runOnUiThread(() -> {
            User user = UserDataManager.INSTANCE.getUser();
            if (user != null && user.isPowerAccountExpired()
                    && user.getChannelSettings() != null
                    && !(getCurrentActivity() instanceof SplashScreenActivity)
                    && isAdsEnabled()) {
                int totalPages = UserSharedPrefs.getInstance().getNumOfPageToShowInterstitialAds(getApplicationContext()) + 1;
                UserSharedPrefs.getInstance().setNumOfPageToShowInterstitialAds(getApplicationContext(), totalPages);

                maybeShowInterstitial(totalPages, hookCallback);
            } else {
                try {
                    hookCallback.onCloseHook();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resetting the page counter to 0 and storing now as the last display time restarts both the
     * page threshold and the interval in canShowInterstitial.
     */
    private void recordInterstitialShown() {
        long currentTimeMillis = Calendar.getInstance().getTime().getTime();
        UserSharedPrefs.getInstance().setNumOfPageToShowInterstitialAds(this, 0);
        UserSharedPrefs.getInstance().setTimeShowedInterstitialAds(this, currentTimeMillis);
    }

    /**
     * The sheet's positive button goes through checkUploadAndNavigate; commitAllowingStateLoss
     * lets it be added after state is saved.
     */
    public void showRequiredMediaSheet() {
        RequiredMediaBottomSheetFragment sheetFragment = new RequiredMediaBottomSheetFragment();
        sheetFragment.setPositiveListener(view -> onUploadClicked());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(sheetFragment, RequiredMediaBottomSheetFragment.class.getName());
        ft.commitAllowingStateLoss();
    }

    private void onUploadClicked() {
        checkUploadAndNavigate();
    }

    /**
     * While an upload is running only a waiting message is shown; otherwise edit profile opens
     * behind a possible interstitial.
     */
    public void checkUploadAndNavigate() {
        if (TwineApplication.getInstance().isUploadRunning()) {
            TwineDialogHelper.showMessageDialog(this, "", getString(R.string.tw_setting_upload_waiting_message), null);
        } else {
            openEditProfile();
        }
    }

    /**
     * EditProfileActivity starts from onCloseHook, which runs whether or not an ad is shown.
     */
    public void openEditProfile() {
        showInterstitialThen(new AppodealInterstitialCallbacks() {
            @Override
            public void onCloseHook() {
                startActivity(new Intent(BaseTwineActivity.this, EditProfileActivity.class));
            }
        });
    }

    public void setLocationRequired(boolean locationRequired) {
        this.locationRequired = locationRequired;
    }

    /**
     * One ProgressDialog is reused per activity. cancelable is applied only when it is first
     * created; later calls reuse the instance as it is. Calls while finishing are ignored.
     */
    public void showProgressDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setCancelable(cancelable);
        }

        progressDialog.show();
    }

    /**
     * Same as showProgressDialog, but any Throwable from creating or showing the dialog, such as a
     * window that is already gone, is printed instead of thrown.
     */
    public void showProgressDialogSafely(boolean cancelable) {
        if (isFinishing()) {
            return;
        }

        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
                progressDialog.setCancelable(cancelable);
            }
            progressDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while finishing. The dialog is made cancelable before being dismissed; exceptions
     * are printed.
     */
    public void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        }

        try {
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as dismissProgressDialog but catches any Throwable, not only Exception.
     */
    public void hideProgressDialog() {
        if (isFinishing()) {
            return;
        }

        try {
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * After 3000 ms the Handler calls showDelayedFeedback, which opens the feedback dialog. The
     * Handler uses the calling thread's looper, so callers must be on a looper thread such as the
     * main thread.
     */
    public void scheduleInterstitial() {
        if (interstitialScheduled) {
            return;
        }
        interstitialScheduled = true;
        new Handler().postDelayed(this::showDelayedFeedback, 3000L);
    }

    private void showDelayedFeedback() {
        // Cleared before the checks so a later call can schedule again even when the dialog is
        // skipped.
        interstitialScheduled = false;
        if (!isFinishing() && !TwineSessionManager.getInstance().isFeedbackDisabled()) {
            showFeedbackDialog();
        }
    }

    /**
     * Shows the feedback dialog when prefs allow it and tells the session manager it is not ready
     * to update; otherwise does nothing.
     */
    public void dismissConversationsOrNotify() {
        if (AppSharedPrefs.getInstance().shouldShowFeedbackOrRating(this)) {
            showFeedbackDialog();
            TwineSessionManager.getInstance().setReadyToUpdate(false);
        }
    }

    /**
     * Kept in locationSheet so subclasses can reach the sheet; tagged by simple class name and
     * committed with state loss allowed.
     */
    public void showLocationSheet() {
        locationSheet = LocationEnableBottomSheetFragment.newInstance(false, false, locationRequired);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(locationSheet, LocationEnableBottomSheetFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Goes through DialogQueueManager so it waits its turn behind other queued dialogs.
     */
    public void showPurchaseSuccessDialog() {
        if (!purchaseDialogShown) {
            purchaseDialogShown = true;
            DialogQueueManager.getInstance().enqueue(new SuccessfullyPurchasePADialog());
        }
    }

    /**
     * Returns early when paused, the conversation has no messages, no user is cached, the layout
     * lacks layoutContent, or the user is already viewing this same conversation. The friend's
     * name prefers the conversation name, then the inbox user's name, and stays empty without a
     * conversation user or with id 0.
     */
    public void showInboxNotification(InboxConversation conversation) {
        final User user = UserDataManager.INSTANCE.getUser();
        if (!resumed || conversation == null || user == null || conversation.getMessages() == null || conversation.getMessages().size() <= 0
                || findViewById(R.id.layoutContent) == null
                || (getCurrentActivity() instanceof InboxConversationActivity
                && ((InboxConversationActivity) getCurrentActivity()).getConversation() != null
                && ((InboxConversationActivity) getCurrentActivity()).getConversation().getId() == conversation.getId())
        ) {
            return;
        }

        ArrayList<InboxMessage> messages = conversation.getMessages();
        InboxUser conversationUser = ((TwineApplication) getApplication()).getInboxService().getConversationUser(conversation);
        String photoUrl = conversationUser != null ? conversationUser.getAvatarUrl() : "";
        String friendUserName = "";
        if (conversationUser != null && conversationUser.getId() != 0) {
            if (conversation.getName() != null) {
                friendUserName = conversation.getName();
            } else if (!TextUtils.isEmpty(conversationUser.getName())) {
                friendUserName = conversationUser.getName();
            }
        }

        String body = null;
        InboxMessage lastMessages = null;
        if (messages.size() > 0) {
            // Take the newest message that is not a pending local one.
            for (int messageCounter = messages.size() - 1; messageCounter >= 0; messageCounter--) {
                lastMessages = messages.get(messageCounter);
                if (!lastMessages.isLocal()) {
                    break;
                }
                lastMessages = null;
            }

            // Messages from the current user, matched by user id or inbox user id, produce no
            // notification.
            if (lastMessages != null) {
                if (lastMessages.getSender() != null) {
                    if (lastMessages.getSender().getUserId() == user.getId() || lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                        return;
                    }
                }

                // The server's match text becomes the localised string; sticker and giphy messages
                // get no text body here and fall to the attachment labels below.
                if ("You two have been matched!".equalsIgnoreCase(lastMessages.getText())) {
                    body = getString(R.string.inbox_message_you_two_have_been_matched);
                } else {
                    if (TextUtils.isEmpty(lastMessages.getStickerUrl()) && !"giphy".equals(lastMessages.getType())) {
                        body = lastMessages.getText();
                    }
                }

                // A text body becomes the photo-received label when a photo path is set, or the
                // video-received label when the text contains a URL: text with a link becomes the
                // video label.
                if (!TextUtils.isEmpty(body)) {
                    if (!TextUtils.isEmpty(lastMessages.getPhotoPath())) {
                        body = getResources().getString(R.string.inbox_conversation_message_photo_attached_received);
                    } else if (!UrlHelper.extractUrls(body).isEmpty()) {
                        body = getResources().getString(R.string.inbox_conversation_message_video_attached_received);
                    }
                } else {
                    // Without text, the first matching attachment picks the label: photo, then
                    // audio, then video, then sticker, then giphy. If none matches, body stays
                    // null and the notification is still built.
                    if (TextUtils.isEmpty(lastMessages.getStickerUrl()) && lastMessages.getPhoto() != null
                            && (!TextUtils.isEmpty(lastMessages.getLocalPhotoPath())
                            || !TextUtils.isEmpty(lastMessages.getPhoto().getUrl()))) {
                        if (lastMessages.getSender() != null && lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                            body = getResources().getString(R.string.inbox_conversation_message_photo_attached_sent);
                        } else {
                            body = getResources().getString(R.string.inbox_conversation_message_photo_attached_received);
                        }
                    } else if (lastMessages.getAudio() != null && !TextUtils.isEmpty(lastMessages.getAudio().getUrl())) {
                        if (lastMessages.getSender() != null && lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                            body = getResources().getString(R.string.inbox_conversation_message_audio_attached_sent);
                        } else {
                            body = getResources().getString(R.string.inbox_conversation_message_audio_attached_received);
                        }
                    } else if (lastMessages.getVideo() != null && !TextUtils.isEmpty(lastMessages.getVideo().getUrl())) {
                        if (lastMessages.getSender() != null && lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                            body = getResources().getString(R.string.inbox_conversation_message_video_attached_sent);
                        } else {
                            body = getResources().getString(R.string.inbox_conversation_message_video_attached_received);
                        }
                    } else if (!TextUtils.isEmpty(lastMessages.getStickerUrl())) {
                        if (lastMessages.getSender() != null && lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                            body = getResources().getString(R.string.inbox_conversation_message_sticker_attached_sent);
                        } else {
                            body = getResources().getString(R.string.inbox_conversation_message_sticker_attached_received);
                        }
                    } else if ("giphy".equals(lastMessages.getType())) {
                        if (lastMessages.getSender() != null && lastMessages.getSender().getInboxUserId() == user.getInboxUserId()) {
                            body = getResources().getString(R.string.inbox_conversation_message_gif_attached_sent);
                        } else {
                            body = getResources().getString(R.string.inbox_conversation_message_gif_attached_received);
                        }
                    }
                }
            }
        }

        // A notification is built only when a non-local message with a sender was found; it is
        // keyed to the conversation id through setGroupId.
        if (lastMessages != null && lastMessages.getSender() != null) {
            final String message = body;
            final String friendName = friendUserName;
            final String friendAvatarUrl = photoUrl;
            final Notification notification = new Notification();
            notification.setGroupId(conversation.getId());
            notification.setTime(System.currentTimeMillis());
            final Notification.ReceivedMessageInfo messageInfo = new Notification.ReceivedMessageInfo(
                    conversation.getId(), lastMessages.getSender().getUserId(),
                    lastMessages.getSender().getInboxUserId(), friendName, message, friendAvatarUrl);
            notification.setData(messageInfo);

            // Finds any existing notification for this conversation, updates or inserts it on the
            // background scheduler, then shows the banner with the saved row id so tapping it can
            // mark that row read. Errors are logged.
            Single.just(conversation.getId())
                    .map(BaseTwineActivity::findNotificationById)
                    .flatMap((optional) -> saveMessageNotification(notification, messageInfo, optional))
                    .compose(SchedulerUtils.getBackgroundScheduler())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe((notificationId -> showMessageNotification(messageInfo, notificationId)), Log::errorStackTrace);
        }
    }

    /**
     * Tapping opens the conversation with source in_app_notification and marks the saved row read;
     * a timeout does nothing.
     */
    private void showMessageNotification(Notification.ReceivedMessageInfo messageInfo, Long notificationId) {
        NotificationFragment.showWithProfile(messageInfo.getFriendUserName(), messageInfo.getMessage(), messageInfo.getProfileUrl(),
                false, R.drawable.ic_message, new NotificationFragment.NotificationListener() {
                    @Override
                    public void onAction() {
                        InboxConversationActivity.startConversation(BaseTwineActivity.this, messageInfo.getUserId(), messageInfo.getInboxUserId(), messageInfo.getFriendUserName(), messageInfo.getProfileUrl(), "", false, false, "in_app_notification");
                        RoomDataBaseHelper.markNotificationRead(notificationId);
                    }

                    @Override
                    public void onTimeout() {
                    }
                });
    }

    /**
     * Keeps one row per conversation: an existing row gets the new time and payload. The unread
     * counter rises only when that row flips from read to unread, or for a new row. Example: two
     * messages on a conversation whose row is still unread raise the counter once.
     */
    private SingleSource<Long> saveMessageNotification(Notification notification, Notification.ReceivedMessageInfo messageInfo, Optional o) {
        if (o.isPresent()) {
            Notification notification1 = (Notification) o.get();
            notification1.setTime(notification.getTime());
            notification1.setData(new Notification.ReceivedMessageInfo(
                    messageInfo.getConversationId(), messageInfo.getUserId(),
                    messageInfo.getInboxUserId(), messageInfo.getFriendUserName(),
                    messageInfo.getMessage(), messageInfo.getProfileUrl()));
            if (notification1.isRead()) {
                notification1.setRead(false);
                TwineSessionManager.getInstance().incrementUnreadCount(this);
            }
            return RoomDataBaseHelper.saveNotification(notification1);
        } else {
            TwineSessionManager.getInstance().incrementUnreadCount(this);
            return RoomDataBaseHelper.saveNotification(notification);
        }
    }

    /**
     * Wraps the nullable Room result in Optional because an RxJava 2 map may not emit null.
     */
    private static Optional findNotificationById(Integer conversationId) {
        return Optional.fromNullable(RoomDataBaseHelper.getNotificationByConversationId(conversationId.intValue()));
    }

    /**
     * Needs a user with a creation date, else false. Returns false while hours since registration
     * are below the channel threshold; otherwise true when whole hours since the last shown
     * interstitial reach the interval. Example: interval 2, last shown 90 minutes ago gives 1, so
     * false; at 120 minutes it gives 2, so true.
     */
    protected boolean canShowInterstitial(Context context, User user) {
        boolean canShow = false;
        if (user != null) {
            long currentTimeMillis = Calendar.getInstance().getTime().getTime();
            if (!TextUtils.isEmpty(user.getCreatedAt())) {
                Date registeredDate = DateTimeUtil.parseDate(user.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                if ((currentTimeMillis - (registeredDate != null ? registeredDate.getTime() : 0L)) / 3600000L
                        < user.getChannelSettings().getInterstitialAdsHoursAfterRegistration()) {
                    return false;
                }
                if ((int) ((currentTimeMillis - UserSharedPrefs.getInstance().getTimeShowedInterstitialAds(context)) / 3600000L)
                        >= user.getChannelSettings().getInterstitialAdsIntervalHoursOfDisplays()) {
                    canShow = true;
                }
            }
        }
        return canShow;
    }

    /**
     * Only the resumed activity reacts. Both avatars are preloaded and the banner appears from the
     * loaded listener, so it never shows with missing images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceivedHiEvent event) {
        if (!resumed) {
            return;
        }

        PreloadHiResource preloadHiResource = new PreloadHiResource();
        preloadHiResource.setLoadedListener(() -> showHiNotification(event, preloadHiResource));
        preloadHiResource.preloadPair(this, event.getAvatarUrl(), event.getPartnerAvatarUrl());
    }

    /**
     * Tapping opens the sender's profile behind a possible interstitial, unless that profile is
     * already open; the notification is marked read either way while the activity is not
     * finishing. The loaded listener is cleared once the banner is shown.
     */
    private void showHiNotification(ReceivedHiEvent event, PreloadHiResource preloadHiResource) {
        NotificationFragment.showWithUrl(event.getMessage(), event.getAvatarUrl(), false, event.getPartnerAvatarUrl(),
                new NotificationFragment.NotificationListener() {
                    @Override
                    public void onAction() {
                        if (!isFinishing()) {
                            if (!(getCurrentActivity() instanceof FeedProfileActivity) || ((FeedProfileActivity) getCurrentActivity()).getProfileUserId() != event.getUserId()) {
                                showInterstitialThen(new AppodealInterstitialCallbacks() {
                                    @Override
                                    public void onCloseHook() {
                                        FeedProfileActivity.launch(BaseTwineActivity.this, event.getUserId(), "in_app_notification");
                                    }
                                });
                            }
                            RoomDataBaseHelper.markNotificationRead(event.getNotificationId());
                        }
                    }

                    @Override
                    public void onTimeout() {
                    }
                });
        preloadHiResource.setLoadedListener(null);
    }

    /**
     * Needs a resumed activity and a non-empty message. On tap, after any interstitial, My Fans
     * opens unless it is already the current screen; marking read happens inside the hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFanNotificationEvent event) {
        if (!resumed) {
            return;
        }

        if (!TextUtils.isEmpty(event.getMessage())) {
            NotificationFragment.showWithImage(event.getMessage(), R.drawable.ic_heart_filled, new NotificationFragment.NotificationListener() {
                @Override
                public void onAction() {
                    showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onCloseHook() {
                            if ((!(getCurrentActivity() instanceof MyFansActivity))) {
                                startActivity(MyFansActivity.createIntent(getCurrentActivity(), "in_app_notification"));
                            }

                            RoomDataBaseHelper.markNotificationRead(event.getNotificationId());
                        }
                    });
                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    /**
     * Handled only when there is no earlier event or any of the four ids differs, so an identical
     * repeat is dropped. The partner is the to side when both from ids match the current user,
     * else the from side; that id is added to the matches and marked in Room. Available images are
     * preloaded first; with neither URL the event is handled at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMatchedNotificationEvent event) {
        if (!resumed) {
            return;
        }

        if (lastMatchedEvent == null
                || (lastMatchedEvent != null
                && (lastMatchedEvent.getFromUserId() != event.getFromUserId()
                || lastMatchedEvent.getToUserId() != event.getToUserId()
                || lastMatchedEvent.getToInboxUserId() != event.getToInboxUserId()
                || lastMatchedEvent.getFromInboxUserId() != event.getFromInboxUserId()))) {

            lastMatchedEvent = event;

            UserDataManager userDataManager = UserDataManager.INSTANCE;
            User user = userDataManager.getUser();
            if (user != null) {
                if (event.getFromUserId() == user.getId()
                        && event.getFromInboxUserId() == user.getInboxUserId()) {
                    user.addMatchId(event.getToUserId());
                    RoomDataBaseHelper.markUsersMatched(Collections.singletonList(event.getToUserId()));
                } else {
                    user.addMatchId(event.getFromUserId());
                    RoomDataBaseHelper.markUsersMatched(Collections.singletonList(event.getFromUserId()));
                }

                userDataManager.saveUser(user);

                PreloadHiResource preloadHiResource = new PreloadHiResource();
                preloadHiResource.setLoadedListener(() -> onMatchedFanEvent(user, event));
                if (!TextUtils.isEmpty(user.getPreviewMediaUrl())
                        && !TextUtils.isEmpty(event.getPartnerAvatarUrl())) {
                    preloadHiResource.preloadPair(BaseTwineActivity.this, user.getPreviewMediaUrl(), event.getPartnerAvatarUrl());
                } else if (!TextUtils.isEmpty(user.getPreviewMediaUrl())) {
                    preloadHiResource.preload(BaseTwineActivity.this, user.getPreviewMediaUrl());
                } else if (!TextUtils.isEmpty(event.getPartnerAvatarUrl())) {
                    preloadHiResource.preload(BaseTwineActivity.this, event.getPartnerAvatarUrl());
                } else {
                    handleMatchedEvent(user, event);
                    EventBus.getDefault().post(new MyFanMatchedEvent());
                }
            }
        }
    }

    /**
     * True only when the current screen is a conversation that includes a participant, other than
     * the current user, whose inbox id equals the event's to inbox user id.
     */
    private boolean isChatRelatedMatch(User user, Context context, NewMatchedNotificationEvent event) {
        if (context instanceof InboxConversationActivity && event != null && user != null) {
            InboxConversationActivity activity = (InboxConversationActivity) context;
            int myInboxUserId = user.getInboxUserId();
            int partnerInboxUserId = event.getToInboxUserId();
            if (activity.getConversation() != null && activity.getConversation().getUsers() != null) {
                for (InboxUser participant : activity.getConversation().getUsers()) {
                    if (participant != null && participant.getId() != myInboxUserId && partnerInboxUserId == participant.getId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Three outcomes: a match with the open conversation marks read and may show feedback; a match
     * started by the current user opens the matching dialog, which offers feedback on dismiss;
     * otherwise feedback is offered and a tappable banner is shown when there is a message.
     */
    private void handleMatchedEvent(User user, NewMatchedNotificationEvent event) {
        if (isChatRelatedMatch(user, getCurrentActivity(), event)) {
            RoomDataBaseHelper.markNotificationRead(event.getNotificationId());
            dismissConversationsOrNotify();
        } else {
            if ((event.getFromUserId() == user.getId() && event.getFromInboxUserId() == user.getInboxUserId())) {
                MatchingDialogFragment matchingDialog = MatchingDialogFragment.newInstance(event.getToUserId(), event.getToInboxUserId(), event.getPartnerAvatarUrl());
                matchingDialog.setDismissListener(this::dismissConversationsOrNotify);
                matchingDialog.show(getSupportFragmentManager(), MatchingDialogFragment.class.getName());
                RoomDataBaseHelper.markNotificationRead(event.getNotificationId());
            } else {
                dismissConversationsOrNotify();
                if (!TextUtils.isEmpty(event.getMessage())) {
                    NotificationFragment.showWithProfile(event.getMessage(), "", event.getPartnerAvatarUrl(),
                            false, R.drawable.tw_in_app_matched_icon, new NotificationFragment.NotificationListener() {
                                @Override
                                public void onAction() {
                                    // The interstitial and profile launch are skipped when an open
                                    // FeedProfileActivity's profile id equals getFromInboxUserId;
                                    // the notification is marked read either way.
                                    int partnerUserId = event.getFromInboxUserId();
                                    boolean shouldShowAppodealInterstitial = getCurrentActivity() instanceof FeedProfileActivity ?
                                            ((FeedProfileActivity) getCurrentActivity()).getProfileUserId() != partnerUserId : true;
                                    if (shouldShowAppodealInterstitial) {
                                        showInterstitialThen(new AppodealInterstitialCallbacks() {
                                            @Override
                                            public void onCloseHook() {
                                                FeedProfileActivity.launch(getCurrentActivity(), event.getFromUserId(), "in_app_notification");
                                            }
                                        });
                                    }
                                    RoomDataBaseHelper.markNotificationRead(event.getNotificationId());
                                }

                                @Override
                                public void onTimeout() {

                                }
                            });
                }
            }
        }

        // isFromMe compares the user id only; an open FeedProfileActivity then receives the
        // partner's user and inbox ids.
        boolean isFromMe = user.getId() == event.getFromUserId();
        int userId = isFromMe ? event.getToUserId() : event.getFromUserId();
        int userInboxId = isFromMe ? event.getToInboxUserId() : event.getFromInboxUserId();
        if (getCurrentActivity() instanceof FeedProfileActivity) {
            ((FeedProfileActivity) getCurrentActivity()).onLikeUpdated(userId, userInboxId);
        }
    }

    /**
     * Runs from the preload listener; MyFanMatchedEvent is posted after the match is handled, as
     * in the no-image branch.
     */
    private void onMatchedFanEvent(User user, NewMatchedNotificationEvent event) {
        handleMatchedEvent(user, event);
        EventBus.getDefault().post(new MyFanMatchedEvent());
    }

    /**
     * Only logs the message under this class's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxNullEvent event) {
        Log.error(BaseTwineActivity.class.getSimpleName(), event.getMessage());
    }

    /**
     * Uses the default posting thread mode, the only mode where EventBus allows
     * cancelEventDelivery, so UI work is posted with runOnUiThread. A resumed activity cancels
     * delivery, so subscribers later in the same dispatch do not handle the event again; paused
     * ones return without cancelling. getStatus must be non-null.
     */
    @Subscribe
    public void onEvent(InboxCreateUserEvent event) {
        if (!resumed) {
            return;
        }

        if (event.getStatus().equalsIgnoreCase("success")) {
            CreateUserResponse response = event.getResponse();

            if (response != null && TwineApplication.getInstance().getInboxService() != null) {
                User user = UserDataManager.INSTANCE.getUser();
                if (user != null) {
                    BaseTwineActivity.this.runOnUiThread(() -> onUserCreated(response, user));
                    EventBus.getDefault().cancelEventDelivery(event);
                }
            }
        } else if (event.getStatus().equalsIgnoreCase("failed")) {
            BaseTwineActivity.this.runOnUiThread(() -> showCreateUserError(event));
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    /**
     * The new inbox id is saved only when it differs; then the Pusher connection is opened and the
     * inbox service logs in with the stored token, secret and current language.
     */
    private void onUserCreated(CreateUserResponse response, User user) {
        if (response.getInboxUserId() != user.getInboxUserId()) {
            user.setInboxUserId(response.getInboxUserId());
            UserDataManager.INSTANCE.saveUser(user);
        }

        TwineApplication.getInstance().getPusherManagement().connect();
        TwineApplication.getInstance().getInboxService().login(response.getInboxUserId(), user.getInboxToken(), user.getInboxSecret(), LanguageUtil.getCurrentLanguageCode(this));
    }

    /**
     * Logs the error text when there is one, then shows a retry dialog; closing it finishes this
     * activity.
     */
    private void showCreateUserError(InboxCreateUserEvent event) {
        View.OnClickListener tryAgainListener = (view) -> onCreateUserRetry();
        if (event.getError() != null && !TextUtils.isEmpty(event.getError().getMessage())) {
            TrackingUtil.logBadPopup(event.getError().getMessage());
        }

        View.OnClickListener closeListener = (view) -> onCloseClicked();
        TwineDialogHelper.showRetryDialog(BaseTwineActivity.this, "", getString(R.string.tw_unknown_server_error), tryAgainListener, closeListener);
    }

    private void onCloseClicked() {
        finish();
    }

    /**
     * Retries only when no inbox user is stored yet.
     */
    private static void onCreateUserRetry() {
        if (!UserDataManager.INSTANCE.hasInboxUser()) {
            TwineSessionManager.getInstance().createInboxUser(0);
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        // While MainActivity shows its inbox, new messages get no in-app banner.
        if (this instanceof MainActivity && ((MainActivity) this).isInboxVisible()) {
            return;
        }

        // The conversation is loaded on the background scheduler and handed to
        // showInboxNotification, which applies its own resumed and same-conversation checks.
        Single.fromCallable(() -> loadConversation(event))
                .compose(SchedulerUtils.getBackgroundScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::showInboxNotification);
    }

    private static InboxConversation loadConversation(InboxMessageCreatedEvent event) {
        return TwineApplication.getInstance().getInboxService().getConversation(event.getConversationId());
    }

    /**
     * A banned user is sent to BannedActivity and this screen finishes, but only in the resumed
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannedEvent event) {
        if (resumed) {
            BannedActivity.start(this);
            finish();
        }
    }

    /**
     * Only hides the banner when the power account is active; an expired account changes nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        User user = UserDataManager.INSTANCE.getUser();
        if (user == null || user.isPowerAccountExpired()) {
            return;
        }

        hideBannerAd();
    }

    /**
     * Picks the approved or rejected icon from the result; an event without a result shows
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerificationPhotoEvent event) {
        if (!resumed) {
            return;
        }

        VerificationResult result = event.getVerificationResult();
        if (result != null) {
            int resourceImage = result.isApproved() ? R.drawable.verify_photo_approved_noti : R.drawable.verify_photo_rejected_noti;
            NotificationFragment.showWithImage(event.getMessage(), resourceImage, null);
        }
    }

    /**
     * Deletes stored notifications about the user who rewound, reloads the fans count and enqueues
     * SyncUserJob; fan-count errors are only logged. Nothing runs when no user is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceivedRewindEvent event) {
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            removeNotificationsFor(event.getUserId());
            ((Single<MyFansCountResponse>) AppRepository.getInstance().loadProfile(user.getId()))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(BaseTwineActivity::updateFansCount, Timber::d);

            SyncUserJob.enqueue();
        }
    }

    /**
     * Passes the new fans count to UserDataManager, which notifies its listeners.
     */
    private static void updateFansCount(MyFansCountResponse response) {
        UserDataManager.INSTANCE.notifyFansCountChanged(response.getMyFansCount());
    }
}
