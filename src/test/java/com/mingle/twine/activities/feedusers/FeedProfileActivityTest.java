package com.mingle.twine.activities.feedusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivityTest;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Viewing a profile: scrolling it past its header tells the server; say hi needs coins; a like back matches. */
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

        // say hi costs coins: with none the out-of-coins dialog shows; a like back makes a match
        UserPhoto photo = new UserPhoto();
        photo.setPhotoStatus("approved");
        me.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        UserDataManager.INSTANCE.setUser(me);
        activity.findViewById(R.id.btn_hi).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName()));
        assertFalse(matched(ana));
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), ana.getAuthToken());
        TestObserver<Void> liked = AppRepository.getInstance().updateWithOptions(me.getId(), null).test();
        while (!liked.isTerminated()) {
            idle();
        }
        liked.assertComplete();
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());
        sleep(400);
        activity.findViewById(R.id.btn_heart).performClick();
        end = System.currentTimeMillis() + 20_000;
        while (!matched(ana) && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(matched(ana));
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

    private static boolean matched(User user) {
        return AppRepository.getInstance().checkMatched(Collections.singletonList(String.valueOf(user.getId())), true)
                .subscribeOn(Schedulers.io()).blockingGet().get(0).isMatched();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        sleep(20);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
