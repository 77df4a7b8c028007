/*
 * Tests that events pushed on the signed-in user's channel and on the settings channel come out as
 * EventBus posts, Room rows, screen changes and an updated stored user. Every test first calls
 * connect, which waits until both channels are subscribed, so an event triggered afterwards cannot
 * arrive before the app listens. The system helper wraps each test's extra_info JSON in a
 * system_user_notification payload on the user's channel. Delivery is asynchronous, so each result
 * is polled with TestUsers.waitFor rather than asserted straight after the trigger.
 */
package com.mingle.twine.net.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.activities.onboarding.BannedActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.SuccessfullyPurchasePADialog;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.pusher.client.channel.Channel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Realtime events on the signed-in user's channels become the app's events, its stored data and what its screens show. */
@RunWith(RobolectricTestRunner.class)
public class PusherEventsTest {

    /**
     * Stays null until a ReceivedCharmEvent is posted while this instance is registered; the charm
     * test polls it to know the event arrived.
     */
    private ReceivedCharmEvent received;

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and only while the
     * test instance is registered.
     */
    @Subscribe
    public void onEvent(ReceivedCharmEvent event) {
        received = event;
    }

    @Test
    public void aCharmFromAnotherUserArrivesAsTheAppsEvent() {
        User other = TestUsers.register("Tom", "male");
        User me = connect("Eva", "female");
        // Registered after connect and unregistered once the event arrived, so no other test's
        // charm events reach this field.
        EventBus.getDefault().register(this);

        // The charm is sent as the other user, so that user's session must be the active one for
        // the call.
        TestUsers.logIn(other);
        // Sends a charm to me with a null second argument; test() subscribes at once and records
        // the outcome.
        TestObserver<Object> sent = AppRepository.getInstance().sendReceiverMessage(me.getId(), null).test();
        TestUsers.waitFor(sent::isTerminated);
        sent.assertNoErrors();
        // Switches the session back to the receiver before waiting for the event on the receiver's
        // channel.
        TestUsers.logIn(me);

        TestUsers.waitFor(() -> received != null);
        EventBus.getDefault().unregister(this);
        // The posted charm names me as receiver, and the same charm is also saved in Room under
        // its id.
        assertEquals(me.getId(), received.getCharm().getReceiverId());
        assertNotNull(RoomDataBaseHelper.getCharmById(received.getCharm().getId()));
    }

    @Test
    public void aLikeFromTheServerAndAHiAreStoredAsNotifications() {
        User other = TestUsers.register("Tom", "male");
        User me = connect("Eva", "female");
        // The like arrives as a server notification whose message the assertion below expects to
        // be "Tom likes you".
        TestUsers.like(other, me);
        TestUsers.logIn(me);
        system(me, "{\"n_type\":\"hi\",\"from_user_id\":" + other.getId() + "}", "Tom said hi");

        // Both rows must exist, each with its own data class and exact message, before the wait
        // ends.
        TestUsers.waitFor(() -> stored(Notification.LikeInfo.class, "Tom likes you") && stored(Notification.HiInfo.class, "Tom said hi"));
    }

