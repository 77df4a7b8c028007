/*
 * Logs a user in, turns on the say-hi and message push switches on the settings screen and saves
 * through the menu. It then reads the user back from the repository and checks that exactly those
 * two push kinds are stored, with the like and promotion kinds still off. The read starts only
 * once the activity reports it is finishing.
 */
package com.mingle.twine.activities.settings;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserSetting;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Push settings: each switch saves its own kind of push on the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationConfigActivityTest {

    @Test
    public void eachSwitchSavesItsOwnPushSetting() {
        User me = logIn("Luis", "male");
        PushNotificationConfigActivity activity = Robolectric.buildActivity(PushNotificationConfigActivity.class).setup().get();
        // The switches are looked up only after the layout holds them, because casting and
        // checking a view that is not there yet would fail with a null.
        waitFor(() -> activity.findViewById(R.id.switchSayHi) != null);
        ((CompoundButton) activity.findViewById(R.id.switchSayHi)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.switchMessage)).setChecked(true);

        shadowOf(activity).clickMenuItem(R.id.action_save);
        waitFor(activity::isFinishing);
        // The user is fetched fresh with an empty filter map, subscribed on an io thread and
        // blocked on, so the settings checked are the ones the repository returns.
        UserSetting saved = ((User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet()).getUserSetting();
        assertTrue(saved.isPushNotificationNewHiEnable());
        assertTrue(saved.isPushNotificationNewMessageEnable());
        // Like and promotion are never touched, so they must come back false; a save that turned
        // every kind on would fail here.
        assertFalse(saved.isPushNotificationNewLikeEnable());
        assertFalse(saved.isPushNotificationNewPromotionEnable());
    }
}
