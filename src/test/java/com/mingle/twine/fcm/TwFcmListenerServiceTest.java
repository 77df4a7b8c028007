/*
 * Builds the FCM service for a logged-in user and calls it directly with a ban message, a like
 * message with a count, a conversation message and then a new token. Shown notifications are read
 * from the shadow NotificationManager and kept only if they are on the channel named by the app
 * name string. API calls are recorded through spyOnApi, so the token upload shows up as
 * updatePushToken.
 */
package com.mingle.twine.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Push: a message is shown as a notification (a ban is not); a new token goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class TwFcmListenerServiceTest {

    @Test
    public void messagesAreShownAndNewTokenIsSent() throws Exception {
        // The spy is installed before login and before any message is handled.
        List<String> calls = TestUsers.spyOnApi();
        TestUsers.logIn("Luis", "male");
        TwFcmListenerService service = Robolectric.buildService(TwFcmListenerService.class).create().get();
        NotificationManager manager = (NotificationManager) TwineApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The ban message goes first, so the count of one below shows it produced no notification
        // on the channel.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("banned", "true").addData("message", "You were banned").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("notification_count", "3")
                .addData("message", "Ana liked you").addData("n_type", "like").build());
        String channel = service.getString(R.string.tw_app_name);
        TestUsers.waitFor(() -> !pushes(manager, channel).isEmpty());
        // After the first notification appears, the test sleeps and drains the main looper so that
        // a notification posted later would still be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = pushes(manager, channel);
        assertEquals(1, shown.size());
        assertEquals("Ana liked you", shadowOf(shown.get(0)).getContentText().toString());

        // A conversation message is shown under the conversation's id.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("conversation_id", "42")
                .addData("message", "Ana: hello").build());
        // The conversation notification is looked up by id 42, the conversation_id sent, not by
        // channel.
        TestUsers.waitFor(() -> shadowOf(manager).getNotification(42) != null);
        assertEquals("Ana: hello", shadowOf(shadowOf(manager).getNotification(42)).getContentText().toString());

        // onNewToken is called last, after the message checks.
        service.onNewToken("token-1");
        TestUsers.waitFor(() -> calls.contains("updatePushToken"));
        assertTrue(calls.contains("updatePushToken"));
    }

    /** The notifications on the app's push channel (the HTTP inspector posts its own). */
    private static List<Notification> pushes(NotificationManager manager, String channel) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (channel.equals(n.getChannelId())) {
                list.add(n);
            }
        }
        return list;
    }
}
