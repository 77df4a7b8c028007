package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeetFragment;
import com.mingle.twine.fragments.VideosFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

/** Main screen: with a logged-in user each bottom tab shows its own screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsOpenTheirScreens() {
        logIn("Pablo", "male", "female");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MeetFragment.class, shownFragment(activity));

        int[] tabs = {R.id.tab_action_videos, R.id.tab_action_inbox, R.id.tab_action_me, R.id.tab_action_meet};
        Class<?>[] screens = {VideosFragment.class, InboxFragment.class, MeFragment.class, MeetFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.getBottomNavigation().setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shownFragment(activity));
        }
        assertTrue(!activity.isInboxVisible());
    }

    private static Class<?> shownFragment(MainActivity activity) {
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof MeetFragment || fragment instanceof VideosFragment
                    || fragment instanceof InboxFragment || fragment instanceof MeFragment;
            if (tab && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    /** Registers a user on the API replacement and stores the token and the user, as a log-in does. */
    public static User logIn(String name, String gender, String lookingFor) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName(name);
        register.setEmail(name.toLowerCase() + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender(gender);
        register.setAge(30);
        register.setLookingFor(lookingFor);
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        long end = System.currentTimeMillis() + 20_000;
        while (registered.values().isEmpty() && registered.errors().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        registered.assertNoErrors();
        User user = (User) registered.values().get(0);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);
        return user;
    }
}
