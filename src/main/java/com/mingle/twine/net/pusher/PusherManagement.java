/*
 * Keeps one realtime Pusher connection for the app, subscribes it to a settings channel, a
 * per-user channel and a per-inbox-user channel, and turns each incoming event into local state
 * changes and event-bus posts. A single instance comes from getInstance, and connect() must run
 * before the subscribe, unsubscribe, reconnect and disconnect calls, because they all use the
 * client it creates. onEvent is the hub: it reads the logged-in user, dispatches on the event
 * name, updates and saves that user, writes notifications and charms to the database on the io
 * scheduler, and posts matching events, while inbox message events go unchanged to the
 * PusherEventListener given at creation. The connected flag lets the connection listener reconnect
 * after drops. User-facing messages go out as local broadcasts on the main thread and wait in
 * pendingIntents, when no receiver takes them, until flushPendingIntents resends them.
 */
package com.mingle.twine.net.pusher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.eventbus.net.InboxCreateUserEvent;
import com.mingle.inbox.model.response.CreateUserResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.SystemNotification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.BannedEvent;
import com.mingle.twine.models.eventbus.DiscountRewardEvent;
import com.mingle.twine.models.eventbus.NewFanNotificationEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.PusherConnectionEvent;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.models.eventbus.ReceivedHiEvent;
import com.mingle.twine.models.eventbus.ReceivedRewindEvent;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.models.response.SystemNotificationExtraInfo;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.jobs.LoadChannelSettingsJob;
import com.mingle.twine.net.jobs.SyncUserJob;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PusherManagement implements ChannelEventListener {

    /**
     * Shared instance, created lazily by getInstance and never reset afterwards.
     */
    private static PusherManagement instance;
    /**
     * Created once in connect() and null until then, so every method that dereferences it needs
     * connect() to have run first.
     */
    private Pusher pusher;
    // Set while the connection should be re-established after it drops
    private boolean connected;

    /**
     * Log tag used when onEvent dumps the channel, name and data of each incoming event.
     */
    public final String tag = getClass().getName();
    /**
     * Application context taken in the constructor; it serves shared preferences, the session
     * unread counter and the local broadcasts for as long as the singleton lives.
     */
    private final Context context;

    /**
     * showSystemMessage and showMediaRejected post through this handler, so broadcasts and changes
     * to pendingIntents happen on the main thread whichever thread delivered the Pusher event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Broadcast intents that no receiver took when sent. connect() empties the list and
     * flushPendingIntents retries its entries. Only Intent objects are added, which is why
     * flushPendingIntents can cast each element back.
     */
    private ArrayList pendingIntents = new ArrayList();
    /**
     * Receives the three inbox message events with channel name, event name and raw payload;
     * onEvent does no parsing for them.
     */
    private final PusherEventListener eventListener;

    /**
     * Passed to pusher.connect by reconnect(). While connected is true it restarts the link after
     * errors and drops, and it reports every state change on the event bus.
     */
    private final ConnectionEventListener connectionListener = new ConnectionEventListener() {
        @Override
        public void onError(String message, String code, Exception e) {
            // The error is logged and, if the connection is still wanted, a reconnect is
            // attempted; reconnect() only acts when the current state is DISCONNECTED, so an error
            // during CONNECTING does not start a second attempt.
            Log.errorStackTrace(e);
            if (connected) {
                reconnect();
            }
        }

        @Override
        public void onConnectionStateChange(ConnectionStateChange connectionStateChange) {
            Log.errorFormat("<== Connection state is changed from [%s] to [%s] ==>", connectionStateChange.getPreviousState().toString(), connectionStateChange.getCurrentState().toString());
            // Only a transition into DISCONNECTED while connected is true triggers a reconnect;
            // after disconnect() clears the flag, the same transition is left alone.
            if (connectionStateChange.getCurrentState() == ConnectionState.DISCONNECTED && connected) {
                reconnect();
            }
            // Posted for every transition, including the ones that just triggered a reconnect, so
            // subscribers see each intermediate state.
            EventBus.getDefault().post(new PusherConnectionEvent(connectionStateChange.getCurrentState()));
        }
    };

    /**
     * Error consumer for the hi notification insert; a failure is dropped, so neither the unread
     * count is raised nor a ReceivedHiEvent posted.
     */
    private static void ignoreHiError(Throwable ignored) {
    }

    /**
     * Error consumer for the like notification insert; on failure no NewFanNotificationEvent is
     * posted and the unread count stays as it was.
     */
    private static void ignoreFanError(Throwable ignored) {
    }

    /**
     * Error consumer for saveCharm; on failure no ReceivedCharmEvent is posted and the unread
     * charm count is unchanged.
     */
    private static void ignoreCharmError(Throwable ignored) {
    }

    /**
     * Success consumer for the hi notification insert: the value emitted by insertNotification
     * becomes the event's notification id, and the session unread count is raised before the event
     * is posted.
     */
    private void postHiEvent(Notification.HiInfo info, Notification notification, String notificationType, Long it) {
        TwineSessionManager.getInstance().incrementUnreadCount(this.context);

        ReceivedHiEvent receivedHiEvent = new ReceivedHiEvent();
        receivedHiEvent.setNotificationId(it);
        receivedHiEvent.setUserId(info.getUserId());
        receivedHiEvent.setMessage(notification.getMessage());
        receivedHiEvent.setAvatarUrl(info.getAvatarUrl());
        receivedHiEvent.setNotificationType(notificationType);
        EventBus.getDefault().post(receivedHiEvent);
    }

    /**
     * Success consumer for the like notification insert: raises the session unread count, then
     * posts the inserted id together with the server message.
     */
    private void postFanEvent(SystemNotification notification, Long it) {
        TwineSessionManager.getInstance().incrementUnreadCount(this.context);

        NewFanNotificationEvent newFanNotificationEvent = new NewFanNotificationEvent();
        newFanNotificationEvent.setNotificationId(it);
        newFanNotificationEvent.setMessage(notification.getMessage());
        EventBus.getDefault().post(newFanNotificationEvent);
    }

    /**
     * Success consumer for the media_rejected insert; it only raises the session unread count and
     * ignores the emitted id.
     */
    private void refreshSession(Long it) {
        TwineSessionManager.getInstance().incrementUnreadCount(this.context);
    }

    /**
     * Runs with saveCharm's result. The charm event is always posted, but the in-memory unread
     * charm count grows only when the increment is positive. For example, a stored count of 3 and
     * an increment of 1 give 4 plus an UnreadCharmsCountChangedEvent, while an increment of 0
     * leaves 3 and posts nothing more. The user is not saved here.
     */
    private static void notifyCharmReceived(Charm charm, User user, Integer it) {
        ReceivedCharmEvent event = new ReceivedCharmEvent();
        event.setCharm(charm);
        EventBus.getDefault().post(event);
        if (it > 0) {
            user.setUnreadCharmsCount(user.getUnreadCharmsCount() + it);
            EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
        }
    }

    /**
     * Decides whether this charm adds to the unread charm count. A charm never stored, or stored
     * with a viewedAt time, yields 1; one already stored with viewedAt null yields 0. So a repeat
     * of charm 7 that was still unviewed does not count twice, while a repeat after it had been
     * viewed counts again.
     */
    private static Integer saveCharm(Charm charm) {
        Charm existingCharm = RoomDataBaseHelper.findCharm(charm.getId());
        int increment = existingCharm == null || existingCharm.getViewedAt() != null ? 1 : 0;
        // viewedAt is cleared before the insert, so the stored row is unviewed whatever the
        // payload carried, matching the test on the line above for the next arrival of the same
        // id.
        charm.setViewedAt(null);
        RoomDataBaseHelper.insertCharm(charm);
        return increment;
    }

    /**
     * Sends NOTIFY_NEW_SYSTEM_MESSAGE with message and n_type extras.
     * LocalBroadcastManager.sendBroadcast returns false when no registered receiver matches, and
     * in that case the intent is queued for flushPendingIntents.
     */
    private void broadcastSystemMessage(String message, String type, Context context) {
        final Intent intent = new Intent("NOTIFY_NEW_SYSTEM_MESSAGE");
        final Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("n_type", type);
        intent.putExtras(bundle);
        if (!LocalBroadcastManager.getInstance(context).sendBroadcast(intent)) {
            pendingIntents.add(intent);
        }
    }

    /**
     * Same queuing rule as broadcastSystemMessage, but with the NOTIFY_MEDIA_REJECTED action and
     * only the message extra.
     */
    private void broadcastMediaRejected(String message, Context context) {
        final Intent intent = new Intent("NOTIFY_MEDIA_REJECTED");
        final Bundle bundle = new Bundle();
        bundle.putString("message", message);
        intent.putExtras(bundle);
        if (!LocalBroadcastManager.getInstance(context).sendBroadcast(intent)) {
            pendingIntents.add(intent);
        }
    }

    /**
     * Defers the broadcast to the main looper, so it runs after onEvent returns and on the main
     * thread rather than on the thread that delivered the event.
     */
    private void showSystemMessage(Context context, String message, String type) {
        mainHandler.post(() -> broadcastSystemMessage(message, type, context));
    }

    /**
     * Main-thread hop for the media-rejected broadcast, with the same ordering as
     * showSystemMessage.
     */
    private void showMediaRejected(Context context, String message) {
        mainHandler.post(() -> broadcastMediaRejected(message, context));
    }

    /**
     * Handles all_media_rejected. Every non-null photo gets the photo reason as its note and every
     * non-null video gets the video reason, then both verify ids are replaced, the user is saved
     * and UserReloadedEvent is posted. A null user means nothing is changed, saved or posted.
     */
    private void applyAllMediaRejected(User user, String photoRejectedReason, String videoRejectedReason, Integer primaryPhotoId, Integer primaryVideoId) {
        if (user == null) {
            return;
        }
        if (user.getPhotos() != null) {
            for (UserPhoto photo : user.getPhotos()) {
                if (photo != null) {
                    photo.setResponseNote(photoRejectedReason);
                }
            }
        }
        if (user.getVideos() != null) {
            for (UserVideo video : user.getVideos()) {
                if (video != null) {
                    video.setResponseNote(videoRejectedReason);
                }
            }
        }
        // Missing ids become 0. For example, a payload with photo id 12 and no video id leaves the
        // verify photo id at 12 and the verify video id at 0.
        user.setVerifyProfileVideoId(primaryVideoId != null ? primaryVideoId : 0);
        user.setVerifyProfilePhotoId(primaryPhotoId != null ? primaryPhotoId : 0);
        UserDataManager.INSTANCE.saveUser(user);
        EventBus.getDefault().post(new UserReloadedEvent());
    }

    /**
     * Copies status and note from payload media onto the user's existing media with the same id.
     * Payload items with no matching id are ignored, and no media are added or removed. Both
     * media_approved and media_rejected use it, so the status values come entirely from the
     * payload.
     */
    private void applyMediaApproved(User user, List<UserPhoto> newPhotos, List<UserVideo> newVideos, Integer verifyProfilePhotoId, Integer verifyProfileVideoId, String activeMediaUntil) {
        if (user == null) {
            return;
        }
        if (newPhotos != null && user.getPhotos() != null) {
            for (UserPhoto photo : user.getPhotos()) {
                for (UserPhoto newPhoto : newPhotos) {
                    // Both lists are scanned in full, so when the payload holds two entries with
                    // the same id, the later one's status and note are the ones kept.
                    if (photo != null && newPhoto != null && photo.getId() == newPhoto.getId()) {
                        photo.setPhotoStatus(newPhoto.getPhotoStatus());
                        photo.setResponseNote(newPhoto.getResponseNote());
                    }
                }
            }
        }
        if (newVideos != null && user.getVideos() != null) {
            for (UserVideo video : user.getVideos()) {
                for (UserVideo newVideo : newVideos) {
                    if (video != null && newVideo != null && video.getId() == newVideo.getId()) {
                        video.setVideoStatus(newVideo.getVideoStatus());
                        video.setResponseNote(newVideo.getResponseNote());
                    }
                }
            }
        }
        // Unlike the media lists, these three fields are overwritten on every call: missing ids
        // become 0 and a missing activeMediaUntil is stored as null.
        user.setVerifyProfilePhotoId(verifyProfilePhotoId != null ? verifyProfilePhotoId : 0);
        user.setVerifyProfileVideoId(verifyProfileVideoId != null ? verifyProfileVideoId : 0);
        user.setActiveMediaUntil(activeMediaUntil);
        UserDataManager.INSTANCE.saveUser(user);
        EventBus.getDefault().post(new UserReloadedEvent());
    }

    /**
     * A null credit leaves the user untouched. Otherwise the credits are set, and
     * UserCreditsUpdatedEvent is posted only when the value really changed: 50 to 70 posts, 50 to
     * 50 does not. Nothing is saved here, so callers follow with saveUser, and the user must be
     * non-null.
     */
    private void applyCreditUpdate(User user, Integer credit) {
        if (credit != null) {
            int oldCredit = user.getCredits();
            user.setCredits(credit);
            if (oldCredit != credit) {
                EventBus.getDefault().post(new UserCreditsUpdatedEvent());
            }
        }
    }

    /**
     * Stores the reward on the user, saves, and posts DiscountRewardEvent; a null user means
     * nothing happens.
     */
    private void addDiscountReward(User user, DiscountReward discountReward) {
        if (user == null) {
            return;
        }
        ArrayList<DiscountReward> discountRewards = user.getDiscounts();
        if (discountRewards != null) {
            // Removing before adding replaces the first entry equal to this one under
            // DiscountReward's equals and moves the new copy to the end, instead of placing the
            // new one beside it.
            discountRewards.remove(discountReward);
            discountRewards.add(discountReward);
        } else {
            // A user with no discount list gets a new list holding only this reward.
            discountRewards = new ArrayList<>();
            discountRewards.add(discountReward);
        }
        user.setDiscounts(discountRewards);
        UserDataManager.INSTANCE.saveUser(user);
        EventBus.getDefault().post(new DiscountRewardEvent());
    }

    /**
     * Private, so the only way in is getInstance.
     */
    private PusherManagement(Application app, PusherEventListener eventListener) {
        this.context = app.getApplicationContext();
        this.eventListener = eventListener;
    }

    /**
     * Fixed settings channel name, shared by subscribeSettings and unsubscribeSettings so both
     * address the same channel.
     */
    private String getSettingsChannelName() {
        return "channel_venezuelacupid";
    }

    /**
     * Creates the singleton on the first call. The application and listener from that first call
     * are kept, and the arguments of later calls are ignored.
     */
    public static PusherManagement getInstance(Application app, PusherEventListener eventListener) {
        if (instance == null) {
            instance = new PusherManagement(app, eventListener);
        }
        return instance;
    }

    /**
     * Builds the client once and marks the connection as wanted. It does not open the socket:
     * reconnect() does that, and only while the state is DISCONNECTED. Queued broadcasts from
     * before are discarded.
     */
    public synchronized void connect() {
        if (pusher == null) {
            // When the system property twine.pusher.host is set, the client targets that host over
            // plain websocket on twine.pusher.port, which defaults to 80, with TLS off; otherwise
            // default options are used with the API key.
            pusher = new Pusher(TwineCredentials.pusherApiKey, System.getProperty("twine.pusher.host") == null ? new PusherOptions() : new PusherOptions().setHost(System.getProperty("twine.pusher.host")).setWsPort(Integer.getInteger("twine.pusher.port", 80)).setUseTLS(false));
        }
        connected = true;
        pendingIntents.clear();
    }

    /**
     * Drops any earlier subscription first, so repeated calls end with one subscription; the
     * single bound event then reaches onEvent, which enqueues LoadChannelSettingsJob.
     */
    public void subscribeSettings() {
        unsubscribeSettings();

        Channel channel = pusher.subscribe(getSettingsChannelName());
        channel.bind("reload_channel_setting", this);
    }

    /**
     * Skipped when logged out, when no user is stored, or when the inbox user id is 0. Otherwise
     * the channel is named from the inbox user id, and its three message events are passed on to
     * eventListener by onEvent.
     */
    public void subscribeInbox() {
        if (UserDataManager.INSTANCE.isLoggedOut()) {
            return;
        }

        unsubscribeInbox();

        User user = UserDataManager.INSTANCE.getUser();
        if (user != null && user.getInboxUserId() != 0) {
            String channelName = "inbox_user_" + user.getInboxUserId();
            Channel channel = pusher.subscribe(channelName);
            channel.bind("inbox_message_created", this);
            channel.bind("inbox_message_deleted", this);
            channel.bind("inbox_conversation_seen", this);
        }
    }

    /**
     * Subscribes the per-user channel "user_" plus the user id and binds the account events
     * handled in onEvent. A stored user is expected whenever the state is not logged out, since
     * getId is called on it directly.
     */
    public void subscribeUser() {
        if (UserDataManager.INSTANCE.isLoggedOut()) {
            return;
        }

        User user = UserDataManager.INSTANCE.getUser();

        // Unsubscribes the same channel name before subscribing, so calling this again replaces
        // the subscription.
        unsubscribeUser();

        String channelName = "user_" + user.getId();
        Channel channel = pusher.subscribe(channelName);
        channel.bind("system_user_notification", this);
        channel.bind("charm_received", this);
        channel.bind("banned_account", this);
        channel.bind("inbox_user_created", this);
        channel.bind("verified_photo_approved", this);
        channel.bind("verified_photo_rejected", this);
        channel.bind("all_media_rejected", this);
        channel.bind("rewind", this);
    }

    /**
     * Needs the client from connect(); the channel name is the same fixed one used by
     * subscribeSettings.
     */
    public void unsubscribeSettings() {
        pusher.unsubscribe(getSettingsChannelName());
    }

    /**
     * The channel name is rebuilt from the user's current inbox user id; with no user or an id of
     * 0, nothing is unsubscribed.
     */
    public void unsubscribeInbox() {
        if (UserDataManager.INSTANCE.isLoggedOut()) {
            return;
        }

        User user = UserDataManager.INSTANCE.getUser();

        if (user != null && user.getInboxUserId() != 0) {
            pusher.unsubscribe("inbox_user_" + user.getInboxUserId());
        }
    }

    /**
     * The channel name is rebuilt from the current user id, in the same form subscribeUser uses.
     */
    public void unsubscribeUser() {
        if (UserDataManager.INSTANCE.isLoggedOut()) {
            return;
        }

        User user = UserDataManager.INSTANCE.getUser();
        pusher.unsubscribe("user_" + user.getId());
    }

    /**
     * Subscription success needs no action.
     */
    @Override
    public void onSubscriptionSucceeded(String channelName) {

    }

    /**
     * Events are dropped while logged out. The user read here may be null, and each branch checks
     * for that as it needs to. Events with null data are dropped after being logged.
     */
    @Override
    public void onEvent(PusherEvent event) {
        if (UserDataManager.INSTANCE.isLoggedOut()) {
            return;
        }

        User user = UserDataManager.INSTANCE.getUser();

        String payload = event.getData();
        // Dumps every event, whatever its name, with its full data at error level.
        Log.error(tag, "Pusher Channel: " + event.getChannelName() + "\nPusher name: " + event.getEventName() + "\nPusher data: " + payload);
        if (payload == null) {
            return;
        }

        // Event names are matched case-insensitively here, unlike the three inbox events at the
        // end, which need an exact match.
        if ("system_user_notification".equalsIgnoreCase(event.getEventName())) {
            Gson gson = new Gson();
            SystemNotification notification = gson.fromJson(payload, SystemNotification.class);

            if (notification == null) {
                return;
            }

            // A push is silent only when silent equals "true" in any letter case; a missing or
            // other value means any message is shown.
            boolean silentPush = notification.getSilent() != null && notification.getSilent().equalsIgnoreCase("true");

            // Purchase path, taken for credit and power_account types; these notifications still
            // go through the typed dispatch further down and end in a visible message unless
            // silent.
            if (notification.getExtraInfo() != null
                    && ("credit".equalsIgnoreCase(notification.getExtraInfo().getNotificationType()) ||
                    "power_account".equalsIgnoreCase(notification.getExtraInfo().getNotificationType()))) {

                SystemNotificationExtraInfo extraInfo = notification.getExtraInfo();
                // Tracking happens only when both product and order ids are present. A
                // power_account purchase logs the product with the screen stored earlier in
                // preferences, and a credit purchase logs only the product.
                if (!TextUtils.isEmpty(extraInfo.getProductId()) && !TextUtils.isEmpty(extraInfo.getOrderId())) {
                    if ("power_account".equalsIgnoreCase(notification.getExtraInfo().getNotificationType())) {
                        String purchasedPackage = UserSharedPrefs.getInstance().getPaEnableFromScreen(context);
                        String purchasedProductId = extraInfo.getProductId();
                        TrackingUtil.logPaEnabled(purchasedProductId, purchasedPackage);
                    } else {
                        TrackingUtil.logAddCoin(extraInfo.getProductId());
                    }
                }

                // Cleared on every credit or power_account notification, whether tracking ran or
                // not, so the next purchase starts with no stored screen.
                UserSharedPrefs.getInstance().setPaEnableFromScreen(context, null);

                String powerAccountActiveUntil = extraInfo.getPowerAccountActiveUntil();
                Integer credit = extraInfo.getCredit();
                String amountSpent = extraInfo.getAmountSpent();

                if (user != null) {
                    // hasPurchased is only ever set to true here, never cleared.
                    if (Boolean.TRUE.equals(extraInfo.getHasPurchased())) {
                        user.setHasPurchased(true);
                    }

                    // May post UserCreditsUpdatedEvent before the user is saved further down.
                    applyCreditUpdate(user, credit);

                    // An expiry string in the payload updates the power account end, and session
                    // read markers are set before PowerAccountUpdatedEvent is posted.
                    if (!TextUtils.isEmpty(powerAccountActiveUntil)) {
                        user.setPowerAccountActiveUntil(powerAccountActiveUntil);
                        TwineSessionManager.getInstance().markUsersRead();
                        EventBus.getDefault().post(new PowerAccountUpdatedEvent());
                    }

                    // For power_account the package is copied even when the payload leaves it
                    // null.
                    if ("power_account".equalsIgnoreCase(notification.getExtraInfo().getNotificationType())) {
                        user.setPowerAccountPackage(extraInfo.getPowerAccountPackage());
                    }

                    if (!TextUtils.isEmpty(amountSpent)) {
                        user.setPaidAmount(amountSpent);
                        TrackingUtil.setPaidAmount(amountSpent);
                    }

                    // One save covers all changes above. The preference then records whether the
                    // account counts as normal, judged from the updated user.
                    UserDataManager.INSTANCE.saveUser(user);
                    UserSharedPrefs.getInstance().setIsNormalAccountAtLastLogin(context, !user.isPowerAccountActive());
                }
            }

            // Checked for every system notification, before and regardless of the typed dispatch
            // below.
            if (notification.shouldSyncUser()) {
                SyncUserJob.enqueue();
            }

            // Typed dispatch. Every branch here reads getExtraInfo without a further null check,
            // because this condition already guarantees it is non-null.
            if (notification.getExtraInfo() != null && notification.getExtraInfo().getNotificationType() != null) {
                String notificationType = notification.getExtraInfo().getNotificationType();
                if ("hi".equalsIgnoreCase(notificationType)) {
                    // Builds a local notification row stamped with the current time, carrying
                    // sender id, avatar and icon for the hi event.
                    long now = System.currentTimeMillis();
                    Notification dbNotification = new Notification();
                    dbNotification.setTime(now);
                    dbNotification.setMessage(notification.getMessage());
                    Notification.HiInfo info = new Notification.HiInfo(notification.getExtraInfo().getFromUserId(), notification.getExtraInfo().getFromUserAvatar(), notification.getExtraInfo().getIcon());
                    dbNotification.setData(info);

                    // Inserted on the io scheduler, unbound from any lifecycle. The event is
                    // posted only after the insert succeeds, while the notification count below is
                    // stored straight from the payload without waiting.
                    RoomDataBaseHelper.insertNotification(dbNotification)
                            .subscribeOn(SchedulerUtils.io())
                            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                            .subscribe(it -> postHiEvent(info, dbNotification, notificationType, it), PusherManagement::ignoreHiError);

                    UserSharedPrefs.getInstance().setNotificationCount(context, notification.getExtraInfo().getUnreadNotificationCount());
                } else if ("like".equalsIgnoreCase(notificationType)) {
                    // Like notifications are stored with only the sender id, and on success they
                    // produce a fan event.
                    long now = System.currentTimeMillis();
                    Notification dbNotification = new Notification();
                    dbNotification.setTime(now);
                    dbNotification.setMessage(notification.getMessage());
                    dbNotification.setData(new Notification.LikeInfo(notification.getExtraInfo().getFromUserId()));

                    RoomDataBaseHelper.insertNotification(dbNotification)
                            .subscribeOn(SchedulerUtils.io())
                            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                            .subscribe(it -> postFanEvent(notification, it), PusherManagement::ignoreFanError);

                    UserSharedPrefs.getInstance().setNotificationCount(context, notification.getExtraInfo().getUnreadNotificationCount());
                } else if ("matched".equalsIgnoreCase(notificationType)) {
                    // The matched type acts only when isMatched is "true"; otherwise the event is
                    // ignored entirely, with no message shown.
                    if (notification.getExtraInfo().getIsMatched() != null && notification.getExtraInfo().getIsMatched().equalsIgnoreCase("true")) {
                        NewMatchedNotificationEvent newMatchEvent = new NewMatchedNotificationEvent();
                        newMatchEvent.setMessage(notification.getMessage());
                        newMatchEvent.setUserId(notification.getExtraInfo().getMatchedUserId());
                        newMatchEvent.setUserName(notification.getExtraInfo().getMatchedUserName());
                        newMatchEvent.setPhotoUrl(notification.getExtraInfo().getMatchedUserPhotoUrl());
                        newMatchEvent.setThumbUrl(notification.getExtraInfo().getMatchedUserThumbUrl());
                        newMatchEvent.setConversationId(notification.getExtraInfo().getConversationId());
                        newMatchEvent.setFromUserId(notification.getExtraInfo().getFromUserId());
                        newMatchEvent.setToUserId(notification.getExtraInfo().getToUserId());
                        newMatchEvent.setFromInboxUserId(notification.getExtraInfo().getFromInboxUserId());
                        newMatchEvent.setToInboxUserId(notification.getExtraInfo().getToInboxUserId());
                        newMatchEvent.setPartnerAvatarUrl(notification.getExtraInfo().getMatchedPartnerAvatar());
                        // Handed to the application's queue rather than posted on the event bus.
                        TwineApplication.getInstance().queueNewMatch(newMatchEvent);

                        // A matched notification may also carry a new credit balance, which is
                        // applied and saved when a user is present.
                        Integer credit = notification.getExtraInfo().getCredit();
                        if (user != null) {
                            applyCreditUpdate(user, credit);
                            UserDataManager.INSTANCE.saveUser(user);
                        }
                    }
                } else if ("reward_video".equalsIgnoreCase(notificationType)) {
                    // Posted before the user update, and even when no user is stored.
                    EventBus.getDefault().post(new ReloadRewardVideoEvent());

                    String viewRewardVideoAt = notification.getExtraInfo().getViewRewardVideoAt();
                    Integer credit = notification.getExtraInfo().getCredit();
                    // The user is saved only when there is a view time or a credit to write.
                    if (user != null && (!TextUtils.isEmpty(viewRewardVideoAt) || credit != null)) {
                        if (!TextUtils.isEmpty(viewRewardVideoAt)) {
                            user.setViewRewardVideoAt(viewRewardVideoAt);
                        }
                        if (credit != null) {
                            applyCreditUpdate(user, credit);
                        }
                        UserDataManager.INSTANCE.saveUser(user);
                    }

                    if (!silentPush) {
                        showSystemMessage(context, notification.getMessage(), notification.getExtraInfo().getNotificationType());
                    }
                } else if ("rewarded_survey".equalsIgnoreCase(notificationType)) {
                    // Same flow as reward_video, with the survey fill time in place of the video
                    // view time.
                    EventBus.getDefault().post(new ReloadRewardSurveyEvent());

                    String fillRewardSurveyAt = notification.getExtraInfo().getFillRewardSurveyAt();
                    Integer credit = notification.getExtraInfo().getCredit();
                    if (user != null && (!TextUtils.isEmpty(fillRewardSurveyAt) || credit != null)) {
                        if (!TextUtils.isEmpty(fillRewardSurveyAt)) {
                            user.setFillRewardSurveyAt(fillRewardSurveyAt);
                        }
                        if (credit != null) {
                            applyCreditUpdate(user, credit);
                        }
                        UserDataManager.INSTANCE.saveUser(user);
                    }

                    if (!silentPush) {
                        showSystemMessage(context, notification.getMessage(), notification.getExtraInfo().getNotificationType());
                    }
                } else if ("media_rejected".equalsIgnoreCase(notificationType)) {
                    // Stores a local media_rejected notification and raises the unread count once
                    // the insert succeeds; insert errors are only printed.
                    long value = System.currentTimeMillis();
                    Notification dbNotification = new Notification();
                    dbNotification.setTime(value);
                    dbNotification.setMessage(notification.getMessage());
                    dbNotification.setData(new Notification.NotificationInfo("media_rejected"));

                    RoomDataBaseHelper.insertNotification(dbNotification)
                            .subscribeOn(SchedulerUtils.io())
                            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                            .subscribe(this::refreshSession, Throwable::printStackTrace);

                    if (!silentPush) {
                        showMediaRejected(context, notification.getMessage());
                    }

                    if (notification.getExtraInfo() != null) {
                        SystemNotificationExtraInfo extraInfo = notification.getExtraInfo();
                        // When there is a message, it is stamped onto every payload photo as its
                        // note before the merge. For example, message M with payload photo 5
                        // leaves the user's photo 5 with note M.
                        if (!TextUtils.isEmpty(notification.getMessage()) && !CollectionUtils.isEmpty(extraInfo.getPhotos())) {
                            for (UserPhoto p : extraInfo.getPhotos()) {
                                p.setResponseNote(notification.getMessage());
                            }
                        }
                        // Uses the same merge routine as media_approved, so the user's media get
                        // the statuses the payload sends.
                        applyMediaApproved(user, extraInfo.getPhotos(), extraInfo.getVideos(),
                                extraInfo.getVerifyProfilePhotoId(), extraInfo.getVerifyProfileVideoId(), extraInfo.getActiveMediaUntil());
                    }
                } else if ("media_approved".equalsIgnoreCase(notificationType)) {
                    if (notification.getExtraInfo() != null) {
                        SystemNotificationExtraInfo extraInfo = notification.getExtraInfo();
                        // Same note stamping as in the media_rejected branch, applied before the
                        // merge.
                        if (!TextUtils.isEmpty(notification.getMessage()) && !CollectionUtils.isEmpty(extraInfo.getPhotos())) {
                            for (UserPhoto p : extraInfo.getPhotos()) {
                                p.setResponseNote(notification.getMessage());
                            }
                        }
                        applyMediaApproved(user, extraInfo.getPhotos(), extraInfo.getVideos(),
                                extraInfo.getVerifyProfilePhotoId(), extraInfo.getVerifyProfileVideoId(), extraInfo.getActiveMediaUntil());
                    }

                    if (!silentPush) {
                        showSystemMessage(context, notification.getMessage(), notification.getExtraInfo().getNotificationType());
                    }
                } else if ("discount_package".equalsIgnoreCase(notificationType)) {
                    // A discount_package without a reward object only shows its message.
                    if (notification.getExtraInfo() != null && notification.getExtraInfo().getDiscountReward() != null) {
                        addDiscountReward(user, notification.getExtraInfo().getDiscountReward());
                    }
                    if (!silentPush) {
                        showSystemMessage(context, notification.getMessage(), notification.getExtraInfo().getNotificationType());
                    }
                } else if (!silentPush) {
                    showSystemMessage(context, notification.getMessage(), notification.getExtraInfo().getNotificationType());
                }
            } else if (notification.getExtraInfo() != null && notification.getExtraInfo().getIsMatched() != null && notification.getExtraInfo().getIsMatched().equalsIgnoreCase("true")) {
                NewMatchedNotificationEvent newMatchEvent = new NewMatchedNotificationEvent();
                newMatchEvent.setMessage(notification.getMessage());
                newMatchEvent.setUserId(notification.getExtraInfo().getMatchedUserId());
                newMatchEvent.setUserName(notification.getExtraInfo().getMatchedUserName());
                newMatchEvent.setPhotoUrl(notification.getExtraInfo().getMatchedUserPhotoUrl());
                newMatchEvent.setThumbUrl(notification.getExtraInfo().getMatchedUserThumbUrl());
                newMatchEvent.setConversationId(notification.getExtraInfo().getConversationId());
                newMatchEvent.setFromUserId(notification.getExtraInfo().getFromUserId());
                newMatchEvent.setToUserId(notification.getExtraInfo().getToUserId());
                newMatchEvent.setFromInboxUserId(notification.getExtraInfo().getFromInboxUserId());
                newMatchEvent.setToInboxUserId(notification.getExtraInfo().getToInboxUserId());
                newMatchEvent.setPartnerAvatarUrl(notification.getExtraInfo().getMatchedPartnerAvatar());
                TwineApplication.getInstance().queueNewMatch(newMatchEvent);
            } else if (!silentPush) {
                showSystemMessage(context, notification.getMessage(),
                        notification.getExtraInfo() != null ? notification.getExtraInfo().getNotificationType() : null);
            }
        } else if ("reload_channel_setting".equalsIgnoreCase(event.getEventName())) {
            // The settings reload is delegated to a background job.
            LoadChannelSettingsJob.enqueue();
        } else if ("charm_received".equalsIgnoreCase(event.getEventName())) {
            // A user is required because notifyCharmReceived adds to that user's unread charm
            // count.
            if (context == null || user == null) {
                return;
            }

            // JsonParser.parseString throws on malformed JSON and getAsJsonObject throws when the
            // data is not a JSON object; no catch surrounds either call in this branch.
            JsonObject dataJsonObject = JsonParser.parseString(payload).getAsJsonObject();
            GsonBuilder builder = new GsonBuilder();
            Charm charm = builder.create().fromJson(dataJsonObject, Charm.class);
            if (charm != null) {
                // saveCharm runs on the io scheduler. With no observeOn, notifyCharmReceived also
                // runs there and updates the in-memory user from that thread.
                Flowable.fromCallable(() -> saveCharm(charm))
                        .subscribeOn(SchedulerUtils.io())
                        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(it -> notifyCharmReceived(charm, user, it), PusherManagement::ignoreCharmError);
            }
        } else if ("banned_account".equalsIgnoreCase(event.getEventName())) {
            if (context == null) {
                return;
            }
            // Only posts the event; any session handling is left to its subscribers.
            EventBus.getDefault().post(new BannedEvent());
        } else if ("inbox_user_created".equalsIgnoreCase(event.getEventName())) {
            // Posts an InboxCreateUserEvent shaped like a successful create-user response, holding
            // only the inbox user id. A non-integer id is caught and logged, and no event is
            // posted.
            JsonObject dataJsonObject = JsonParser.parseString(payload).getAsJsonObject();
            if (dataJsonObject != null && dataJsonObject.has("inbox_user_id")) {
                try {
                    int inboxUserId = dataJsonObject.get("inbox_user_id").getAsInt();
                    InboxCreateUserEvent createUserEvent = new InboxCreateUserEvent();
                    CreateUserResponse createResponse = new CreateUserResponse();
                    createResponse.setInboxUserId(inboxUserId);
                    createUserEvent.setResponse(createResponse);
                    createUserEvent.setStatus("success");
                    EventBus.getDefault().post(createUserEvent);
                } catch (Exception exc) {
                    Log.errorStackTrace(exc);
                }
            }
        } else if ("verified_photo_approved".equalsIgnoreCase(event.getEventName()) || "verified_photo_rejected".equalsIgnoreCase(event.getEventName())) {
            JsonObject dataJsonObject = JsonParser.parseString(payload).getAsJsonObject();
            // Handles both verification outcomes. user_status, is_verified and message are read
            // without presence checks, so they are expected whenever verification_result is
            // present; only sample_photo_url is optional.
            if (dataJsonObject != null && dataJsonObject.has("verification_result")) {
                String userStatus = dataJsonObject.get("user_status").getAsString();
                boolean isVerified = dataJsonObject.get("is_verified").getAsBoolean();
                VerificationResult verification = new GsonBuilder().create()
                        .fromJson(dataJsonObject.getAsJsonObject("verification_result"), VerificationResult.class);
                String notifyMessage = dataJsonObject.get("message").getAsString();
                String sampleVerifyPhotoUrl = null;
                if (dataJsonObject.has("sample_photo_url")) {
                    sampleVerifyPhotoUrl = dataJsonObject.get("sample_photo_url").getAsString();
                }

                //Tracking
                if (verification != null) {
                    // Tracking follows the parsed result's own approval flag rather than the event
                    // name.
                    if (verification.isApproved()) {
                        TrackingUtil.logVerifyByPhotoSuccess();
                    } else {
                        TrackingUtil.logVerifyByPhotoFailed();
                    }
                }

                // Empty status or photo URL values keep the old ones, but the verified flag and
                // the result are always overwritten.
                if (user != null) {
                    if (!TextUtils.isEmpty(userStatus)) {
                        user.setUserStatus(userStatus);
                    }
                    if (!TextUtils.isEmpty(sampleVerifyPhotoUrl)) {
                        user.setSamplePhotoUrl(sampleVerifyPhotoUrl);
                    }
                    user.setVerified(isVerified);
                    user.setVerificationResult(verification);

                    UserDataManager.INSTANCE.saveUser(user);
                    // The stored status is read back from the result set two lines above.
                    UserSharedPrefs.getInstance().setVerificationStatus(context, user.getVerificationResult().getStatus());
                }

                // Posted even when no user is stored, carrying the payload's verified flag, result
                // and message.
                VerificationPhotoEvent verifyPhotoEvent = new VerificationPhotoEvent(isVerified, verification, notifyMessage);
                EventBus.getDefault().post(verifyPhotoEvent);
            }
        } else if ("all_media_rejected".equalsIgnoreCase(event.getEventName())) {
            // Parsed into the same model as system notifications; an unparseable-to-null result
            // drops the event.
            SystemNotification notification = new Gson().fromJson(payload, SystemNotification.class);
            if (notification == null) {
                return;
            }

            if (notification.getExtraInfo() != null) {
                SystemNotificationExtraInfo extraInfo = notification.getExtraInfo();
                applyAllMediaRejected(user, extraInfo.getPhotoRejectedReason(), extraInfo.getVideoRejectedReason(),
                        extraInfo.getVerifyProfilePhotoId(), extraInfo.getVerifyProfileVideoId());
            }

            boolean silentPush = notification.getSilent() != null && notification.getSilent().equalsIgnoreCase("true");
            if (!silentPush) {
                // Shown with a null type, unlike typed system messages.
                showSystemMessage(context, notification.getMessage(), null);
            }
        } else if ("rewind".equalsIgnoreCase(event.getEventName())) {
            JsonObject dataJsonObject = JsonParser.parseString(payload).getAsJsonObject();
            // Posts the user id from the payload. A non-integer id is caught and logged, and no
            // event is posted.
            if (dataJsonObject != null && dataJsonObject.has("user_id")) {
                try {
                    int friendUserId = dataJsonObject.get("user_id").getAsInt();
                    ReceivedRewindEvent rewindEvent = new ReceivedRewindEvent();
                    rewindEvent.setUserId(friendUserId);
                    EventBus.getDefault().post(rewindEvent);
                } catch (Exception exc) {
                    Log.errorStackTrace(exc);
                }
            }
        } else if ("inbox_message_created".equals(event.getEventName())) {
            // The inbox events need an exact name match and are forwarded with their raw payload.
            eventListener.onInboxMessageCreated(event.getChannelName(), event.getEventName(), payload);
        } else if ("inbox_message_deleted".equals(event.getEventName())) {
            eventListener.onInboxMessageDeleted(event.getChannelName(), event.getEventName(), payload);
        } else if ("inbox_conversation_seen".equals(event.getEventName())) {
            eventListener.onInboxConversationSeen(event.getChannelName(), event.getEventName(), payload);
        }
    }

    /**
     * Opens the socket only from DISCONNECTED, so a call during CONNECTING or CONNECTED does
     * nothing beyond logging. Any exception, including one from a client that connect() has not
     * yet created, is printed and swallowed.
     */
    public void reconnect() {
        try {
            Log.errorFormat("<== Connect pusher state[%s] ==>", pusher.getConnection().getState().toString());
            if (pusher.getConnection().getState() == ConnectionState.DISCONNECTED) {
                pusher.connect(connectionListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        // The flag is cleared before disconnecting, so the DISCONNECTED transition that follows
        // does not trigger the listener's reconnect.
        connected = false;
        pusher.disconnect();
    }

    // Re-sends queued broadcasts; those that still find no receiver stay queued
    public void flushPendingIntents() {
        // Survivors are collected in a new list and swapped in at the end, rather than removed
        // from the list while it is being iterated.
        ArrayList<Object> pending = new ArrayList<>();
        for (Object pendingIntent : pendingIntents) {
            Intent intent = (Intent) pendingIntent;
            if (!LocalBroadcastManager.getInstance(context).sendBroadcast(intent)) {
                pending.add(intent);
            }
        }
        pendingIntents = new ArrayList<>(pending);
    }

    /**
     * Returns null before the first connect().
     */
    public Pusher getPusher() {
        return pusher;
    }

    /**
     * Returns ALL when there is no client or connection, so callers always get a non-null state.
     */
    public ConnectionState getConnectionState() {
        if (pusher != null && pusher.getConnection() != null) {
            return pusher.getConnection().getState();
        } else {
            return ConnectionState.ALL;
        }
    }
}
