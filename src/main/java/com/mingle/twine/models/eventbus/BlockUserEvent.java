/*
 * An immutable event that pairs a user id with a status string, both fixed at construction.
 */
package com.mingle.twine.models.eventbus;

public class BlockUserEvent {
    private final int userId;
    private final String status;

    public BlockUserEvent(int userId, String status) {
        this.userId = userId;
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }
}
