package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.shownAlert;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.room.InboxDao;
import com.mingle.inbox.room.InboxDatabase;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.dialog.report.ReportMessageDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportReasonLayer3Fragment;
import com.mingle.twine.models.User;
import com.mingle.twine.viewmodels.ReportReasonViewModel;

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
        waitFor(() -> messages.getChildCount() == 1);
        long message = inbox.getMessages(id).get(0).getId();
        messages.getChildAt(0).findViewById(R.id.fabReportMessage).performClick();
        waitFor(() -> find(chat.getSupportFragmentManager().getFragments(), ReportMessageDialogFragment.class) != null);
        ReportMessageDialogFragment report = find(chat.getSupportFragmentManager().getFragments(), ReportMessageDialogFragment.class);

        // the reason and sub-reason rows (an Epoxy list that the dialog's pager never lays out here) call these
        ReportReasonViewModel reasons = new ViewModelProvider(chat).get(ReportReasonViewModel.class);
        reasons.selectReason(reasons.getReasons().getValue().get(1)); // Inappropriate content
        reasons.selectSubReason(reasons.getSelectedReason().getValue().getSubReasons().get(0)); // Other, with a text
        View submit = report.requireView().findViewById(R.id.btnSubmit);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertFalse(submit.isEnabled());
        ((EditText) find(report.getChildFragmentManager().getFragments(), ReportReasonLayer3Fragment.class).requireView()
                .findViewById(R.id.etFreeText)).setText("Asks for money");
        submit.performClick();
        waitFor(() -> !report.isAdded() && shownAlert() != null);

        List<String> flags = StubServers.reports();
        JsonObject flag = JsonParser.parseString(flags.get(flags.size() - 1)).getAsJsonObject();
        assertEquals(message, flag.get("message_id").getAsLong());
        assertEquals("Inappropriate content", flag.get("layer1_reason").getAsString());
        assertEquals("Asks for money", flag.get("layer3_reason").getAsString());
        assertTrue(inbox.getMessages(id).get(0).isReported());
        InboxDao rows = InboxDatabase.getInstance(chat).getInboxDao();
        waitFor(() -> Single.fromCallable(() -> rows.isMessageReported(message)).subscribeOn(Schedulers.io()).blockingGet());
        shownAlert().dismiss();
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
