/*
 * Seeds the Room notification table with three notifications of different kinds, opens the
 * notification centre and checks how many rows it lists. It then presses mark-as-read and polls
 * the database until no stored notification is unread. Database calls run on RxJava's io scheduler
 * and block until done, keeping them off the main thread.
 */
package com.mingle.twine.activities.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.models.Notification;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.room.TwineRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The notification centre lists the stored notifications; who viewed me only with an active power account. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void listsStoredNotificationsAndMarksThemRead() throws Exception {
        TestUsers.logIn("Luis", "male");
        // The database outlives each test's app: start from an empty notification table.
        Single.fromCallable(() -> {
            TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().clearNotifications();
            return true;
        }).subscribeOn(Schedulers.io()).blockingGet();
        // Ids 1 to 3 are fixed, which the cleared table allows.
        store(1, "Ana liked you", new Notification.LikeInfo(7));
        store(2, "3 people viewed you", new Notification.WhoViewedMeInfo(3));
        store(3, "Eva said hi", new Notification.HiInfo(8, null, null));

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcNotifications);
        TestUsers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Of the three stored, two are listed: the who-viewed-me one needs an active power
        // account, which this user is not given.
        assertEquals(2, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce
        activity.findViewById(R.id.imgMarkAsRead).performClick();
        TestUsers.waitFor(() -> allRead());
        assertTrue(allRead());
    }

    private static boolean allRead() {
        // Reads every stored notification on the io scheduler and reports false at the first
        // unread one; an empty table counts as all read.
        for (Notification n : Single.fromCallable(RoomDataBaseHelper::getAllNotifications).subscribeOn(Schedulers.io()).blockingGet()) {
            if (!n.isRead()) {
                return false;
            }
        }
        return true;
    }

    private static void store(long id, String message, Notification.NotificationInfo info) {
        // Builds a notification with the given id, message and payload, stamped with the current
        // time, and inserts it, blocking until the write is done.
        Notification n = new Notification();
        n.setId(id);
        n.setMessage(message);
        n.setData(info);
        n.setTime(System.currentTimeMillis());
        RoomDataBaseHelper.insertNotification(n).subscribeOn(Schedulers.io()).blockingGet();
    }
}
