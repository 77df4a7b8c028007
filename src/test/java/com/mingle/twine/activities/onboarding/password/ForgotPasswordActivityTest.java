package com.mingle.twine.activities.onboarding.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Forgot password from the log-in screen: a malformed email is refused, an unknown one shows the server's error, a known one is sent. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startServers() {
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
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitUntil(() -> !registered.values().isEmpty() || !registered.errors().isEmpty());
        registered.assertNoErrors();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        idle(100);

        type(forgot, "lola-at-example.com");
        assertFalse(forgot.findViewById(R.id.btnSave).isEnabled());

        type(forgot, "nobody" + System.nanoTime() + "@example.com");
        forgot.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> shownAlert() != null);
        AlertDialog error = shownAlert();
        assertEquals("No account has this email", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();

        type(forgot, email);
        forgot.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> forgot.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ForgotEmailSentDialog));
        assertTrue(shownAlert() == null);
    }

    private static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private static void type(ForgotPasswordActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.etEmail)).setText(text);
        idle(700);
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(200);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
