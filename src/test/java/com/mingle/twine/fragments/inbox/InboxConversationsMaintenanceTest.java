/*
 * Prepares two unread conversations, deletes one from its row and confirms the dialog, then syncs
 * the InboxService from the server to check the deletion stuck. It then opens the remaining
 * conversation in its own chat activity while the main activity stays alive. The test waits for
 * both the row's unread count and the inbox badge to stop showing. Finally it checks that the
 * service records the conversation as read and counts no unread conversations.
 */
package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.twoConversations;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Inbox upkeep: a conversation deleted from its row leaves the server; one opened stops counting as unread. */
@RunWith(RobolectricTestRunner.class)
public class InboxConversationsMaintenanceTest {

    @Test
    public void aDeletedConversationLeavesTheServerAndAnOpenedOneIsRead() {
        InboxService inbox = twoConversations();
        // The precondition is that both prepared conversations start unread.
        assertEquals(2, inbox.getUnreadConversationCount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> main.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = main.findViewById(R.id.swipeConversationsRecycler);
        // Rows must be laid out before the first row's delete button can be clicked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.menu_delete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter dropping to one row only shows the UI change; the sync below checks the
        // server.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The service's copy is refreshed from the server. "Ana" being the one left shows the
        // deleted first row was the other conversation.
        inbox.syncAllAsync();
        waitFor(() -> inbox.getConversations().size() == 1 && inbox.getConversations().get(0).getName().equals("Ana"));
        assertEquals(1, inbox.getUnreadConversationCount());

        int id = inbox.getConversations().get(0).getId();
        // The chat activity is built directly with the conversation's id in its "conversation_id"
        // extra, rather than by tapping the row.
        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", id)).setup().get();
        waitFor(() -> chat.findViewById(R.id.rv_messages) != null);
        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        // The remaining conversation holds a single message.
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        // Opening the chat marks it seen: the row and the inbox badge stop counting it
        TextView badge = main.findViewById(R.id.text_message_badge);
        // The checks are not-VISIBLE rather than GONE, so either GONE or INVISIBLE passes for both
        // the row count and the badge.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_new_message_count).getVisibility() != View.VISIBLE
                && badge.getVisibility() != View.VISIBLE);
        assertEquals("read", inbox.getConversation(id).getStatus());
        assertEquals(0, inbox.getUnreadConversationCount());
        chat.finish();
    }
}
