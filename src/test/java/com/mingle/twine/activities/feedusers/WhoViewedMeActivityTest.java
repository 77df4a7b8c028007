/*
 * Checks the viewers list of a free account from start to finish. Two new users mark one profile
 * as viewed through the repository, the viewed user then logs in, and the screen lists both
 * viewers under a header. Tapping a viewer opens the unlock dialog. Choosing to unlock with coins
 * leads to the out-of-coins dialog, and the API spy records no unlock request. The unlock dialog
 * is then opened again and must keep its title when the activity is recreated.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.spyOnApi;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.UnlockViewedMeConfirmDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.reactivex.observers.TestObserver;

/** Who viewed me: the users who opened my profile show, locked for a free account; unlocking with coins needs credits; the unlock dialog outlives a recreated screen. */
@RunWith(RobolectricTestRunner.class)
public class WhoViewedMeActivityTest {

    @Test
    public void viewersShowLockedAndACoinUnlockNeedsCredits() {
        // The views are recorded before logIn(me) because view() overwrites the stored auth token
        // with each viewer's token.
        User me = register("Luis", "male");
        view(register("Ana", "female"), me);
        view(register("Eva", "female"), me);
        logIn(me);
        // The spy starts after the views, so the recorded call names cover only what the screen
        // itself does.
        List<String> calls = spyOnApi();

        ActivityController<WhoViewedMeActivity> controller = Robolectric.buildActivity(WhoViewedMeActivity.class,
                WhoViewedMeActivity.createIntent(TwineApplication.getInstance(), "test")).setup();
        WhoViewedMeActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.list) != null);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 3); // the header over the locked viewers, then the two viewers

        // Child 0 is the header, so child 1 is the first viewer's row.
        list.getChildAt(1).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(UnlockViewedMeConfirmDialog.class.getSimpleName()) != null);
        DialogFragment unlock = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UnlockViewedMeConfirmDialog.class.getSimpleName());
        assertEquals(activity.getString(R.string.tw_plus_who_viewed_me),
                ((TextView) unlock.requireView().findViewById(R.id.titleText)).getText().toString());
        unlock.requireView().findViewById(R.id.viewedMeText).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName()) != null);
        // The out-of-coins dialog is shown instead of spending coins, and no unlock call reaches
        // the API.
        assertFalse(calls.contains("unlockWhoViewedMe"));

        // the dialog, restored with the screen, keeps its words
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName())).dismissAllowingStateLoss();
        idle(700); // the viewer's row ignores a second tap within 600 ms
        list.getChildAt(1).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(UnlockViewedMeConfirmDialog.class.getSimpleName()) != null);
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog from saved state. That is why the dialog is looked up again on the new instance
        // from controller.get().
        controller.recreate();
        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(UnlockViewedMeConfirmDialog.class.getSimpleName());
        // The old activity's getString still gives the expected text, since both instances read
        // the same resources.
        assertEquals(activity.getString(R.string.tw_plus_who_viewed_me),
                ((TextView) restored.requireView().findViewById(R.id.titleText)).getText().toString());
    }

    /**
     * Records that viewer opened viewed's profile by sending the repository request as viewer. The
     * stored auth token is switched to the viewer's and left that way, so callers must log the
     * real user in afterwards.
     */
    private static void view(User viewer, User viewed) {
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), viewer.getAuthToken());
        // test() subscribes at once. Waiting for termination makes the view land before the next
        // step, and assertNoErrors fails the test if the request failed.
        TestObserver<Void> viewedProfile = AppRepository.getInstance().markViewed(viewed.getId(), "test").test();
        waitFor(viewedProfile::isTerminated);
        viewedProfile.assertNoErrors();
    }
}
