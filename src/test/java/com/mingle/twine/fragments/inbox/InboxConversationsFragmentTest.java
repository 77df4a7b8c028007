package com.mingle.twine.fragments.inbox;

import static com.mingle.twine.TestUsers.twoConversations;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inbox tab: conversations from the chat server, their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class InboxConversationsFragmentTest {

    @Test
    public void conversationsFromTheChatServerShowWithTheirUnreadCount() {
        InboxService inbox = twoConversations();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getBottomNavigation().setSelectedItemId(R.id.tab_action_inbox);
        waitFor(() -> activity.findViewById(R.id.swipeConversationsRecycler) != null);
        RecyclerView list = activity.findViewById(R.id.swipeConversationsRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        TextView badge = activity.findViewById(R.id.text_message_badge);
        assertEquals("2", badge.getText().toString());
        assertEquals("Hi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
    }
}
