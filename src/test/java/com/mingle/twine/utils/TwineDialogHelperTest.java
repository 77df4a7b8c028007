/*
 * Tests the order in which TwineDialogHelper shows its dialogs: a dialog created while another is
 * showing waits its turn and appears once the one before it is dismissed and the main looper has
 * run. A waiting dialog whose activity has finished by its turn is passed over in favour of the
 * next one. Each test runs the main looper after its last dismiss, so the queue is empty when it
 * ends. ThemedActivity applies an AppCompat theme before onCreate, since AppCompat activities and
 * their dialogs require one.
 */
package com.mingle.twine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mingle.VenezuelaCupid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TwineDialogHelperTest {

    private AppCompatActivity startActivity() {
        return Robolectric.buildActivity(ThemedActivity.class).setup().get();
    }

    @Test
    public void dialogsShowOneAtATimeAndOkRunsTheListener() {
        AppCompatActivity activity = startActivity();
        AtomicInteger okClicks = new AtomicInteger();
        AlertDialog first = TwineDialogHelper.showErrorDialog(activity, "first", view -> okClicks.incrementAndGet());
        // Created while the first dialog shows, so it is built but held back.
        AlertDialog second = TwineDialogHelper.showConfirmDialog(activity, "", "second", null, null);
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        // The OK click runs the listener once and dismisses the first dialog; idling then lets the
        // queued dialog show.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, okClicks.get());
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        second.dismiss();
        // Dismissing the last dialog and idling leaves nothing queued for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queuedDialogOfAFinishedActivityIsSkipped() {
        AppCompatActivity gone = startActivity();
        AppCompatActivity current = startActivity();
        AlertDialog first = TwineDialogHelper.showSimpleDialog(current, "", "first", null);
        // The stale dialog is queued between two dialogs of the current activity.
        AlertDialog stale = TwineDialogHelper.showSimpleDialog(gone, "", "stale", null);
        AlertDialog last = TwineDialogHelper.showSimpleDialog(current, "", "last", null);
        // The activity finishes while its dialog is still waiting, so when its turn comes it is
        // skipped and the last dialog shows.
        gone.finish();

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(stale.isShowing());
        assertTrue(last.isShowing());
        last.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompatActivity checks for an
            // AppCompat theme during onCreate.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }
}
