/*
 * Drives the inbox from a new member's main screen. A partner sends two messages, the inbox tab
 * lists one conversation, and tapping that conversation must start the chat screen. Robolectric
 * only records started intents, so the test builds the chat activity from that intent itself. It
 * then checks that both messages are shown, that no verification notice is shown, and that the
 * icebreaker button adds the generator as a child of the conversation fragment.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.find;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat screen: opened from the inbox it shows the conversation's messages, and its icebreaker button opens the icebreaker generator. */
@RunWith(RobolectricTestRunner.class)
public class InboxConversationActivityTest {

    @Test
    public void aConversationOpenedFromTheInboxShowsItsMessages() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        say(ana, me, "Hola Luis");
        say(ana, me, "Que tal?");
        logIn(me);
        InboxService inbox = connectInbox();
        // The conversation must be synced before the main screen opens, or the inbox list could
        // render empty.
        waitFor(() -> inbox.getConversations().size() == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> main.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = main.findViewById(R.id.swipeConversationsRecycler);
        waitFor(() -> list.getChildCount() == 1);
        // Clears intents started while the main screen was set up, so the next started intent is
        // the one from the row tap.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        Intent open = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
        assertEquals(InboxConversationActivity.class.getName(), open.getComponent().getClassName());

        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class, open).setup().get();
        waitFor(() -> chat.findViewById(R.id.rv_messages) != null);
        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        // The adapter count can run ahead of layout, so the child count checked next is the rows
        // actually laid out.
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() >= 2);
        assertEquals(2, messages.getChildCount());
        // Ana has not asked for a verified partner, so the notice ends up hidden.
        waitFor(() -> chat.findViewById(R.id.cvVerifyNotice).getVisibility() == View.GONE);

        chat.findViewById(R.id.btn_generate_icebreaker).performClick();
        InboxConversationFragment fragment = find(chat.getSupportFragmentManager().getFragments(), InboxConversationFragment.class);
        // The generator is searched for in the conversation fragment's child manager, not in the
        // activity's.
        waitFor(() -> find(fragment.getChildFragmentManager().getFragments(), IcebreakerGeneratorFragment.class) != null);
    }
}
