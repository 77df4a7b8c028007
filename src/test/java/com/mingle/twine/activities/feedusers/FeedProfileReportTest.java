/*
 * Reporting a user needs the chat service connected and the API spied on before the profile opens,
 * so the flagUser call can be seen. The test opens Ana's profile, opens the more-action sheet and
 * its flag row, then hands the report dialog to reportWithText from TestUsers. It ends only once
 * the API has been called with flagUser and the profile is finishing.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.find;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.reportWithText;
import static com.mingle.twine.TestUsers.spyOnApi;
import static com.mingle.twine.TestUsers.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Report a user from a profile's menu: a reason, a sub-reason and a text that cannot be empty reach the flag endpoint; the profile then closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileReportTest {

    @Test
    public void theReportDialogFlagsTheUser() {
        User ana = register("Ana", "female");
        logIn("Luis", "male");
        connectInbox();
        // Returns the list that the API calls made from now on are recorded in; the name flagUser
        // is looked for in it below.
        List<String> calls = spyOnApi();
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", ana.getId()).putExtra("TRACKING_SCREEN_NAME", "meet");
        FeedProfileActivity profile = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();
        // Waits for the menu button and then advances the looper 300 ms so this first click is not
        // ignored by the button's tap guard.
        waitFor(() -> profile.findViewById(R.id.iv_more_action) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        profile.findViewById(R.id.iv_more_action).performClick();
        // find looks for a fragment of the given class in the manager's current list; the sheet
        // and then the report dialog are each waited for before use.
        waitFor(() -> find(profile.getSupportFragmentManager().getFragments(), FeedProfileBottomSheetFragment.class) != null);
        find(profile.getSupportFragmentManager().getFragments(), FeedProfileBottomSheetFragment.class).requireView()
                .findViewById(R.id.layoutFlag).performClick();
        waitFor(() -> find(profile.getSupportFragmentManager().getFragments(), ReportUserDialogFragment.class) != null);
        ReportUserDialogFragment report = find(profile.getSupportFragmentManager().getFragments(), ReportUserDialogFragment.class);

        reportWithText(report);
        // Both conditions are polled together, since the request and the closing of the profile
        // can happen in either order.
        waitFor(() -> calls.contains("flagUser") && profile.isFinishing());
    }
}
