/*
 * Callback through which loadConversation and loadMessages deliver a conversation; onError is used
 * by loadMessages.
 */
package com.mingle.inbox.interfaces;

import com.mingle.inbox.model.InboxConversation;

public interface InboxGetConversationCallback {
    void onConversationLoaded(InboxConversation inboxConversation);

    void onError(Throwable throwable);
}
