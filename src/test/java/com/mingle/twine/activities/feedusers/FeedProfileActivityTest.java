/*
 * Ana likes Luis on the server before he logs in, so his heart on her profile becomes a match. The
 * repository's API is swapped for a dynamic proxy that forwards every call and flags when
 * reportProfileViewed terminates. After the coin check and the like, the profile's scroll content
 * is laid out taller than the screen and scrolled, which sends the view report. Ana's viewers are
 * then read with her token and the token is switched back to Luis, so the single viewer found must
 * be him.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Viewing a profile: scrolling past its header reports the view to the server; say hi needs coins; a like back matches. */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileActivityTest {

    @Test
    public void scrollingAProfileReportsTheViewAndALikeBackMatches() {
        User ana = register("Ana", "female");
        User me = register("Luis", "male");
        like(ana, me);
        logIn(me);
        AtomicBoolean reported = new AtomicBoolean();
        RetrofitHelper.TwineApi api = AppRepository.getInstance().getTwineApi();
        // Every method is forwarded to the real API through reflection; only reportProfileViewed
        // has its Completable wrapped, and doOnTerminate sets the flag whether the call completes
        // or fails.
        AppRepository.getInstance().setTwineApi((RetrofitHelper.TwineApi) Proxy.newProxyInstance(api.getClass().getClassLoader(),
                new Class[]{RetrofitHelper.TwineApi.class}, (proxy, method, args) -> {
                    Object call = method.invoke(api, args);
                    return "reportProfileViewed".equals(method.getName()) ? ((Completable) call).doOnTerminate(() -> reported.set(true)) : call;
                }));

        // The profile screen reads the user to show from user_id and a tracking screen name from
        // TRACKING_SCREEN_NAME.
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", ana.getId()).putExtra("TRACKING_SCREEN_NAME", "meet");
        FeedProfileActivity activity = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.sv_profile) != null);
        // Checks that the activity picked up Ana's id from the intent.
        assertEquals(ana.getId(), activity.getProfileUserId());

        // Gives Luis an approved photo so that say hi is held back only by his coin balance, which
        // opens OutOfCoinDialog.
        UserPhoto photo = new UserPhoto();
        photo.setPhotoStatus("approved");
        me.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        UserDataManager.INSTANCE.setUser(me);
        activity.findViewById(R.id.btn_hi).performClick(); // no coins
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName()) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OutOfCoinDialog.class.getSimpleName())).dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the buttons ignore a second tap within 300 ms
        // Ana already liked Luis, so this like should turn into a match; matched asks the server
        // again on each poll.
        activity.findViewById(R.id.btn_heart).performClick();
        waitFor(() -> matched(ana));

        // the profile's content, taller than the screen, scrolled past its header
        ScrollView scroll = activity.findViewById(R.id.sv_profile);
        View content = scroll.getChildAt(0);
        // The scroll view is laid out 500 px tall and its content 5000 px; ScrollView.scrollTo
        // clamps to content minus viewport, 4500 px, far past any header.
        scroll.layout(0, 0, 100, 500);
        content.layout(0, 0, 100, 5_000);
        scroll.scrollTo(0, 5_000);
        // the report goes out with the token of the moment: read Ana's viewers only once it is done
        waitFor(reported::get);
        // Who viewed Ana can only be read as Ana, so her auth token is set for this one call and
        // Luis's is restored right after, before later requests run.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), ana.getAuthToken());
        TestObserver<Object> viewers = AppRepository.getInstance().loadWhoViewedMe(ana.getId(), null).test();
        waitFor(viewers::isTerminated);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());
        FeedUserResponse response = (FeedUserResponse) viewers.values().get(0);
        assertEquals(1, response.getFeedUsers().size());
        // Exactly one viewer, and it is Luis, the one who scrolled.
        assertEquals(me.getId(), response.getFeedUsers().get(0).getId());
        activity.finish();
    }

    /**
     * Asks checkMatched for this one user on the io scheduler, waits for the stream to end and
     * reads the match flag of the first returned user.
     */
    private static boolean matched(User user) {
        TestObserver<ArrayList<FeedUser>> users = AppRepository.getInstance()
                .checkMatched(Collections.singletonList(String.valueOf(user.getId())), true).subscribeOn(Schedulers.io()).test();
        waitFor(users::isTerminated);
        return users.values().get(0).get(0).isMatched();
    }
}
