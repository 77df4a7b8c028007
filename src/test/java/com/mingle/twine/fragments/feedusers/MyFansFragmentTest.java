/*
 * Tests the fans screen of users who liked the viewer. The first test sets up two fans and one
 * user the viewer liked, syncs the user, and spies on API calls before opening MyFansActivity.
 * Tapping a locked fan shows coin options that open the out-of-coins dialog without a buyUnlockFan
 * call, and the power-account row starts PowerAccountActivity. The unread fan count is never
 * reset. The second test uses MyFansViewModel directly with 22 fans to check a first page of 20,
 * then the rest, and no further loading.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.spyOnApi;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.net.jobs.SyncUserJob;
import com.mingle.twine.viewmodels.MyFansViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My fans: the users who liked me show, in pages; a locked fan offers coin unlocks, refused without coins, or the power account; locked fans keep their unread count. */
@RunWith(RobolectricTestRunner.class)
public class MyFansFragmentTest {

    @Test
    public void aLockedFanOffersCoinsWhichNeedCreditsOrThePowerAccount() {
        User me = register("Luis", "male");
        like(register("Ana", "female"), me);
        like(register("Eva", "female"), me);
        // The viewer liking a third user does not make her a fan, so the count stays 2.
        like(me, register("Rosa", "female"));
        logIn(me);
        // The sync job fills the local fan count, waited for before the screen opens.
        SyncUserJob.enqueue();
        waitFor(() -> UserDataManager.INSTANCE.getUser().getMyFansCount() == 2);
        // Taken only after the sync, so the call checks below cover what the fans screen does.
        List<String> calls = spyOnApi();

        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class,
                MyFansActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        View fans = activity.getSupportFragmentManager().findFragmentByTag(MyFansFragment.class.getSimpleName()).requireView();
        RecyclerView list = fans.findViewById(R.id.list);
        // Both the adapter's two items and two laid-out rows are needed before a row can be
        // tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        ViewGroup coins = fans.findViewById(R.id.layoutCoins);
        // Tapping a locked fan fills the coins layout with two options.
        waitFor(() -> coins.getChildCount() == 2);
        coins.getChildAt(0).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName()) != null);
        // Without credits the first coin option opens the dialog and never calls the API's fan
        // unlock.
        assertFalse(calls.contains("buyUnlockFan"));

        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        fans.findViewById(R.id.layoutPowerAccount).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(PowerAccountActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // while the fans are locked their unread count is not reset
        assertFalse(calls.contains("resetUnreadMyFansCount"));
        // The local fan count is still the 2 the sync set.
        assertEquals(2, UserDataManager.INSTANCE.getUser().getMyFansCount());
    }

    @Test
    public void fansComeInPages() {
        User me = register("Luis", "male");
        // 22 fans make one full page of 20 and a second page of 2.
        for (int i = 0; i < 22; i++) {
            like(register("Fan", "female"), me);
        }
        logIn(me);

        MyFansViewModel model = new MyFansViewModel(TwineApplication.getInstance());
        // loadFans(false) loads the first page straight into the view model, with no screen
        // involved.
        model.loadFans(false);
        waitFor(() -> model.getFans().getValue() != null);
        assertEquals(20, model.getFans().getValue().size());
        // The fans come back locked for a viewer without a power account.
        assertTrue(model.getLocked().getValue());

        model.loadMoreFans();
        waitFor(() -> model.getFans().getValue().size() == 22);
        // The second wait makes sure loading has finished, so the next call starts from a settled
        // state.
        waitFor(() -> Boolean.FALSE.equals(model.getLoadingMore().getValue()));
        model.loadMoreFans();
        // With all 22 loaded, another loadMoreFans leaves loadingMore false at once.
        assertFalse(model.getLoadingMore().getValue());
    }
}
