/*
 * Uses a logged-in user and idles Robolectric's main looper to check the main screen's four tab
 * fragments. shownFragment returns the one tab fragment that is not hidden and fails if there are
 * two. The first test walks the tabs in an order that ends back on Meet, then posts a credit event
 * and reads the coin count. The second recreates the activity and counts the fragments in the tab
 * container.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeetFragment;
import com.mingle.twine.fragments.VideosFragment;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Main screen: with a logged-in user each bottom tab shows its own screen, also after a rotation, and the coin count follows credit events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsOpenTheirScreens() {
        TestUsers.logIn("Pablo", "male");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the fragment transactions the activity posted, so the first check sees Meet as the
        // starting tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MeetFragment.class, shownFragment(activity));

        // The two arrays pair by index: tab id i must show screens[i], and the last pair returns
        // to Meet.
        int[] tabs = {R.id.tab_action_videos, R.id.tab_action_inbox, R.id.tab_action_me, R.id.tab_action_meet};
        Class<?>[] screens = {VideosFragment.class, InboxFragment.class, MeFragment.class, MeetFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.getBottomNavigation().setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shownFragment(activity));
        }
        // Meet is shown last, so the inbox must not report itself visible.
        assertTrue(!activity.isInboxVisible());

        UserDataManager.INSTANCE.getUser().setCredits(42); // as a credit event from the server leaves it
        // No idle comes between post and read, so the coin text must be updated during the post
        // call itself.
        EventBus.getDefault().post(new UserCreditsUpdatedEvent());
        assertEquals("42", ((TextView) activity.findViewById(R.id.tvCoinNumber)).getText().toString());
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabOnce() {
        TestUsers.logIn("Pablo", "male");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt activity restores its fragments; if it also added the tabs anew, the count
        // below would exceed four.
        MainActivity activity = controller.recreate().get(); // as a rotation does
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MeetFragment.class, shownFragment(activity));
        // Counts fragments held in R.id.container; exactly 4 means one per tab, none doubled by
        // the restore.
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container) tabs++;
        }
        assertEquals(4, tabs);
    }

    private static Class<?> shownFragment(MainActivity activity) {
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof MeetFragment || fragment instanceof VideosFragment
                    || fragment instanceof InboxFragment || fragment instanceof MeFragment;
            if (tab && !fragment.isHidden()) {
                // Fails as soon as a second visible tab fragment turns up.
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        // Null when none of the four tab types is visible.
        return shown;
    }
}
