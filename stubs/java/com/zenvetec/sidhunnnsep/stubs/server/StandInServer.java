/*
 * Stand-in for the app's server (a game's server, not rebuilt here): a small HTTP server on this
 * machine's loopback that answers the calls of com.zenvetec.sidhunnnsep.api.api from state seeded
 * by stubs/server-data.json. Every reply is HTTP 200 with a JSON status flag; a refusal carries a
 * message. Start: see the README. Tests start it in-process on a free port.
 */
package com.zenvetec.sidhunnnsep.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public class StandInServer {

    private final JsonObject data;
    private final HttpServer http;

    public StandInServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("login", this::login);
        route("dashboard", in -> withUser(in, this::dashboard));
        route("withdraw", in -> withUser(in, this::withdraw));
        route("payments", in -> withUser(in, this::payments));
        route("results", in -> withUser(in, this::results));
        route("chat", in -> withUser(in, this::chat));
        http.start();
    }

    /** The base URL that the app's "server.url" setting takes. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Function<Map<String, String>, JsonObject> handler) {
        http.createContext("/" + path, exchange -> {
            JsonObject reply;
            synchronized (this) {
                reply = handler.apply(read(exchange));
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** A form-encoded or JSON body as a map of strings. */
    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> in = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                in.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                in.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return in;
    }

    private static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (value != null && value.equals(u.getAsJsonObject().get(field).getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject withUser(Map<String, String> in, BiFunction<JsonObject, Map<String, String>, JsonObject> handler) {
        JsonObject user = findUser("token", in.get("token"));
        return user == null ? reply(false, "Session expired, please log in again") : handler.apply(user, in);
    }

    private JsonObject login(Map<String, String> in) {
        JsonObject user = findUser("mobile", in.get("mobile"));
        if (user == null || !user.get("password").getAsString().equals(in.get("password"))) {
            return reply(false, "Wrong mobile number or password");
        }
        JsonObject o = reply(true, "Welcome " + user.get("name").getAsString());
        o.add("token", user.get("token"));
        o.add("name", user.get("name"));
        return o;
    }

    private JsonObject settings(JsonObject user) {
        JsonObject settings = data.getAsJsonObject("settings").deepCopy();
        settings.add("wallet", user.get("wallet"));
        settings.add("wbalance", user.get("wallet"));
        return settings;
    }

    private JsonObject dashboard(JsonObject user, Map<String, String> in) {
        JsonObject o = reply(true, "");
        o.add("sss", data.get("sss"));
        o.add("settings", settings(user));
        o.add("games", data.get("markets"));
        o.add("news", data.get("news"));
        return o;
    }

    private JsonObject withdraw(JsonObject user, Map<String, String> in) {
        JsonObject entry = new JsonObject();
        entry.add("mobile", user.get("mobile"));
        entry.addProperty("type", "withdraw");
        entry.addProperty("remark", "Withdraw of " + in.get("amount") + " points by " + in.get("method") + " requested");
        entry.addProperty("date", LocalDate.now().toString());
        data.getAsJsonArray("payments").add(entry);
        return reply(true, "Withdraw request of " + in.get("amount") + " points sent");
    }

    private JsonObject payments(JsonObject user, Map<String, String> in) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("payments")) {
            JsonObject entry = p.getAsJsonObject();
            if (entry.get("mobile").equals(user.get("mobile")) && entry.get("type").getAsString().equals(in.get("type"))) {
                list.add(entry);
            }
        }
        JsonObject o = reply(true, "");
        o.add("data", list);
        return o;
    }

    private JsonObject results(JsonObject user, Map<String, String> in) {
        JsonElement list = data.getAsJsonObject("results").get(in.get("gamename"));
        JsonObject o = reply(true, "");
        o.add("data", list == null ? new JsonArray() : list);
        return o;
    }

    /** The first rule whose keyword the message holds, with {KEY} filled from the user's settings. */
    private JsonObject chat(JsonObject user, Map<String, String> in) {
        String message = String.valueOf(in.get("message")).toLowerCase();
        String answer = data.get("chat_default").getAsString();
        for (JsonElement rule : data.getAsJsonArray("chat")) {
            if (message.contains(rule.getAsJsonObject().get("keyword").getAsString())) {
                answer = rule.getAsJsonObject().get("reply").getAsString();
                break;
            }
        }
        for (Map.Entry<String, JsonElement> s : settings(user).entrySet()) {
            answer = answer.replace("{" + s.getKey() + "}", s.getValue().getAsString());
        }
        return reply(true, answer);
    }

    /** Arguments: [port (8080)] [data file (stubs/server-data.json)]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Path.of(args.length > 1 ? args[1] : "stubs/server-data.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url() + " (Ctrl-C stops it)");
    }
}
