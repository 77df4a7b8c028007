/*
 * Event type that adds no fields of its own to InboxBaseEvent.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxGetOlderConversationsEvent extends InboxBaseEvent {
}
