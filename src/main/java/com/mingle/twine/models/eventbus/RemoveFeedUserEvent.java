/*
 * Mutable event naming a user to remove from a feed, plus an inbox user id; both ids are zero
 * until their setters run.
 */
package com.mingle.twine.models.eventbus;

public class RemoveFeedUserEvent{

    private int userId;
    private int inboxUserId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int id) {
        this.userId = id;
    }

    public void setInboxUserId(int id) {
        this.inboxUserId = id;
    }
}
