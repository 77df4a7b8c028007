/*
 * Registers an email account, then opens ForgotPasswordActivity from the log-in screen's
 * forgot-password link and tries three addresses in turn. A malformed address keeps btnSave
 * disabled, so the server is never asked. A well-formed unknown address reaches the server and its
 * error appears in an alert. The registered address ends with ForgotEmailSentDialog and no alert.
 * type sets etEmail and idles, so the enabled state is current before it is checked.
 */
package com.mingle.twine.activities.onboarding.password;

import static com.mingle.twine.TestUsers.waitFor;
import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.shownAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.LoginActivity;
import com.mingle.twine.fragments.dialog.ForgotEmailSentDialog;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Forgot password from the log-in screen: a malformed email is refused, an unknown one shows the server's error, a known one is sent. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the registration and reset requests have servers
        // to reach.
        StubServers.start();
    }

    @Test
    public void forgotPasswordSendsTheLinkOnlyForAKnownEmail() {
        String email = "lola" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Lola");
        register.setEmail(email);
        register.setPassword("secret123");
        register.setGender("female");
        register.setAge(25);
        // Registering first makes the address a known one for the last step.
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !registered.values().isEmpty() || !registered.errors().isEmpty());
        registered.assertNoErrors();

        // LoginActivity is built directly, without an intent. Only its forgot-password link is
        // used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        login.findViewById(R.id.tvForgotPassword).performClick();
        // The queued intent is reused, so ForgotPasswordActivity gets the extras the log-in screen
        // gave it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        idle(100);

        // The text has no "@", so the local check alone keeps btnSave off.
        type(forgot, "lola-at-example.com");
        assertFalse(forgot.findViewById(R.id.btnSave).isEnabled());

        // A well-formed but unregistered address passes the local check, so the click reaches the
        // server, which answers with the error shown in the alert.
        type(forgot, "nobody" + System.nanoTime() + "@example.com");
        forgot.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shownAlert() != null);
        AlertDialog error = shownAlert();
        assertEquals("No account has this email", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The alert is dismissed before the last try, so the shownAlert check at the end refers
        // only to the successful send.
        error.dismiss();

        type(forgot, email);
        forgot.findViewById(R.id.btnSave).performClick();
        // Success is shown as a ForgotEmailSentDialog fragment, not as an alert, which is why
        // shownAlert must be null afterwards.
        waitFor(() -> forgot.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ForgotEmailSentDialog));
        assertTrue(shownAlert() == null);
    }

    private static void type(ForgotPasswordActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.etEmail)).setText(text);
        // idle(700) lets the screen recheck the address before btnSave is read or clicked.
        idle(700);
    }
}
