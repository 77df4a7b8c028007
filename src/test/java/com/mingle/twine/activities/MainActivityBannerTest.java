/*
 * Registers Luis and has Ana like him before he logs in. It then subscribes the app to his user
 * channel and opens the main screen. The first banner sums up the likes since the last log-in as
 * "1" person, and tapping it shows the same text as a toast. A later like from Eva arrives as a
 * banner whose tap starts MyFansActivity. banner polls the activity's fragments for a
 * NotificationFragment with a given description, and tap clicks it and waits until it is removed.
 */
package com.mingle.twine.activities;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In-app banners on the main screen: the likes since the last log-in tell who liked me; a new like opens my fans. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBannerTest {

    @Test
    public void theLikesSinceTheLastLogInAreToldAndANewLikesBannerOpensMyFans() {
        User me = register("Luis", "male");
        like(register("Ana", "female"), me);
        User eva = register("Eva", "female");
        logIn(me);
        // The wait that follows ends only once channel "user_<id>" is subscribed, so Eva's later
        // like is sent after the app listens on it.
        TwineApplication.getInstance().onUserLoggedIn();
        waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("user_" + me.getId()).isSubscribed());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String liked = activity.getString(R.string.tw_notifications_message_people_liked, "1");
        tap(banner(activity, liked));
        waitFor(() -> liked.equals(ShadowToast.getTextOfLatestToast()));

        like(eva, me);
        logIn(me);
        // Cleared so that the next started activity seen is the one this banner tap opens.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        tap(banner(activity, "Eva likes you"));
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(MyFansActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        activity.finish();
    }

    /** The banner showing the message. */
    private static NotificationFragment banner(MainActivity activity, String message) {
        // A one-slot array, since the lambda can only write through an effectively final holder.
        NotificationFragment[] shown = new NotificationFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Matches on the description text and skips fragments without a view; if several
                // match, the last one in the list wins.
                if (fragment instanceof NotificationFragment && fragment.getView() != null && message.equals(
                        ((TextView) fragment.getView().findViewById(R.id.tv_description)).getText().toString())) {
                    shown[0] = (NotificationFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void tap(NotificationFragment banner) {
        banner.getView().performClick();
        // Waits until the banner has removed itself, so a later lookup cannot return this one
        // again.
        waitFor(() -> !banner.isAdded());
    }
}
