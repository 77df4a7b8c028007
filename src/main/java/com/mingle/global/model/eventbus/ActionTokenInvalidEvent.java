/*
 * Immutable value carrying a single action token string, set once at construction.
 */
package com.mingle.global.model.eventbus;

public class ActionTokenInvalidEvent {
    private final String actionToken;

    public ActionTokenInvalidEvent(String actionToken) {
        this.actionToken = actionToken;
    }

    public String getActionToken() {
        return actionToken;
    }
}
