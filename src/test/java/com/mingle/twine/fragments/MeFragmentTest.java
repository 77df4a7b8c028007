/*
 * Opens MainActivity on the Me tab for a logged-in user. One test checks that the public profile
 * and verified-only switches reach the server in both directions. The other checks that each of
 * six items starts its expected activity. Server state is fetched fresh through AppRepository on
 * every poll, and started activities are read from the application's shadow, which is cleared
 * before each click.
 */
package com.mingle.twine.fragments;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.activities.feedusers.PeopleILikedActivity;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Me tab: the two switches are saved on the server and each link opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void switchesAreSavedOnTheServer() {
        User me = logIn("Marta", "female");
        MainActivity main = openMeTab();
        CompoundButton showInSearch = main.findViewById(R.id.sw_public_profile);
        CompoundButton verifiedOnly = main.findViewById(R.id.sw_limit_message);
        assertFalse(verifiedOnly.isShown()); // hidden with its item while the user is not verified

        // Public profile off must show on the server as feed search hidden, and the limit switch
        // as require verified partner.
        showInSearch.setChecked(false);
        verifiedOnly.setChecked(true);
        // Both conditions are polled together, and each poll fetches the user from the server
        // twice.
        waitFor(() -> onServer(me).isFeedSearchHidden() && onServer(me).getUserSetting().isRequireVerifiedPartner());

        // Switching both back proves the opposite direction is saved too.
        showInSearch.setChecked(true);
        verifiedOnly.setChecked(false);
        waitFor(() -> !onServer(me).isFeedSearchHidden() && !onServer(me).getUserSetting().isRequireVerifiedPartner());
    }

    @Test
    public void linksOpenTheirScreens() {
        logIn("Nora", "female");
        MainActivity main = openMeTab();
        // links and screens are parallel arrays: the item at index i must open the screen at index
        // i, so their orders must match.
        int[] links = {R.id.layout_profile, R.id.item_verify_photo, R.id.item_get_coins,
                R.id.item_power_account, R.id.item_people_i_liked, R.id.item_account_settings};
        Class<?>[] screens = {EditProfileActivity.class, VerifyPhotoActivity.class, GetCoinsActivity.class,
                PowerAccountActivity.class, PeopleILikedActivity.class, AccountSettingsActivity.class};
        for (int i = 0; i < links.length; i++) {
            // Clearing first means the peek below can only see an activity started by this click.
            shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
            // Runs main-looper tasks due within the next 400 ms before each click, so work left
            // from the previous click has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            main.findViewById(links[i]).performClick();
            waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
            // getNextStartedActivity takes the intent that the peek saw.
            Intent next = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
            // Compares the class name in the intent's component with the expected screen's name.
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_me);
        // The switch being shown is used as the sign that the Me tab's content is laid out after
        // the tab is selected.
        waitFor(() -> main.findViewById(R.id.sw_public_profile).isShown());
        return main;
    }

    private static User onServer(User me) {
        // Uses an empty filter map and blocks on an io subscription, so each call returns the
        // server's current copy.
        return (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
