/*
 * Registers a new account through the repository and stores its auth token, so the jobs act as
 * that user. It then installs a stale copy of the user, with extra credits and no channel
 * settings, and runs SyncUserJob. The test waits until the in-memory user's credits match the
 * server's, then checks the database copy too. Next it clears the current user's channel settings
 * and runs LoadChannelSettingsJob until they are filled again. waitFor idles the main looper
 * between checks so queued work and callbacks run.
 */
package com.mingle.twine.net.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;

/** The WorkManager jobs that bring the signed-in user and the channel settings up to the server's. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    @Test
    public void syncUserJobReplacesTheStaleUserAndSettingsJobAttachesTheChannelSettings() {
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Sol");
        // A nanoTime suffix keeps each run's email distinct, so registration does not clash with
        // an account left by an earlier run.
        register.setEmail("sol" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(31);
        TestObserver<Object> registered = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !registered.values().isEmpty() || !registered.errors().isEmpty());
        registered.assertNoErrors();
        User fresh = (User) registered.values().get(0);
        // Later requests, the jobs' included, are sent with this account's token.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), fresh.getAuthToken());

        // A round trip through Gson gives a separate copy, so the changes below leave fresh
        // holding the server's values.
        User stale = new Gson().fromJson(new Gson().toJson(fresh), User.class);
        // 100 extra credits make the stale copy differ from the server, so a match afterwards can
        // only come from the sync.
        stale.setCredits(fresh.getCredits() + 100);
        stale.setChannelSettings(null);
        UserDataManager.INSTANCE.setUser(stale);

        SyncUserJob.enqueue();
        waitFor(() -> UserDataManager.INSTANCE.getCurrentUser().getCredits() == fresh.getCredits());
        // The database copy must match as well, which shows the sync saved the user and did not
        // only swap it in memory.
        assertEquals(fresh.getCredits(), UserDataManager.INSTANCE.readUserFromDatabase().getCredits());

        // The synced user may have brought channel settings back, so they are cleared again for
        // the second wait to mean anything.
        UserDataManager.INSTANCE.getCurrentUser().setChannelSettings(null);
        LoadChannelSettingsJob.enqueue();
        waitFor(() -> UserDataManager.INSTANCE.getCurrentUser().getChannelSettings() != null);
        assertNotNull(UserDataManager.INSTANCE.getCurrentUser().getChannelSettings());
    }

    /**
     * Polls up to 20 seconds, idling the main looper and sleeping 20 ms between checks. On timeout
     * it returns without failing, so the asserts after each call report the failure; an interrupt
     * becomes an AssertionError.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
