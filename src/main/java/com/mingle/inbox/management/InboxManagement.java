/*
 * Keeps an in-memory list of conversations mirrored into InboxDatabase and synchronises it with
 * the inbox API through a lazily built Retrofit connector. Session and credential setters drop the
 * connector, so the next api() call rebuilds it with the current token and credentials. Server
 * data is merged into the held conversations through putConversation and putMessage, then written
 * to the database. Outcomes are reported as EventBus events whose status is "success" or "failed".
 * Participants still needing profiles are handed to the InboxManagementCallback, and realtime
 * handlers apply raw JSON payloads the same way.
 */
package com.mingle.inbox.management;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.global.model.response.S3PreSignedPost;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.interfaces.InboxManagementCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxMessageReported;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.credentials.InboxCredentials;
import com.mingle.inbox.model.eventbus.InboxLocalConversationsLoaded;
import com.mingle.inbox.model.eventbus.InboxUnreadMessagesCountChangedEvent;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetMoreMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetOlderConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendReadFlashMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateConversationStatusEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxConversationSeenEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.model.request.BaseRequest;
import com.mingle.inbox.model.request.GetLatestMessages;
import com.mingle.inbox.model.request.GetMoreMessages;
import com.mingle.inbox.model.request.GetOlderConversations;
import com.mingle.inbox.model.request.UpdateConversationStatus;
import com.mingle.inbox.model.request.message.BroadcastMessage;
import com.mingle.inbox.model.request.message.ReportMessage;
import com.mingle.inbox.model.request.message.SendMessageAudio;
import com.mingle.inbox.model.request.message.SendMessageGiphy;
import com.mingle.inbox.model.request.message.SendMessagePhoto;
import com.mingle.inbox.model.request.message.SendMessageText;
import com.mingle.inbox.model.request.message.SendMessageVideo;
import com.mingle.inbox.model.response.CanSendMessageResponse;
import com.mingle.inbox.model.response.GetMessagesResponse;
import com.mingle.inbox.model.response.SendMessageResponse;
import com.mingle.inbox.net.RetrofitConnector;
import com.mingle.inbox.room.InboxDatabase;
import com.mingle.inbox.utils.InboxUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Chat engine behind {@link com.mingle.inbox.services.InboxService}: talks to the inbox API,
 * keeps the conversations in memory and in {@link InboxDatabase}, and posts the inbox events.
 * Every method here blocks; the service calls them off the main thread.
 */
public class InboxManagement {
    private final Context context;
    private final InboxManagementCallback callback;
    private final InboxDatabase database;
    /**
     * Live conversation list and the lock used for every structural change and whole-list scan.
     * getConversations returns this same object, not a copy.
     */
    private final ArrayList<InboxConversation> conversations = new ArrayList<>();
    /**
     * Replaced as a whole by each credential setter; the fields are never changed in place.
     */
    private InboxCredentials credentials;
    /**
     * Built on the first api() call from credentials and userToken, and set back to null whenever
     * either changes.
     */
    private RetrofitConnector connector;
    private int userId;
    private String userIdentity;
    private String userToken;
    private String languagePreference;
    private boolean paused;
    /**
     * Fetched at login and set to 0 when that request fails, which turns canShowFreeChatAd off.
     */
    private int remainingDirectConversations;
    /**
     * Id of the conversation marked current, or 0 when none is; incoming messages for it do not
     * raise its unread count.
     */
    private int currentConversationId;
    /** The conversations whose can-send answer their open chat has had since it loaded them. */
    private final Set<Integer> answeredConversationIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Messages passed to sendMessage whose request has not returned yet; getPendingCount reports
     * their number.
     */
    private final ArrayList<InboxMessage> pendingMessages = new ArrayList<>();

    private InboxManagement(Context context, InboxCredentials credentials, InboxManagementCallback callback) {
        this.context = context;
        this.credentials = credentials;
        this.callback = callback;
        this.database = InboxDatabase.getInstance(context);
    }

    public static InboxManagement create(Context context, boolean isStaging, String stagingUser, String stagingPassword,
                                         String serverAddress, String token, String salt, InboxManagementCallback callback) {
        return new InboxManagement(context, new InboxCredentials(isStaging, stagingUser, stagingPassword, serverAddress, token, salt), callback);
    }

    /**
     * Synchronized so that two threads cannot each build a connector; a null connector is rebuilt
     * from the current credentials and token.
     */
    private synchronized RetrofitConnector.InboxApi api() {
        if (connector == null) {
            connector = new RetrofitConnector(context, credentials, userToken);
        }
        return connector.getInboxApi();
    }

    /**
     * Built fresh for each request from the current user id, identity and language, so setter
     * changes apply on the next call.
     */
    private Map<String, Object> params() {
        return new BaseRequest(userId, userIdentity, languagePreference).buildParams();
    }

