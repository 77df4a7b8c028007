/*
 * Starts the stub servers once, then sets up likes on the server before logging in: Luis likes Ana
 * and Eva, and Rosa likes Luis. As Luis the list shows exactly two tiles with no empty state, and
 * a tap opens FeedProfileActivity for the user shown on that tile. As Eva, who liked nobody, the
 * empty layout shows and the list is gone.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServers;

/** People I liked: the users I liked show, not those who liked me, and a tap on one opens that user's profile; none liked shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class PeopleILikedActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void showsThePeopleILikedOrTheEmptyState() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        User rosa = register("Rosa", "female");
        like(me, ana);
        like(me, eva);
        // Rosa's like is in the other direction, so she must not appear in the list of people Luis
        // liked.
        like(rosa, me);

        logIn(me);
        PeopleILikedActivity activity = Robolectric.buildActivity(PeopleILikedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for both the adapter count and the attached children, because the tile is taken
        // from the list's children next.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEmpty).getVisibility());

        View tile = list.getChildAt(0);
        // The user shown on the tile is read from the adapter at that tile's position, so the
        // check below does not depend on the order the server returns.
        FeedUser shown = ((FeedsRecyclerViewAdapter) list.getAdapter()).getItemAt(list.getChildAdapterPosition(tile)).getItemContent();
        tile.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The -1 default makes the check fail if the intent carries no user_id.
        assertEquals(shown.getUserId(), opened.getIntExtra("user_id", -1));

        // A new login as Eva, and a new activity, load her own liked list.
        logIn(eva);
        PeopleILikedActivity none = Robolectric.buildActivity(PeopleILikedActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.list).getVisibility());
    }
}
