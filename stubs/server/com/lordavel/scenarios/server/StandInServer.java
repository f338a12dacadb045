/*
 * Stand-in for the Scenarios server, which cannot be had here: a small HTTP server that answers the
 * calls of IRemotePublic and IRemoteUserData under /client/api/ from a JSON data file (see
 * data.json beside this file). The file is read again on every request, so an edit shows in the
 * next answer. Tokens, uploaded responses and feedback are kept in memory.
 *
 * Start it: java ... com.lordavel.scenarios.server.StandInServer [port] [data file]
 */
package com.lordavel.scenarios.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final String BASE = "/client/api/";
    private static final String COOKIE = "com.lordavel.sct";

    private final Path dataFile;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, String> userByToken = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> responsesByUser = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> feedbackByUser = new ConcurrentHashMap<>();
    private HttpServer server;

    public StandInServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/com/lordavel/scenarios/server/data.json");
        StandInServer standIn = new StandInServer(data);
        standIn.start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + standIn.port() + BASE);
    }

    /** Listens on the loopback address; port 0 takes a free one. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The responses kept for a user, in upload order. */
    public List<JsonObject> responses(String user) {
        return new ArrayList<>(responsesByUser.getOrDefault(user, new LinkedHashMap<>()).values());
    }

    /** The feedback kept for a user, in arrival order. */
    public List<JsonObject> feedback(String user) {
        return new ArrayList<>(feedbackByUser.getOrDefault(user, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            String method = exchange.getRequestMethod();
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
            if (method.equals("GET") && path.equals("dummy")) {
                send(exchange, 200, "text/plain", "pong " + OffsetDateTime.now());
                return;
            }
            if (method.equals("POST") && path.equals("apilogin")) {
                Map<String, String> form = parseForm(readBody(exchange));
                JsonObject user = findUser(data, form.get("username"));
                JsonObject answer = new JsonObject();
                if (user != null && user.get("password").getAsString().equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    userByToken.put(token, form.get("username"));
                    answer.addProperty("authToken", token);
                } else {
                    answer.add("authToken", null);
                }
                sendJson(exchange, answer);
                return;
            }
            String userName = userByToken.get(String.valueOf(cookie(exchange)));
            JsonObject user = userName == null ? null : findUser(data, userName);
            if (user == null) {
                send(exchange, 401, "text/plain", "Not logged in");
                return;
            }
            if (method.equals("GET") && path.equals("sow")) {
                String since = query(exchange).get("latestChanges");
                sendJson(exchange, stateOfWorld(data, userName, since == null ? null : OffsetDateTime.parse(since)));
            } else if (method.equals("POST") && path.equals("responses")) {
                Map<String, JsonObject> kept = responsesByUser.computeIfAbsent(userName, k -> new LinkedHashMap<>());
                synchronized (kept) {
                    for (JsonElement r : JsonParser.parseString(readBody(exchange)).getAsJsonArray()) {
                        kept.put(r.getAsJsonObject().get("uid").getAsString(), r.getAsJsonObject());
                    }
                    sendJson(exchange, gson.toJsonTree(kept.values()));
                }
            } else if (method.equals("POST") && path.equals("feedback")) {
                List<JsonObject> kept = feedbackByUser.computeIfAbsent(userName, k -> new ArrayList<>());
                kept.add(JsonParser.parseString(readBody(exchange)).getAsJsonObject());
                sendJson(exchange, gson.toJsonTree("Feedback " + kept.size() + " received"));
            } else if (method.equals("GET") && path.equals("chat/token")) {
                sendJson(exchange, user.get("chat"));
            } else if (method.equals("POST") && path.equals("chat/userData/userId")) {
                JsonArray users = new JsonArray();
                users.add(chatUser(userName, user.getAsJsonObject("chat").get("userId").getAsString()));
                for (JsonElement id : JsonParser.parseString(readBody(exchange)).getAsJsonArray()) {
                    for (JsonElement expert : data.getAsJsonArray("experts")) {
                        if (!id.isJsonNull() && expert.getAsJsonObject().get("chatId").getAsString().equals(id.getAsString())) {
                            users.add(chatUser(expert.getAsJsonObject().get("name").getAsString(), id.getAsString()));
                        }
                    }
                }
                sendJson(exchange, users);
            } else {
                send(exchange, 404, "text/plain", "No such call: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * FULL (since == null): every goal of the user with its events. DIFF: only what was modified or
     * deleted after since. latestChange is the newest time among all of the user's data.
     */
    private JsonObject stateOfWorld(JsonObject data, String userName, OffsetDateTime since) {
        JsonArray goals = new JsonArray();
        JsonArray events = new JsonArray();
        JsonArray deletedGoalIds = new JsonArray();
        JsonArray deletedEventIds = new JsonArray();
        OffsetDateTime latest = OffsetDateTime.parse("1970-01-01T00:00:00Z");
        for (JsonElement g : data.getAsJsonArray("goals")) {
            JsonObject goal = g.getAsJsonObject();
            if (!goal.get("user").getAsString().equals(userName)) {
                continue;
            }
            OffsetDateTime modified = OffsetDateTime.parse(goal.get("modified").getAsString());
            latest = modified.isAfter(latest) ? modified : latest;
            if (since == null || modified.isAfter(since)) {
                JsonObject dto = new JsonObject();
                for (String field : new String[]{"id", "title", "state", "motivationPhrase", "motivationImage", "expertId"}) {
                    dto.add(field, goal.get(field));
                }
                goals.add(dto);
            }
            for (JsonElement e : goal.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                OffsetDateTime eventModified = OffsetDateTime.parse(event.get("modified").getAsString());
                latest = eventModified.isAfter(latest) ? eventModified : latest;
                if (since == null || eventModified.isAfter(since)) {
                    String[] ids = event.get("id").getAsString().split("-");
                    JsonObject dto = new JsonObject();
                    dto.addProperty("caseId", Long.parseLong(ids[0]));
                    dto.addProperty("stepId", Integer.parseInt(ids[1]));
                    dto.addProperty("eventId", Integer.parseInt(ids[2]));
                    dto.add("title", event.get("title"));
                    dto.add("trigger", event.get("trigger"));
                    dto.add("components", event.get("components"));
                    dto.add("modTimestamp", event.get("modified"));
                    events.add(dto);
                }
            }
        }
        for (JsonElement d : data.getAsJsonArray("deleted")) {
            JsonObject deleted = d.getAsJsonObject();
            OffsetDateTime time = OffsetDateTime.parse(deleted.get("time").getAsString());
            if (!deleted.get("user").getAsString().equals(userName)) {
                continue;
            }
            latest = time.isAfter(latest) ? time : latest;
            if (since != null && time.isAfter(since)) {
                (deleted.get("kind").getAsString().equals("goal") ? deletedGoalIds : deletedEventIds).add(deleted.get("id"));
            }
        }
        JsonObject sow = new JsonObject();
        sow.addProperty("type", since == null ? "FULL" : "DIFF");
        sow.add("goals", goals);
        sow.add("events", events);
        sow.add("deletedGoalIds", deletedGoalIds);
        sow.add("deletedEventIds", deletedEventIds);
        sow.add("systemInfo", data.get("systemInfo"));
        sow.addProperty("latestChange", latest.toString());
        sow.add("mantras", data.get("mantras"));
        return sow;
    }

    private static JsonObject findUser(JsonObject data, String name) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("name").getAsString().equals(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject chatUser(String userName, String chatId) {
        JsonObject chatUser = new JsonObject();
        chatUser.addProperty("userName", userName);
        chatUser.addProperty("chatId", chatId);
        return chatUser;
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        // A '+' in a query value is kept as a '+' (a time zone offset), not read as a space.
        return raw == null ? new HashMap<>() : parseForm(raw.replace("+", "%2B"));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
