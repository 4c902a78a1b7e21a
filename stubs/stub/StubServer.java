/*
 * A small stand-in for the conference backend that the app talks to (the real one cannot be had),
 * for tests and manual runs. State lives in memory, seeded from stubs/data.json.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String[] PUBLIC = {"id", "email", "first_name", "last_name", "title", "company", "bio"};
    private final HttpServer server;
    private final JsonArray users, recs, posts, actions, conferences;
    private final JsonObject reviews, tokens = new JsonObject(), codes = new JsonObject();
    private final SecureRandom random = new SecureRandom();

    static class Reply extends RuntimeException {
        final int code;
        final String type, body;

        Reply(int code, String type, String body) {
            super(null, null, false, false);
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        byte[] data = Files.readAllBytes(Paths.get("stubs/data.json"));
        JsonObject db = new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        users = db.getAsJsonArray("users");
        recs = db.getAsJsonArray("recommendations");
        posts = db.getAsJsonArray("posts");
        actions = db.getAsJsonArray("actions");
        conferences = db.getAsJsonArray("conferences");
        reviews = db.getAsJsonObject("reviews");
        for (JsonElement c : conferences) {
            JsonObject conf = c.getAsJsonObject(), counts = new JsonObject();
            for (JsonElement e : conf.getAsJsonArray("menu_items")) {
                JsonObject item = e.getAsJsonObject();
                String parent = str(item, "parent_id");
                int position = counts.has(parent) ? counts.get(parent).getAsInt() + 1 : 1;
                counts.addProperty(parent, position);
                item.add("menu_id", conf.get("id"));
                item.addProperty("level", parent.equals("0") ? 0 : 1);
                item.addProperty("path", (parent.equals("0") ? "" : "/" + parent) + "/" + str(item, "id"));
                item.addProperty("position", position);
                item.addProperty("parameters_json", "{}");
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public synchronized String resetCode(String email) {
        JsonElement code = codes.get(email.toLowerCase());
        return code == null ? null : code.getAsString();
    }

    public synchronized List<JsonObject> posts() {
        return copies(posts);
    }

    public synchronized List<JsonObject> actions() {
        return copies(actions);
    }

    public synchronized JsonObject user(String email) {
        return findUser(email, null);
    }

    public synchronized JsonObject recommendation(long id) {
        return byId(recs, id);
    }

    private static List<JsonObject> copies(JsonArray array) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Scanner s = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            JsonElement body = new JsonParser().parse(s.hasNext() ? s.next() : "");
            URI uri = exchange.getRequestURI();
            reply = route(exchange.getRequestMethod() + " " + uri.getPath().substring(1), uri.getRawQuery(),
                    exchange.getRequestHeaders().getFirst("X-Galvotor-Auth-Token"), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (Reply r) {
            reply = r;
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", "Internal error: " + e);
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Reply json(int code, JsonElement value) {
        return new Reply(code, JSON, value.toString());
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(code, o);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    private synchronized Reply route(String call, String query, String token, JsonObject body) throws IOException {
        if (call.equals("GET api/conferences")) {
            JsonArray list = new JsonArray();
            for (JsonElement c : conferences) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.remove("menu_items");
                o.remove("theme");
                list.add(o);
            }
            return json(200, list);
        }
        if (call.matches("GET api/conferences/\\d+")) {
            JsonObject conf = byId(conferences, Long.parseLong(call.substring(20)));
            if (conf == null) throw error(404, "Conference not found");
            return json(200, conf);
        }
        if (call.equals("POST api/sessions")) {
            if (body.has("login_token")) {
                for (Map.Entry<String, JsonElement> e : codes.entrySet()) {
                    if (e.getValue().getAsString().equals(str(body, "login_token"))) {
                        codes.remove(e.getKey());
                        return json(200, session(findUser(e.getKey(), null)));
                    }
                }
                throw error(401, "Invalid or expired code");
            }
            JsonObject u = findUser(str(body, "email"), null);
            if (u == null || !str(u, "password").equals(str(body, "password"))) throw error(401, "Invalid email or password");
            return json(200, session(u));
        }
        if (call.equals("POST api/password_resets")) {
            JsonObject u = findUser(str(body, "email"), str(body, "phone"));
            if (u == null) throw error(404, "No account with that email");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.addProperty(str(u, "email").toLowerCase(), code);
            System.out.println("reset code for " + str(u, "email") + ": " + code);
            return json(200, new JsonObject());
        }
        if (call.equals("PUT api/users/me/password")) {
            JsonObject me = auth(token);
            String password = password(body);
            if (!password.equals(str(body, "password_confirmation"))) throw error(422, "Password confirmation doesn't match");
            me.addProperty("password", password);
            return json(200, new JsonObject());
        }
        if (call.equals("POST api/users")) {
            String[] names = {"first_name", "First name", "last_name", "Last name", "email", "Email"};
            for (int i = 0; i < names.length; i += 2) {
                if (str(body, names[i]).trim().isEmpty()) throw error(422, names[i + 1] + " can't be blank");
            }
            String password = password(body);
            if (findUser(str(body, "email"), null) != null) throw error(422, "Email has already been taken");
            JsonObject u = new JsonObject();
            u.addProperty("id", users.size() + 1);
            for (String k : PUBLIC) if (!k.equals("id")) u.addProperty(k, str(body, k).trim());
            u.addProperty("phone", "");
            u.addProperty("password", password);
            users.add(u);
            return json(201, session(u));
        }
        if (call.equals("GET api/recommendations")) {
            JsonObject me = auth(token), o = new JsonObject();
            JsonArray targets = new JsonArray(), mine = new JsonArray();
            for (JsonElement e : recs) {
                JsonObject r = e.getAsJsonObject(), u = byId(users, num(r, "target_id"));
                if (num(r, "from_id") != num(me, "id")) continue;
                mine.add(r);
                if (u != null) targets.add(withStates(me, u));
            }
            o.add("users", targets);
            o.add("recommendations", mine);
            return json(200, o);
        }
        if (call.equals("POST api/actions")) {
            JsonObject me = auth(token);
            int i = Arrays.asList("RecommendationReview", "RecommendationAccept", "RecommendationReject").indexOf(str(body, "type"));
            if (i < 0) throw error(422, "Unknown action type");
            JsonObject target = byId(users, num(body, "target_id"));
            if (target == null) throw error(404, "User not found");
            review(me, num(target, "id"), new String[]{"reviewed", "accepted", "rejected"}[i]);
            JsonObject action = body.deepCopy();
            action.add("user_id", me.get("id"));
            actions.add(action);
            return json(200, withStates(me, target));
        }
        if (call.matches("PUT api/recommendations/\\d+")) {
            JsonObject me = auth(token), r = byId(recs, Long.parseLong(call.substring(24)));
            if (r == null || num(r, "from_id") != num(me, "id")) throw error(404, "Recommendation not found");
            review(me, num(r, "target_id"), body.has("rejected") && body.get("rejected").getAsBoolean() ? "rejected" : "accepted");
            return json(200, r);
        }
        if (call.equals("POST api/posts")) {
            JsonObject me = auth(token), p = new JsonObject();
            if (str(body, "body").trim().isEmpty()) throw error(422, "Body can't be blank");
            p.addProperty("id", posts.size() + 1);
            p.add("user_id", me.get("id"));
            p.add("body", body.get("body"));
            p.add("networks", body.has("networks") && body.get("networks").isJsonArray() ? body.get("networks") : new JsonArray());
            posts.add(p);
            return json(201, p);
        }
        if (call.equals("GET auths")) {
            auth(query == null ? null : URLDecoder.decode(query.replaceFirst("^(.*&)?token=([^&]*).*$", "$2"), "UTF-8"));
            return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Social accounts</title></head>"
                    + "<body><h1>Social accounts</h1><p>No linked accounts.</p></body></html>");
        }
        throw error(404, "Not found");
    }

    private static String password(JsonObject body) {
        String password = str(body, "password");
        if (password.length() < 6) throw error(422, "Password is too short (minimum is 6 characters)");
        return password;
    }

    private JsonObject auth(String token) {
        JsonObject u = token != null && tokens.has(token) ? byId(users, tokens.get(token).getAsLong()) : null;
        if (u == null) throw error(401, "Not signed in");
        return u;
    }

    private JsonObject findUser(String email, String phone) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (email != null && !email.trim().isEmpty() ? str(u, "email").equalsIgnoreCase(email.trim())
                    : phone != null && !phone.isEmpty() && str(u, "phone").equals(phone)) return u;
        }
        return null;
    }

    private static JsonObject byId(JsonArray array, long id) {
        for (JsonElement e : array) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private void review(JsonObject me, long target, String state) {
        reviews.addProperty(num(me, "id") + ":" + target, state);
        for (JsonElement e : recs) {
            JsonObject r = e.getAsJsonObject();
            if (!state.equals("reviewed") && num(r, "from_id") == num(me, "id") && num(r, "target_id") == target) r.addProperty("current_state", state);
        }
    }

    private JsonObject session(JsonObject u) {
        String token = new BigInteger(130, random).toString(32);
        tokens.add(token, u.get("id"));
        JsonObject s = new JsonObject();
        s.addProperty("token", token);
        s.add("user", pub(u));
        return s;
    }

    private static JsonObject pub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : PUBLIC) o.add(k, u.get(k));
        return o;
    }

    private JsonObject withStates(JsonObject me, JsonObject u) {
        JsonObject o = pub(u);
        JsonElement mine = reviews.get(num(me, "id") + ":" + num(u, "id"));
        JsonElement theirs = reviews.get(num(u, "id") + ":" + num(me, "id"));
        String inverse = theirs == null ? "unreviewed" : theirs.getAsString();
        o.addProperty("reviewed_state", mine == null ? "unreviewed" : mine.getAsString());
        o.addProperty("reviewed_inverse_state", inverse.equals("accepted") ? "confirmed" : inverse);
        return o;
    }
}
