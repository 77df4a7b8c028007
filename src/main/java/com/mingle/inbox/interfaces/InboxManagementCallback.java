/*
 * Lets InboxManagement ask its owner for user profiles, per conversation through
 * onConversationsChanged or for a whole batch through onItemsChanged.
 */
package com.mingle.inbox.interfaces;

import java.util.ArrayList;

public interface InboxManagementCallback {
    void onConversationsChanged(int conversationId, ArrayList<Integer> inboxUserIds, boolean forceInsertion);

    void onItemsChanged(ArrayList<Integer> senderIds, ArrayList<Integer> recipientIds);
}
