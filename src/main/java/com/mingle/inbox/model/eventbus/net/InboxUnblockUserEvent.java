/*
 * Event that carries one InboxConversation as its data on top of InboxBaseEvent, stored and read
 * through plain accessors.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

public class InboxUnblockUserEvent extends InboxBaseEvent {
    private InboxConversation data;

    public InboxConversation getData() {
        return data;
    }

    public void setData(InboxConversation data) {
        this.data = data;
    }
}
