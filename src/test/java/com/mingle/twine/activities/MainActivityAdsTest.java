package com.mingle.twine.activities;

import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.time.Instant;

import stubs.server.StubServers;

/**
 * Ads on the main screen: a banner only for a user whose power account has expired and who signed
 * up more than the channel's banner hours ago; an interstitial before a screen only for such a user,
 * every second page view and at most once an hour, the navigation going on after it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** The user has agreed to ads (the setting the log-on's consent step writes only for users in the EEA). */
    @Before
    public void consentToAds() {
        UserSharedPrefs.getInstance().setEnableAds(TwineApplication.getInstance(), true);
    }

    @Test
    public void bannerOnlyOnceThePowerAccountHasExpiredAndTheBannerHoursHavePassed() {
        assertBanner(false, openMain("Ana", 72, 24 * 30));
        assertBanner(true, openMain("Bea", 72, -24));
        assertBanner(false, openMain("Cris", 2, -24));
    }

    @Test
    public void interstitialGatesEverySecondOpeningAtMostHourlyAndNeverForAPowerAccount() {
        MainActivity powered = openMeTab(openMain("Dora", 72, 24 * 30));
        assertFalse(openSettings(powered));
        assertFalse(openSettings(powered));

        MainActivity expired = openMeTab(openMain("Eva", 72, -24));
        assertTrue(openSettings(expired));
        assertFalse(openSettings(expired));
        assertFalse(openSettings(expired));
    }

    /**
     * Signs in through the splash screen as a user whom the server holds as signed up the given
     * hours ago, with the power account running the given hours more (negative: expired), and opens
     * the main screen it leads to, resuming it once ads are initialized. Its meet tab then opens the
     * daily likes through the interstitial gate: an expired account's first page view.
     */
    private static MainActivity openMain(String name, long signedUpHoursAgo, long powerAccountHoursLeft) {
        User user = TestUsers.register(name, "female");
        Instant now = Instant.now();
        StubServers.account(user.getId(), now.minus(Duration.ofHours(signedUpHoursAgo)), now.plus(Duration.ofHours(powerAccountHoursLeft)));
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        ShadowApplication app = shadowOf(TwineApplication.getInstance());
        app.clearNextStartedActivities();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).create();
        waitFor(() -> Appodeal.isInitialized(Appodeal.BANNER));
        main.start().postCreate(null).resume().visible();
        waitFor(() -> opened(app, DailySetOfLikeActivity.class));
        return main.get();
    }

    private static void assertBanner(boolean shown, MainActivity main) {
        BannerView banner = main.findViewById(R.id.adView);
        waitFor(() -> banner.getVisibility() == (shown ? View.VISIBLE : View.GONE) && banner.getChildCount() > 0 == shown);
    }

    private static MainActivity openMeTab(MainActivity main) {
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_me);
        waitFor(() -> main.findViewById(R.id.item_account_settings).isShown());
        return main;
    }

    /** Opens the account settings from the Me tab; returns whether the app showed an interstitial first. */
    private static boolean openSettings(MainActivity main) {
        ShadowApplication app = shadowOf(TwineApplication.getInstance());
        long shownAt = UserSharedPrefs.getInstance().getTimeShowedInterstitialAds(main);
        idle(400);
        app.clearNextStartedActivities();
        main.findViewById(R.id.item_account_settings).performClick();
        boolean straightOn = opened(app, AccountSettingsActivity.class);
        if (!straightOn) {
            waitFor(() -> opened(app, AccountSettingsActivity.class));
        }
        boolean interstitial = UserSharedPrefs.getInstance().getTimeShowedInterstitialAds(main) != shownAt;
        assertEquals(interstitial, !straightOn);
        return interstitial;
    }

    /** Whether the screens started since the last look include the given one. */
    private static boolean opened(ShadowApplication app, Class<?> screen) {
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
