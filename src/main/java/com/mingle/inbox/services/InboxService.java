/*
 * Runs the inbox as an Android bound service: the first bind whose intent carries extras builds
 * one InboxManagement from them, and clients reach this instance through InboxBinder.getService().
 * Public methods delegate to that manager, either on the caller's thread or inside a Completable
 * that runs on an io pool thread and is disposed when the lifecycle reaches ON_DESTROY. Queued
 * calls get separate io workers, so they are not ordered against each other. The manager reports
 * changes through the InboxManagementCallback methods, which forward them to the one
 * InboxServiceCallback set by setCallback and cleared by release.
 */
package com.mingle.inbox.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleService;

import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.interfaces.InboxManagementCallback;
import com.mingle.inbox.interfaces.InboxServiceCallback;
import com.mingle.inbox.management.InboxManagement;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Bound service that exposes {@link InboxManagement} and relays its callbacks
 * to an {@link InboxServiceCallback}.
 */

public class InboxService extends LifecycleService implements InboxManagementCallback {
    /**
     * Every onBind returns an instance of this class. A client in the same process casts the
     * IBinder it receives to InboxBinder and calls getService() to hold the service object
     * directly.
     */
    public class InboxBinder extends Binder {
        public InboxService getService() {
            return InboxService.this;
        }
    }

    /**
     * The one listener for manager events. setCallback replaces it, release() sets it to null, and
     * the callback methods copy it to a local before the null check.
     */
    private InboxServiceCallback callback;
    /**
     * Null until onBind receives an intent with extras, then created once and kept for the
     * service's life. pauseManagement, resumeManagement, setUserToken, getActionTokenInterceptor
     * and getUnreadConversationCount check for null; every other path that reaches it needs it to
     * exist.
     */
    private InboxManagement inboxManagement;
    //Bind the service
    private final IBinder binder = new InboxBinder();

    /**
     * Android creates services through a public no-argument constructor; setup happens in onBind
     * instead.
     */
    public InboxService() {
    }

    /**
     * Does nothing before the manager exists; release() and onDestroy() both go through here.
     */
    public void pauseManagement() {
        if (inboxManagement != null) {
            inboxManagement.pause();
        }
    }

    /**
     * Within this class, the only way to undo the pause applied by release() or onDestroy(). Does
     * nothing before the manager exists.
     */
    public void resumeManagement() {
        if (inboxManagement != null) {
            inboxManagement.resume();
        }
    }

