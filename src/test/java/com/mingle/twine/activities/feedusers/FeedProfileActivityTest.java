package com.mingle.twine.activities.feedusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivityTest;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Viewing a profile: scrolling it past its header tells the server, so the viewed user sees the viewer. */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileActivityTest {

    @Test
    public void scrollingAProfileReportsTheView() {
        User ana = MainActivityTest.logIn("Ana", "female", "male");
        User me = MainActivityTest.logIn("Luis", "male", "female");
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", ana.getId()).putExtra("TRACKING_SCREEN_NAME", "meet");
        FeedProfileActivity activity = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();

        ScrollView scroll = null;
        long end = System.currentTimeMillis() + 20_000;
        while (scroll == null && System.currentTimeMillis() < end) {
            idle();
            scroll = activity.findViewById(R.id.sv_profile);
        }
        assertEquals(ana.getId(), activity.getProfileUserId());
        assertTrue(viewers(ana).isEmpty());

        // the profile's content, taller than the screen, scrolled past its header
        android.view.View content = new android.view.View(activity);
        scroll.addView(content);
        scroll.layout(0, 0, 100, 500);
        content.layout(0, 0, 100, 5_000);
        scroll.scrollTo(0, 5_000);
        end = System.currentTimeMillis() + 20_000;
        while (viewers(ana).isEmpty() && System.currentTimeMillis() < end) {
            idle();
        }
        List<Integer> viewers = viewers(ana);
        assertEquals(1, viewers.size());
        assertEquals(me.getId(), (int) viewers.get(0));
    }

    private static List<Integer> viewers(User user) {
        String token = UserSharedPrefs.getInstance().getAuthToken(TwineApplication.getInstance());
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        FeedUserResponse response = (FeedUserResponse) AppRepository.getInstance().loadWhoViewedMe(user.getId(), null).blockingGet();
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), token);
        List<Integer> ids = new ArrayList<>();
        for (FeedUser viewer : response.getFeedUsers()) {
            ids.add(viewer.getId());
        }
        return ids;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
