/*
 * Event type with no fields of its own; only its class and whatever the base event carries tell a
 * receiver that new conversations were fetched.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxGetNewConversationsEvent extends InboxBaseEvent {

}
