/*
 * Registers users with a chosen country against StubServers and starts the app for each through
 * TestUsers.startApp, reading which activity the splash screen starts next. A country outside the
 * EEA goes straight to MainActivity. For an EEA country, GDPRActivity is built from the started
 * intent and its result is handed back to the splash screen by hand. After a refusal nothing
 * further starts and ads stay off on the server and in preferences. After acceptance the main
 * screen starts, ads are on in both, and the banner view turns visible with content once Appodeal
 * reports its banner type initialized.
 */
package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.startApp;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.response.GDPRStatus;
import com.mingle.twine.repository.AppRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.Instant;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

/**
 * Consent at log-on: a user outside the EEA goes on to the main screen at once; an EEA user is shown
 * the server's consent page first, a refusal ends the log-on and an acceptance goes on, the server
 * then enabling ads, which the app follows: the main screen shows its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class GDPRActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void usersInTheEeaMustAcceptTheServersConsentPageOthersGoOnAtOnce() {
        // VE is outside the EEA, so no consent page comes first.
        startApp(register("VE"));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        User eli = register("FR");
        SplashScreenActivity refusing = startApp(eli);
        Intent consent = next();
        assertEquals(GDPRActivity.class.getName(), consent.getComponent().getClassName());
        GDPRActivity refused = Robolectric.buildActivity(GDPRActivity.class, consent).setup().get();
        // The consent screen loads the server's page, whose URL ends in gdpr/consent.html.
        assertTrue(shadowOf((WebView) refused.findViewById(R.id.webContent)).getLastLoadedUrl().endsWith("gdpr/consent.html"));
        refused.findViewById(R.id.tvNotAccept).performClick();
        assertTrue(refused.isFinishing());
        // The refused screen's own result code goes back to the splash screen, which then
        // finishes.
        shadowOf(refusing).receiveResult(consent, shadowOf(refused).getResultCode(), null);
        assertTrue(refusing.isFinishing());
        // After a refusal the splash screen starts no further activity.
        assertNull(next());
        // status() also asserts the user needs consent, so this reads the server's ads flag for an
        // EEA user.
        assertFalse(status().isEnableAds());
        assertFalse(UserSharedPrefs.getInstance().isAdsEnabled(TwineApplication.getInstance()));

        Instant now = Instant.now(); // signed up before the banner hours, no power account: the banner's rules show it
        StubServers.account(eli.getId(), now.minus(Duration.ofHours(72)), now.minus(Duration.ofHours(24)));
        SplashScreenActivity accepting = startApp(eli);
        consent = next();
        GDPRActivity accepted = Robolectric.buildActivity(GDPRActivity.class, consent).setup().get();
        accepted.findViewById(R.id.btnAccept).performClick();
        // Acceptance is sent to the server before the screen finishes, so finishing is polled for.
        waitFor(accepted::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        shadowOf(accepting).receiveResult(consent, Activity.RESULT_OK, null);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(status().isEnableAds());
        assertTrue(UserSharedPrefs.getInstance().isAdsEnabled(TwineApplication.getInstance()));
        // The main screen is only created here and is moved on through start, postCreate, resume
        // and visible once Appodeal reports the banner type initialized.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, main).create();
        waitFor(() -> Appodeal.isInitialized(Appodeal.BANNER));
        BannerView banner = shown.start().postCreate(null).resume().visible().get().findViewById(R.id.adView);
        // The banner counts as shown once it is visible and holds at least one child view.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0);
    }

    private static User register(String country) {
        // Builds a registration for the given country with a unique address, registers it and
        // returns the first user the call yields.
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Eli");
        register.setEmail("eli" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(30);
        register.setCountryCode(country);
        register.setLookingFor("male");
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !registered.values().isEmpty());
        return (User) registered.values().get(0);
    }

    private static Intent next() {
        // The application's shadow records activities started from any context, including the
        // splash screen's starts.
        return shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
    }

    private static GDPRStatus status() {
        // Asks the server for the logged-in user's GDPR status on the io scheduler, fails on any
        // error and asserts that consent is required before returning the status.
        TestObserver<GDPRStatus> status = TwineApplication.getInstance().getRetrofitHelper().getTwineApi()
                .getUserGdprStatus(new Base(TwineApplication.getInstance()).getParams()).subscribeOn(Schedulers.io()).test();
        waitFor(() -> !status.values().isEmpty() || !status.errors().isEmpty());
        status.assertNoErrors();
        assertTrue(status.values().get(0).isGdprRequired());
        return status.values().get(0);
    }
}