    /**
     * Used where the request object carries extra fields beyond identity, such as a conversation
     * id or a paging marker.
     */
    private static Map<String, Object> options(BaseRequest request) {
        return request.buildParams();
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /*Session*/
    public void login(int inboxUserId, String token, String identity, String language) {
        // The order matters. Identity is set and the connector dropped before any request. Stored
        // conversations are then loaded and announced, replaced by the server list, and finally
        // the direct-conversation count is fetched.
        userId = inboxUserId;
        userToken = token;
        userIdentity = identity;
        languagePreference = language;
        connector = null;
        loadLocalConversations();
        syncAll();
        try {
            // Any failure, including an empty response, counts as no remaining direct
            // conversations.
            remainingDirectConversations = api().getRemainingDirectConversations(userId, params()).blockingFirst().getCount();
        } catch (Throwable e) {
            remainingDirectConversations = 0;
        }
    }

    public void sendMessage(int inboxUserId, String name, String nickname, String language) {
        // Sets only the user id and language, then re-fetches the whole conversation list.
        userId = inboxUserId;
        languagePreference = language;
        syncAll();
    }

    public void setUserToken(String token) {
        userToken = token;
        connector = null;
    }

    public void setServerAddress(String serverAddress) {
        // Each credential setter copies all other fields, swaps in one new value, and drops the
        // connector.
        credentials = new InboxCredentials(credentials.isStaging(), credentials.getStagingAuthorizationUser(), credentials.getStagingAuthorizationPassword(),
                serverAddress, credentials.getInboxServerToken(), credentials.getInboxServerSalt());
        connector = null;
    }

    public void setApiKey(String apiKey) {
        credentials = new InboxCredentials(credentials.isStaging(), credentials.getStagingAuthorizationUser(), credentials.getStagingAuthorizationPassword(),
                credentials.getInboxServerAddress(), apiKey, credentials.getInboxServerSalt());
        connector = null;
    }

    public void setServerSalt(String serverSalt) {
        credentials = new InboxCredentials(credentials.isStaging(), credentials.getStagingAuthorizationUser(), credentials.getStagingAuthorizationPassword(),
                credentials.getInboxServerAddress(), credentials.getInboxServerToken(), serverSalt);
        connector = null;
    }

    public void setLanguagePreference(String language) {
        languagePreference = language;
    }

    public void setLastSyncTime(long messageId) {
        // Runs on the io scheduler without waiting, so the in-memory flags below are set before
        // the database row is written.
        Completable.fromAction(() -> database.getInboxDao().insertReportedMessage(new InboxMessageReported(messageId)))
                .subscribeOn(Schedulers.io()).subscribe();
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                if (conversation.getMessages() != null) {
                    for (InboxMessage message : conversation.getMessages()) {
                        if (message.getId() == messageId) {
                            message.setReported(true);
                        }
                    }
                }
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * True between pause() and resume().
     */
    public boolean isSendingBlocked() {
        return paused;
    }

    public int getUserId() {
        return userId;
    }

    public boolean canShowFreeChatAd() {
        // True only when the login request returned a positive count.
        return remainingDirectConversations > 0;
    }

    public void clearCache() {
        synchronized (conversations) {
            conversations.clear();
        }
        // Clears memory only; database rows remain until clearData.
        pendingMessages.clear();
    }

    public void clearData() {
        clearCache();
        // Also wipes every table and forgets the user, so the next api() call builds a connector
        // with a null token.
        database.clearAllTables();
        userId = 0;
        userToken = null;
        connector = null;
    }

    /*Conversations*/
    public ArrayList<InboxConversation> getConversations() {
        synchronized (conversations) {
            // Sorts in place under the lock and hands back the live list, so callers see all later
            // changes to it.
            InboxUtils.sortConversations(conversations);
            return conversations;
        }
    }

    public InboxConversation getConversation(int conversationId) {
        // Reads the list without taking its lock.
        return InboxUtils.findConversationById(conversationId, conversations);
    }

    public InboxConversation getConversationById(int inboxUserId) {
        return InboxUtils.findConversationByUserId(inboxUserId, conversations);
    }

    public InboxUser getConversationUser(InboxConversation conversation) {
        return InboxUtils.getOtherUser(conversation, userId);
    }

    public InboxUser getUserForConversation(InboxConversation conversation) {
        return InboxUtils.findUserById(conversation, userId);
    }

    public ArrayList<InboxMessage> getMessages(int conversationId) {
        InboxConversation conversation = getConversation(conversationId);
        // Never returns null: an unknown conversation, or one without messages, gets a new empty
        // list, and adding to that list changes nothing held.
        return conversation != null && conversation.getMessages() != null ? conversation.getMessages() : new ArrayList<>();
    }

    /**
     * Counts conversations rather than messages: a conversation with five unread messages adds 1.
     */
    public int getUnreadCount() {
        int count = 0;
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                if (InboxUtils.isUnread(conversation)) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getPendingCount() {
        return pendingMessages.size();
    }

    public void setCurrentConversation(InboxConversation conversation) {
        // Selecting the current conversation again returns at once. A different one becomes
        // current even when the can-send check below is skipped.
        if (conversation.getId() == currentConversationId) {
            return;
        }
        currentConversationId = conversation.getId();
        // add returns false when the id is already present, so each conversation gets a single
        // check until loadMessages removes its id.
        if (!answeredConversationIds.add(conversation.getId())) {
            return;
        }
        InboxUser partner = getConversationUser(conversation);
        InboxCanSendMessageEvent event = new InboxCanSendMessageEvent();
        event.setConversationId(conversation.getId());
        try {
            // Without a partner the request goes out for inbox user id 0; success and failure are
            // both reported in the same event.
            CanSendMessageResponse response = api().canSendMessage(partner != null ? partner.getInboxUserId() : 0, params()).blockingFirst();
            event.setResponse(response);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void clearCurrentConversation(InboxConversation conversation) {
        // Clears only when the given conversation is the current one, so clearing an earlier
        // conversation leaves a newer selection in place.
        if (conversation != null && conversation.getId() == currentConversationId) {
            currentConversationId = 0;
        }
    }

    private void loadLocalConversations() {
        // Blocks on the database read, then replaces the whole list under the lock and announces
        // that it loaded.
        List<InboxConversation> stored = database.getInboxDao().getAllConversations().blockingGet();
        synchronized (conversations) {
            conversations.clear();
            conversations.addAll(stored);
        }
        post(new InboxLocalConversationsLoaded());
    }

    public void syncAll() {
        InboxGetNewConversationsEvent event = new InboxGetNewConversationsEvent();
        try {
            // If this request fails, the held list is left untouched and only the failure is
            // posted.
            ArrayList<InboxConversation> list = api().getConversations(params()).blockingFirst();
            ArrayList<InboxConversation> previous;
            synchronized (conversations) {
                // Snapshot taken before clearing so that the new list can inherit message
                // histories: a server conversation without messages reuses the old copy's list.
                previous = new ArrayList<>(conversations);
                // Conversations missing from the server reply drop out of memory here, although
                // their database rows stay.
                conversations.clear();
            }
            if (list != null) {
                for (InboxConversation conversation : list) {
                    InboxConversation old = InboxUtils.findConversationById(conversation.getId(), previous);
                    if (conversation.getMessages() == null && old != null) {
                        conversation.setMessages(old.getMessages());
                    }
                }
            }
            // With a null or empty reply nothing is stored, so the list stays empty.
            storeConversations(list);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
        // The unread count is posted after success and failure alike.
        postUnreadCount();
    }

    public void flushPending() {
        InboxGetOlderConversationsEvent event = new InboxGetOlderConversationsEvent();
        try {
            GetOlderConversations request = new GetOlderConversations(userId, userIdentity, languagePreference);
            // getConversations sorts first, so the marker is the last entry's lastMessageCreatedAt
            // in that order; an empty list sends no marker.
            ArrayList<InboxConversation> current = getConversations();
            if (!current.isEmpty()) {
                request.setLastMessageCreatedAt(current.get(current.size() - 1).getLastMessageCreatedAt());
            }
            // Older results are merged in; nothing already held is removed.
            storeConversations(api().getConversations(options(request)).blockingFirst());
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    /**
     * Merges each conversation into memory, saves the whole batch, and collects the other
     * participants whose getId() is 0.
     */
    private void storeConversations(List<InboxConversation> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<Integer> conversationIds = new ArrayList<>();
        ArrayList<Integer> inboxUserIds = new ArrayList<>();
        for (InboxConversation conversation : list) {
            putConversation(conversation);
            conversationIds.add(conversation.getId());
            for (InboxUser user : InboxUtils.getOtherUsers(conversation, userId)) {
                // The contains check keeps each inbox user id once across the batch, so two
                // conversations with the same partner add it only once.
                if (user.getId() == 0 && !inboxUserIds.contains(user.getInboxUserId())) {
                    inboxUserIds.add(user.getInboxUserId());
                }
            }
        }
        database.getInboxDao().insertConversations(list);
        // The callback receives every conversation id in the batch, not only those that have such
        // users, and it is skipped when no user was collected.
        if (callback != null && !inboxUserIds.isEmpty()) {
            callback.onItemsChanged(conversationIds, inboxUserIds);
        }
    }

    private void putConversation(InboxConversation conversation) {
        // A conversation arriving without messages keeps the held copy's list, or gets an empty
        // one, so its messages are non-null after this.
        if (conversation.getMessages() == null) {
            InboxConversation old = getConversation(conversation.getId());
            conversation.setMessages(old != null && old.getMessages() != null ? old.getMessages() : new ArrayList<>());
        }
        InboxUtils.sortMessages(conversation.getMessages());
        synchronized (conversations) {
            InboxConversation old = InboxUtils.findConversationById(conversation.getId(), conversations);
            if (old != null) {
                // The incoming object replaces the held one instead of updating it, so references
                // to the old object no longer reflect changes; the new one is appended and later
                // reordered by getConversations.
                conversations.remove(old);
            }
            conversations.add(conversation);
        }
    }

    public void saveConversation(InboxConversation conversation) {
        // Memory first, then the database row for this single conversation.
        putConversation(conversation);
        database.getInboxDao().insertConversation(conversation);
    }

    private void postUnreadCount() {
        InboxUnreadMessagesCountChangedEvent event = new InboxUnreadMessagesCountChangedEvent();
        event.setCount(getUnreadCount());
        post(event);
    }

    public void loadConversation(int conversationId, InboxGetConversationCallback callback) {
        // Serves the held copy when there is one. Otherwise it fetches, and a fetch failure is
        // thrown to the caller without calling the callback.
        InboxConversation conversation = getConversation(conversationId);
        if (conversation == null) {
            conversation = fetchConversation(conversationId);
        }
        if (callback != null) {
            callback.onConversationLoaded(conversation);
        }
    }

    private InboxConversation fetchConversation(int conversationId) {
        // Blocks on the server, stores the result in memory and database, then asks for profiles
        // of participants whose getId() is 0.
        InboxConversation conversation = api().getConversation(conversationId, params()).blockingFirst();
        saveConversation(conversation);
        requestUsers(conversation, false);
        return conversation;
    }

    private void requestUsers(InboxConversation conversation, boolean force) {
        ArrayList<Integer> inboxUserIds = new ArrayList<>();
        for (InboxUser user : InboxUtils.getOtherUsers(conversation, userId)) {
            // With force false, only users whose getId() is 0 are collected; with force true,
            // every other participant is, and the flag is passed on as forceInsertion.
            if (force || user.getId() == 0) {
                inboxUserIds.add(user.getInboxUserId());
            }
        }
        if (callback != null && !inboxUserIds.isEmpty()) {
            callback.onConversationsChanged(conversation.getId(), inboxUserIds, force);
        }
    }

    public void refreshConversation(int conversationId) {
        // Always asks the server, even when a copy is held.
        fetchConversation(conversationId);
    }

    public void syncConversation(int conversationId, int page, long since) {
        // Delegates to loadLatestMessages using only the conversation id.
        loadLatestMessages(conversationId);
    }

    public void loadMessages(int targetInboxUserId, InboxGetConversationCallback callback) {
        try {
            // Unlike loadConversation, this always asks the server, and failures go to onError.
            InboxConversation conversation = api().getConversationWithUser(targetInboxUserId, params()).blockingFirst();
            // Removing the id lets the next setCurrentConversation run a fresh can-send check for
            // this conversation.
            answeredConversationIds.remove(conversation.getId());
            saveConversation(conversation);
            if (callback != null) {
                callback.onConversationLoaded(conversation);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public void saveConversationUsers(int conversationId, ArrayList<InboxUser> inboxUsers, boolean forceInsertion) {
        InboxConversation conversation = getConversation(conversationId);
        // For a conversation that is not held, nothing is merged, saved or posted.
        if (conversation == null) {
            return;
        }
        mergeUsers(conversation, inboxUsers);
        database.getInboxDao().insertConversation(conversation);
        InboxUpdateProfileForConversationEvent event = new InboxUpdateProfileForConversationEvent();
        event.setConversation(conversation);
        event.setListInboxUser(inboxUsers);
        event.setStatus("success");
        post(event);
    }

    public void storeUserLists(ArrayList conversationIds, ArrayList<InboxUser> inboxUsers) {
        for (Object id : conversationIds) {
            // Ids arrive in a raw list and are cast to Integer, so a non-Integer element throws
            // ClassCastException.
            InboxConversation conversation = getConversation((Integer) id);
            if (conversation != null) {
                mergeUsers(conversation, inboxUsers);
                database.getInboxDao().insertConversation(conversation);
            }
        }
        // The same profile objects are merged into every listed conversation, and this event
        // carries no conversation.
        InboxUpdateProfileForConversationEvent event = new InboxUpdateProfileForConversationEvent();
        event.setListInboxUser(inboxUsers);
        event.setStatus("success");
        post(event);
    }

    /**
     * Replaces participants whose inbox user id matches with the given profile object, stamped
     * with the current time. Users [A(7), B(9)] with profiles [B'(9)] become [A, B']. Unmatched
     * profiles and null entries change nothing.
     */
    private static void mergeUsers(InboxConversation conversation, ArrayList<InboxUser> inboxUsers) {
        if (conversation.getUsers() == null || inboxUsers == null) {
            return;
        }
        for (InboxUser profile : inboxUsers) {
            for (int i = 0; i < conversation.getUsers().size(); i++) {
                if (profile != null && conversation.getUsers().get(i).getInboxUserId() == profile.getInboxUserId()) {
                    profile.setCacheTime(System.currentTimeMillis());
                    conversation.getUsers().set(i, profile);
                }
            }
        }
    }

    public void markConversationRead(InboxConversation conversation) {
        UpdateConversationStatus request = new UpdateConversationStatus(userId, userIdentity, languagePreference);
        request.setStatus(InboxConversation.STATUS_READ);
        InboxUpdateConversationStatusEvent event = new InboxUpdateConversationStatusEvent();
        event.setConversationId(conversation.getId());
        try {
            // Local seen state changes only after the server call succeeds.
            api().markConversationAsRead(request, conversation.getId(), params()).blockingAwait();
            updateSeenState(conversation);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void markSeen(InboxConversation conversation) {
        // Unlike markConversationRead, a failure here is thrown to the caller and no event is
        // posted.
        api().markConversationAsSeen(conversation.getId(), params()).blockingAwait();
        updateSeenState(conversation);
    }

    public void updateSeenState(InboxConversation conversation) {
        // Prefers the held copy so that memory and database agree; a conversation that is not held
        // is written from the given object.
        InboxConversation stored = getConversation(conversation.getId());
        if (stored == null) {
            stored = conversation;
        }
        stored.setSeen(true);
        stored.setShouldMarkConversationAsSeen(false);
        database.getInboxDao().insertConversation(stored);
        postUnreadCount();
    }

    public void updateUnreadCount(int conversationId, int unreadCount) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            conversation.setNewMessagesCount(unreadCount);
            // Status follows the count: 3 gives unread and 0 gives read. Conversations that are
            // not held are ignored.
            conversation.setStatus(unreadCount > 0 ? InboxConversation.STATUS_UNREAD : InboxConversation.STATUS_READ);
            database.getInboxDao().insertConversation(conversation);
            postUnreadCount();
        }
    }

    public void renameConversation(InboxConversation conversation, String title) {
        // Local only: the new name goes to memory and database, with no server call.
        conversation.setName(title);
        saveConversation(conversation);
    }

    public void pinConversation(InboxConversation conversation) {
        // Saves whatever state the caller set on the object, with no server call.
        saveConversation(conversation);
    }

    public void archiveConversation(InboxConversation conversation) {
        // Removes from memory and database only, with no server call.
        removeConversationLocal(conversation.getId());
    }

    public void removeConversation(int conversationId) {
        InboxDeleteConversationEvent event = new InboxDeleteConversationEvent();
        event.setConversationId(conversationId);
        // The event carries the copy held before deletion, or null; local removal happens only
        // after the server confirms.
        event.setData(getConversation(conversationId));
        try {
            api().deleteConversation(conversationId, params()).blockingAwait();
            removeConversationLocal(conversationId);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void removeConversationLocal(InboxConversation conversation) {
        removeConversationLocal(conversation.getId());
    }

    private void removeConversationLocal(int conversationId) {
        synchronized (conversations) {
            InboxConversation conversation = InboxUtils.findConversationById(conversationId, conversations);
            if (conversation != null) {
                conversations.remove(conversation);
            }
        }
        // The database delete and the unread recount run even when the id was not held.
        database.getInboxDao().deleteConversation(conversationId);
        postUnreadCount();
    }

    /*Block*/
    public void markAsRead(int userId, int inboxUserId) {
        // Calls the block endpoint for inboxUserId and removes the returned conversation locally.
        // A null reply or id 0 leaves local data alone, and failures are thrown to the caller with
        // no event.
        InboxConversation conversation = api().blockUser(inboxUserId, params()).blockingFirst();
        if (conversation != null && conversation.getId() != 0) {
            removeConversationLocal(conversation.getId());
        }
    }

    public void updateUnread(int userId, int inboxUserId) {
        InboxUnblockUserEvent event = new InboxUnblockUserEvent();
        try {
            // Calls the unblock endpoint and stores the returned conversation when its id is
            // non-zero; the event carries the reply, which may be null.
            InboxConversation conversation = api().unblockUser(inboxUserId, params()).blockingFirst();
            if (conversation != null && conversation.getId() != 0) {
                saveConversation(conversation);
            }
            event.setData(conversation);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void removeMessage(int conversationId) {
        // Removes the whole conversation with this id locally, not a single message.
        removeConversationLocal(conversationId);
    }

    /*Report*/
    public Completable createConversation(long messageId, String category, String layer1Reason, String layer2Reason, String layer3Reason) {
        // Builds a report with up to three reason layers and returns the API's Completable without
        // subscribing to it here.
        ReportMessage reportMessage = new ReportMessage(userId, userIdentity, languagePreference);
        reportMessage.setCategory(category);
        reportMessage.setLayer1Reason(layer1Reason);
        reportMessage.setLayer2Reason(layer2Reason);
        reportMessage.setLayer3Reason(layer3Reason);
        return api().reportMessage(messageId, reportMessage);
    }

    public boolean isMessageReported(long messageId) {
        // Synchronous database read; mergeMessages calls it once per incoming message.
        return database.getInboxDao().isMessageReported(messageId);
    }

    /*Messages*/
    public void loadLatestMessages(int conversationId) {
        GetLatestMessages request = new GetLatestMessages(userId, userIdentity, languagePreference);
        request.setConversationId(String.valueOf(conversationId));
        InboxGetLatestMessageEvent event = new InboxGetLatestMessageEvent();
        event.setConversationId(conversationId);
        try {
            // On success the event carries the full merged message list of the conversation, not
            // only the new page.
            GetMessagesResponse response = api().getMessages(options(request)).blockingFirst();
            event.setMessages(mergeMessages(conversationId, response));
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void loadMoreMessages(int conversationId) {
        GetMoreMessages request = new GetMoreMessages(userId, userIdentity, languagePreference);
        request.setConversationId(String.valueOf(conversationId));
        ArrayList<InboxMessage> current = getMessages(conversationId);
        // The first held message's id is sent as the paging marker; with no messages held, the
        // request has none.
        if (!current.isEmpty()) {
            request.setLastMessageId(String.valueOf(current.get(0).getId()));
        }
        InboxGetMoreMessageEvent event = new InboxGetMoreMessageEvent();
        event.setConversationId(conversationId);
        try {
            GetMessagesResponse response = api().getMessages(options(request)).blockingFirst();
            ArrayList<InboxMessage> messages = response.getMessages();
            // A null or empty page tells the listener to stop asking for more.
            event.setStopLoadMore(messages == null || messages.isEmpty());
            event.setMessages(mergeMessages(conversationId, response));
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    private ArrayList<InboxMessage> mergeMessages(int conversationId, GetMessagesResponse response) {
        // Fetches the conversation when it is not held; a failure there lands in the caller's
        // catch.
        InboxConversation conversation = getConversation(conversationId);
        if (conversation == null) {
            conversation = fetchConversation(conversationId);
        }
        ArrayList<InboxMessage> messages = response.getMessages();
        if (messages != null) {
            for (InboxMessage message : messages) {
                // Incoming messages take their reported flag from the database, so a server copy
                // cannot clear a local report.
                message.setReported(isMessageReported(message.getId()));
                putMessage(conversation, message);
            }
        }
        // Seen timestamps are replaced only when the reply contains them.
        if (response.getSeenTimestamp() != null) {
            conversation.setSeenTimestamp(response.getSeenTimestamp());
        }
        database.getInboxDao().insertConversation(conversation);
        return conversation.getMessages();
    }

    /**
     * Upsert by id under the list's own lock. A new id is appended, the list re-sorted and the
     * last-message time updated.
     */
    private static void putMessage(InboxConversation conversation, InboxMessage message) {
        if (conversation.getMessages() == null) {
            conversation.setMessages(new ArrayList<>());
        }
        ArrayList<InboxMessage> messages = conversation.getMessages();
        synchronized (messages) {
            for (int i = 0; i < messages.size(); i++) {
                // An existing id is replaced in place and the method returns here, skipping both
                // the sort and the lastMessageCreatedAt update.
                if (messages.get(i).getId() == message.getId()) {
                    messages.set(i, message);
                    return;
                }
            }
            messages.add(message);
        }
        InboxUtils.sortMessages(messages);
        if (message.getCreatedAt() != null) {
            conversation.setLastMessageCreatedAt(message.getCreatedAt());
        }
    }

    public void addMessage(int conversationId, InboxMessage message) {
        // Messages for conversations that are not held are ignored.
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            putMessage(conversation, message);
            database.getInboxDao().insertConversation(conversation);
        }
    }

    public void storeMessage(InboxMessage message, int conversationId, String type, boolean isLatest) {
        // Sets the type, then follows addMessage.
        message.setMessageType(type);
        addMessage(conversationId, message);
    }

    public void linkMessage(InboxConversation conversation, InboxMessage message) {
        // Attaches the message to this object even when it is not held, then makes this object the
        // held one and saves it.
        message.setConversationId(conversation.getId());
        putMessage(conversation, message);
        saveConversation(conversation);
    }

    public void updateStatus(int messageId, int status) {
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                for (InboxMessage message : getMessages(conversation.getId())) {
                    if (message.getId() == messageId) {
                        // Status 0 marks success and any other value failure; every held message
                        // with this id is updated, in memory only.
                        message.setStatus(status == 0 ? InboxMessage.SUCCESSFUL_MESSAGE : InboxMessage.FAILED_MESSAGE);
                    }
                }
            }
        }
    }

    public void updateMessage(InboxMessage message) {
        InboxSendReadFlashMessageEvent event = new InboxSendReadFlashMessageEvent();
        event.setConversationId(message.getConversationId());
        try {
            api().markMessageAsSeen(message.getId(), params()).blockingAwait();
            // After the server marks the message seen, the given object replaces the held copy by
            // id and is saved.
            addMessage(message.getConversationId(), message);
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    public void deleteMessage(InboxMessage message) {
        InboxDeleteMessageEvent event = new InboxDeleteMessageEvent();
        event.setConversationId(message.getConversationId());
        event.setMessage(message);
        try {
            // Messages flagged local skip the server call and are removed only here.
            if (!message.isLocal()) {
                api().deleteMessage(message.getId(), params()).blockingAwait();
            }
            removeMessageLocal(message.getConversationId(), message.getId());
            event.setStatus("success");
        } catch (Throwable e) {
            event.setError(e);
            event.setStatus("failed");
        }
        post(event);
    }

    private void removeMessageLocal(int conversationId, long messageId) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null && conversation.getMessages() != null) {
            synchronized (conversation.getMessages()) {
                for (int i = conversation.getMessages().size() - 1; i >= 0; i--) {
                    if (conversation.getMessages().get(i).getId() == messageId) {
                        conversation.getMessages().remove(i);
                    }
                }
            }
            database.getInboxDao().insertConversation(conversation);
        }
    }

    public void sendMessage(InboxConversation conversation, InboxMessage message) {
        message.setConversationId(conversation.getId());
        message.setUserId(userId);
        // The local copy appears at once with a temporary id and stays until the server reply
        // arrives.
        message.setLocal(true);
        message.setId(Long.MAX_VALUE / 2 + System.currentTimeMillis()); // after the service's ids, so it sorts last
        putMessage(conversation, message);
        pendingMessages.add(message);
        InboxSendMessageEvent event = new InboxSendMessageEvent();
        event.setConversationId(conversation.getId());
        // On success, send swaps the local copy for the server's message when the conversation is
        // held.
        send(message, conversation.getId(), otherUserIds(conversation), event);
        // Removed from the pending list whatever the outcome.
        pendingMessages.remove(message);
        // On failure the local copy is re-added with a failed status, keeping its temporary id.
        if (!"success".equals(event.getStatus())) {
            removeMessageLocal(conversation.getId(), message.getId());
            message.setStatus(InboxMessage.FAILED_MESSAGE);
            putMessage(conversation, message);
        }
        database.getInboxDao().insertConversation(conversation);
        post(event);
    }

    public void sendFirstMessage(InboxMessage message, int targetInboxUserId, String targetName, boolean isDirectChatByAd) {
        message.setUserId(userId);
        InboxSendMessageEvent event = new InboxSendMessageEvent();
        event.setNewConversation(true);
        event.setDirectMessage(isDirectChatByAd);
        // Conversation id 0 makes send use the request constructors without a conversation,
        // addressing the single target user instead.
        InboxMessage sent = send(message, 0, new ArrayList<>(Collections.singletonList(targetInboxUserId)), event);
        // A null result means send has already marked the event failed.
        if (sent != null) {
            try {
                // A fetch failure turns the send event to failed even though the message was sent.
                InboxConversation conversation = fetchConversation(sent.getConversationId());
                putMessage(conversation, sent);
                database.getInboxDao().insertConversation(conversation);
                event.setConversationId(conversation.getId());
                NewConversationEvent newConversationEvent = new NewConversationEvent();
                newConversationEvent.setConversationId(conversation.getId());
                newConversationEvent.setData(conversation);
                newConversationEvent.setStatus("success");
                // The new-conversation event is posted before the send event.
                post(newConversationEvent);
            } catch (Throwable e) {
                event.setError(e);
                event.setStatus("failed");
            }
        }
        post(event);
    }

    private InboxMessage send(InboxMessage message, int conversationId, List<Integer> userIds, InboxSendMessageEvent event) {
        try {
            Response<SendMessageResponse> response;
            String localPath = null;
            int flash = message.getFlashDuration();
            // The endpoint is chosen by content, checked in the order giphy, photo, video, audio,
            // text: a message with both giphy content and a photo path goes as giphy.
            if (message.getGiphyContent() != null) {
                response = api().sendGiphyMessage(conversationId != 0
                        ? new SendMessageGiphy(userId, userIdentity, languagePreference, conversationId, userIds, flash, message.getGiphyContent())
                        : new SendMessageGiphy(userId, userIdentity, languagePreference, userIds, flash, message.getGiphyContent())).blockingFirst();
            } else if (message.getPhotoPath() != null) {
                localPath = message.getPhotoPath();
                // Photo, video and audio requests also pass params(); giphy and text requests do
                // not.
                response = api().sendPhotoMessage(conversationId != 0
                        ? new SendMessagePhoto(userId, userIdentity, languagePreference, conversationId, userIds, flash, message.getAttachedPhoto())
                        : new SendMessagePhoto(userId, userIdentity, languagePreference, userIds, flash, message.getAttachedPhoto()), params()).blockingFirst();
            } else if (message.getVideoPath() != null) {
                localPath = message.getVideoPath();
                response = api().sendVideoMessage(conversationId != 0
                        ? new SendMessageVideo(userId, userIdentity, languagePreference, conversationId, userIds, flash, message.getAttachedVideo())
                        : new SendMessageVideo(userId, userIdentity, languagePreference, userIds, flash, message.getAttachedVideo()), params()).blockingFirst();
            } else if (message.getAudioPath() != null) {
                localPath = message.getAudioPath();
                response = api().sendAudioMessage(conversationId != 0
                        ? new SendMessageAudio(userId, userIdentity, languagePreference, conversationId, userIds, flash, message.getAttachedAudio())
                        : new SendMessageAudio(userId, userIdentity, languagePreference, userIds, flash, message.getAttachedAudio()), params()).blockingFirst();
            } else {
                response = api().sendTextMessage(conversationId != 0
                        ? new SendMessageText(userId, userIdentity, languagePreference, conversationId, userIds, flash, message.getContent())
                        : new SendMessageText(userId, userIdentity, languagePreference, userIds, flash, message.getContent())).blockingFirst();
            }
            // A non-2xx code, an empty body, or a body without a message all count as failure; an
            // error_type from the error body is copied to the event when present.
            if (!response.isSuccessful() || response.body() == null || response.body().getMessage() == null) {
                event.setStatus("failed");
                event.setError(new HttpException(response));
                if (response.errorBody() != null) {
                    // Parsing expects a JSON object. Anything else throws into the catch below,
                    // which replaces the HttpException on the event with the parse error.
                    JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                    if (error.has("error_type")) {
                        event.setErrorType(error.get("error_type").getAsString());
                    }
                }
                return null;
            }
            InboxMessage sent = response.body().getMessage();
            // Media messages are uploaded to each presigned post in the reply, then the server is
            // told to broadcast the message. Text and giphy skip this because localPath stays
            // null.
            if (localPath != null && response.body().getPreSignedPost() != null) {
                for (S3PreSignedPost post : response.body().getPreSignedPost()) {
                    upload(post, localPath);
                }
                api().broadcastMessage(sent.getId(), new BroadcastMessage(userId, userIdentity, languagePreference)).blockingAwait();
            }
            // For a held conversation, the temporary local copy is swapped for the server's
            // message. First messages (id 0) are left to the caller.
            if (conversationId != 0) {
                InboxConversation conversation = getConversation(conversationId);
                if (conversation != null) {
                    removeMessageLocal(conversationId, message.getId());
                    sent.setStatus(InboxMessage.SUCCESSFUL_MESSAGE);
                    putMessage(conversation, sent);
                }
            }
            // Taken from the server's message, which for a first message names the new
            // conversation.
            event.setConversationId(sent.getConversationId());
            event.setStatus("success");
            return sent;
        } catch (Throwable e) {
            event.setStatus("failed");
            event.setError(e);
            return null;
        }
    }

    private void upload(S3PreSignedPost post, String localPath) {
        // Each non-null presigned field becomes a text part, followed by the file as a binary
        // part.
        Map<String, RequestBody> parts = new HashMap<>();
        if (post.getFields() != null) {
            for (Map.Entry<String, String> field : post.getFields().toMap().entrySet()) {
                if (field.getValue() != null) {
                    parts.put(field.getKey(), RequestBody.create(field.getValue(), MediaType.parse("text/plain")));
                }
            }
        }
        File file = new File(localPath);
        // The key embeds the file name after the field name: for /x/clip.mp4 it is file";
        // filename="clip.mp4.
        parts.put("file\"; filename=\"" + file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        // Uses connector directly and relies on the api() calls earlier in send having built it.
        connector.getInboxS3Api().uploadToS3(post.getUrl(), parts).blockingAwait();
    }

    /*Realtime*/
    public void handleNewMessage(String data) {
        InboxMessage message = InboxUtils.parseMessage(data);
        // A null parse result ends handling without any event.
        if (message == null) {
            return;
        }
        InboxConversation conversation = getConversation(message.getConversationId());
        // A message without a user counts as not sent by this user.
        boolean sentByMe = message.getUser() != null ? message.getUser().getInboxUserId() == userId : false;
        boolean held = conversation != null;
        if (!held) {
            conversation = fetchConversation(message.getConversationId());
        }
        putMessage(conversation, message);
        // The unread count grows only when the conversation was already held, the message is from
        // someone else, and the conversation is not current; a freshly fetched conversation keeps
        // the counts the server sent.
        if (held && !sentByMe && conversation.getId() != currentConversationId) {
            conversation.setNewMessagesCount(conversation.getNewMessagesCount() + 1);
            conversation.setStatus(InboxConversation.STATUS_UNREAD);
        }
        database.getInboxDao().insertConversation(conversation);
        InboxMessageCreatedEvent event = new InboxMessageCreatedEvent();
        event.setConversationId(conversation.getId());
        event.setMessage(message);
        event.setSentByMe(sentByMe);
        post(event);
        postUnreadCount();
    }

    public void handleMessageUpdate(String data) {
        InboxMessage message = InboxUtils.parseMessage(data);
        if (message == null) {
            return;
        }
        // Every update payload is handled as a deletion: the message is removed locally and a
        // deleted event is posted.
        removeMessageLocal(message.getConversationId(), message.getId());
        InboxMessageDeletedEvent event = new InboxMessageDeletedEvent();
        event.setConversationId(message.getConversationId());
        event.setMessage(message);
        post(event);
    }

    public void handleConversationUpdate(String data) {
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        // Expects a JSON object with an integer conversation_id; other shapes throw to the caller.
        int conversationId = json.get("conversation_id").getAsInt();
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            // The whole payload is also read as a single InboxSeenTime.
            InboxSeenTime seenTime = new Gson().fromJson(json, InboxSeenTime.class);
            ArrayList<InboxSeenTime> seenTimes = conversation.getSeenTimestamp() != null ? conversation.getSeenTimestamp() : new ArrayList<>();
            // Keeps one seen time per user: older entries for that user are removed and the new
            // one appended, so [u1@t1, u2@t2] plus u1@t3 becomes [u2@t2, u1@t3].
            for (int i = seenTimes.size() - 1; i >= 0; i--) {
                if (seenTimes.get(i).getUserId() == seenTime.getUserId()) {
                    seenTimes.remove(i);
                }
            }
            seenTimes.add(seenTime);
            conversation.setSeenTimestamp(seenTimes);
            database.getInboxDao().insertConversation(conversation);
        }
        // Posted even for conversations that are not held.
        InboxConversationSeenEvent event = new InboxConversationSeenEvent();
        event.setConversationId(conversationId);
        post(event);
    }

    private ArrayList<Integer> otherUserIds(InboxConversation conversation) {
        ArrayList<Integer> ids = new ArrayList<>();
        // Every other participant's inbox user id, with no profile filter; send uses these as
        // recipients.
        for (InboxUser user : InboxUtils.getOtherUsers(conversation, userId)) {
            ids.add(user.getInboxUserId());
        }
        return ids;
    }

    public ArrayList<Integer> getConversationUserIds(int conversationId) {
        return InboxUtils.getUserIds(getConversation(conversationId));
    }

    public com.mingle.global.interceptor.ActionTokenInterceptor getActionTokenInterceptor() {
        // Null before the first api() call and again after any setter drops the connector.
        return connector != null ? connector.getActionTokenInterceptor() : null;
    }
}
