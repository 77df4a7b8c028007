/*
 * Receives Firebase push messages, filters them and turns them into a launcher badge count and a
 * system notification. onMessageReceived hands each message to processMessage, which may update
 * the badge on an io thread and, only while the app is in the background, calls
 * showNotificationAsync. That runs showNotification on an io thread, which picks a notification id
 * and either posts at once or waits for Glide to load an image first. Notification ids for
 * messages without a conversation are kept in notificationIdMap, which is shared across those
 * threads and guarded by synchronizing on it. onNewToken forwards refreshed tokens to
 * UserDataManager.
 */
package com.mingle.twine.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import me.leolin.shortcutbadger.ShortcutBadger;

public class TwFcmListenerService extends FirebaseMessagingService {

    /*
     * Notification ids by notification type.
     */
    private final ArrayMap<String, Integer> notificationIdMap = new ArrayMap<>();

    /**
     * Runs setBadgeCount on an io thread with an unbound scope, so no lifecycle disposes it;
     * errors are only printed.
     */
    private void updateBadge(int badgeCount) {
        Completable.fromAction(() -> setBadgeCount(badgeCount))
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(TwFcmListenerService::onBadgeUpdated, Throwable::printStackTrace);
    }

    /*
     * To show single/multiple events in notification.
     */
    private void processMessage(RemoteMessage remoteMessage) {
        // Any "banned" key, whatever its value, drops the message: no badge change and no
        // notification.
        if (remoteMessage.getData().get("banned") != null) {
            return;
        }

        String badgeCountString = remoteMessage.getData().get("notification_count");
        if (badgeCountString != null) {
            // Only digit strings reach parseInt, so values such as "-1" or "3a" leave the badge
            // unchanged.
            if (TextUtils.isDigitsOnly(badgeCountString)) {
                int badgeCount = Integer.parseInt(badgeCountString);
                updateBadge(badgeCount);
            }
        }

        // In the foreground only the badge is touched; notifications are shown only while the app
        // is in the background.
        if (!TwineApplication.getInstance().isForeground()) {
            String conversationId = remoteMessage.getData().get("conversation_id");
            if (!TextUtils.isEmpty(conversationId) && TwineApplication.getInstance().getInboxService() != null) {
                User myUser = UserDataManager.instance.getUser();

                InboxConversation conversation = TwineApplication.getInstance().getInboxService().getConversation(Integer.parseInt(conversationId));
                // The user has left this conversation, so its messages are silenced.
                if (conversation != null && "left".equalsIgnoreCase(conversation.getStatus())) {
                    return;
                }

                // If the conversation is not known locally, these checks are skipped and the
                // notification is still shown.
                if (myUser != null && conversation != null) {
                    InboxUser participant = TwineApplication.getInstance().getInboxService().getConversationUser(conversation);
                    // A participant that cannot be found counts the same as a blocked one: the
                    // message is dropped.
                    if (participant == null || !UserDataManager.instance.isNotInBlockList(participant.getId())) {
                        return;
                    }
                }
            }
            // Also reached when conversation_id is empty or the inbox service is null, so those
            // messages are shown without filtering.
            showNotificationAsync(conversationId, remoteMessage.getData().get("message"), remoteMessage.getData().get("n_type"), remoteMessage.getData().get("media-url"));
        }
    }

    private static void doNothing() {
    }

    /**
     * Posts the notification only after Glide finishes, with the bitmap as large icon on success
     * and text-only on failure.
     */
    private void loadIconAndNotify(String mediaUrl, NotificationCompat.Builder notifBuilder, NotificationManagerCompat notificationManager, int notifId, RequestManager glide) {
        glide
            .asBitmap()
            .load(mediaUrl)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    try {
                        notifBuilder.setLargeIcon(bitmap);
                        notificationManager.notify(notifId, notifBuilder.build());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // Posts again from the same builder so the message still appears even if
                        // setting the icon or the first notify threw.
                        notificationManager.notify(notifId, notifBuilder.build());
                    }
                }