    /**
     * Returns the manager's Completable without subscribing, so nothing happens until the caller
     * subscribes. No scheduler or lifecycle disposal is applied here, unlike the *Async methods.
     */
    public Completable createConversation(long receiverId, String receiverAccessToken, String initialMessage, String purpose, String initialPayload) {
        return inboxManagement.createConversation(receiverId, receiverAccessToken, initialMessage, purpose, initialPayload);
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    public void clearCache() {
        inboxManagement.clearCache();
    }

    /**
     * Template for every *Async method. fromAction defers the call until subscribe(),
     * subscribeOn(io) runs it on an io pool thread, and observeOn(computation) moves only the
     * completion or error signal. AutoDispose disposes the chain at ON_DESTROY, so a task that has
     * not started is dropped. With no consumers passed to subscribe(), an exception goes to
     * RxJava's global error handler. Arguments keep their order: markReadAsync(5, 9) ends as
     * inboxManagement.markAsRead(5, 9).
     */
    public void markReadAsync(final int inboxId, final int serverId) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> markAsRead(inboxId, serverId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Goes to removeConversationLocal with the conversation object. This is a different manager
     * call from removeConversationAsync, which passes only a server id to removeConversation.
     */
    public void deleteConversationAsync(final InboxConversation inboxConversation) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> removeConversationLocal(inboxConversation))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * True when the manager's unread count is at least 1: a count of 0 gives false and 3 gives
     * true. Unlike getUnreadConversationCount, it needs the manager to exist.
     */
    public boolean hasUnread() {
        return inboxManagement.getUnreadCount() > 0;
    }

    /**
     * All four arguments reach inboxManagement.storeMessage unchanged and in the same order.
     */
    public void storeMessageAsync(final InboxMessage inboxMessage, int inboxId, String inboxType, boolean isLatest) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> storeMessage(inboxMessage, inboxId, inboxType, isLatest))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * mgId and mgStatus are passed on as updateStatus(messageId, status).
     */
    public void updateStatusAsync(final int mgId, final int mgStatus) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> updateStatus(mgId, mgStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void linkMessageAsync(final InboxConversation inboxConversation, final InboxMessage inboxMessage) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> linkMessage(inboxConversation, inboxMessage))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Works from an id only; deleteConversationAsync is the path that takes the conversation
     * object.
     */
    public void removeConversationAsync(final int serverId) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> removeConversation(serverId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Takes the message object, while removeMessageAsync takes only an id and calls the manager's
     * removeMessage instead.
     */
    public void deleteMessageAsync(final InboxMessage inboxMessage) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> deleteMessage(inboxMessage))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void removeMessageAsync(final int id) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> removeMessage(id))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void archiveConversationAsync(final InboxConversation inboxConversation) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> archiveConversation(inboxConversation))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void addMessageAsync(final int inboxId, final InboxMessage inboxMessage) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> addMessage(inboxId, inboxMessage))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Replaces any earlier listener. Passing null stops event forwarding as release() does, but
     * without pausing the manager.
     */
    public void setCallback(InboxServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the fire-and-forget *Async methods, this chain has consumers. Completion is ignored
     * through doNothing, and any exception thrown by loadConversation reaches callback.onError on
     * a computation thread because of observeOn. Once the chain is disposed at ON_DESTROY, no
     * error is delivered.
     */
    public void loadConversationAsync(final int serverId, final InboxGetConversationCallback callback) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> loadConversation(serverId, callback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(InboxService::doNothing, throwable -> notifyError(callback, throwable));
    }

    /**
     * Does nothing before the manager exists, and this class does not keep the token for later.
     */
    public void setUserToken(String userToken) {
        if (inboxManagement != null) {
            inboxManagement.setUserToken(userToken);
        }
    }

    /**
     * Same shape as loadConversationAsync: errors from loadMessages go to callback.onError and
     * completion is ignored.
     */
    public void loadMessagesAsync(final int inboxId, final InboxGetConversationCallback callback) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> loadMessages(inboxId, callback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(InboxService::doNothing, throwable -> notifyError(callback, throwable));
    }

    /**
     * Applies at once on the caller's thread and needs the manager; onBind already passed it a
     * server address from the intent extras.
     */
    public void setServerAddress(String serverAddress) {
        inboxManagement.setServerAddress(serverAddress);
    }

    /**
     * Returns whatever list the manager returns; this class neither copies nor locks it.
     */
    public ArrayList<InboxConversation> getConversations() {
        return inboxManagement.getConversations();
    }

    public void setApiKey(String apiKey) {
        inboxManagement.setApiKey(apiKey);
    }

    /**
     * getPartnerInboxUser, getTargetUser, getOtherUser and getInboxUser make this same manager
     * call, so all five return the same user.
     */
    public InboxUser getConversationUser(InboxConversation inboxConversation) {
        return inboxManagement.getConversationUser(inboxConversation);
    }

    public void setServerSalt(String serverSalt) {
        inboxManagement.setServerSalt(serverSalt);
    }

    public ArrayList<InboxMessage> getMessages(int inboxId) {
        return inboxManagement.getMessages(inboxId);
    }

    /**
     * Forwarded positionally to updateUnread(userId, inboxUserId): updateUnreadCountAsync(12, 3)
     * ends as inboxManagement.updateUnread(12, 3).
     */
    public void updateUnreadCountAsync(final int serverId, final int unreadCount) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> updateUnread(serverId, unreadCount))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void refreshConversationAsync(final int serverId) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> refreshConversation(serverId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void markConversationReadAsync(final InboxConversation inboxConversation) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> markConversationRead(inboxConversation))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Synchronous lookup, the same call that getCachedConversation makes.
     */
    public InboxConversation getConversation(int inboxId) {
        return inboxManagement.getConversation(inboxId);
    }

    public void renameConversationAsync(final InboxConversation inboxConversation, final String title) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> renameConversation(inboxConversation, title))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public InboxConversation getConversationById(int id) {
        return inboxManagement.getConversationById(id);
    }

    public void pinConversationAsync(final InboxConversation inboxConversation) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> pinConversation(inboxConversation))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void saveConversationAsync(final InboxConversation inboxConversation) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> saveConversation(inboxConversation))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void syncConversationAsync(final int conversationId) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> syncConversation(conversationId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * forceInsertion is passed through untouched; the manager decides what it changes.
     */
    public void saveConversationUsersAsync(final int inboxId, final ArrayList<InboxUser> inboxUsers, boolean forceInsertion) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> saveConversationUsers(inboxId, inboxUsers, forceInsertion))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Same manager call as getCurrentInboxUser, so both return the same user.
     */
    public InboxUser getUserForConversation(InboxConversation inboxConversation) {
        return inboxManagement.getUserForConversation(inboxConversation);
    }

    /**
     * Both lists go to the manager together in one background call.
     */
    public void storeUserListsAsync(final ArrayList<InboxUser> senders, final ArrayList<InboxUser> recipients) {
        ((CompletableSubscribeProxy) Completable.fromAction(() -> storeUserLists(senders, recipients))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * One background call to the manager's syncAll; nothing here observes when it ends.
     */
    public void syncAllAsync() {
        ((CompletableSubscribeProxy) Completable.fromAction(this::syncAll)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * Synchronous read; needs the manager to exist.
     */
    public int getPendingCount() {
        return inboxManagement.getPendingCount();
    }

    public void flushPendingAsync() {
        ((CompletableSubscribeProxy) Completable.fromAction(this::flushPending)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    /**
     * isSendingBlocked() is checked once, on the caller's thread at call time. When it is true,
     * nothing is queued and the caller gets no signal. When it is false, messageTag reaches the
     * manager as initialMessageType and inboxPayload as initialPayload.
     */
    public void sendMessageAsync(final int inboxId, final String message, String messageTag, final String inboxPayload) {
        if (!inboxManagement.isSendingBlocked()) {
            ((CompletableSubscribeProxy) Completable.fromAction(() -> sendMessage(inboxId, message, messageTag, inboxPayload))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                    .subscribe();
        }
    }

    /**
     * Queued through async(), so a failure is only printed and the caller learns of neither
     * success nor failure.
     */
    public void login(int inboxUserId, String inboxToken, String inboxSecret, String languagePreference) {
        async(() -> inboxManagement.login(inboxUserId, inboxToken, inboxSecret, languagePreference));
    }

    /**
     * Clears the listener before pausing, so events the manager raises from this point are
     * dropped. The manager and its data stay in place for a later setCallback and
     * resumeManagement.
     */
    public void release() {
        callback = null;
        pauseManagement();
    }

    /**
     * Runs synchronously on the caller's thread, as clearCache does.
     */
    public void clearData() {
        inboxManagement.clearData();
    }

    /**
     * Only the language preference changes, and the manager receives it at once.
     */
    public void updateConfig(String languagePreference) {
        inboxManagement.setLanguagePreference(languagePreference);
    }

    /**
     * Queued without the isSendingBlocked() check that sendMessageAsync makes.
     */
    public void sendMessage(InboxConversation conversation, InboxMessage inboxMessage) {
        async(() -> inboxManagement.sendMessage(conversation, inboxMessage));
    }

    /**
     * Arguments go to the manager unchanged on an io thread; failures are only printed.
     */
    public void sendFirstMessage(InboxMessage inboxMessage, int targetInboxUserId, String targetName, boolean isDirectChatByAd) {
        async(() -> inboxManagement.sendFirstMessage(inboxMessage, targetInboxUserId, targetName, isDirectChatByAd));
    }

    public void loadLatestMessages(int conversationId) {
        async(() -> inboxManagement.loadLatestMessages(conversationId));
    }

    public void loadMoreMessages(int conversationId) {
        async(() -> inboxManagement.loadMoreMessages(conversationId));
    }

    public void sendSeenEvent(InboxConversation conversation) {
        async(() -> inboxManagement.markSeen(conversation));
    }

    public void updateSeenState(InboxConversation conversation) {
        async(() -> inboxManagement.updateSeenState(conversation));
    }

    public void updateMessage(InboxMessage inboxMessage) {
        async(() -> inboxManagement.updateMessage(inboxMessage));
    }

    /**
     * Takes the same background path as deleteMessageAsync, where only the message object reaches
     * the manager.
     */
    public void deleteMessage(int conversationId, InboxMessage inboxMessage) {
        deleteMessageAsync(inboxMessage);
    }

    /**
     * Loads through loadConversationAsync, so an error reaches callback.onError rather than being
     * printed.
     */
    public void getConversation(int conversationId, InboxGetConversationCallback callback) {
        loadConversationAsync(conversationId, callback);
    }

    /**
     * Synchronous and identical to getConversation(int).
     */
    public InboxConversation getCachedConversation(int conversationId) {
        return inboxManagement.getConversation(conversationId);
    }

    /**
     * The id goes to the manager's getConversationById, the same lookup that
     * getConversationById(int) makes.
     */
    public InboxConversation getConversationByUserId(int inboxUserId) {
        return inboxManagement.getConversationById(inboxUserId);
    }

    public InboxUser getCurrentInboxUser(InboxConversation conversation) {
        return inboxManagement.getUserForConversation(conversation);
    }

    public InboxUser getPartnerInboxUser(InboxConversation conversation) {
        return inboxManagement.getConversationUser(conversation);
    }

    public InboxUser getTargetUser(InboxConversation conversation) {
        return inboxManagement.getConversationUser(conversation);
    }

    public InboxUser getOtherUser(InboxConversation conversation) {
        return inboxManagement.getConversationUser(conversation);
    }

    public InboxUser getInboxUser(InboxConversation conversation) {
        return inboxManagement.getConversationUser(conversation);
    }

    public ArrayList<Integer> getConversationUserIds(int conversationId) {
        return inboxManagement.getConversationUserIds(conversationId);
    }

    /**
     * Queued on an io thread, while clearCurrentConversation runs on the caller's thread. A set
     * issued just before a clear may therefore still take effect after it.
     */
    public void setCurrentConversation(InboxConversation conversation) {
        async(() -> inboxManagement.setCurrentConversation(conversation));
    }

    public void clearCurrentConversation(InboxConversation conversation) {
        inboxManagement.clearCurrentConversation(conversation);
    }

    public boolean canShowFreeChatAd() {
        return inboxManagement.canShowFreeChatAd();
    }

    // Pusher delivers these off the main thread, where no lifecycle scope can be bound.
    public void handleNewMessage(String message) {
        // Nothing here stops these calls after onDestroy(); each needs the manager to exist.
        inboxManagement.handleNewMessage(message);
    }

    public void handleMessageUpdate(String message) {
        inboxManagement.handleMessageUpdate(message);
    }

    public void handleConversationUpdate(String message) {
        inboxManagement.handleConversationUpdate(message);
    }

    /**
     * Shared by the non-Async wrappers, with the same io, computation and ON_DESTROY chain as the
     * *Async methods. Its error consumer prints the stack trace, so failures stay out of RxJava's
     * global error handler and are not reported to the caller.
     */
    private void async(Action action) {
        ((CompletableSubscribeProxy) Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(InboxService::doNothing, Throwable::printStackTrace);
    }

    /*Callbacks*/
    @Override
    public void onConversationsChanged(int itemCount, ArrayList<Integer> itemsConversationIds, boolean isNew) {
        // Copies the field once, so a release() on another thread between the null check and the
        // call cannot turn the call into a null dereference.
        InboxServiceCallback currentCallback = callback;
        if (currentCallback != null) {
            // The manager's change notice is passed on as a request for inbox users, with the
            // count, ids and isNew unchanged.
            currentCallback.onInboxUsersRequested(itemCount, itemsConversationIds, isNew);
        }
    }

    /*Sets*/
    public void setLastSyncTime(long timeInMillis) {
        inboxManagement.setLastSyncTime(timeInMillis);
    }

    @Override
    public void onItemsChanged(ArrayList<Integer> itemsConversationIds, ArrayList<Integer> itemsInMessageIds) {
        // Same single read of the field as onConversationsChanged; here the two id lists are
        // forwarded as a request for user lists.
        InboxServiceCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onUserListsRequested(itemsConversationIds, itemsInMessageIds);
        }
    }

    /*Binder*/
    @Override
    public IBinder onBind(Intent intent) {
        // LifecycleService expects super.onBind, so that its lifecycle, which the AutoDispose
        // scopes observe, stays in step with binding.
        super.onBind(intent);
        // Only the first successful creation counts; later binds reuse the manager and their
        // extras are ignored.
        if (inboxManagement == null) {
            // A bind with no extras leaves the manager null, and a later bind that has extras can
            // still create it.
            if (intent.getExtras() != null) {
                // Missing keys give defaults rather than errors: getBoolean returns false and
                // getString returns null. Those values go to InboxManagement.create unchanged.
                boolean isStagingMode = intent.getExtras().getBoolean("IS_STAGING");
                String stagingBasicAuthUser = intent.getExtras().getString("STAGING_AUTHORIZATION_USER");
                String stagingBasicAuthPassword = intent.getExtras().getString("STAGING_AUTHORIZATION_PASSWORD");
                String serverAddress = intent.getExtras().getString("INBOX_SERVER_ADDRESS");
                String token = intent.getExtras().getString("INBOX_SERVER_TOKEN");
                // The value stored under INBOX_SERVER_SALT is what create receives as its apiKey
                // argument.
                String apiKey = intent.getExtras().getString("INBOX_SERVER_SALT");
                // Built with the application context, and with this service as the
                // InboxManagementCallback, so manager events come back through
                // onConversationsChanged and onItemsChanged.
                inboxManagement = InboxManagement.create(getApplicationContext(),
                        isStagingMode,
                        stagingBasicAuthUser,
                        stagingBasicAuthPassword,
                        serverAddress,
                        token,
                        apiKey,
                        this);
            }
        }
        // The same binder object is returned on every bind, whether or not the manager was
        // created.
        return binder;
    }

    @Override
    public void onDestroy() {
        // Pauses the manager before super.onDestroy() moves the lifecycle to ON_DESTROY and
        // disposes the AutoDispose chains.
        pauseManagement();
        super.onDestroy();
    }

    // Worker methods run inside the Completable chains above.
    private void storeUserLists(ArrayList<InboxUser> senders, ArrayList<InboxUser> recipients) {
        inboxManagement.storeUserLists(senders, recipients);
    }

    private void markAsRead(int userId, int inboxUserId) {
        inboxManagement.markAsRead(userId, inboxUserId);
    }

    private void updateStatus(int messageId, int status) {
        inboxManagement.updateStatus(messageId, status);
    }

    private void removeConversation(int inboxId) {
        inboxManagement.removeConversation(inboxId);
    }

    private void removeMessage(int messageId) {
        inboxManagement.removeMessage(messageId);
    }

    private void addMessage(int inboxId, InboxMessage inboxMessage) {
        inboxManagement.addMessage(inboxId, inboxMessage);
    }

    private void loadConversation(int inboxId, InboxGetConversationCallback callback) {
        inboxManagement.loadConversation(inboxId, callback);
    }

    /**
     * Completion consumer for the chains that pass an error consumer, since that form of subscribe
     * takes both.
     */
    private static void doNothing() {
    }

    /**
     * With a null callback, the error is dropped with no trace.
     */
    private static void notifyError(InboxGetConversationCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    private void loadMessages(int inboxId, InboxGetConversationCallback callback) {
        inboxManagement.loadMessages(inboxId, callback);
    }

    private void refreshConversation(int inboxId) {
        inboxManagement.refreshConversation(inboxId);
    }

    /**
     * The 0 and 0L are fixed, so no caller of syncConversationAsync can choose them.
     */
    private void syncConversation(int inboxId) {
        inboxManagement.syncConversation(inboxId, 0, 0L);
    }

    private void syncAll() {
        inboxManagement.syncAll();
    }

    private void flushPending() {
        inboxManagement.flushPending();
    }

    private void sendMessage(int inboxId, String inboxMessage, String initialMessageType, String initialPayload) {
        inboxManagement.sendMessage(inboxId, inboxMessage, initialMessageType, initialPayload);
    }

    private void saveConversation(InboxConversation inboxConversation) {
        inboxManagement.saveConversation(inboxConversation);
    }

    private void removeConversationLocal(InboxConversation inboxConversation) {
        inboxManagement.removeConversationLocal(inboxConversation);
    }

    private void storeMessage(InboxMessage inboxMessage, int inboxId, String inboxType, boolean isLatest) {
        inboxManagement.storeMessage(inboxMessage, inboxId, inboxType, isLatest);
    }

    private void linkMessage(InboxConversation inboxConversation, InboxMessage inboxMessage) {
        inboxManagement.linkMessage(inboxConversation, inboxMessage);
    }

    private void deleteMessage(InboxMessage inboxMessage) {
        inboxManagement.deleteMessage(inboxMessage);
    }

    private void archiveConversation(InboxConversation inboxConversation) {
        inboxManagement.archiveConversation(inboxConversation);
    }

    private void updateUnread(int userId, int inboxUserId) {
        inboxManagement.updateUnread(userId, inboxUserId);
    }

    private void markConversationRead(InboxConversation inboxConversation) {
        inboxManagement.markConversationRead(inboxConversation);
    }

    private void renameConversation(InboxConversation inboxConversation, String title) {
        inboxManagement.renameConversation(inboxConversation, title);
    }

    private void pinConversation(InboxConversation inboxConversation) {
        inboxManagement.pinConversation(inboxConversation);
    }

    private void saveConversationUsers(int inboxId, ArrayList<InboxUser> inboxUsers, boolean forceInsertion) {
        inboxManagement.saveConversationUsers(inboxId, inboxUsers, forceInsertion);
    }


    /**
     * Returns null before the manager exists instead of failing.
     */
    public com.mingle.global.interceptor.ActionTokenInterceptor getActionTokenInterceptor() {
        return inboxManagement != null ? inboxManagement.getActionTokenInterceptor() : null;
    }

    /**
     * Returns 0 before the manager exists; otherwise it returns the same count that hasUnread
     * tests.
     */
    public int getUnreadConversationCount() {
        return inboxManagement != null ? inboxManagement.getUnreadCount() : 0;
    }
}
