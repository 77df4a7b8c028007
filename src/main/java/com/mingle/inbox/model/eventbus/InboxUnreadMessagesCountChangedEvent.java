/*
 * Carries a single int count, which stays 0 until setCount is called.
 */
package com.mingle.inbox.model.eventbus;

public class InboxUnreadMessagesCountChangedEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
