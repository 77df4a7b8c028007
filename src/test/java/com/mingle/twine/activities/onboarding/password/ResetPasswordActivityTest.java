/*
 * ResetPasswordActivity is driven in two modes that the intent selects. In the first, a "token"
 * extra carries a reset link the server does not know, and the server's error appears in an alert.
 * In the second, there is no extra and the user is logged in, so a change of password succeeds.
 * Logging in afterwards proves the old password is refused with 401 and the new one works. await
 * subscribes to any Single and polls until it emits a value or an error.
 */
package com.mingle.twine.activities.onboarding.password;

import static com.mingle.twine.TestUsers.waitFor;
import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.shownAlert;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.ChangePasswordSuccessDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;
import stubs.server.StubServers;

/** Reset password: a link token the server does not know shows its error; a logged-in user changes the password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the reset, registration and log-in requests have
        // servers to reach.
        StubServers.start();
    }

    @Test
    public void unknownTokenShowsServerErrorAndLoggedInUserChangesPassword() {
        // "expired-token" is a token the server never issued, so the reset must fail.
        ResetPasswordActivity link = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(TwineApplication.getInstance(), ResetPasswordActivity.class).putExtra("token", "expired-token")).setup().get();
        idle(100);
        // Only etPassword is filled. The click still reaches the server, as the error alert shows.
        type(link, "newpass123");
        link.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shownAlert() != null);
        AlertDialog error = shownAlert();
        assertEquals("The reset link is not valid", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();

        String email = "ines" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Ines");
        register.setEmail(email);
        register.setPassword("secret123");
        register.setGender("female");
        register.setAge(40);
        User user = (User) await(AppRepository.getInstance().register(register, 1)).values().get(0);
        // Storing the token in UserSharedPrefs and the user in UserDataManager together is what
        // puts the screen in logged-in mode.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);

        // Built without extras, so there is no link token and the screen changes the logged-in
        // user's password.
        ResetPasswordActivity change = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        idle(100);
        type(change, "newpass456");
        change.findViewById(R.id.btnSave).performClick();
        // The change counts as done when ChangePasswordSuccessDialog has been added to the
        // fragment manager.
        waitFor(() -> change.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangePasswordSuccessDialog));

        // The old password now gets 401 from the server, which retrofit2 reports as an
        // HttpException with that code.
        Throwable refused = (Throwable) await(AppRepository.getInstance().login(email, "secret123")).errors().get(0);
        assertEquals(401, ((HttpException) refused).code());
        await(AppRepository.getInstance().login(email, "newpass456")).assertNoErrors();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TestObserver<Object> await(Single single) {
        TestObserver<Object> observer = single.test();
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        return observer;
    }

    private static void type(ResetPasswordActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.etPassword)).setText(text);
        // idle(700) lets the screen react to the new text before btnSave is clicked.
        idle(700);
    }
}
