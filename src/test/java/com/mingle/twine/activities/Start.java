/*
 * Starts the stub servers once, then polls in rounds until a wall-clock deadline. Each round
 * builds and fully sets up any activity intent that is pending, prints its visible texts, advances
 * the paused main looper by 100 ms, sleeps 100 ms of real time for background threads and pops the
 * next intent the application recorded as started. The variable activity always holds the most
 * recently built screen, and its decor view is drawn into the bitmap once the deadline passes.
 */
package com.mingle.twine.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.StubServers;

/**
 * The start (README, "Start"): the host's part under Robolectric. The Application named by the
 * manifest is up before this runs; it opens the launcher activity and each activity the app
 * starts next, prints the texts each screen shows and saves a picture of the last one.
 * Not a test: surefire runs it only when named (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Runs once for the whole class, so the servers are up before any activity is built.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Deadline in milliseconds, read from the system property start.seconds: with the default
        // of 20 it is now plus 20000 ms.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                // The target class is loaded by its name from the intent's component; asSubclass
                // throws ClassCastException if that class is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() drives the activity through create, start, resume and making it visible,
                // so its view tree is attached and laid out before print walks it.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("== " + type.getSimpleName());
                print(activity.getWindow().getDecorView());
            }
            // Runs every message due on the main looper within the next 100 ms of its clock,
            // including delayed posts such as splash timers; the real sleep that follows lets
            // worker threads make progress in the meantime.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // Takes the next queued started-activity intent off the application's shadow; null
            // when nothing new started, so the next round only idles.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, because Bitmap.createBitmap throws on a zero width
        // or height, as for a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The picture path comes from start.picture and defaults to target/start.png;
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.picture", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk in child order; a view that is INVISIBLE or GONE ends the walk for its
     * whole subtree, and any TextView subclass with non-empty text, buttons included, prints on
     * its own indented line.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
