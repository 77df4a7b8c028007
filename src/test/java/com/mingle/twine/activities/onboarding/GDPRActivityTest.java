package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.response.GDPRStatus;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.UserConsentController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import stubs.server.StubServers;

/**
 * Consent. Nothing in the app calls UserConsentController (its caller, a log-on screen, is not in
 * the code) nor starts GDPRActivity, so this asks for consent from a log-on screen as such a caller
 * would, and opens the consent screen when the controller asks for the form.
 */
@RunWith(RobolectricTestRunner.class)
public class GDPRActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void usersInTheEeaMustAcceptTheServersConsentPageOthersAreConsentedAtOnce() {
        assertEquals("consented", requestConsent("VE"));
        assertEquals("form", requestConsent("FR"));

        GDPRActivity refused = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        assertTrue(shadowOf((WebView) refused.findViewById(R.id.webContent)).getLastLoadedUrl().endsWith("gdpr/consent.html"));
        refused.findViewById(R.id.tvNotAccept).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(status().isEnableAds());

        GDPRActivity accepted = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        accepted.findViewById(R.id.btnAccept).performClick();
        waitFor(accepted::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        assertTrue(status().isEnableAds());
        assertEquals("consented", consent());
    }

    /** Logs in a new user of the given country and asks for consent. */
    private static String requestConsent(String country) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Eli");
        register.setEmail("eli" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(30);
        register.setCountryCode(country);
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !registered.values().isEmpty());
        TestUsers.logIn((User) registered.values().get(0));
        return consent();
    }

    private static String consent() {
        LoginActivity logOn = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] outcome = new String[1];
        UserConsentController.requestUserConsent(logOn,
                () -> {
                    outcome[0] = "consented";
                    return Unit.INSTANCE;
                },
                () -> {
                    outcome[0] = "form";
                    return Unit.INSTANCE;
                });
        waitFor(() -> outcome[0] != null);
        return outcome[0];
    }

    private static GDPRStatus status() {
        TestObserver<GDPRStatus> status = TwineApplication.getInstance().getRetrofitHelper().getTwineApi()
                .getUserGdprStatus(new Base(TwineApplication.getInstance()).getParams()).subscribeOn(Schedulers.io()).test();
        waitFor(() -> !status.values().isEmpty() || !status.errors().isEmpty());
        status.assertNoErrors();
        assertTrue(status.values().get(0).isGdprRequired());
        return status.values().get(0);
    }
}
