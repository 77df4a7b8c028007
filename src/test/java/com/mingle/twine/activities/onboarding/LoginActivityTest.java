/*
 * Registers an email account through AppRepository, then opens the log-in screen from the sign-up
 * screen's email log-in button and tries a wrong password and then the right one. The steps run in
 * a fixed order: register the account, open sign-up, follow the intent it starts into
 * LoginActivity, fail once, then succeed. Waiting is done with the TestUsers helpers waitFor, idle
 * and shownAlert, which poll while the main looper runs. At the end, UserDataManager must hold the
 * user that registration returned.
 */
package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.waitFor;
import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.shownAlert;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Log in with email from the sign-up screen: a wrong password shows the server's error, the right one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the registration and log-in calls made through
        // AppRepository have servers to reach.
        StubServers.start();
    }

    @Test
    public void wrongPasswordShowsServerErrorAndRightPasswordOpensMainScreen() {
        // System.nanoTime makes the address new on each run, so registering never meets an account
        // already taken by another test.
        String email = "rosa" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Rosa");
        register.setEmail(email);
        register.setPassword("secret123");
        register.setGender("female");
        register.setAge(31);
        // test() subscribes at once; the wait below ends on either a value or an error.
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !registered.values().isEmpty() || !registered.errors().isEmpty());
        User user = (User) registered.values().get(0);

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The sign-up screen shows progressBar while it loads, so its buttons are checked only
        // after the bar is GONE.
        waitFor(() -> signUp.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View logIn = signUp.findViewById(R.id.btnEmail);
        assertEquals(View.VISIBLE, logIn.getVisibility());
        logIn.performClick();
        // getNextStartedActivity hands over the intent the click queued, and that intent is passed
        // to buildActivity so LoginActivity starts with the same extras the app gave it.
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle(100);

        // The address was registered in lower case. Typing it in upper case and still being let in
        // on the second try shows that log-in ignores case in the email.
        type(login, R.id.etEmail, email.toUpperCase());
        type(login, R.id.etPassword, "secret999");
        login.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shownAlert() != null);
        AlertDialog error = shownAlert();
        // The message is read from the dialog's standard message view and must equal the server's
        // error text.
        assertEquals("Wrong email or password", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();

        type(login, R.id.etPassword, "secret123");
        login.findViewById(R.id.btnSave).performClick();
        // Each call to getNextStartedActivity removes the intent it returns, so intents for other
        // screens are used up until one names MainActivity.
        waitFor(() -> {
            Intent started = shadowOf(login).getNextStartedActivity();
            return started != null && started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // Log-in is judged by the id of the stored current user, not by the screen alone.
        assertEquals(user.getId(), UserDataManager.INSTANCE.getCurrentUser().getId());
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // idle(700) gives the screen time to react to the new text before the next step reads or
        // clicks anything.
        idle(700);
    }
}
