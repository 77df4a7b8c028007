/*
 * Checks the random reward offer from the backend. A helper registers a user, has the stub server
 * attach a 30 percent discount with the given expiry, stores the token and lets the splash screen
 * log in. With a live discount, the inbox shows one reward row that opens the reward screen, whose
 * message names the 30 and leads to the power account. With an expired discount, tapping the
 * message shows the expired dialog and starts no screen.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.RandomOfferDiscountExpiredDialog;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServers;

/** Random reward: a discount the backend gives shows in the inbox after log-on and leads to the power account; an expired one says it has expired. */
@RunWith(RobolectricTestRunner.class)
public class RandomRewardActivityTest {

    @Test
    public void aLiveDiscountFromTheBackendShowsInTheInboxAndOpensThePowerAccount() {
        // A far-future expiry keeps the discount live.
        logOnWithReward("2099-01-01T10:00:00+0000");
        connectInbox();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> main.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = main.findViewById(R.id.swipeConversationsRecycler);
        // The new user has no conversations, so the single row is the reward.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.messageText).isShown());
        list.getChildAt(0).findViewById(R.id.swipeContentLayout).performClick();
        // The reward screen is built from the intent the tap started, since Robolectric records
        // starts but does not run them.
        RandomRewardActivity live = Robolectric.buildActivity(RandomRewardActivity.class, next(RandomRewardActivity.class)).setup().get();
        // The "30" comes from discount_percentage in the stub payload.
        assertTrue(((TextView) live.findViewById(R.id.tv_message)).getText().toString().contains("30"));
        live.findViewById(R.id.tv_message).performClick();
        next(PowerAccountActivity.class);
        live.finish();
    }

    @Test
    public void anExpiredDiscountSaysItHasExpired() {
        // A past expiry makes the discount expired.
        logOnWithReward("2020-01-01T10:00:00+0000");
        RandomRewardActivity expired = Robolectric.buildActivity(RandomRewardActivity.class,
                RandomRewardActivity.createIntent(TwineApplication.getInstance(), "inbox")).setup().get();
        // Clears the intents from log-on so the later assertion sees only what the tap starts.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        expired.findViewById(R.id.tv_message).performClick();
        waitFor(() -> expired.getSupportFragmentManager()
                .findFragmentByTag(RandomOfferDiscountExpiredDialog.class.getSimpleName()) != null);
        // A null next intent shows that the tap started nothing.
        assertEquals(null, shadowOf(TwineApplication.getInstance()).getNextStartedActivity());
        expired.finish();
    }

    /** A new user whom the backend gives a random reward, logged on as the app starts with the stored token. */
    private static void logOnWithReward(String expiredAt) {
        User user = register("Luis", "male");
        // The stub payload ties the discount to this user's id; expired_at is the only field the
        // two tests vary.
        StubServers.discount(user.getId(), "{\"discount_percentage\":30,\"expired_in_hours\":24,\"expired_at\":\"" + expiredAt
                + "\",\"type\":\"random_reward\",\"created_from_reward\":\"random_reward\"}");
        // With the token stored, the splash screen built next starts the app as this user, and the
        // helper then waits for the main screen.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        next(MainActivity.class);
    }

    /** Waits for the app to start the given screen and returns its intent. */
    private static Intent next(Class<?> screen) {
        // One-slot array so the lambda can keep the last intent read.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll consumes the next started intent, so intents for other screens are dropped
            // until the expected one appears.
            started[0] = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent() != null && screen.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }
}
