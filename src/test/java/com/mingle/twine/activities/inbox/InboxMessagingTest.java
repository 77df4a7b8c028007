/*
 * Walks one chat through sending and receiving. Luis opens Ana's conversation once the realtime
 * channel is subscribed. The test checks that the collapsed icebreaker panel leaves the text field
 * visible and that an over-long text is refused with a toast. It then sends a short text and
 * receives Ana's answers. Sent messages are confirmed by reloading from the server, while answers
 * must arrive with no reload, through the channel. A last answer holding a link must not make the
 * conversation disappear from the inbox.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat messages: a free member's text field is not covered by the icebreakers and a typed message is sent, an over-long one refused, the partner's answer arrives by the realtime channel; a message with a link keeps its conversation. */
@RunWith(RobolectricTestRunner.class)
public class InboxMessagingTest {

    @Test
    public void aTypedMessageIsSentAndThePartnersAnswerArrives() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        say(ana, me, "Hola Luis");
        logIn(me);
        InboxService inbox = connectInbox();
        // Starts the app's logged-in services, including the realtime client whose channel is
        // checked next.
        TwineApplication.getInstance().onUserLoggedIn();
        // Waiting until the "inbox_user_" channel is subscribed ensures that later answers are
        // pushed rather than missed.
        waitFor(() -> inbox.getConversations().size() == 1 && TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("inbox_user_" + me.getInboxUserId()).isSubscribed());
        int id = inbox.getConversations().get(0).getId();
        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", id)).setup().get();
        waitFor(() -> chat.findViewById(R.id.rv_messages) != null);
        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);

        EditText input = chat.findViewById(R.id.message_input);
        // a free member's chat: the icebreaker panel, collapsed, leaves the text field uncovered
        View panel = chat.findViewById(R.id.layout_ice_breaker_content);
        // A positive translation means the panel is shifted down, that is, collapsed.
        waitFor(() -> panel.isShown() && panel.getTranslationY() > 0);
        Rect panelShown = new Rect();
        Rect inputShown = new Rect();
        assertTrue(panel.getGlobalVisibleRect(panelShown) && input.getGlobalVisibleRect(inputShown));
        // The global visible rectangles must not overlap, or the panel would cover the field.
        assertFalse(Rect.intersects(panelShown, inputShown));
        // A fresh char array holds 501 NUL characters, and replacing them with 'a' gives a
        // 501-character text that the test expects to be refused with a toast.
        input.setText(new String(new char[501]).replace('\0', 'a'));
        chat.findViewById(R.id.action_send).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        input.setText("Hola Ana");
        chat.findViewById(R.id.action_send).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        // Reloads from the server so the local copy is replaced by the stored one.
        inbox.loadLatestMessages(id);
        // Index 1 is the sent message after Ana's greeting; not local means the server's copy has
        // replaced the local one.
        waitFor(() -> "Hola Ana".equals(last(inbox.getConversation(id))) && !inbox.getMessages(id).get(1).isLocal());

        say(ana, me, "Bien, y tu?");
        // There is no reload here, so the third row can only come through the realtime channel.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("Bien, y tu?", last(inbox.getConversation(id)));

        // a link's image check ends (no image here) and the chat keeps its conversation
        say(ana, me, "Mira " + TwineCredentials.cdnUrl + "/gdpr/consent.html");
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        // Gives the link handling 3000 ms. The wait ends early only if the conversation vanishes;
        // otherwise it ends when the deadline passes.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> inbox.getConversation(id) == null || System.currentTimeMillis() > end);
        assertNotNull(inbox.getConversation(id));
    }

    /**
     * Content of the conversation's last message, or null for a missing or empty conversation, so
     * the polls above never throw.
     */
    private static String last(InboxConversation conversation) {
        return conversation == null || conversation.getMessages().isEmpty() ? null
                : conversation.getMessages().get(conversation.getMessages().size() - 1).getContent();
    }
}
