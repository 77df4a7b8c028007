/*
 * Event carrying a conversation together with a list of inbox users whose profiles relate to it,
 * passed together to whoever handles the profile update.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;

import java.util.ArrayList;

public class InboxUpdateProfileForConversationEvent extends InboxBaseEvent {
    private ArrayList<InboxUser> listInboxUser;
    private InboxConversation conversation;

    public InboxConversation getConversation() {
        return conversation;
    }

    public void setConversation(InboxConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setListInboxUser(ArrayList listInboxUser) {
        this.listInboxUser = listInboxUser;
    }
}
