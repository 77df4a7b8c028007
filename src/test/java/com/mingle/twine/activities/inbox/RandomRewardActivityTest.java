package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.RandomOfferDiscountExpiredDialog;
import com.mingle.twine.utils.TwineSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Random reward: a live discount leads to the power account, an expired one says it has expired. */
@RunWith(RobolectricTestRunner.class)
public class RandomRewardActivityTest {

    @Test
    public void aLiveDiscountOpensThePowerAccountAndAnExpiredOneSaysSo() {
        logIn("Luis", "male");
        RandomRewardActivity live = open("2099-01-01T10:00:00+0000");
        assertTrue(((TextView) live.findViewById(R.id.tv_message)).getText().toString().contains("30"));
        live.findViewById(R.id.tv_message).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(PowerAccountActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        live.finish();

        RandomRewardActivity expired = open("2020-01-01T10:00:00+0000");
        expired.findViewById(R.id.tv_message).performClick();
        waitFor(() -> expired.getSupportFragmentManager()
                .findFragmentByTag(RandomOfferDiscountExpiredDialog.class.getSimpleName()) != null);
        assertEquals(null, shadowOf(TwineApplication.getInstance()).getNextStartedActivity());
        expired.finish();
    }

    /** Stores a random reward as the app keeps it, loads it as the log-on does, and opens its screen. */
    private static RandomRewardActivity open(String expiredAt) {
        UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(),
                "{\"discountReward\":{\"discount_percentage\":30,\"expired_in_hours\":24,\"expired_at\":\"" + expiredAt
                        + "\",\"type\":\"random_reward\"},\"read\":false,\"deleted\":false}");
        TwineSessionManager.getInstance().loadRandomRewardStatus(TwineApplication.getInstance());
        return Robolectric.buildActivity(RandomRewardActivity.class,
                RandomRewardActivity.createIntent(TwineApplication.getInstance(), "inbox")).setup().get();
    }
}
