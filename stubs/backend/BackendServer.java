// Stands in for the app's registration backend (POST /user/register and /user/unregister behind api.base.url), on loopback.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers in the app's envelope {"meta":{"code","message"},"data"}. Code 0 is success; a missing or bad field gives
 * 4001, an unknown device or user on unregister 4004 (HTTP 200 either way, so the app reads the code from meta).
 * A registered device keeps its session id and user id until it is unregistered. Each request is logged.
 */
public final class BackendServer {
    public static final int BAD_FIELD = 4001;
    public static final int UNKNOWN_USER = 4004;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer server;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1000);
    private final AtomicInteger failNext = new AtomicInteger();
    /** One line per request: method, path, request_time header and body. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/register", exchange -> handle(exchange, true));
        server.createContext("/user/unregister", exchange -> handle(exchange, false));
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The next n requests get HTTP 503, as from a backend that is briefly down. */
    public void failNext(int n) {
        failNext.set(n);
    }

    public boolean knows(String deviceId) {
        return sessions.containsKey(deviceId);
    }

    private void handle(HttpExchange exchange, boolean register) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " time=" + exchange.getRequestHeaders().getFirst("request_time") + " " + body;
        log.add(line);
        System.out.println("[backend] " + line);
        if (failNext.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            send(exchange, 503, "{\"meta\":{\"code\":503,\"message\":\"unavailable\"}}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        Map<?, ?> request;
        try {
            Object parsed = JSON.fromJson(body);
            request = parsed instanceof Map ? (Map<?, ?>) parsed : Collections.emptyMap();
        } catch (IOException | RuntimeException e) {
            request = Collections.emptyMap();
        }
        String time = exchange.getRequestHeaders().getFirst("request_time");
        String sign = exchange.getRequestHeaders().getFirst("request_sign");
        if (time == null || !time.matches("\\d+")) {
            reply(exchange, BAD_FIELD, "bad request_time", null);
        } else if (sign == null || !sign.matches("[0-9a-f]{32}")) {
            reply(exchange, BAD_FIELD, "bad request_sign", null);
        } else if (register) {
            register(exchange, request);
        } else {
            unregister(exchange, request);
        }
    }

    private void register(HttpExchange exchange, Map<?, ?> request) throws IOException {
        for (String key : new String[]{"device_id", "phone_model", "phone_abi", "phone_brand"}) {
            if (!(request.get(key) instanceof String) || ((String) request.get(key)).isEmpty()) {
                reply(exchange, BAD_FIELD, "bad or missing " + key, null);
                return;
            }
        }
        Map<String, Object> session = sessions.computeIfAbsent((String) request.get("device_id"), id -> {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("session_id", UUID.randomUUID().toString());
            created.put("user_id", nextUserId.incrementAndGet());
            created.put("extra", request.get("phone_brand") + "/" + request.get("phone_model"));
            return created;
        });
        reply(exchange, 0, "ok", session);
    }

    private void unregister(HttpExchange exchange, Map<?, ?> request) throws IOException {
        Object deviceId = request.get("device_id");
        Object userId = request.get("user_id");
        if (!(deviceId instanceof String) || ((String) deviceId).isEmpty()) {
            reply(exchange, BAD_FIELD, "bad or missing device_id", null);
        } else if (!(userId instanceof Number) || ((Number) userId).doubleValue() != Math.rint(((Number) userId).doubleValue())) {
            reply(exchange, BAD_FIELD, "bad or missing user_id", null);
        } else {
            Map<String, Object> session = sessions.get(deviceId);
            if (session == null || ((Number) session.get("user_id")).longValue() != ((Number) userId).longValue()) {
                reply(exchange, UNKNOWN_USER, "unknown device or user", null);
            } else {
                sessions.remove(deviceId);
                reply(exchange, 0, "ok", Boolean.TRUE);
            }
        }
    }

    private static void reply(HttpExchange exchange, int code, String message, Object data) throws IOException {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("message", message);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("meta", meta);
        root.put("data", data);
        send(exchange, 200, JSON.serializeNulls().toJson(root));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server by itself: {@code java backend.BackendServer [port]} (default 18080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
        System.out.println("[backend] listening on 127.0.0.1:" + server.port());
    }
}
