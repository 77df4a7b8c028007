package com.mingle.twine.net.pusher;

public interface PusherEventListener {

  void onChannelEvent(String channelName, String eventName, String data);

  void onChannelMessage(String channelName, String eventName, String data);

  void onChannelError(String message, String channelName,
      String message2
  );
}
