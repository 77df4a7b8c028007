package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.twoConversations;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxConversation;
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
        assertEquals(2, inbox.getUnreadConversationCount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> main.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = main.findViewById(R.id.swipeConversationsRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.menu_delete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        inbox.syncAllAsync();
        waitFor(() -> inbox.getConversations().size() == 1 && inbox.getConversations().get(0).getName().equals("Ana"));
        assertEquals(1, inbox.getUnreadConversationCount());

        int id = inbox.getConversations().get(0).getId();
        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", id)).setup().get();
        // Opening the chat marks it seen on the server; its own load may bring the older state back, so ask again until read
        waitFor(() -> {
            InboxConversation conversation = inbox.getConversation(id);
            if (conversation != null && "read".equals(conversation.getStatus()) && inbox.getUnreadConversationCount() == 0) {
                return true;
            }
            inbox.refreshConversationAsync(id);
            return false;
        });
        chat.finish();
    }
}
