/*
 * Tests the unlock of a profile viewer when the viewer of the list lacks coins, in
 * WhoViewedMeActivity under Robolectric. One user marks the other's profile viewed; the viewed
 * user then opens the list, whose second row is the locked viewer. The first pass unlocks with
 * coins, gets the out-of-coins dialog, and its watch-ads row only shows an initializing toast
 * while nothing is loaded. The second pass queues a reward in Appodeal.testRewards and uses the
 * unlock button, then checks the server: today's free unlocks drop to 2 and the credits stay 0.
 * tearDown empties that queue after each test.
 */
package com.mingle.twine.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.WhoViewedMeActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Out of coins: unlocking a viewer with coins one lacks offers a rewarded video, which rewards only when the ad stand-in completes one. */
@RunWith(RobolectricTestRunner.class)
public class OutOfCoinDialogTest {

    @After
    public void tearDown() {
        // The reward list is static, so a reward left in it would reach later tests.
        Appodeal.testRewards.clear();
    }

    @Test
    public void withoutCoinsAViewerUnlocksOnlyThroughACompletedRewardedVideo() {
        User other = TestUsers.register("Tom", "male");
        User me = TestUsers.register("Eva", "female");
        TestUsers.logIn(other);
        // Logged in as the viewer, this marks the other user's profile viewed and waits for the
        // call to end.
        TestObserver<Void> viewed = AppRepository.getInstance().markViewed(me.getId(), "profile").test();
        TestUsers.waitFor(viewed::isTerminated);
        TestUsers.logIn(me);
        WhoViewedMeActivity activity = Robolectric.buildActivity(WhoViewedMeActivity.class,
                WhoViewedMeActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestUsers.waitFor(() -> activity.findViewById(R.id.list) != null && ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() == 2); // the header over the locked viewer, then the viewer
        RecyclerView list = activity.findViewById(R.id.list);

        // Unlocking with coins without any opens the out-of-coins dialog; its video is not loaded, so no reward.
        DialogFragment unlock = open(list, fragments);
        unlock.requireDialog().findViewById(R.id.viewedMeText).performClick();
        TestUsers.waitFor(() -> fragments.findFragmentByTag("OutOfCoinDialog") != null);
        OutOfCoinDialog outOfCoins = (OutOfCoinDialog) fragments.findFragmentByTag("OutOfCoinDialog");
        // The watch-ads row is waited for until visible before it is clicked.
        TestUsers.waitFor(() -> outOfCoins.requireDialog().findViewById(R.id.itemWatchAds).getVisibility() == View.VISIBLE);
        outOfCoins.requireDialog().findViewById(R.id.itemWatchAds).performClick();
        assertEquals(activity.getString(R.string.tw_reward_video_is_initializing), ShadowToast.getTextOfLatestToast());
        // The click keeps the same activity current and the out-of-coins dialog still added.
        assertTrue(TwineApplication.getInstance().getCurrentActivity() == activity && outOfCoins.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the click debounce
        outOfCoins.requireDialog().findViewById(R.id.imgClose).performClick();
        // Waits until the closed dialog has left the fragment manager, so the next open finds only
        // the new confirmation.
        TestUsers.waitFor(() -> fragments.findFragmentByTag("OutOfCoinDialog") == null);

        // With a video the stand-in completes, watching it unlocks the viewer on the server from the day's free unlocks.
        Appodeal.testRewards.add(2.0);
        // A fresh confirmation is opened, and this time its unlock button is used, not the coin
        // row.
        open(list, fragments).requireDialog().findViewById(R.id.unlockButton).performClick();
        // Reloads from the server until the day's free unlocks left read 2.
        TestUsers.waitFor(() -> reload(me).getRemainingViewedMeToUnlockToday() == 2);
        // Credits stay 0, so the unlock cost no coins.
        assertEquals(0, reload(me).getCredits());
        activity.finish();
    }

    /**
     * Idles 600 ms before clicking, then taps row 1, the viewer under the header. It waits for
     * both the fragment and its Dialog, since the fragment can be found before its dialog is
     * created.
     */
    private static DialogFragment open(RecyclerView list, FragmentManager fragments) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the click debounce
        list.getChildAt(1).performClick();
        TestUsers.waitFor(() -> fragments.findFragmentByTag("UnlockViewedMeConfirmDialog") != null
                && ((DialogFragment) fragments.findFragmentByTag("UnlockViewedMeConfirmDialog")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("UnlockViewedMeConfirmDialog");
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Loads the user from the server on the io scheduler and blocks until it arrives.
     */
    private static User reload(User user) {
        return (User) AppRepository.getInstance().loadWithFilters(user.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}

