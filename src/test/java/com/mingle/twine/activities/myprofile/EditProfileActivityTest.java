package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

/** Edit profile of a logged-in user: the name sheet saves to the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void nameSheetSavesANewNameAndRefusesAShortOne() {
        User me = logIn();
        // Robolectric binds no service by itself: hand the screen the location service's own binder.
        Intent bind = new Intent(TwineApplication.getInstance(), ForegroundOnlyLocationService.class);
        shadowOf(TwineApplication.getInstance()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(ForegroundOnlyLocationService.class, bind).create().get().onBind(bind));
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        idle();
        Fragment edit = activity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.class.getSimpleName());
        edit.getView().findViewById(R.id.item_name).performClick();
        idle();
        Fragment sheet = edit.getChildFragmentManager().findFragmentByTag(EditProfileGeneralFragment.class.getName());
        EditText name = sheet.getView().findViewById(R.id.et_name);

        name.setText("Al");
        idle();
        assertFalse(sheet.getView().findViewById(R.id.tv_done).isEnabled());

        name.setText("Marisol");
        idle();
        assertTrue(sheet.getView().findViewById(R.id.tv_done).isEnabled());
        sheet.getView().findViewById(R.id.tv_done).performClick();
        long end = System.currentTimeMillis() + 20_000;
        while (!"Marisol".equals(UserDataManager.INSTANCE.getUser().getName()) && System.currentTimeMillis() < end) {
            idle();
        }
        User onServer = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Marisol", onServer.getName());
    }

    private static User logIn() {
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Rosa");
        register.setEmail("rosa" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(30);
        register.setLookingFor("male");
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        while (registered.values().isEmpty() && registered.errors().isEmpty()) {
            idle();
        }
        registered.assertNoErrors();
        User user = (User) registered.values().get(0);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
