/*
 * Shared HTTP plumbing of the server replacements (JDK com.sun.net.httpserver on 127.0.0.1, a free
 * port): a small route table, the request's query, JSON/form body and Auth-Token, and JSON replies;
 * the headers of the last request to each path are kept, and a server can be put out of service.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a JDK HttpServer on a free loopback port and passes each request through dispatch, which
 * parses it into a Req (query first, then a JSON or form body) and records its headers by path. A
 * non-null down body then gives 503; otherwise the first route whose method and path pattern match
 * runs under a lock on Store.class. A Fail thrown by a handler becomes its status with an error
 * body, a byte[] result goes out as octet-stream, null as 204 and anything else as JSON text. No
 * matching route gives 404, and any other runtime error gives 500.
 */
final class Http {

    /** A refusal: answered with the status and a BaseError-shaped body {error, message, error_type}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String type;

        Fail(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    interface Handler {
        Object handle(Req req) throws IOException;
    }

    static final class Req {
        final String method;
        final String path;
        final List<String> vars = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] raw;
        JsonObject body = new JsonObject();

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseForm(text, form);
                form.forEach((k, v) -> body.addProperty(k, v.get(0)));
            }
        }

        int intVar(int i) {
            return Integer.parseInt(vars.get(i));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A value from the JSON body, else from the query. */
        String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            List<String> q = query.get(name);
            return q == null || q.isEmpty() ? null : q.get(0);
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            if (v == null || v.isEmpty()) return fallback;
            return (int) Double.parseDouble(v);
        }

        List<String> list(String name) {
            List<String> out = new ArrayList<>(query.getOrDefault(name + "[]", query.getOrDefault(name, List.of())));
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            return out;
        }
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** While it gives a body, every request is answered 503 with that body. */
    Supplier<JsonObject> down = () -> null;
    /** The headers of the last request to each path. */
    final Map<String, Headers> received = new ConcurrentHashMap<>();

    Http() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
    }

    /** Path templates use {} for one segment, e.g. "/v5/users/{}/my_fans", and {*} for the rest. */
    Http on(String method, String template, Handler handler) {
        String relative = template.startsWith("/") ? template.substring(1) : template;
        routes.add(new Route(method, Pattern.compile("/" + Pattern.quote(relative).replace("{}", "\\E([^/]+)\\Q").replace("{*}", "\\E(.+)\\Q")), handler));
        return this;
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void start() {
        server.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            Req req = new Req(exchange);
            received.put(req.path, exchange.getRequestHeaders());
            JsonObject maintenance = down.get();
            if (maintenance != null) {
                send(exchange, 503, "application/json", bytes(maintenance.toString()));
                return;
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(req.path);
                if (route.method.equals(req.method) && m.matches()) {
                    for (int i = 1; i <= m.groupCount(); i++) {
                        req.vars.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                    }
                    Object result;
                    try {
                        synchronized (Store.class) {
                            result = route.handler.handle(req);
                        }
                    } catch (Fail fail) {
                        JsonObject error = new JsonObject();
                        error.addProperty("error", fail.type);
                        error.addProperty("error_type", fail.type);
                        error.addProperty("message", fail.getMessage());
                        send(exchange, fail.status, "application/json", bytes(error.toString()));
                        return;
                    }
                    if (result instanceof byte[] data) {
                        send(exchange, 200, "application/octet-stream", data);
                    } else if (result == null) {
                        send(exchange, 204, null, null);
                    } else {
                        send(exchange, 200, "application/json", bytes(result.toString()));
                    }
                    return;
                }
            }
            send(exchange, 404, "application/json", bytes("{\"error\":\"not_found\",\"message\":\"No route " + req.method + " " + req.path + "\"}"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", bytes("{\"error\":\"server_error\",\"message\":\"" + e + "\"}"));
        }
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data == null ? -1 : data.length);
        if (data != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static Fail fail(int status, String type, String message) {
        return new Fail(status, type, message);
    }
}
