/*
 * Checks the inbox conversations tab against a chat server prepared by twoConversations, which
 * returns the InboxService the test then reads. The first part waits for two rows and checks the
 * message badge and the first row's text. The second part subscribes the realtime channel and has
 * a new account send a message. It then finds that conversation's row by id through the adapter
 * and checks its text and unread count.
 */
package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.twoConversations;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inbox tab: conversations from the chat server, their unread counts, a new one arriving by the realtime channel. */
@RunWith(RobolectricTestRunner.class)
public class InboxConversationsFragmentTest {

    @Test
    public void conversationsFromTheChatServerShowWithTheirUnreadCount() {
        InboxService inbox = twoConversations();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> activity.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = activity.findViewById(R.id.swipeConversationsRecycler);
        // Rows must be laid out, not just counted, so that getChildAt(0) below is not null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        TextView badge = activity.findViewById(R.id.text_message_badge);
        // Both prepared conversations are unread, so the badge counts 2.
        assertEquals("2", badge.getText().toString());
        assertEquals("Hi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        // A new conversation arrives by the realtime channel: its one message counts once
        User me = UserDataManager.INSTANCE.getCurrentUser();
        // Login handling is triggered again so the realtime client connects. The wait that follows
        // holds until the user's own channel, named after their inbox user id, is subscribed, so
        // the message sent next reaches the list through that channel.
        TwineApplication.getInstance().onUserLoggedIn();
        waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("inbox_user_" + me.getInboxUserId()).isSubscribed());
        say(register("Sara", "female"), me, "Hello");
        // Two prepared conversations plus the new one from Sara makes three.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The id stays 0 if no conversation named Sara is in the service.
        int id = 0;
        for (InboxConversation conversation : inbox.getConversations()) if ("Sara".equals(conversation.getName())) id = conversation.getId();
        int position = ((InboxConversationsRecyclerViewAdapter) list.getAdapter()).findPositionById(id);
        // The new row can be off screen, and findViewHolderForAdapterPosition only returns holders
        // that are laid out, so the list is scrolled to it and the test waits.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Hello", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_new_message_count)).getText().toString());
    }
}
