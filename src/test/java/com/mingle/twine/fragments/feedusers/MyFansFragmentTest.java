package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServers;

/** My fans: the users who liked me show; a free account tapping a locked fan is sent to the power account. */
@RunWith(RobolectricTestRunner.class)
public class MyFansFragmentTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void fansWhoLikedMeShowAndALockedFanAsksForThePowerAccount() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        User rosa = register("Rosa", "female");
        like(ana, me);
        like(eva, me);
        like(me, rosa);
        logIn(me);

        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class,
                MyFansActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();

        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(PowerAccountActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
