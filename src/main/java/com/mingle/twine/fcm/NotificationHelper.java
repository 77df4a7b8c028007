package com.mingle.twine.fcm;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.mingle.VenezuelaCupid.R;

/**
 * Helper class to manage all notification API calls.
 */
public class NotificationHelper extends ContextWrapper {
    /*
     * To get a Notification service.
     */
    private NotificationManagerCompat notificationManager;

    /**
     * @param base The application context.
     */
    public NotificationHelper(Context base) {
        super(base);
    }

    /**
     * To create a notification channel.
     */
    public void createChannel() {
        // create android channel
        String channelId = getString(R.string.tw_app_name);
        String channelName = getString(R.string.tw_app_name);

        NotificationChannel notificationChannel = getNotificationManager().getNotificationChannel(channelId);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManagerCompat.IMPORTANCE_HIGH);
            // set false if you don't want the notik to show lights
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            // set false if you don't want the notik to vibrate
            notificationChannel.enableVibration(false);
            // set the visibility we wish
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Returns the notification manager, creating it on first use.
     */
    public NotificationManagerCompat getNotificationManager() {
        if (notificationManager == null) {
            String channelName = getString(R.string.tw_app_name);

            notificationManager = NotificationManagerCompat.from(getApplicationContext());
            notificationManager.getNotificationChannel(channelName);
        }
        return notificationManager;
    }
}
