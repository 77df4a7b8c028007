/*
 * Result callback for a single conversation, delivering either the conversation or the failure.
 */
package com.mingle.inbox.callbacks;

import com.mingle.inbox.model.InboxConversation;

public interface InboxConversationCallback {
    void onSuccess(InboxConversation conversation);

    void onError(Throwable e);
}