                // Nothing is posted here; only a ready or failed load posts the notification.
                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    notificationManager.notify(notifId, notifBuilder.build());
                }
            });
    }

    /**
     * To display notification.
     *
     * @param message the notification text
     */
    private void showNotification(String message, String conversationId, String nType, @Nullable final String mediaUrl) {
        // A null or empty message shows nothing, even though the badge may already have changed.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        // Channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel();
        }
        NotificationManagerCompat notificationManager = notificationHelper.getNotificationManager();
        // When the user has disabled notifications, nothing is built and no image is loaded.
        if (notificationManager.areNotificationsEnabled()) {
            // Default id 1 is used when the message has neither conversation id nor n_type, so
            // such messages replace each other.
            int notifId = 1;
            // Every notification uses request code 0 and the same target activity, so they share
            // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest
            // message's.
            int reqCode = 0;
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // The tap clears the existing task and starts again from the splash screen, which
            // reads these extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!TextUtils.isEmpty(conversationId)) {
                intent.putExtra("conversation_id", conversationId);
            }

            if (!TextUtils.isEmpty(nType)) {
                intent.putExtra("n_type", nType);
            }

            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_ONE_SHOT instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            }

            // The channel id matches the one createChannel registers.
            String channelId = getString(R.string.tw_app_name);
            NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            notifBuilder
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.tw_notification_ico)
                .setContentTitle(getString(R.string.tw_app_name))
                .setContentText(message)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.tw_primaryColor))
                .setDefaults(-1)
                .setPriority(1)
                .setVisibility(1)
                .setContentIntent(pendingIntent);

            if (!TextUtils.isEmpty(conversationId)) {
                // The conversation id becomes the notification id, so each new message in a
                // conversation replaces that conversation's notification.
                notifId = Integer.parseInt(conversationId);
            } else if (!TextUtils.isEmpty(nType)) {
                // showNotification runs on io threads, so concurrent messages must not pick ids
                // from the map at the same time.
                synchronized (notificationIdMap) {
                    Integer id = notificationIdMap.get(nType);
                    if (id != null) {
                        notifId = id;
                    } else {
                        // Type ids start at 2, above the default 1; each new type gets one more
                        // than the highest stored. With an empty map, the first type gets 2 and a
                        // second type gets 3, while repeats of the first type reuse 2.
                        notifId = 2;
                        for (int i = 0; i < notificationIdMap.size(); i++) {
                            notifId = Math.max(notifId, notificationIdMap.valueAt(i) + 1);
                        }
                        notificationIdMap.put(nType, notifId);
                    }
                }
            }

            if (!TextUtils.isEmpty(mediaUrl)) {
                // Copied into a final local so the lambda can capture it.
                final int id = notifId;
                // With a media URL, posting is deferred until the image load ends in
                // loadIconAndNotify.
                GlideUtil.withGlide(this, glide -> loadIconAndNotify(mediaUrl, notifBuilder, notificationManager, id, glide));
            } else {
                notificationManager.notify(notifId, notifBuilder.build());
            }
        }
    }

    private static void onNotificationShown() {
    }

    private static void setBadgeCount(int badgeCount) {
        // Badge errors go to Crashlytics instead of failing the io task.
        try {
            ShortcutBadger.applyCount(TwineApplication.getInstance(), badgeCount);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onBadgeUpdated() {
    }

    /*
     * To show notification asynchronously.
     */
    private void showNotificationAsync(String conversationId, String message, String nType, @Nullable String mediaUrl) {
        // Arguments are reordered here because showNotification takes the message first.
        Completable.fromAction(() -> showNotification(message, conversationId, nType, mediaUrl))
            .subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(TwFcmListenerService::onNotificationShown, Throwable::printStackTrace);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Logs the whole data map at debug level.
        Log.debug(this.getClass().getName(), "onMessageReceived: " + remoteMessage.getData());
        // Filtering runs on the scheduler chosen by SchedulerUtils; errors are only printed.
        Completable.fromAction(() -> processMessage(remoteMessage))
            .compose(SchedulerUtils.getDefaultScheduler())
            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(TwFcmListenerService::doNothing, Throwable::printStackTrace);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each refreshed token is handed to UserDataManager.
        UserDataManager.instance.updatePushToken(token);
    }
}
