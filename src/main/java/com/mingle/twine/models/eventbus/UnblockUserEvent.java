/*
 * Holds a user id and one status string; getAction and setAction read and write the same field as
 * getStatus and setStatus, so each pair sees the other's value.
 */
package com.mingle.twine.models.eventbus;

public class UnblockUserEvent {
    private String status;
    private int userId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAction() {
        return status;
    }

    public void setAction(String action) {
        this.status = action;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
