/*
 * Covers two refusals in the chat screen. First Ana, logged in, saves a setting asking for
 * verified partners. When Luis opens their conversation, the chat shows a notice with the
 * verify-photo title, and tapping it starts photo verification. Then a chat with Eva, with whom
 * Luis has no conversation, is started directly and the free-chat dialog appears; its title must
 * survive an activity recreation. Log-ins switch who the repository and inbox act as, so their
 * order matters.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.fragments.dialog.FreeChatConfirmDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserSetting;
import com.mingle.twine.models.requests.UpdateUserSetting;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;

/** The chat's rules: a partner who asks for verified members (the notice opens the photo verification), a direct chat without a match on a free account. */
@RunWith(RobolectricTestRunner.class)
public class InboxDirectChatRulesTest {

    @Test
    public void aPartnerAskingForVerifiedMembersAndADirectChatWithoutAMatchAreRefused() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        say(ana, me, "Hola Luis");
        // The setting is saved as Ana, so she must be logged in for the update request.
        logIn(ana);
        UserSetting setting = ana.getUserSetting();
        setting.setRequireVerifiedPartner(true);
        TestObserver<Object> saved = AppRepository.getInstance().updateUserSetting(ana.getId(),
                new UpdateUserSetting(TwineApplication.getInstance(), setting)).test();
        // Only termination is awaited here; the notice check later shows whether the setting took
        // effect.
        waitFor(saved::isTerminated);
        // Switches back to Luis before connectInbox, so the inbox syncs his conversations.
        logIn(me);
        InboxService inbox = connectInbox();
        waitFor(() -> inbox.getConversations().size() == 1);

        // The conversation is opened by its id in the "conversation_id" extra, without going
        // through the inbox list.
        ActivityController<InboxConversationActivity> controller = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class)
                        .putExtra("conversation_id", inbox.getConversations().get(0).getId())).setup();
        InboxConversationActivity chat = controller.get();
        String askToVerify = chat.getString(R.string.tw_verify_photo_chat_title);
        waitFor(() -> chat.findViewById(R.id.cvVerifyNotice) != null
                && chat.findViewById(R.id.cvVerifyNotice).getVisibility() == View.VISIBLE);
        assertEquals(askToVerify, ((TextView) chat.findViewById(R.id.tvVerifyNotice)).getText().toString());
        // Drops any recorded intents so the next one comes from the tap.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        chat.findViewById(R.id.cvVerifyNotice).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(VerifyPhotoActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());

        // Eva has exchanged no message with Luis, so this direct start on his free account opens
        // the free-chat dialog instead of a chat.
        InboxConversationActivity.startConversation(chat, eva.getId(), eva.getInboxUserId(), "Eva", "", "female", false, true, "profile");
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag(FreeChatConfirmDialog.class.getSimpleName()) != null);
        // The title is read before recreation, so the check afterwards compares against whatever
        // text the dialog first showed.
        String refusal = ((TextView) ((FreeChatConfirmDialog) chat.getSupportFragmentManager()
                .findFragmentByTag(FreeChatConfirmDialog.class.getSimpleName())).requireView().findViewById(R.id.titleText)).getText().toString();
        controller.recreate(); // the dialog, restored with the screen, keeps its words
        FreeChatConfirmDialog restored = (FreeChatConfirmDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FreeChatConfirmDialog.class.getSimpleName());
        assertEquals(refusal, ((TextView) restored.requireView().findViewById(R.id.titleText)).getText().toString());
        // Dismissing and finishing leave no dialog or activity open once the test ends.
        restored.dismiss();
        controller.get().finish();
    }
}
