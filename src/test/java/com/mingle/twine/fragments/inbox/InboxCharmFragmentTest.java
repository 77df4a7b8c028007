/*
 * Exercises the inbox's charms tab through the real main activity. Each test first has other
 * accounts send charms to a user, then signs that user in and connects the inbox, then drives the
 * UI and polls with waitFor. charm switches the stored auth token to the sender before sending, so
 * the receiver must be logged in only after every charm is sent. await subscribes to a repository
 * Single and polls until it emits a value or an error, which lets the tests check the server's
 * state as well as the views. inboxTab looks up the InboxFragment among the activity's top-level
 * fragments.
 */
package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.spyOnApi;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.charm.CharmUnViewedCount;
import com.mingle.twine.models.response.charm.CharmsResponse;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/** The inbox's charms tab: received charms with their unviewed count; one deleted from its row is gone; one opened is hidden and no longer unviewed; a free one has no reward; the tab shown again with a new charm marks all seen. */
@RunWith(RobolectricTestRunner.class)
public class InboxCharmFragmentTest {

    @Test
    public void receivedCharmsShowAndAnOpenedOneIsHidden() {
        User me = register("Luis", "male");
        charm(register("Ana", "female"), me);
        charm(register("Eva", "female"), me);
        logIn(me);
        connectInbox();

        // The activity is built only after sign-in, so it starts with the receiving user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> main.findViewById(R.id.text_sayhi_badge) != null);
        // The count is fetched once the badge view exists. The wait below expects "2", one for
        // each charm sent above.
        TwineApplication.getInstance().fetchUnreadCharmCount();
        TextView badge = main.findViewById(R.id.text_sayhi_badge);
        waitFor(() -> "2".equals(badge.getText().toString()));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Tab index 1 is the charms tab; index 0 is the conversations tab.
            if (tab instanceof InboxFragment) ((InboxFragment) tab).openTab(1, null);
        }
        waitFor(() -> main.findViewById(R.id.rv_charms) != null);
        RecyclerView charms = main.findViewById(R.id.rv_charms);
        // getChildCount() > 0 ensures rows have been laid out, so getChildAt(0) below is not null.
        waitFor(() -> charms.getAdapter() != null && charms.getAdapter().getItemCount() == 2 && charms.getChildCount() > 0);

        // one is deleted from its row, once confirmed; the other is opened
        charms.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // The delete only goes ahead once the AlertDialog it raises is confirmed with the positive
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll subscribes again and reads the server's charm list, so the wait ends only when
        // the deletion has reached the server and one charm is left.
        waitFor(() -> ((CharmsResponse) await(AppRepository.getInstance().loadCharmedAt(null, false)).values().get(0)).getCharms().size() == 1);
        waitFor(() -> charms.getAdapter().getItemCount() == 1 && charms.getChildCount() == 1);
        // Starts already recorded are cleared, so getNextStartedActivity below returns the one the
        // row click starts.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        charms.getChildAt(0).performClick();
        // The badge leaving "2" shows that opening the remaining charm changed the unviewed count.
        waitFor(() -> !"2".equals(badge.getText().toString()));
        assertEquals(FeedProfileActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // The opened charm is expected to be hidden as well, so the server's list is now empty.
        TestObserver<Object> left = await(AppRepository.getInstance().loadCharmedAt(null, false));
        assertEquals(0, ((CharmsResponse) left.values().get(0)).getCharms().size());
        // loadMapped with the base request parameters is read here as the unviewed charm count,
        // which must drop to 0.
        TestObserver<Object> unviewed = await(AppRepository.getInstance().loadMapped(new Base(TwineApplication.getInstance()).getParams()));
        assertEquals(0, ((CharmUnViewedCount) unviewed.values().get(0)).getCount());
    }

    @Test
    public void aFreeCharmOffersNoRewardAndTheTabShownWithANewCharmMarksAllSeen() {
        User me = register("Luis", "male");
        charm(register("Rosa", "female"), me);
        logIn(me);
        connectInbox();
        // The returned list records the names of API calls made from here on, so only calls made
        // by the UI below are checked.
        List<String> calls = spyOnApi();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> inboxTab(main) != null);
        inboxTab(main).openTab(1, null);
        waitFor(() -> main.findViewById(R.id.rv_charms) != null);
        RecyclerView charms = main.findViewById(R.id.rv_charms);
        // One charm, one laid-out row: getChildAt(0) below is that charm's row.
        waitFor(() -> charms.getAdapter() != null && charms.getAdapter().getItemCount() == 1 && charms.getChildCount() == 1);
        // sent with the day's free allowance, not with coins: nothing to reward
        assertEquals(View.GONE, charms.getChildAt(0).findViewById(R.id.rewardContainer).getVisibility());
        assertFalse(calls.contains("markAllCharmsSeen")); // shown before its list was there

        // Showing tab 0 and then tab 1 again shows the charms tab while its list is already
        // loaded, which is the case where markAllCharmsSeen is expected.
        inboxTab(main).openTab(0, null);
        inboxTab(main).openTab(1, null);
        waitFor(() -> calls.contains("markAllCharmsSeen"));
    }

    /**
     * Returns the first InboxFragment among the top-level fragments, or null before the inbox tab
     * has been added.
     */
    private static InboxFragment inboxTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof InboxFragment) return (InboxFragment) tab;
        }
        return null;
    }

    /**
     * This overwrites the stored auth token with the sender's, so the send goes out as the sender;
     * the caller must log the receiver in afterwards.
     */
    private static void charm(User from, User to) {
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), from.getAuthToken());
        await(AppRepository.getInstance().sendReceiverMessage(to.getId(), null)).assertNoErrors();
    }

    @SuppressWarnings("unchecked")
    private static TestObserver<Object> await(Single<?> single) {
        // The cast is unchecked because test() returns an observer of the Single's own type; the
        // callers only read values back and cast them.
        TestObserver<Object> observer = (TestObserver<Object>) single.test();
        // Waits for either outcome; callers that read values().get(0) assume a value came, not an
        // error.
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        return observer;
    }
}
