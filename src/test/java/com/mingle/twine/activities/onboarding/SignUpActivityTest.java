/*
 * Covers the three outcomes of Google sign-in started from the sign-up screen: an account
 * registered with a Google token is logged in, an unknown address is sent to SignUpInfoActivity
 * with its login type and email, and a cancelled sign-in shows a warning dialog. signInWithGoogle
 * runs one whole round each time. It picks the account through a system property, clicks
 * btnGoogle, sends the sign-in intent back as a successful result and returns the next explicit
 * screen, or null when none opens. The three rounds share the servers started once for the class.
 */
package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Google sign-in from the sign-up screen: a known account logs in, an unknown one goes on to sign-up, a cancelled one warns. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the calls made during Google sign-in have servers
        // to reach.
        StubServers.start();
    }

    @Test
    public void googleSignInLogsInAKnownAccountAndSendsAnUnknownOneToSignUp() {
        String known = "lia" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Lia");
        register.setEmail(known);
        // The Google token is built from the address, and signInWithGoogle is expected to produce
        // the same token for the same account, so the server can match the two.
        register.setGoogleToken("google:" + known);
        register.setGender("female");
        register.setAge(27);
        // The result is awaited as either a value or an error before the user is read.
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 2).test();
        waitFor(() -> !registered.values().isEmpty() || !registered.errors().isEmpty());
        User user = (User) registered.values().get(0);

        // The first round uses the registered address, so the screen opened next must be
        // MainActivity and the stored current user must be the one just registered.
        assertEquals(MainActivity.class.getName(), signInWithGoogle(known).getComponent().getClassName());
        assertEquals(user.getId(), UserDataManager.INSTANCE.getCurrentUser().getId());

        String unknown = "ana" + System.nanoTime() + "@example.com";
        // A fresh address that no account has, so the app goes on to sign-up instead of logging
        // in.
        Intent signUp = signInWithGoogle(unknown);
        assertEquals(SignUpInfoActivity.class.getName(), signUp.getComponent().getClassName());
        // KEY_LOGIN_TYPE must be 2, the same login type the Google account was registered with
        // above, and the Google email must come along unchanged.
        assertEquals(2, signUp.getIntExtra("com.mingle.VenezuelaCupid.KEY_LOGIN_TYPE", 0));
        assertEquals(unknown, signUp.getStringExtra("com.mingle.VenezuelaCupid.KEY_GG_USER_EMAIL"));

        // With no account, no explicit screen opens and the helper returns null. The warning is
        // then the latest dialog.
        assertNull(signInWithGoogle(null));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Try to get your google information fail.", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.dismiss();
    }

    /** Signs in with the given Google account (none: the user cancels) and returns the screen the app opens next. */
    private static Intent signInWithGoogle(String account) {
        // The account travels in the system property stub.google.account. Clearing it gives the
        // no-account round, so the property never carries an address over from an earlier round.
        if (account == null) System.clearProperty("stub.google.account");
        else System.setProperty("stub.google.account", account);
        // A new SignUpActivity for each round, so no intent queued in an earlier round is read
        // here.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        waitFor(() -> signUp.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The server's onboarding options offer Google
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.btnGoogle).getVisibility());
        signUp.findViewById(R.id.btnGoogle).performClick();
        // The sign-in screen hands its intent back as the result
        ShadowActivity.IntentForResult[] signIn = new ShadowActivity.IntentForResult[1];
        // Waits for an intent started for a result that has no component, which is the sign-in
        // intent. Each poll removes an intent, so any explicit ones started before it are passed
        // over.
        waitFor(() -> (signIn[0] = shadowOf(signUp).getNextStartedActivityForResult()) != null && signIn[0].intent.getComponent() == null);
        // The result goes through the activity result registry with the same request code and
        // RESULT_OK, as if the sign-in screen had returned its intent.
        signUp.getActivityResultRegistry().dispatchResult(signIn[0].requestCode, Activity.RESULT_OK, signIn[0].intent);
        Intent[] next = new Intent[1];
        // Stops on the first intent that names a component. In the cancelled round it also stops
        // once the latest dialog is showing, and next[0] stays null.
        waitFor(() -> {
            Intent started = shadowOf(signUp).getNextStartedActivity();
            if (started != null && started.getComponent() != null) next[0] = started;
            return next[0] != null || (account == null && ShadowDialog.getLatestDialog().isShowing());
        });
        return next[0];
    }
}
