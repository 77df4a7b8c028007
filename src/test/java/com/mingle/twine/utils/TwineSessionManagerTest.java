/*
 * Tests the credit rules and subscription state that TwineSessionManager reads from the user held
 * by UserDataManager. signIn fills a JSON template with an id, a gender and a power account end
 * date, parses it with Gson and sets the result as the current user. The template's credit rules
 * have one entry for female users and an "others" entry, so the gender chooses which limit and
 * reward amount apply.
 */
package com.mingle.twine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session's credit and subscription rules, read from the signed-in user's channel settings. */
@RunWith(RobolectricTestRunner.class)
public class TwineSessionManagerTest {

    /**
     * The placeholders are the id, the gender value and the power_account_active_until date;
     * credits is always 10, against a female limit of 5 and an others limit of 20.
     */
    private static final String USER = "{\"id\":%d,\"credits\":10,\"gender_info\":{\"value\":\"%s\"},"
            + "\"looking_for_info\":{\"value\":\"male\"},\"power_account_active_until\":\"%s\","
            + "\"channel_setting\":{\"get_credit_rules\":{"
            + "\"female\":{\"limit\":5,\"reward_ad\":{\"amount\":3}},"
            + "\"others\":{\"limit\":20,\"reward_ad\":{\"amount\":7}}}}}";

    private static TwineSessionManager signIn(int id, String gender, String powerAccountUntil) {
        // The singleton is returned after the user is set, so it answers for whichever user was
        // set last.
        UserDataManager.INSTANCE.setUser(new Gson().fromJson(String.format(USER, id, gender, powerAccountUntil), User.class));
        return TwineSessionManager.getInstance();
    }

    @Test
    public void creditRulesFollowTheUsersSideAndPowerAccountFollowsItsDate() {
        // Female: 10 credits clear the female limit of 5, the required amount is the female
        // reward_ad amount 3, and a past end date means no premium or subscription.
        TwineSessionManager session = signIn(1, "female", "2020-01-01T00:00:00+0000");
        assertTrue(session.hasEnoughCredits());
        assertEquals(3, session.getRequiredCredits());
        assertFalse(session.isPremiumUser());
        assertFalse(session.isSubscriptionActive());

        // Male falls under "others": 10 credits are below the limit of 20, the required amount is
        // 7, and a far-future end date makes the user premium with an active subscription.
        session = signIn(2, "male", "2999-01-01T00:00:00+0000");
        assertFalse(session.hasEnoughCredits());
        assertEquals(7, session.getRequiredCredits());
        assertTrue(session.isPremiumUser());
        assertTrue(session.isSubscriptionActive());
    }
}
