/*
 * Event type that adds nothing to InboxBaseEvent beyond its own type.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxUpdateProfileForConversationsEvent extends InboxBaseEvent {
}
