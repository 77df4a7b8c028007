/*
 * End-to-end tests of InboxService against the stub servers. Users are registered over the HTTP
 * API, then services are built, bound and logged in the way the app does it. Every EventBus event
 * lands in a shared queue, and await() takes the first event of a type from that queue. Ben's
 * service gets realtime messages through a Pusher socket wired up by listen(). One test follows a
 * message from Ana to Ben through seen, delete and conversation removal; the other checks that
 * sending to a blocked partner is refused.
 */
package com.mingle.inbox.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.eventbus.InboxUnreadMessagesCountChangedEvent;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendMessageEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class InboxServiceTest {
    /**
     * A concurrent queue, because services post events from background threads while the test
     * thread polls and removes them.
     */
    private final ConcurrentLinkedQueue<Object> events = new ConcurrentLinkedQueue<>();
    private Pusher pusher;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The stub servers must be running before any registration or login request.
        StubServers.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Only tests that called listen() own a socket to close.
        if (pusher != null) {
            pusher.disconnect();
        }
    }

    /**
     * Polls every 50 ms for up to 15 s and removes the first event of the requested type. Removal
     * makes a repeated await for the same type wait for a new event, which is how the unread
     * counts 1 and then 0 are told apart. On timeout it throws an AssertionError naming the type.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            for (Object event : events) {
                if (type.isInstance(event) && events.remove(event)) {
                    return type.cast(event);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static JsonObject register(String name) throws Exception {
        JsonObject body = new JsonObject();
        // nanoTime makes each email unique, so repeated registrations never clash on the same
        // server.
        body.addProperty("email", name + System.nanoTime() + "@example.org");
        body.addProperty("password", "secret1");
        body.addProperty("name", name);
        Request request = new Request.Builder().url(System.getProperty("twine.api.url") + "/v5/users")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        // The parsed JSON supplies id, inbox_user_id, inbox_token and inbox_secret for the later
        // steps.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Binds a service the way the app does and logs the user in. */
    private InboxService login(JsonObject user) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxService.class);
        intent.putExtra("IS_STAGING", false);
        intent.putExtra("INBOX_SERVER_ADDRESS", System.getProperty("twine.inbox.url"));
        intent.putExtra("INBOX_SERVER_TOKEN", "server-token");
        intent.putExtra("INBOX_SERVER_SALT", "salt");
        InboxService service = Robolectric.buildService(InboxService.class, intent).create().get();
        // onBind receives the same intent as create, with its server address, token and salt
        // extras.
        service.onBind(intent);
        service.login(user.get("inbox_user_id").getAsInt(), user.get("inbox_token").getAsString(),
                user.get("inbox_secret").getAsString(), "en");
        // Login is finished only after the first conversation fetch succeeds and an unread count
        // is posted. Both events are consumed here, so later awaits see only events caused by the
        // test's own actions.
        assertEquals("success", await(InboxGetNewConversationsEvent.class).getStatus());
        await(InboxUnreadMessagesCountChangedEvent.class);
        return service;
    }

    private void listen(int inboxUserId, InboxService service) {
        pusher = new Pusher("key", new PusherOptions().setHost("127.0.0.1")
                .setWsPort(Integer.parseInt(System.getProperty("twine.pusher.port"))).setUseTLS(false));
        // Realtime delivery is wired by hand: each inbox_message_created payload on the user's
        // channel goes to handleNewMessage.
        pusher.subscribe("inbox_user_" + inboxUserId).bind("inbox_message_created", e -> service.handleNewMessage(e.getData()));
        pusher.connect();
    }

    @Test
    public void textMessageReachesPartnerThenSeenAndDeleted() throws Exception {
        JsonObject ana = register("Ana");
        JsonObject ben = register("Ben");
        InboxService benService = login(ben);
        InboxService anaService = login(ana);
        listen(ben.get("inbox_user_id").getAsInt(), benService);
        // Gives the socket time to connect and subscribe, so the push caused by the send is not
        // missed.
        Thread.sleep(1000);

        InboxMessage message = new InboxMessage();
        message.setContent("Hola Ben");
        // With no existing conversation, the first message creates one, and the send event reports
        // its id.
        anaService.sendFirstMessage(message, ben.get("inbox_user_id").getAsInt(), "Ben", false);
        InboxSendMessageEvent sent = await(InboxSendMessageEvent.class);
        assertEquals("success", sent.getStatus());
        InboxConversation anaConversation = anaService.getConversation(sent.getConversationId());
        assertEquals("Hola Ben", anaConversation.getMessages().get(0).getContent());

        // This event comes from Ben's service through the Pusher path, so it must be marked as not
        // sent by the receiver.
        InboxMessageCreatedEvent created = await(InboxMessageCreatedEvent.class);
        assertFalse(created.isSentByMe());
        InboxConversation benConversation = benService.getConversations().get(0);
        assertEquals(sent.getConversationId(), benConversation.getId());
        assertEquals("Hola Ben", benConversation.getMessages().get(0).getContent());
        // One unread message for Ben raises the count to 1.
        assertEquals(1, await(InboxUnreadMessagesCountChangedEvent.class).getCount());
        assertTrue(benService.hasUnread());

        benService.sendSeenEvent(benConversation);
        // Sending the seen event brings Ben's unread count back to 0.
        assertEquals(0, await(InboxUnreadMessagesCountChangedEvent.class).getCount());
        assertFalse(benService.hasUnread());

        anaService.deleteMessage(anaConversation.getId(), anaConversation.getMessages().get(0));
        assertEquals("success", await(InboxDeleteMessageEvent.class).getStatus());
        // Deleting the only message leaves Ana's local copy of the conversation empty.
        assertTrue(anaService.getMessages(anaConversation.getId()).isEmpty());

        // Ben removes the conversation asynchronously; the success event confirms it is gone from
        // his list.
        benService.removeConversationAsync(benConversation.getId());
        assertEquals("success", await(InboxDeleteConversationEvent.class).getStatus());
        assertTrue(benService.getConversations().isEmpty());
    }

    @Test
    public void blockedPartnerIsRefused() throws Exception {
        JsonObject ana = register("Ana");
        JsonObject ben = register("Ben");
        InboxService anaService = login(ana);
        InboxMessage first = new InboxMessage();
        first.setContent("Hi");
        anaService.sendFirstMessage(first, ben.get("inbox_user_id").getAsInt(), "Ben", false);
        InboxConversation conversation = anaService.getConversation(await(InboxSendMessageEvent.class).getConversationId());

        // The unread-count event this triggers is consumed before the conversation is set, so the
        // next await gets the permission check.
        anaService.markReadAsync(ben.get("id").getAsInt(), ben.get("inbox_user_id").getAsInt());
        await(InboxUnreadMessagesCountChangedEvent.class);
        anaService.setCurrentConversation(conversation);
        // Setting the current conversation posts a permission check. The stub server refuses it,
        // with "blocked" as the first reason.
        InboxCanSendMessageEvent canSend = await(InboxCanSendMessageEvent.class);
        assertFalse(canSend.getResponse().getPermit());
        assertEquals("blocked", canSend.getResponse().getReasons().get(0));

        InboxMessage second = new InboxMessage();
        second.setContent("Still there?");
        // The send fails with reason not_eligible_for_contact, yet the message stays as the last
        // one in the local conversation.
        anaService.sendMessage(conversation, second);
        InboxSendMessageEvent refused = await(InboxSendMessageEvent.class);
        assertEquals("failed", refused.getStatus());
        assertNotNull(refused.getError());
        assertEquals("not_eligible_for_contact", refused.getErrorReason());
        ArrayList<InboxMessage> messages = conversation.getMessages();
        assertEquals("Still there?", messages.get(messages.size() - 1).getContent());
    }
}
