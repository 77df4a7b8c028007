/*
 * Tests that a user, a feed user and a notification survive a round trip through
 * TwineRoomDatabase. The user is written with RoomDataBaseHelper.saveUser and read back through
 * UserDataManager, and its array and list fields only come back if the type converters work. Feed
 * users go in through the DAO and are fetched and deleted by string id. The unread count is
 * compared with its value before the insert, so notifications already in the database do not
 * affect the checks.
 */
package com.mingle.twine.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Room database: the stored user (type converters included), feed users and notifications. */
@RunWith(RobolectricTestRunner.class)
public class TwineRoomDatabaseTest {

    @Test
    public void userFeedUsersAndNotificationsAreStoredAndReadBack() {
        Gson gson = new Gson();
        // The blocked id array, photo list and discount list are the fields that need converters;
        // the expected counts 2 and 1 and the 30 percent come from this JSON.
        User user = gson.fromJson("{\"id\":41,\"name\":\"Ana\",\"credits\":12,\"blocked_user_ids\":[3,5],"
                + "\"photos\":[{\"id\":9,\"url\":\"http://localhost/p.jpg\"}],"
                + "\"discounts\":[{\"discount_percentage\":30,\"type\":\"power_account\"}]}", User.class);
        RoomDataBaseHelper.saveUser(user);
        User stored = UserDataManager.INSTANCE.readUserFromDatabase();
        assertEquals("Ana", stored.getName());
        assertEquals(12, stored.getCredits());
        assertEquals(2, stored.getBlockedUserIds().length);
        assertEquals(1, stored.getPhotos().size());
        assertEquals(30, stored.getDiscounts().get(0).getDiscountPercentage());

        TwineDao dao = TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao();
        FeedUser feedUser = new FeedUser();
        feedUser.setId(77);
        feedUser.setName("Luis");
        dao.insertFeedUser(feedUser);
        // The feed user is stored under int id 77 but fetched by the string "77".
        assertEquals("Luis", RoomDataBaseHelper.getFeedUser("77").getName());
        // deleteFeedUsers takes a mutable ArrayList of string ids, and afterwards the lookup gives
        // null.
        RoomDataBaseHelper.deleteFeedUsers(new java.util.ArrayList<>(java.util.Collections.singletonList("77")));
        assertNull(RoomDataBaseHelper.getFeedUser("77"));

        long before = RoomDataBaseHelper.getUnreadCount();
        Notification notification = new Notification();
        notification.setGroupId(500);
        notification.setMessage("Luis liked you");
        // The returned row id is the one used to mark the notification read below.
        long id = dao.insertNotification(notification);
        // A freshly inserted notification counts as unread, raising the count by exactly one.
        assertEquals(before + 1, RoomDataBaseHelper.getUnreadCount());
        assertEquals("Luis liked you", RoomDataBaseHelper.getNotificationByGroupId(500).getMessage());
        RoomDataBaseHelper.markNotificationAsReadById(id);
        // Marking it read brings the count back to its value before the insert and sets isRead on
        // the stored row.
        assertEquals(before, RoomDataBaseHelper.getUnreadCount());
        assertTrue(RoomDataBaseHelper.getNotificationByGroupId(500).isRead());
    }
}
