/*
 * Immutable event holding the from and to user ids of a new match; both are fixed at construction.
 */
package com.mingle.twine.models.eventbus;

public class NewMatchEvent{

    private final int fromUserId;
    private final int toUserId;

    public NewMatchEvent(int fromUserId, int toUserId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }
}
