/*
 * Tests registration, login and the filtered feed through AppRepository, with the API server
 * started once for the whole class. Two users are registered with emails made unique by
 * System.nanoTime; one then logs in with a wrong password and then the right one, and the feed is
 * read with the returned token. The await helper keeps running the main looper while it waits,
 * because the repository's Singles hand their results to the main thread, which Robolectric only
 * runs when it is idled.
 */
package com.mingle.twine.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;
import stubs.server.StubServers;

/** Sign up, log in and the feed, through the app's repository against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before any test of the class, so every test finds the server already up.
        StubServers.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signUpLogInAndReadTheFeed() throws Exception {
        // The nanoTime suffix keeps each email different from those of earlier runs, so
        // registration does not meet an email already taken.
        User other = register("Ana", "ana" + System.nanoTime() + "@example.com", "female", "male");
        String email = "luis" + System.nanoTime() + "@example.com";
        User me = register("Luis", email, "male", "female");
        assertNotNull(me.getAuthToken());

        // A wrong password gives no value; the first error is a retrofit HttpException whose code
        // is 401.
        Throwable refused = (Throwable) await(AppRepository.getInstance().login(email, "wrong")).errors().get(0);
        assertEquals(401, ((HttpException) refused).code());
        User loggedIn = (User) await(AppRepository.getInstance().login(email, "secret1")).values().get(0);
        assertEquals(me.getId(), loggedIn.getId());

        // Stores the login's token, so the feed request below is made as that user.
        com.mingle.twine.data.UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), loggedIn.getAuthToken());
        List<FeedUser> feed = (List<FeedUser>) AppRepository.getInstance().loadFilteredPage(1, new ArrayList<>()).blockingGet();
        boolean found = false;
        for (FeedUser user : feed) {
            // found ends true if the other user appears anywhere in the page, while the loop also
            // checks that the user's own id never does.
            found |= user.getId() == other.getId();
            assertTrue(user.getId() != me.getId());
        }
        assertTrue(found);
    }

    private static User register(String name, String email, String gender, String lookingFor) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName(name);
        register.setEmail(email);
        register.setPassword("secret1");
        register.setGender(gender);
        register.setAge(30);
        register.setLookingFor(lookingFor);
        TestObserver observer = await(AppRepository.getInstance().register(register, 1));
        observer.assertNoErrors();
        return (User) observer.values().get(0);
    }

    /** Waits for a Single that hands its result to the main thread, running the main looper meanwhile. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static TestObserver await(Single single) {
        TestObserver observer = single.test();
        // A 20-second deadline; on timeout the observer comes back with no values or errors, so a
        // caller's get(0) then fails with an index error.
        long end = System.currentTimeMillis() + 20_000;
        while (observer.values().isEmpty() && observer.errors().isEmpty() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the paused main looper, including the observer's delivery
            // of the result.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping briefly gives the background request threads time to progress between
                // looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        return observer;
    }
}
