/*
 * Reports a partner's message from the chat screen. Ana sends one message, and Luis opens the
 * conversation and taps the report button on its row. reportWithText fills in the report dialog.
 * The test then waits for the dialog to close and an alert to show, and reads the last body
 * received by the stub flag endpoint to check the message id and the first and third level
 * reasons. Finally, the message must be marked reported both in the inbox service and in the local
 * Room database.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.find;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.reportWithText;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.shownAlert;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.room.InboxDao;
import com.mingle.inbox.room.InboxDatabase;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.dialog.report.ReportMessageDialogFragment;
import com.mingle.twine.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

/** Report a partner's message from the chat: a reason, a sub-reason and a text that cannot be empty reach the flag endpoint; the message is then marked reported. */
@RunWith(RobolectricTestRunner.class)
public class InboxReportMessageTest {

    @Test
    public void theReportDialogFlagsTheMessage() {
        User me = register("Luis", "male");
        say(register("Ana", "female"), me, "Send me money");
        logIn(me);
        InboxService inbox = connectInbox();
        waitFor(() -> inbox.getConversations().size() == 1);
        int id = inbox.getConversations().get(0).getId();
        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", id)).setup().get();
        waitFor(() -> chat.findViewById(R.id.rv_messages) != null);
        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        // There is one row, Ana's message, so row 0 and message 0 are the same message.
        waitFor(() -> messages.getChildCount() == 1);
        // The id is read before reporting so it can be matched against the flag body.
        long message = inbox.getMessages(id).get(0).getId();
        messages.getChildAt(0).findViewById(R.id.fabReportMessage).performClick();
        waitFor(() -> find(chat.getSupportFragmentManager().getFragments(), ReportMessageDialogFragment.class) != null);
        ReportMessageDialogFragment report = find(chat.getSupportFragmentManager().getFragments(), ReportMessageDialogFragment.class);

        reportWithText(report);
        // The dialog is removed and an alert confirms the report.
        waitFor(() -> !report.isAdded() && shownAlert() != null);

        // Bodies received by the stub server in order; the last one is this report.
        List<String> flags = StubServers.reports();
        JsonObject flag = JsonParser.parseString(flags.get(flags.size() - 1)).getAsJsonObject();
        assertEquals(message, flag.get("message_id").getAsLong());
        assertEquals("Inappropriate content", flag.get("layer1_reason").getAsString());
        assertEquals("Asks for money", flag.get("layer3_reason").getAsString());
        // The in-memory flag is set as soon as the report is sent.
        assertTrue(inbox.getMessages(id).get(0).isReported());
        InboxDao rows = InboxDatabase.getInstance(chat).getInboxDao();
        // The DAO query runs on the io scheduler because Room rejects main-thread queries by
        // default. The poll repeats until the stored row shows the flag.
        waitFor(() -> Single.fromCallable(() -> rows.isMessageReported(message)).subscribeOn(Schedulers.io()).blockingGet());
        shownAlert().dismiss();
    }
}
