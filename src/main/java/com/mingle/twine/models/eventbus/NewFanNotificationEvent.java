/*
 * A mutable event with a boxed notification id and a message. It is filled through setters after
 * the no-argument constructor, and both fields read null until set.
 */
package com.mingle.twine.models.eventbus;

public class NewFanNotificationEvent {
    private Long notificationId;
    private String message;

    public Long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
