/*
 * Runs the filter screen against server data: Luis, a man, starts with only Ana in his feed, the
 * screen shows the gender he looks for as checked, and the country row opens the upgrade dialog.
 * After he switches to the unchecked gender and applies, the activity finishes with RESULT_OK and
 * the next feed page holds only Pedro. feedNames reads page 1 straight from the repository each
 * time, so both checks reflect what the server now returns.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.fragments.dialog.UpgradePowerAccountDialog;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Feed filter: the looking-for gender shows checked; saving another updates the user, so the feed follows; the country filter offers the upgrade to a free account. */
@RunWith(RobolectricTestRunner.class)
public class FeedFilterActivityTest {

    @Test
    public void savingTheFilterChangesTheFeedAndTheCountryFilterNeedsThePowerAccount() {
        register("Ana", "female");
        register("Pedro", "male");
        logIn("Luis", "male");
        // Before any change only Ana shows: Pedro is a man and Luis is looking for women.
        assertEquals(List.of("Ana"), feedNames());

        FeedFilterActivity activity = Robolectric.buildActivity(FeedFilterActivity.class).setup().get();
        FeedFilterFragment filter = (FeedFilterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FeedFilterFragment.class.getSimpleName());
        RadioGroup genders = activity.findViewById(R.id.segmentGender);
        // The gender buttons are added after setup, so the test waits until more than one exists
        // before reading the checked one.
        waitFor(() -> genders.getChildCount() > 1);
        assertEquals("Women", ((RadioButton) activity.findViewById(genders.getCheckedRadioButtonId())).getText().toString());

        activity.findViewById(R.id.layoutCountry).performClick();
        // The upgrade dialog is shown through the filter fragment's child fragment manager, not
        // the activity's; it is dismissed so the gender change can go on, and the cast takes the
        // first child fragment.
        waitFor(() -> filter.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpgradePowerAccountDialog));
        ((UpgradePowerAccountDialog) filter.getChildFragmentManager().getFragments().get(0)).dismissAllowingStateLoss();

        // Clicks the first button that is not checked; with the two genders shown here that is the
        // one not yet looked for.
        for (int i = 0; i < genders.getChildCount(); i++) {
            RadioButton button = (RadioButton) genders.getChildAt(i);
            if (!button.isChecked()) {
                button.performClick(); // the other gender than the one looked for
                break;
            }
        }
        // The apply menu item saves the filter; only after the activity finishes are the result
        // code and the new feed checked.
        shadowOf(activity).clickMenuItem(R.id.action_apply);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of("Pedro"), feedNames());
    }

    /**
     * Reads page 1 of the feed with a null second argument; the unchecked cast to Single is what
     * lets it be subscribed on the io scheduler and observed with a TestObserver.
     */
    private static List<String> feedNames() {
        TestObserver<List<FeedUser>> feed = ((Single<List<FeedUser>>) AppRepository.getInstance().loadFilteredPage(1, null))
                .subscribeOn(Schedulers.io()).test();
        waitFor(feed::isTerminated);
        List<String> names = new ArrayList<>();
        feed.values().get(0).forEach(u -> names.add(u.getName()));
        return names;
    }
}
