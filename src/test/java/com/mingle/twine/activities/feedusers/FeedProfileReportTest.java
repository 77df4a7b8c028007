package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.spyOnApi;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.dialog.report.ReportReasonLayer3Fragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.viewmodels.ReportReasonViewModel;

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
        List<String> calls = spyOnApi();
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", ana.getId()).putExtra("TRACKING_SCREEN_NAME", "meet");
        FeedProfileActivity profile = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();
        waitFor(() -> profile.findViewById(R.id.iv_more_action) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        profile.findViewById(R.id.iv_more_action).performClick();
        waitFor(() -> find(profile.getSupportFragmentManager().getFragments(), FeedProfileBottomSheetFragment.class) != null);
        find(profile.getSupportFragmentManager().getFragments(), FeedProfileBottomSheetFragment.class).requireView()
                .findViewById(R.id.layoutFlag).performClick();
        waitFor(() -> find(profile.getSupportFragmentManager().getFragments(), ReportUserDialogFragment.class) != null);
        ReportUserDialogFragment report = find(profile.getSupportFragmentManager().getFragments(), ReportUserDialogFragment.class);

        // the reason and sub-reason rows (an Epoxy list that the dialog's pager never lays out here) call these
        ReportReasonViewModel reasons = new ViewModelProvider(profile).get(ReportReasonViewModel.class);
        reasons.selectReason(reasons.getReasons().getValue().get(1)); // Inappropriate content
        reasons.selectSubReason(reasons.getSelectedReason().getValue().getSubReasons().get(0)); // Other, with a text
        View submit = report.requireView().findViewById(R.id.btnSubmit);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertFalse(submit.isEnabled());
        ((EditText) find(report.getChildFragmentManager().getFragments(), ReportReasonLayer3Fragment.class).requireView()
                .findViewById(R.id.etFreeText)).setText("Asks for money");
        submit.performClick();
        waitFor(() -> calls.contains("flagUser") && profile.isFinishing());
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
