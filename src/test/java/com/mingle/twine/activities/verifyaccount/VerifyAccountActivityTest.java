/*
 * Links a Google account twice. First a new user links an email that is set in the system property
 * stub.google.account, and the server must then hold that email as the Google user id. A second
 * user then tries the same email, and must be refused with an alert and keep no Google id. The
 * property is cleared after each test so later tests start without it.
 */
package com.mingle.twine.activities.verifyaccount;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Google account verification through the sign-in stand-in: the account is linked on the server, once. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountActivityTest {

    @After
    public void forgetAccount() {
        System.clearProperty("stub.google.account");
    }

    @Test
    public void googleAccountIsLinkedAndOneLinkedToAnotherUserIsRefused() {
        // nanoTime makes the email different on every run, so a link left over from an earlier run
        // cannot get the first user refused.
        String email = "gina" + System.nanoTime() + "@example.com";
        System.setProperty("stub.google.account", email);
        User gina = logIn("Gina", "female");
        VerifyAccountActivity first = verify();
        // The first activity's OK result code is the signal that linking is done, and the server
        // read comes only after it.
        waitFor(() -> shadowOf(first).getResultCode() == Activity.RESULT_OK);
        assertEquals(email, onServer(gina).getGoogleUserId());

        User hugo = logIn("Hugo", "male");
        // The property still holds Gina's email, so Hugo presents an account that is already
        // linked.
        verify();
        // This waits for an AlertDialog that is also showing, because the latest dialog could be
        // another kind of dialog or one not yet shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("This Google account is linked to another user",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();
        // A refusal must also leave the second user's Google id unset on the server, not only show
        // the message.
        assertNull(onServer(hugo).getGoogleUserId());
    }

    /** Opens the screen, taps the Google button and hands the sign-in screen's result back. */
    private static VerifyAccountActivity verify() {
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        activity.findViewById(R.id.btn_verify_google).performClick();
        // Runs the main-thread work posted by the click, so the started sign-in intent is recorded
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The intent that was started is passed back as its own result data.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        return activity;
    }

    /**
     * Returns the server's copy of the user: loadWithFilters with no filters, subscribed on io and
     * blocked on.
     */
    private static User onServer(User user) {
        return (User) AppRepository.getInstance().loadWithFilters(user.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
