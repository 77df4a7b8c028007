/*
 * Static helpers for the inbox: null-tolerant checks of a conversation's read state, lookups of
 * conversations in a shared list and of participants inside one conversation, in-place sorting of
 * conversation and message lists, and JSON parsing of one message. Lookups and sorts lock on the
 * list passed in, so code that changes the same list under that list's monitor cannot interleave
 * with them. parseMessage moves the sender's id into the inbox user id field, so participant
 * lookups by inbox user id can match that sender.
 */
package com.mingle.inbox.utils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;

import java.util.ArrayList;
import java.util.Collections;

public class InboxUtils {

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise the first argument's
     * equals decides, so an asymmetric equals follows the first argument.
     */
    public static boolean areEqual(Object one, Object another) {
        return one == null && another == null || (one != null && one.equals(another));
    }

    public static boolean isUnread(InboxConversation inboxConversation) {
        // A status of "left" in any case is never unread; otherwise only an exact, case-sensitive
        // "unread" counts, so "UNREAD" gives false.
        if (inboxConversation != null && inboxConversation.getStatus() != null && !"left".equalsIgnoreCase(inboxConversation.getStatus())) {
            return inboxConversation.getStatus().equals("unread");
        }
        return false;
    }

    public static boolean hasUnseenMessages(InboxConversation inboxConversation) {
        // A conversation whose status is "left" still counts here if its new message count is
        // above zero.
        return inboxConversation != null && (isUnread(inboxConversation) || inboxConversation.getNewMessagesCount() > 0);
    }

