/*
 * Two checks on the power account feature, each reading which API methods were called from the
 * list that TestUsers.spyOnApi returns. The first opens PowerAccountActivity for a logged-in free
 * user and expects the plans fetched from the server, a tracked screen view, no plan offered to
 * buy and the continue button shown. The second starts the app for a registered user and expects
 * exactly one renewal check, after which the server still reports the power account as expired.
 */
package com.mingle.twine.activities.poweraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.TestUsers;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.ScreenViewTracking;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Power account: the plans come from the server, the screen view is tracked, a free user gets no membership, and the log-on's renewal check finds none. */
@RunWith(RobolectricTestRunner.class)
public class PowerAccountActivityTest {

    @Test
    public void freeUserSeesPlansFromServerAndNoMembership() {
        // spyOnApi is called before anything else, so the list records every API call the test
        // causes.
        List<String> calls = TestUsers.spyOnApi();
        User me = TestUsers.logIn("Luis", "male");
        // Tracking is switched on for this user and stored through UserDataManager before the
        // screen opens, so trackPowerAccountScreenView is expected among the calls.
        me.setScreenViewTracking(new ScreenViewTracking(true));
        UserDataManager.INSTANCE.setUser(me);

        PowerAccountActivity activity = Robolectric.buildActivity(PowerAccountActivity.class,
                PowerAccountActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        // Waits until the plans were fetched and error_view is visible, so the screen has finished
        // handling the fetch.
        TestUsers.waitFor(() -> calls.contains("fetchRichPackages")
                && activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // One more pass of the main looper runs work queued after the fetch before the tracking
        // call is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("trackPowerAccountScreenView"));

        // The store stand-in offers none of the plans, so none is shown to buy, and the membership stays closed.
        ViewGroup plans = activity.findViewById(R.id.layoutPurchaseItems);
        assertEquals(View.VISIBLE, plans.getVisibility());
        // No child views in layoutPurchaseItems means no plan is offered to buy, although the list
        // itself is visible.
        assertEquals(0, plans.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvContinue).getVisibility());
    }

    @Test
    public void theLogOnsRenewalCheckAsksTheServerWhichFindsNoSubscriptionToRenew() {
        List<String> calls = TestUsers.spyOnApi();
        User me = TestUsers.register("Luis", "male");
        TestUsers.startApp(me);
        // startApp logs the user on, and the renewal check is part of that start.
        TestUsers.waitFor(() -> calls.contains("checkRecurringSubscription"));
        // The count must be exactly 1, so a second renewal call during the same start fails the
        // test.
        assertEquals(1, calls.stream().filter("checkRecurringSubscription"::equals).count());
        // The user is loaded again on the io scheduler and blocked on, to read the state the
        // server holds after the check.
        User onServer = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(onServer.isPowerAccountExpired());
    }
}
