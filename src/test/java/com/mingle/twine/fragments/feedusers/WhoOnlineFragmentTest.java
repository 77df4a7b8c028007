/*
 * Sets up three other accounts and a signed-in one through the shared test helpers, builds the
 * main activity, moves its pager to the second page and polls until a list inside a
 * WhoOnlineFragment holds exactly two items. The fragment is reached through each top-level
 * fragment's child fragment manager, and find walks its view tree to reach the list. A one-slot
 * array carries the list out of the polling lambda, because a lambda can only capture effectively
 * final locals.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who's online, the meet screen's second tab: the other users of the gender looked for who are online show. */
@RunWith(RobolectricTestRunner.class)
public class WhoOnlineFragmentTest {

    @Test
    public void theOnlineWomenShowInTheSecondMeetTab() {
        register("Ana", "female");
        register("Eva", "female");
        register("Pedro", "male");
        logIn("Luis", "male");

        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before the pager is touched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    // A child's view stays null until the fragment has created it, so the search
                    // runs again on each poll until the view is there.
                    if (child instanceof WhoOnlineFragment && child.getView() != null) list[0] = find(child.getView());
                }
            }
            // Two is the number of accounts registered as female. The male account, like the
            // signed-in user, is expected to be left out.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
        });
        activity.finish();
    }

    /**
     * Depth-first search in pre-order: it returns the first RecyclerView met, the view itself
     * before any child, and null when the tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
