/*
 * Checks the about-text prompt on the main screen: after two minutes of looper time
 * RequireAboutDialogFragment shows for a user without an about text. The positive button is
 * disabled while the field is empty, and the text sent is saved on the server without its trailing
 * spaces.
 */
package com.mingle.twine.fragments.dialog;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** The required-info prompts: on the main screen a user without an about text is asked for one a while later; it cannot be sent empty and is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class RequireUserInfoDialogTest {

    @Test
    public void theAboutPromptSavesItsTextOnTheServer() {
        User me = logIn("Luis", "male");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances two minutes of looper time so the delayed prompt gets posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        String tag = RequireAboutDialogFragment.class.getName();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);

        EditText text = about.requireView().findViewById(R.id.aboutEditText);
        // Typing and then clearing the text checks that the button is disabled again once the
        // field is empty.
        text.setText("I");
        text.setText("");
        assertFalse(about.requireView().findViewById(R.id.positiveButton).isEnabled());
        text.setText("I like the sea  ");
        about.requireView().findViewById(R.id.positiveButton).performClick();
        // Polls the server copy of the user until its about text matches.
        waitFor(() -> "I like the sea".equals(((User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet()).getAboutMe()));
    }
}
