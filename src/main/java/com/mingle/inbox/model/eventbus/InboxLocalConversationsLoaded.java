/*
 * Empty marker class: it holds no fields, so only its type tells a receiver anything.
 */
package com.mingle.inbox.model.eventbus;

public class InboxLocalConversationsLoaded {
}