    @Test
    public void creditsPowerAccountAndDiscountChangeTheCoinScreenAndTheStoredUser() {
        User me = connect("Eva", "female");
        // setup() takes the coin screen through create, start and resume, so it is showing before
        // the credit event arrives.
        ActivityController<GetCoinsActivity> controller = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup();
        TextView coins = controller.get().findViewById(R.id.tvCoinNumber);

        // A credits value of 40 must reach both the on-screen count and the user held by
        // UserDataManager.
        system(me, "{\"n_type\":\"credit\",\"credits\":40}", "You got 40 coins");
        TestUsers.waitFor(() -> "40".equals(coins.getText().toString()));
        assertEquals(40, UserDataManager.INSTANCE.getUser().getCredits());

        // A credit event without a balance leaves it; the discount after it is stored.
        system(me, "{\"n_type\":\"credit\"}", "Coins");
        system(me, "{\"n_type\":\"discount_package\",\"discount\":{\"type\":\"coin\",\"discount_percentage\":30}}", "A discount for you");
        TestUsers.waitFor(() -> !UserDataManager.INSTANCE.getUser().getDiscountsByType("coin").isEmpty());
        assertEquals(30, ((DiscountReward) UserDataManager.INSTANCE.getUser().getDiscountsByType("coin").get(0)).getDiscountPercentage());
        // The count still reads 40 after the credit event without a balance.
        assertEquals("40", coins.getText().toString());

        // The power account starts expired for the new user, so the later assertion proves the
        // event changed it.
        assertTrue(UserDataManager.INSTANCE.getUser().isPowerAccountExpired());
        // A far-future expiry makes the account active.
        system(me, "{\"n_type\":\"power_account\",\"power_account_active_until\":\"2099-01-01T00:00:00Z\"}", "Welcome to the power account");
        // The success dialog is found by the tag equal to its class name.
        TestUsers.waitFor(() -> controller.get().getSupportFragmentManager()
                .findFragmentByTag(SuccessfullyPurchasePADialog.class.getName()) != null);
        assertFalse(UserDataManager.INSTANCE.getUser().isPowerAccountExpired());
        ((SuccessfullyPurchasePADialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SuccessfullyPurchasePADialog.class.getName())).dismissAllowingStateLoss();
        // Tears the screen down so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aBanOpensTheBannedScreenAndASettingsReloadFetchesTheSettings() {
        // Returns the names of the API calls made from now on, which the reload check below looks
        // for.
        List<String> calls = TestUsers.spyOnApi();
        connect("Eva", "female");
        ActivityController<GetCoinsActivity> controller = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup();
        // Drops the calls made while logging in and building the screen, so only a fetch caused by
        // the reload can satisfy the wait.
        calls.clear();

        // A reload event on the settings channel, with an empty JSON body.
        StubServers.trigger("channel_venezuelacupid", "reload_channel_setting", "{}");
        TestUsers.waitFor(() -> calls.contains("fetchChannelSettings"));

        // A ban event on the user's channel must finish the current screen and start
        // BannedActivity next.
        StubServers.trigger("user_" + UserDataManager.INSTANCE.getUser().getId(), "banned_account", "{}");
        TestUsers.waitFor(() -> controller.get().isFinishing());
        assertEquals(BannedActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Logs the user in and waits until the app is subscribed to the user's and the settings' channels. */
    private static User connect(String name, String gender) {
        // onUserLoggedIn is called after logging in so that the channel subscriptions for this
        // user are made.
        User me = TestUsers.logIn(name, gender);
        TwineApplication.getInstance().onUserLoggedIn();
        TestUsers.waitFor(() -> subscribed("user_" + me.getId()) && subscribed("channel_venezuelacupid"));
        return me;
    }

    private static boolean subscribed(String name) {
        // getChannel gives null while the client has no channel of that name, which counts as not
        // subscribed.
        Channel channel = TwineApplication.getInstance().getPusherManagement().getPusher().getChannel(name);
        return channel != null && channel.isSubscribed();
    }

    private static boolean stored(Class<?> type, String message) {
        // A row matches only if both its data class and its message are equal, so a like and a hi
        // with the same text stay apart.
        return RoomDataBaseHelper.getAllNotifications().stream().anyMatch(n -> type.isInstance(n.getData()) && message.equals(n.getMessage()));
    }

    /**
     * message is pasted into the JSON unescaped, so it must not contain a quote or backslash;
     * extraInfo must itself be a valid JSON value.
     */
    private static void system(User to, String extraInfo, String message) {
        StubServers.trigger("user_" + to.getId(), "system_user_notification",
                "{\"message\":\"" + message + "\",\"extra_info\":" + extraInfo + "}");
    }
}
