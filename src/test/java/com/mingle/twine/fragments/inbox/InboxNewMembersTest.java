/*
 * Registers two female accounts and one male, then starts the app as a fourth, male account. The
 * test builds the main activity from the intent that startApp caused to be started, so the
 * activity sees the launch as the app gave it. It opens the inbox tab and waits for the header
 * list to hold the two female accounts, newest first. Tapping a member must start
 * FeedProfileActivity carrying that member's id.
 */
package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.startApp;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.NewMembersAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inbox header: from the log-on, the newest members of the gender looked for, from the server; a tap opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class InboxNewMembersTest {

    @Test
    public void newestMembersShowInTheInboxHeaderAndATapOpensTheProfile() {
        User ana = register("Ana", "female");
        register("Pedro", "male");
        User eva = register("Eva", "female");
        startApp(register("Luis", "male"));

        // getNextStartedActivity returns and removes the intent recorded by startApp, and the
        // activity is built from it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(TwineApplication.getInstance()).getNextStartedActivity()).setup().get();
        activity.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> activity.findViewById(R.id.conversationsRecycler) != null);
        RecyclerView members = activity.findViewById(R.id.conversationsRecycler);
        // Two matches the female accounts; the male account and the signed-in user are expected to
        // be left out.
        waitFor(() -> members.getAdapter().getItemCount() == 2 && members.getChildCount() == 2);
        NewMembersAdapter adapter = (NewMembersAdapter) members.getAdapter();
        // Newest first: Eva was registered after Ana, so she comes first and Ana second.
        assertEquals(eva.getId(), adapter.getMember(0).getId());
        assertEquals(ana.getId(), adapter.getMember(1).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());

        // Clearing the recorded starts leaves the click below as the only source of the next
        // started activity.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        // Child 1 is Ana's row, following the order checked above.
        members.getChildAt(1).performClick();
        // peekNextStartedActivity waits without removing the intent, so getNextStartedActivity
        // below still returns it.
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
        assertEquals(FeedProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The default 0 would stand for a missing "user_id" extra, which would fail this
        // comparison.
        assertEquals(ana.getId(), profile.getIntExtra("user_id", 0));
        activity.finish();
    }
}
