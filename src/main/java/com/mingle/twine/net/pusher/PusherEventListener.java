/*
 * Callback interface for three realtime inbox events, each receiving the channel name, the event
 * name and the event's raw data string.
 */
package com.mingle.twine.net.pusher;

public interface PusherEventListener {

  void onInboxMessageCreated(String channelName, String eventName, String data);

  void onInboxMessageDeleted(String channelName, String eventName, String data);

  void onInboxConversationSeen(String channelName, String eventName, String data);
}
