/*
 * Checks the match flow end to end under Robolectric with a live inbox and Pusher channels. A
 * first user messages the viewer, so the viewer has one conversation. A second user likes the
 * viewer and the viewer likes back, which queues a match in the application without storing a
 * notification yet. Sending the next message in a chat shows MatchingDialogFragment and stores a
 * MatchedInfo notification, and its OK button opens the partner's chat. The test itself subscribes
 * to EventBus and counts InboxCanSendMessageEvent answers while the partner's chat opens over the
 * first. It asserts exactly one answer.
 */
package com.mingle.twine.fragments.dialog;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.find;
import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.pusher.client.channel.Channel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/** A match: a like back is told over the realtime channel; the user's next message shows it, and the match opens the chat with the partner, which asks once whether it may send. */
@RunWith(RobolectricTestRunner.class)
public class MatchingDialogFragmentTest {
    /**
     * Counts can-send answers; onEvent raises it on the main thread.
     */
    private final AtomicInteger canSendAnswers = new AtomicInteger();
    /**
     * The chat fragment under the partner's chat, which onEvent unregisters from EventBus to cut
     * off an endless exchange.
     */
    private InboxConversationFragment underneath;

    @Test
    public void aLikeBackShowsTheMatchWithTheNextMessageAndOpensThePartnersChat() {
        User ana = register("Ana", "female");
        User bea = register("Bea", "female");
        User me = register("Luis", "male");
        // Sent before the viewer logs in, this message makes the one conversation waited for
        // below.
        say(bea, me, "Hola Luis");
        logIn(me);
        InboxService inbox = connectInbox();
        // The wait needs both realtime channels, one named from the user id and one from the inbox
        // user id, besides the conversation.
        TwineApplication.getInstance().onUserLoggedIn();
        waitFor(() -> inbox.getConversations().size() == 1
                && subscribed("user_" + me.getId()) && subscribed("inbox_user_" + me.getInboxUserId()));
        // The only conversation is the one with the first sender, opened later as the chat
        // underneath.
        int beaChat = inbox.getConversations().get(0).getId();

        like(ana, me);
        // The second user liked first, so this like back is the match.
        like(me, ana);
        // The match waits in the application's private pendingNewMatches queue, read by
        // reflection.
        waitFor(() -> !pendingMatches().isEmpty());
        // Nothing of the match is stored yet; the MatchedInfo notification appears only once the
        // dialog shows below.
        assertTrue(RoomDataBaseHelper.getAllNotifications().stream().noneMatch(n -> n.getData() instanceof Notification.MatchedInfo));

        // the user's next message, here to Bea, shows the match
        ActivityController<InboxConversationActivity> controller = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", beaChat)).setup();
        InboxConversationActivity chat = controller.get();
        waitFor(() -> chat.findViewById(R.id.message_input) != null);
        ((EditText) chat.findViewById(R.id.message_input)).setText("Hola Bea");
        chat.findViewById(R.id.action_send).performClick();
        // This dialog's tag is the full class name, unlike the simple names used for other
        // dialogs.
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag(MatchingDialogFragment.class.getName()) != null);
        MatchingDialogFragment match = (MatchingDialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(MatchingDialogFragment.class.getName());
        Notification stored = RoomDataBaseHelper.getAllNotifications().stream()
                .filter(n -> n.getData() instanceof Notification.MatchedInfo).findFirst().get();
        // The stored match runs from the viewer to the partner.
        assertEquals(me.getId(), ((Notification.MatchedInfo) stored.getData()).getFromUserId());
        assertEquals(ana.getId(), ((Notification.MatchedInfo) stored.getData()).getToUserId());

        // Cleared so that the next started activity peeked is the one the OK button starts.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        match.requireDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        Intent next = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
        assertEquals(InboxConversationActivity.class.getName(), next.getComponent().getClassName());
        // The started chat is looked up by its conversation_id extra, and its other member must be
        // the partner.
        InboxConversation partner = inbox.getConversation(next.getIntExtra("conversation_id", 0));
        assertEquals(ana.getInboxUserId(), inbox.getOtherUser(partner).getInboxUserId());

        // the partner's chat opens over Bea's: it asks once whether it may send, and the asking stops
        underneath = find(chat.getSupportFragmentManager().getFragments(), InboxConversationFragment.class);
        // Registering this test object lets onEvent count every can-send answer posted from now
        // on.
        EventBus.getDefault().register(this);
        InboxConversationActivity anaChat = Robolectric.buildActivity(InboxConversationActivity.class, next).setup().get();
        waitFor(() -> canSendAnswers.get() > 0);
        // Fifteen idles of 200 ms give three seconds of looper time after the first answer, enough
        // for any repeated answers to pile up.
        for (int i = 0; i < 15; i++) idle(200);
        EventBus.getDefault().unregister(this);
        // Exactly one answer; chats answering each other would drive the count past one, up to the
        // cut-off at 50.
        assertEquals(1, canSendAnswers.get());
        anaChat.finish();
        // The first chat is taken down through pause, stop and destroy in lifecycle order.
        controller.pause().stop().destroy();
    }

    /** Counts the can-send answers; one chat answering another without end is cut off here, so that the looper ends and the count tells. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxCanSendMessageEvent event) {
        // At the 50th answer the fragment underneath stops receiving events; the count has already
        // failed the assertion that expects one.
        if (canSendAnswers.incrementAndGet() == 50) {
            EventBus.getDefault().unregister(underneath);
        }
    }

    private static boolean subscribed(String name) {
        // getChannel returns null for a channel never subscribed, so both checks are needed.
        Channel channel = TwineApplication.getInstance().getPusherManagement().getPusher().getChannel(name);
        return channel != null && channel.isSubscribed();
    }

    private static Queue<?> pendingMatches() {
        try {
            // A renamed or missing field raises an AssertionError, which fails the test.
            Field field = TwineApplication.class.getDeclaredField("pendingNewMatches");
            field.setAccessible(true);
            return (Queue<?>) field.get(TwineApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
