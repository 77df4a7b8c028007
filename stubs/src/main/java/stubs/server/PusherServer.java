/*
 * Replaces the Pusher realtime service: the WebSocket protocol subset that pusher-java-client
 * 2.4.4 speaks (pusher:connection_established with a socket_id; pusher:subscribe and
 * pusher:unsubscribe, answered by pusher_internal:subscription_succeeded; pusher:ping/pong), and
 * events {"event", "channel", "data" (a JSON string)} pushed to the sockets subscribed to a channel.
 * Java-WebSocket server on 127.0.0.1, a free port, plain ws.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

final class PusherServer extends WebSocketServer {

    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    PusherServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        subscriptions.put(socket, ConcurrentHashMap.newKeySet());
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", sockets.incrementAndGet() + "." + System.nanoTime() % 1000000);
        data.addProperty("activity_timeout", 120);
        socket.send(frame("pusher:connection_established", null, data.toString()));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.has("event") ? message.get("event").getAsString() : "";
        JsonElement data = message.get("data");
        if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
        String channel = data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")
                ? data.getAsJsonObject().get("channel").getAsString() : null;
        Set<String> channels = subscriptions.get(socket);
        switch (event) {
            case "pusher:subscribe" -> {
                // Any channel is subscribed without an auth check, unlike Pusher, which wants an
                // auth signature in the subscribe data for private- and presence- channels.
                channels.add(channel);
                socket.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
            }
            case "pusher:unsubscribe" -> channels.remove(channel);
            case "pusher:ping" -> socket.send(frame("pusher:pong", null, "{}"));
            // Every other event is dropped here, while Pusher can relay client- events on private
            // and presence channels to their other subscribers.
            default -> {
            }
        }
    }

    /** Sends an event to every socket subscribed to the channel. */
    void push(String channel, String event, String data) {
        String frame = frame(event, channel, data);
        subscriptions.forEach((socket, channels) -> {
            if (channels.contains(channel) && socket.isOpen()) socket.send(frame);
        });
    }

    private static String frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscriptions.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) started.countDown();
    }
}
