/*
 * The one entry point of the server replacements: start() runs them all on free ports of
 * 127.0.0.1, in memory, and sets the system properties that the app reads where each base URL is
 * defined (twine.api.url, twine.inbox.url, twine.cdn.url, twine.giphy.url, twine.version.url,
 * twine.pusher.host, twine.pusher.port). Call it before the app's classes are touched. main()
 * starts them and waits. trigger() sends an event to a Pusher channel's subscribers, as a
 * backend does through Pusher's server API.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServers {

    private static Map<String, String> started;
    private static Store store;
    private static PusherServer pusher;
    private static ApiServer api;

    private StubServers() {
    }

    /**
     * Starts every replacement once and returns its settings (property name to URL or value). They
     * are built on a daemon thread, so that their threads (which inherit that) never hold a JVM open.
     */
    public static synchronized Map<String, String> start() {
        if (started == null) {
            Exception[] error = new Exception[1];
            Thread starter = new Thread(() -> {
                try {
                    started = startAll();
                } catch (Exception e) {
                    error[0] = e;
                }
            }, "stub-servers-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (started == null) throw new IllegalStateException("Could not start the stub servers", error[0]);
        }
        return started;
    }

    private static Map<String, String> startAll() throws Exception {
        store = new Store();
        S3Server s3 = new S3Server(store);
        api = new ApiServer(store);
        InboxServer inbox = new InboxServer(store);
        GiphyServer giphy = new GiphyServer(store);
        VersionServer version = new VersionServer(store);
        pusher = new PusherServer();
        store.uploadUrl = s3.http.url();
        store.pusher = pusher;
        for (Http http : new Http[]{s3.http, api.http, inbox.http, giphy.http, version.http}) {
            http.start();
        }
        pusher.startAndWait();
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("twine.api.url", api.http.url());
        settings.put("twine.inbox.url", inbox.http.url());
        settings.put("twine.cdn.url", s3.http.url());
        settings.put("twine.giphy.url", giphy.http.url());
        settings.put("twine.version.url", version.http.url() + "/app-staging/version/app_version.json");
        settings.put("twine.pusher.host", "127.0.0.1");
        settings.put("twine.pusher.port", String.valueOf(pusher.getPort()));
        settings.forEach(System::setProperty);
        return settings;
    }

    /** Bans a user, as the service's moderators do: the API then reports the account as banned. */
    public static void ban(int userId) {
        synchronized (Store.class) {
            store.other(userId).status = "banned";
        }
    }

    /** Sets when a user signed up and until when their power account runs (null: never bought), as the service's records hold them. */
    public static void account(int userId, Instant createdAt, Instant powerAccountActiveUntil) {
        synchronized (Store.class) {
            Store.User user = store.other(userId);
            user.createdAt = createdAt.toString();
            user.powerAccountActiveUntil = powerAccountActiveUntil == null ? null : powerAccountActiveUntil.toString();
        }
    }

    /**
     * Gives a user a discount (a JSON text in the shape of com.mingle.twine.models.DiscountReward), as the
     * service's backend does: it is kept in the user's record and sent as a discount_package notification.
     */
    public static void discount(int userId, String discount) {
        synchronized (Store.class) {
            Store.User user = store.other(userId);
            JsonObject reward = JsonParser.parseString(discount).getAsJsonObject();
            user.discounts.add(reward);
            JsonObject extra = new JsonObject();
            extra.add("discount", reward);
            store.notify(user, "discount_package", "You have a new discount", extra);
        }
    }

    /** The reports (of users and of messages) the servers have received, each as its JSON text. */
    public static List<String> reports() {
        synchronized (Store.class) {
            List<String> reports = new ArrayList<>();
            store.reports.forEach(report -> reports.add(report.toString()));
            return reports;
        }
    }

    /** Puts the API under maintenance or back in service, as the service's operators do. */
    public static void maintenance(boolean on) {
        store.maintenance = on;
    }

    /** The named header of the last request the API received on the path (e.g. "/v5/users"), or null. */
    public static String apiHeader(String path, String name) {
        Headers headers = api.http.received.get(path);
        return headers == null ? null : headers.getFirst(name);
    }

    /** Sends the event with its data (a JSON text) to every socket subscribed to the channel. */
    public static void trigger(String channel, String event, String data) {
        pusher.push(channel, event, data);
    }

    public static void main(String[] args) throws InterruptedException {
        start().forEach((name, value) -> System.out.println(name + "=" + value));
        Thread.currentThread().join();
    }
}
