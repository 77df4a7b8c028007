/*
 * Starts SplashScreenActivity under different stored states and checks the first screen it starts.
 * The states are: nothing stored, a version URL nobody answers, an auth token of a freshly
 * registered user, and the token of a user that StubServers.ban has marked. nextScreen builds the
 * splash and polls intents recorded on the application shadow for up to 20 seconds. The local idle
 * runs 200 ms of main-looper time and then sleeps briefly, so network calls on other threads can
 * finish between polls.
 */
package com.mingle.twine.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.observers.TestObserver;
import stubs.server.StubServers;

/** App start: the splash screen routes a new install to sign-up (also when the version check cannot be reached), a stored user to the main screen, a banned one to the banned screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so the splash's version check and user loading have
        // servers to reach.
        StubServers.start();
    }

    @Test
    public void newInstallOpensSignUp() {
        // With no auth token stored, the splash must go to SignUpActivity.
        assertEquals(SignUpActivity.class.getName(), nextScreen());
    }

    @Test
    public void anUnreachableVersionCheckStillOpensSignUp() {
        // The previous value is kept so the finally block can restore it. System properties last
        // for the whole JVM, so without that the other tests would also hit the unreachable URL.
        String versionUrl = System.getProperty("twine.version.url");
        // Port 1 on localhost refuses connections, so the version request fails and the splash
        // must still go on to sign-up.
        System.setProperty("twine.version.url", "http://localhost:1/app_version.json"); // as with no network
        try {
            assertEquals(SignUpActivity.class.getName(), nextScreen());
        } finally {
            if (versionUrl == null) System.clearProperty("twine.version.url");
            else System.setProperty("twine.version.url", versionUrl);
        }
    }

    @Test
    public void storedUserOpensMainScreen() {
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Marta");
        register.setEmail("marta" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(28);
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        // Polls with the local idle until registration emits a value or an error.
        while (registered.values().isEmpty() && registered.errors().isEmpty()) {
            idle();
        }
        registered.assertNoErrors();
        User user = (User) registered.values().get(0);
        // Storing the auth token in UserSharedPrefs is what makes this a stored user for the
        // splash.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());

        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedUserTheServerReportsBannedOpensBannedScreen() {
        User user = TestUsers.register("Nora", "female");
        // The ban is made on the server after registration, so only the splash's load of the user
        // can learn of it.
        StubServers.ban(user.getId());
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());

        assertEquals(BannedActivity.class.getName(), nextScreen());
        // The banned user is still loaded into UserDataManager before the splash routes to the
        // banned screen.
        assertEquals(user.getId(), UserDataManager.INSTANCE.getUser().getId());
    }

    private static String nextScreen() {
        // The activity is not kept. The screen it starts is read from the application's shadow
        // instead.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The deadline is 20 seconds of wall time. If it passes, null is returned and the caller's
        // assertEquals fails with null.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
            // Intents without a component are skipped, because only an explicit screen counts as
            // the next screen.
            if (next != null && next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    private static void idle() {
        // 200 ms of looper time runs posted and delayed main-thread work. The 20 ms real sleep
        // leaves time for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