    /**
     * Linear scan that returns the first conversation with a matching id, or null for a null list
     * or no match; a null entry in the list throws.
     */
    public static InboxConversation findConversationById(int conversationId,
                                                         ArrayList<InboxConversation> mConversations) {
        if (mConversations != null) {
            synchronized (mConversations) {
                for (int i = 0; i < mConversations.size(); i++) {
                    InboxConversation inboxConversation = mConversations.get(i);
                    if (inboxConversation.getId() == conversationId) {
                        return inboxConversation;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first non-null participant, in list order, whose inbox user id differs from
     * userId, or null; for users 5, 7, 9 and userId 5 it returns user 7.
     */
    public static InboxUser getOtherUser(InboxConversation inboxConversation, int userId) {
        if (inboxConversation != null) {
            if (!CollectionUtils.isEmpty(inboxConversation.getUsers())) {
                for (int i = 0; i < inboxConversation.getUsers().size(); i++) {
                    if (inboxConversation.getUsers() != null && inboxConversation.getUsers().get(i) != null &&
                            inboxConversation.getUsers().get(i).getInboxUserId() != userId) {
                        return inboxConversation.getUsers().get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Orders by message id, ascending, not by any timestamp.
     */
    private static int compareMessagesByTime(InboxMessage inboxMessage1, InboxMessage inboxMessage2) {
        return Long.compare(inboxMessage1.getId(), inboxMessage2.getId());
    }

    /**
     * Same filter as getOtherUser but keeps every match; never returns null, only an empty list
     * when nothing matches.
     */
    public static ArrayList<InboxUser> getOtherUsers(InboxConversation inboxConversation, int userId) {
        ArrayList<InboxUser> otherUsers = new ArrayList<>();
        if (inboxConversation != null) {
            if (!CollectionUtils.isEmpty(inboxConversation.getUsers())) {
                for (int i = 0; i < inboxConversation.getUsers().size(); i++) {
                    if (inboxConversation.getUsers() != null && inboxConversation.getUsers().get(i) != null &&
                            inboxConversation.getUsers().get(i).getInboxUserId() != userId) {
                        otherUsers.add(inboxConversation.getUsers().get(i));
                    }
                }
            }
        }
        return otherUsers;
    }

    /**
     * Ids of all non-null participants in list order, duplicates kept.
     */
    public static ArrayList<Integer> getUserIds(InboxConversation inboxConversation) {
        ArrayList<Integer> userIds = new ArrayList<>();
        if (inboxConversation != null) {
            if (!CollectionUtils.isEmpty(inboxConversation.getUsers())) {
                for (int i = 0; i < inboxConversation.getUsers().size(); i++) {
                    if (inboxConversation.getUsers() != null && inboxConversation.getUsers().get(i) != null) {
                        userIds.add(inboxConversation.getUsers().get(i).getInboxUserId());
                    }
                }
            }
        }
        return userIds;
    }

    /**
     * First participant whose inbox user id equals userId, or null; a null participant entry is
     * skipped.
     */
    public static InboxUser findUserById(InboxConversation inboxConversation, int userId) {
        if (inboxConversation != null) {
            if (inboxConversation.getUsers() != null) {
                for (int i = 0; i < inboxConversation.getUsers().size(); i++) {
                    if (inboxConversation.getUsers().get(i) != null &&
                            inboxConversation.getUsers().get(i).getInboxUserId() == userId) {
                        return inboxConversation.getUsers().get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first conversation, in list order, that has a participant with userId. Any
     * Throwable during the scan, such as one from a null entry, is printed and ends in null.
     */
    public static InboxConversation findConversationByUserId(int userId,
                                                             ArrayList<InboxConversation> mConversations) {
        try {
            if (mConversations != null) {
                synchronized (mConversations) {
                    for (InboxConversation inboxConversation : mConversations) {
                        if (inboxConversation.getUsers() == null) {
                            continue;
                        }
                        for (InboxUser inboxUser : inboxConversation.getUsers()) {
                            if (inboxUser != null && inboxUser.getInboxUserId() == userId) {
                                return inboxConversation;
                            }
                        }

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Newest first: the second conversation's time is compared to the first's, which reverses
     * natural order. Gives 0 when either conversation is null or the second has no time; the
     * first's time is passed to compareTo as it is.
     */
    private static int compareConversationsByTime(InboxConversation inboxConversation1, InboxConversation inboxConversation2) {
        if (inboxConversation1 != null && inboxConversation2 != null) {
            if (inboxConversation2.getLastActivityTime() != null) {
                return inboxConversation2.getLastActivityTime().compareTo(inboxConversation1.getLastActivityTime());
            }
        }
        return 0;
    }

    /**
     * Sorts in place, newest activity first, holding both the class lock and the list's lock; any
     * exception from sorting is discarded.
     */
    public static synchronized void sortConversations(ArrayList<InboxConversation> inboxConversations) {
        synchronized (inboxConversations) {
            try {
                Collections.sort(inboxConversations, (o1, o2) -> compareConversationsByTime(o1, o2));
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Sorts in place by ascending message id under the class lock and the list's lock; unlike
     * sortConversations, exceptions reach the caller.
     */
    public static synchronized void sortMessages(ArrayList<InboxMessage> inboxMessages) {
        synchronized (inboxMessages) {
            Collections.sort(inboxMessages, (o1, o2) -> compareMessagesByTime(o1, o2));
        }
    }

    /**
     * Builds a fresh default Gson for each call.
     */
    public static InboxMessage parseMessage(String conversationMessage) {
        final Gson gson = new GsonBuilder().create();
        InboxMessage inboxMessage = gson.fromJson(conversationMessage, InboxMessage.class);
        if (inboxMessage != null) {
            if (inboxMessage.getUser() != null) {
                // A sender with a nonzero id and no inbox user id is rewritten: id 42 with inbox
                // user id 0 becomes inbox user id 42 with id 0. A sender that already has an inbox
                // user id is left unchanged.
                if (inboxMessage.getUser().getId() != 0 && inboxMessage.getUser().getInboxUserId() == 0) {
                    inboxMessage.getUser().setInboxUserId(inboxMessage.getUser().getId());
                    inboxMessage.getUser().setId(0);
                }
            }
        }
        return inboxMessage;
    }
}
