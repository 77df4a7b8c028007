/*
 * Drives the sticker input bar inside a Robolectric activity. setUp puts a StickerHolderFragment
 * into a frame inside a StickersKeyboardLayout, takes the bar from the fragment's callback, and
 * installs a handler that records what the bar hands over into two lists. One test checks that the
 * send button delivers typed text trimmed, as one TEXT item. The other opens the gif panel, types
 * a search and keeps tapping the first result until the expected gif is recorded. idle both sleeps
 * real time and advances the main looper, so background work and posted tasks can both finish.
 */
package com.mingle.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.sticker.R;
import com.mingle.sticker.delegate.InputBarActionHandler;
import com.mingle.sticker.fragments.sticker.StickerHolderFragment;
import com.mingle.sticker.models.GiphyData;
import com.mingle.sticker.models.InputBarData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class StickerInputBarTest {
    /**
     * Filled only by RecordingHandler.applyInputBarData; JUnit makes a new instance per test, so
     * each test starts with it empty.
     */
    private final List<InputBarData> applied = new ArrayList<>();
    /**
     * Filled by sendGif; the gif test clears it before each tap, so only the latest pick is held.
     */
    private final List<GiphyData> gifs = new ArrayList<>();
    /**
     * Stays null until the fragment's callback runs; setUp dereferences it right after commitNow,
     * so the bar must exist by then.
     */
    private StickerInputBar inputBar;

    @Before
    public void setUp() {
        // Started before any view exists, so requests made while the bar is built find the servers
        // running.
        StubServers.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // Set between get() and setup(), so the AppCompat theme is in place before onCreate
        // inflates anything.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        StickersKeyboardLayout keyboardLayout = new StickersKeyboardLayout(activity, null);
        keyboardLayout.setId(R.id.stickers_keyboard);
        FrameLayout holder = new FrameLayout(activity);
        holder.setId(View.generateViewId());
        keyboardLayout.addView(holder);
        activity.setContentView(keyboardLayout);
        // The lambda stores the bar that the fragment builds in the field.
        StickerHolderFragment fragment = StickerHolderFragment.newInstance(bar -> inputBar = bar, "test-key");
        // commitNow runs the transaction at once rather than posting it, so the fragment's view
        // and the bar exist for the next line.
        activity.getSupportFragmentManager().beginTransaction().add(holder.getId(), fragment).commitNow();
        inputBar.setInputBarActionHandler(new RecordingHandler());
        // Runs work queued during creation: 100 ms of real sleep, then 100 ms of main looper time.
        idle(100);
    }

    @Test
    public void sendButtonHandsTheTypedTextToTheHandler() {
        // The surrounding spaces check trimming: "  hello there " must arrive as "hello there".
        inputBar.getEditTextMessage().setText("  hello there ");
        inputBar.findViewById(R.id.action_send).performClick();

        assertEquals(1, applied.size());
        assertEquals(InputBarData.Type.TEXT, applied.get(0).getType());
        assertEquals("hello there", applied.get(0).getTextContent());
    }

    @Test
    public void pickedGifOfASearchGoesToTheHandler() {
        // Opens the gif panel; the caption then receives the search term "love".
        inputBar.findViewById(R.id.action_gif).performClick();
        ((TextView) inputBar.findViewById(R.id.m_gif_caption)).setText("love");
        RecyclerView gifList = inputBar.findViewById(R.id.action_quick_reply);
        // the trending gifs show first; wait until the search's result stands first in the list
        for (int i = 0; i < 600 && (gifs.isEmpty() || !"26ufdipQqU2lhNA4g".equals(gifs.get(0).id)); i++) {
            idle(25);
            if (gifList.getVisibility() != View.VISIBLE) {
                // a picked gif closes the panel; open it again so the list lays out its new items
                inputBar.findViewById(R.id.action_gif).performClick();
                idle(25);
            }
            // Null while the list has not laid out position 0 yet, in which case this round taps
            // nothing.
            RecyclerView.ViewHolder first = gifList.findViewHolderForAdapterPosition(0);
            if (first != null) {
                // Cleared before each tap, so after the loop the list holds only the gif from the
                // last tap and its size must be exactly 1.
                gifs.clear();
                first.itemView.findViewById(R.id.giphy_image).performClick();
            }
        }

        assertEquals(1, gifs.size());
        assertEquals("26ufdipQqU2lhNA4g", gifs.get(0).id);
    }

    /**
     * Sleeps first, so background threads can deliver results, then advances the paused main
     * looper by the same span. For example, idle(25) is 25 ms of sleep followed by 25 ms of looper
     * tasks.
     */
    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Only applyInputBarData and sendGif record anything; the other callbacks do nothing.
     */
    private class RecordingHandler implements InputBarActionHandler {
        @Override public void applyInputBarData(InputBarData data) {
            applied.add(data);
        }

        @Override public void sendGif(GiphyData data) {
            gifs.add(data);
        }

        @Override public void clearInput() {
        }

        @Override public void hidePanels() {
        }

        /**
         * Always true, so the bar is told the input is empty whatever has been typed.
         */
        @Override public boolean isInputEmpty() {
            return true;
        }

        @Override public void onAttachClicked(View view) {
        }

        @Override public void setInputText(String text) {
        }

        @Override public void setSendEnabled(boolean enabled) {
        }

        @Override public void showKeyboard() {
        }
    }
}
