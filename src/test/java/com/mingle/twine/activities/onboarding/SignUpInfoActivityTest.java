/*
 * Runs the whole email sign-up from the sign-up screen's email button through SignUpInfoActivity's
 * fragment steps: email and password, then name, age, gender and looking-for, then a city. It ends
 * by logging in through AppRepository to read back what the server stored. current returns the
 * step fragment shown in layoutContent. Each step waits for that fragment to change type before
 * the next one is driven. type sets a field and idles, so the screens' checks on the text have run
 * before a button's state is asserted or clicked.
 */
package com.mingle.twine.activities.onboarding;

import static com.mingle.twine.TestUsers.waitFor;
import static com.mingle.twine.TestUsers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.fragments.mylocation.InputLocationFragment;
import com.mingle.twine.fragments.onboarding.NameAgeSelectionFragment;
import com.mingle.twine.models.Place;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** Sign up with email: the sign-up screen's email button, the info steps, and the account the server then holds. */
@RunWith(RobolectricTestRunner.class)
public class SignUpInfoActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the sign-up requests have servers to reach.
        StubServers.start();
    }

    @Test
    public void emailSignUpStepsRegisterTheUserAndOpenTheMainScreen() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Buttons are checked only after the loading bar is GONE.
        waitFor(() -> signUp.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View emailSignUp = signUp.findViewById(R.id.signUpEmailButton);
        assertEquals(View.VISIBLE, emailSignUp.getVisibility());
        emailSignUp.performClick();
        // The intent the email button queued is reused to build SignUpInfoActivity, so the
        // activity gets the same extras the app gave it.
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(SignUpInfoActivity.class.getName(), next.getComponent().getClassName());
        // The screen binds the location service; Robolectric hands out the binder it is given
        ForegroundOnlyLocationService service = Robolectric.setupService(ForegroundOnlyLocationService.class);
        shadowOf(TwineApplication.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(TwineApplication.getInstance(), ForegroundOnlyLocationService.class), service.onBind(new Intent()));
        SignUpInfoActivity info = Robolectric.buildActivity(SignUpInfoActivity.class, next).setup().get();
        // Lets the first step settle before its view is read.
        idle(100);

        // Email and password: a password under eight characters keeps the step closed
        String email = "marta" + System.nanoTime() + "@example.com";
        // requireView throws if the step has no view yet, so the test fails here rather than on a
        // null field.
        View step = current(info).requireView();
        type(step, R.id.etEmail, email);
        // "abc1" is four characters. Both fields match, so only the length rule can keep btnSave
        // disabled.
        type(step, R.id.etPassword, "abc1");
        type(step, R.id.etConfirmPassword, "abc1");
        assertFalse(step.findViewById(R.id.btnSave).isEnabled());
        // "secret123" has nine characters and matches its confirmation, so btnSave turns on.
        type(step, R.id.etPassword, "secret123");
        type(step, R.id.etConfirmPassword, "secret123");
        assertTrue(step.findViewById(R.id.btnSave).isEnabled());
        step.findViewById(R.id.btnSave).performClick();
        // Next starts the name and age step, so the test waits for the fragment in layoutContent
        // to change to it.
        waitFor(() -> current(info) instanceof NameAgeSelectionFragment);

        // Name, age, gender and looking for
        View nameAge = current(info).requireView();
        type(nameAge, R.id.etName, "Marta");
        type(nameAge, R.id.etAge, "28");
        ((ViewGroup) nameAge.findViewById(R.id.layoutOptionGender)).getChildAt(1).findViewById(R.id.text).performClick();
        ((ViewGroup) nameAge.findViewById(R.id.layoutOptionGenderLookingFor)).getChildAt(0).findViewById(R.id.text).performClick();
        nameAge.findViewById(R.id.btnSave).performClick();
        // The location step comes after name and age.
        waitFor(() -> current(info) instanceof InputLocationFragment);

        // Location: the city picker answers with a place
        View location = current(info).requireView();
        // Tapping the city field starts the city picker for a result, which the test reads right
        // after.
        location.findViewById(R.id.textUserCity).performClick();
        Intent search = shadowOf(info).getNextStartedActivityForResult().intent;
        Place place = new Place();
        place.setName("Caracas");
        place.setLocation("Distrito Capital");
        place.setCountry_code("VE");
        place.setLatitude(10.5f);
        place.setLongitude(-66.9f);
        // receiveResult delivers RESULT_OK with a Place under the "place" extra, which is how the
        // picker's answer reaches the screen.
        shadowOf(info).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("place", place));
        // idle(700) lets the chosen place reach the step before Next is clicked.
        idle(700);
        location.findViewById(R.id.buttonNext).performClick();

        // Earlier intents are consumed until one names MainActivity, which marks the end of
        // sign-up.
        waitFor(() -> {
            Intent started = shadowOf(info).getNextStartedActivity();
            return started != null && started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // Logging in with the email and password typed in the first step proves the account exists
        // on the server. The returned user must carry the name and gender chosen in the steps.
        TestObserver<Object> login = AppRepository.getInstance().login(email, "secret123").test();
        waitFor(() -> !login.values().isEmpty() || !login.errors().isEmpty());
        login.assertNoErrors();
        User user = (User) login.values().get(0);
        assertEquals("Marta", user.getName());
        assertEquals("female", user.getGender());
    }

    private static Fragment current(SignUpInfoActivity activity) {
        // The step on screen is whichever fragment sits in R.id.layoutContent.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        // idle(700) lets the screen react to the new text before the next assertion or click.
        idle(700);
    }
}
