/*
 * Requests for user profiles, either for one conversation's users with a reload flag or as raw
 * user lists.
 */
package com.mingle.inbox.interfaces;

import java.util.ArrayList;

public interface InboxServiceCallback {
    void onInboxUsersRequested(int conversationId, ArrayList inboxUserIds, boolean shouldReload);

    void onUserListsRequested(ArrayList userList, ArrayList requestedUserList);
}
