/*
 * Registers a fresh account through AppRepository against StubServers, stores its token and user
 * as a session, then opens BannedActivity. The delete button opens DeleteAccountDialog. Cancelling
 * is checked by a login that still succeeds; confirming is checked by the start of
 * SplashScreenActivity and a login that then fails. The await helper subscribes to a Single and
 * polls until it yields a value or an error.
 */
package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.waitFor;
import static com.mingle.twine.TestUsers.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.DeleteAccountDialog;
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
import stubs.server.StubServers;

/** A banned user's screen: cancelling the delete keeps the account, confirming it deletes the account on the server and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class BannedActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void bannedUserDeletesTheAccountOnlyAfterConfirming() {
        // nanoTime makes the address differ between runs, so registration does not clash with
        // accounts already on the server.
        String email = "bea" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Bea");
        register.setEmail(email);
        register.setPassword("secret123");
        register.setGender("female");
        register.setAge(35);
        User user = (User) await(AppRepository.getInstance().register(register, 1)).values().get(0);
        // Storing the token and the user mirrors a logged-in session, which the banned screen and
        // the delete call read.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);

        BannedActivity banned = Robolectric.buildActivity(BannedActivity.class).setup().get();
        View delete = banned.findViewById(R.id.btn_delete_account);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Lets the dialog fragment attach before it is looked up.
        idle(400);
        deleteDialog(banned).requireDialog().findViewById(R.id.btn_cancel).performClick();
        idle(400);
        // A login that still succeeds shows the cancel left the account in place.
        await(AppRepository.getInstance().login(email, "secret123")).assertNoErrors();

        delete.performClick();
        idle(400);
        deleteDialog(banned).requireDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> {
            // Each poll pops one started intent, so any earlier intents are passed over until the
            // splash screen's appears.
            Intent started = shadowOf(banned).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && SplashScreenActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // After the deletion the same credentials yield exactly one login error.
        assertEquals(1, await(AppRepository.getInstance().login(email, "secret123")).errors().size());
    }

    private static DialogFragment deleteDialog(BannedActivity activity) {
        // Finds the dialog by type among the activity's fragments and fails the test when none is
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeleteAccountDialog) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no delete dialog");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TestObserver<Object> await(Single single) {
        // test() subscribes at once; the observer is returned as soon as one value or one error is
        // seen, without waiting for completion.
        TestObserver<Object> observer = single.test();
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        return observer;
    }
}
