/*
 * Checks ProcessPhoenix.triggerRebirth under Robolectric. The app is not a phoenix process to
 * begin with. After the call, the next started activity is ProcessPhoenix itself, carrying under
 * "phoenix_restart_intent" an intent for the splash screen with FLAG_ACTIVITY_CLEAR_TASK set.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessPhoenixTest {

    @Test
    public void rebirthOpensTheLauncherAgainFromItsOwnProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ProcessPhoenix.isPhoenixProcess(app));

        ProcessPhoenix.triggerRebirth(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), started.getComponent().getClassName());
        Intent restart = started.getParcelableExtra("phoenix_restart_intent");
        assertEquals("com.mingle.twine.activities.onboarding.SplashScreenActivity", restart.getComponent().getClassName());
        // The mask tests only the clear-task bit; other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
