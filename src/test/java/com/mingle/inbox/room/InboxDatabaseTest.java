/*
 * Round-trips an inbox conversation and a reported message through an in-memory InboxDatabase via
 * InboxDao. The conversation's int array and its nested lists of users, messages and seen times
 * are read back and checked field by field. Deleting the conversation and flagging a message as
 * reported are then checked through the same DAO.
 */
package com.mingle.inbox.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxMessageReported;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InboxDatabaseTest {

    @Test
    public void conversationsAndReportsAreStoredAndReadBack() {
        // In memory, so nothing remains after close. Main-thread queries are allowed because the
        // test calls the DAO synchronously.
        InboxDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InboxDatabase.class)
                .allowMainThreadQueries().build();
        InboxDao dao = db.getInboxDao();

        InboxConversation conversation = new InboxConversation();
        conversation.setId(7);
        conversation.setStatus("unread");
        conversation.setNewMessagesCount(2);
        // The array and the nested objects below cover the columns that are not plain scalars.
        // Each must come back equal after a read.
        conversation.setLeftUserIds(new int[]{3});
        InboxUser user = new InboxUser();
        user.setInboxUserId(11);
        user.setName("Ana");
        conversation.setUsers(new ArrayList<>(Collections.singletonList(user)));
        InboxMessage message = new InboxMessage();
        message.setId(99);
        message.setContent("hola");
        conversation.setMessages(new ArrayList<>(Collections.singletonList(message)));
        InboxSeenTime seen = new InboxSeenTime();
        seen.setSeenMessageId(99);
        conversation.setSeenTimestamp(new ArrayList<>(Collections.singletonList(seen)));
        dao.insertConversation(conversation);

        InboxConversation read = dao.getConversation(7);
        assertEquals("unread", read.getStatus());
        assertEquals(2, read.getNewMessagesCount());
        assertArrayEquals(new int[]{3}, read.getLeftUserIds());
        assertEquals("Ana", read.getUsers().get(0).getName());
        assertEquals("hola", read.getMessages().get(0).getContent());
        assertEquals(99, read.getSeenTimestamp().get(0).getSeenMessageId());
        // blockingGet waits for the reactive query, so the count is checked only once the result
        // has arrived.
        List<InboxConversation> all = dao.getAllConversations().blockingGet();
        assertEquals(1, all.size());

        dao.deleteConversation(7);
        // After deletion the single lookup returns null rather than throwing.
        assertNull(dao.getConversation(7));

        // The message is not reported until a row for its id is inserted. This works even though
        // its conversation was already deleted.
        assertFalse(dao.isMessageReported(99));
        dao.insertReportedMessage(new InboxMessageReported(99));
        assertTrue(dao.isMessageReported(99));
        db.close();
    }
}
