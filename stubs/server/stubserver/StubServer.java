// Stands in for the app's backend (api/common/...) and its weather service (forecast/...): an in-memory HTTP server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Account.Rec;
import stubserver.Account.Session;
import stubserver.Account.User;

/**
 * The app's backend and weather service, in memory, on a loopback port. Accounts sign up (basic plan, unpaid),
 * log in for a Bearer token and keep their records; replies are derived from what was stored.
 *
 * <p>API for tests (nothing else is meant to be called):
 * <ul>
 * <li>{@code StubServer.start(port)} starts it on 127.0.0.1 (port 0: any free port);</li>
 * <li>{@code url()} gives {@code http://127.0.0.1:PORT/}, the value of the app's {@code quatezo.server}
 *     property (the app appends {@code api/common/}; the weather path {@code forecast/...} is at the root);</li>
 * <li>{@code setPlan(email, plan)} sets the plan of that user's account, e.g. "hymanager_monthly"
 *     (accounts start on "basic", which allows no team members beyond the owner);</li>
 * <li>{@code addWeather(lat, lng, temperature, dewPoint, humidity, windSpeed, windBearing)} gives the reading
 *     that {@code GET forecast/{key}/{lat},{lng}} answers for places within 50 km (the nearest reading wins);</li>
 * <li>{@code stop()}.</li>
 * </ul>
 * Run alone: {@code main [port] [lat:lng:temperature:dewPoint:humidity:windSpeed:windBearing ...]} (port 8077 by default;
 * under Maven the arguments go in {@code -Dexec.arguments=9000,51.5:-0.12:50:41:0.7:9.5:200}, not exec.args, which
 * would also replace the arguments of the build's resource step).
 */
public final class StubServer {
    private static final String API = "/api/common/";
    private static final Map<String, String> SINGULAR = Map.of("activities", "activity", "fields", "field",
            "gps_notes", "gps_note", "machines", "machine", "clients", "client", "inventories", "inventory",
            "inventory_items", "inventory_item", "machine_log_items", "machine_log_item", "tasks", "task",
            "timesheets", "timesheet");
    /** What the sync reply carries, in the app's group names. */
    private static final List<String> SYNCED = List.of("clients", "fields", "gps_notes", "machines", "activities",
            "team_members", "inventories");
    /** Invitation form labels to the user types the server keeps. */
    private static final Map<String, String> ROLES = Map.of("Admin", "manager", "Operator", "employee",
            "Restricted Jobs", "employee_restricted_jobs", "Restricted", "employee_restricted");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Records records = new Records();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<JsonObject> weather = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized void setPlan(String email, String plan) {
        User u = users.get(email.toLowerCase());
        if (u == null) {
            throw new IllegalArgumentException("No account for " + email);
        }
        u.account.plan = plan;
    }

    public synchronized void addWeather(double lat, double lng, double temperature, double dewPoint, double humidity,
                                        double windSpeed, int windBearing) {
        weather.removeIf(w -> Json.dbl(w, "latitude") == lat && Json.dbl(w, "longitude") == lng);
        weather.add(Json.of("latitude", lat, "longitude", lng, "currently", Json.of("time", System.currentTimeMillis() / 1000,
                "temperature", temperature, "dewPoint", dewPoint, "humidity", humidity, "windSpeed", windSpeed,
                "windBearing", windBearing)));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8077);
        for (int i = 1; i < args.length; i++) {
            String[] w = args[i].split(":");
            server.addWeather(Double.parseDouble(w[0]), Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                    Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), Integer.parseInt(w[6]));
        }
        System.out.println("Stand-in server listening at " + server.url() + " (app API under " + server.url() + "api/common/)");
    }

    // ---------------------------------------------------------------- HTTP

    /** A status and a JSON object body; every reply has one. */
    private static final class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    /** The app's usual success body: {"response": {plural: [objects]}}. */
    private static Reply response(String plural, JsonElement... objects) {
        JsonObject response = new JsonObject();
        if (plural != null) {
            response.add(plural, Json.array(List.of(objects)));
        }
        return ok(Json.of("response", response));
    }

    private static Reply fail(int code, String message) {
        return new Reply(code, Json.of("error_message", message, "message", message));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject body = Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = body == null ? fail(400, "The body must be a JSON object")
                        : route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query,
                        ex.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            reply = fail(400, "Unreadable request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e));
        }
        byte[] out = Json.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String auth, JsonObject body) {
        if (path.startsWith("/forecast/") && method.equals("GET")) {
            return forecast(path.split("/"));
        }
        if (!path.startsWith(API)) {
            return fail(404, "No such path");
        }
        String[] p = path.substring(API.length()).replaceAll("/+$", "").split("/");
        String sub = p.length > 1 ? p[1] : "";
        if (p[0].equals("registrations")) {
            return registrations(sub, auth, body);
        }
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Session s = sessions.get(token);
        if (s == null) {
            return fail(401, "Unauthorized");
        }
        User u = s.user;
        Integer id = sub.matches("\\d+") ? Integer.valueOf(sub) : null;
        switch (method + " " + p[0]) {
            case "POST syncs":
                return syncs(sub, s, token, body);
            case "GET feeds":
                return feeds(u, q);
            case "PUT units":
            case "PUT settings":
                JsonObject in = Json.obj(body, p[0]);
                JsonObject target = p[0].equals("units") ? Json.obj(u.settings, "units") : u.settings;
                if (in == null) {
                    return fail(422, "The body must hold \"" + p[0] + "\"");
                }
                in.remove("id");
                Json.merge(target, in);
                return response(p[0], target);
            case "PUT users":
                return updateUser(u, Json.obj(body, "user"));
            case "GET team_members":
                return team(u, q);
            case "PUT team_members":
                Rec m = id == null ? null : u.account.store("team_members").recs.get(id);
                if (m == null) {
                    return fail(404, "No such team member");
                }
                body.remove("id");
                Json.merge(m.json, body);
                records.touch(u.account, m);
                return response("team_members", m.json);
            case "POST invitations":
                return sub.equals("resend") ? resend(u, Json.num(body, "id")) : invite(u, body);
            default:
                return records(method, p[0], id, u, q, body);
        }
    }

    // ---------------------------------------------------------------- plain records

    private Reply records(String method, String res, Integer id, User u, Map<String, String> q, JsonObject body) {
        String singular = SINGULAR.get(res);
        Account a = u.account;
        boolean needsId = method.equals("PUT") || method.equals("DELETE");
        if (singular == null || needsId != (id != null)) {
            return fail(404, "No such resource");
        }
        switch (method) {
            case "GET":
                return list(a, u, res, q);
            case "DELETE":
                return records.delete(a, res, id) ? response(null) : fail(404, "No such " + singular);
            case "POST":
            case "PUT":
                JsonObject in = Json.obj(body, singular);
                if (in == null) {
                    return fail(422, "The body must hold \"" + singular + "\"");
                }
                Rec r = records.save(a, u, res, id, in, "status_update".equals(q.get("mode")));
                return r == null ? fail(404, "No such " + singular) : response(res, records.out(a, res, r));
            default:
                return fail(405, "Method not allowed");
        }
    }

    private Reply list(Account a, User u, String res, Map<String, String> q) {
        String mode = q.getOrDefault("mode", "");
        JsonObject reply = Json.of("response", new JsonObject());
        JsonObject response = reply.getAsJsonObject("response");
        if (res.equals("inventory_items") && mode.equals("total")) {
            Integer inventory = Records.number(q, "inventory_id");
            if (inventory == null || !a.store("inventories").recs.containsKey(inventory)) {
                return fail(404, "No such inventory");
            }
            response.add("inventory_total", Json.array(List.of(records.totals(a, inventory))));
            page(List.of(records.totals(a, inventory)), new HashMap<>(), reply);
            return ok(reply);
        }
        List<Rec> found = records.find(a, res, q);
        List<JsonObject> items = new ArrayList<>();
        if (res.equals("tasks") && mode.equals("stats")) {
            for (JsonElement row : records.stats(a, u, found)) {
                items.add(row.getAsJsonObject());
            }
            response.add("stats", page(items, new HashMap<>(), reply));
        } else if (res.equals("tasks") && mode.startsWith("feed")) {
            for (int i = found.size() - 1; i >= 0; i--) {
                items.add(records.feedRow(a, found.get(i)));
            }
            reply.add("jobs", page(items, q, reply));
        } else if (res.equals("tasks") && mode.equals("in_progress_locations")) {
            for (Rec r : found) {
                if (Records.norm(Json.str(r.json, "status")).equals("in_progress") && r.json.has("last_latitude")
                        && r.json.has("last_longitude")) {
                    items.add(records.location(a, r));
                }
            }
            reply.add("tasks", page(items, q, reply));
        } else {
            for (Rec r : found) {
                items.add(records.out(a, res, r));
            }
            response.add(res, page(items, q, reply));
        }
        return ok(reply);
    }

    /** Cuts one 0-based page and adds the complete paging object to the reply. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> q, JsonObject reply) {
        Integer page = Records.number(q, "page");
        Integer per = Records.number(q, "records_per_page");
        int index = page == null ? 0 : Math.max(0, page);
        int size = per == null || per <= 0 ? all.size() : per;
        int from = Math.min(index * size, all.size());
        int to = Math.min(from + size, all.size());
        reply.add("paging", Json.of("index", index, "total", all.size(), "size", size, "has_next_page", to < all.size()));
        return Json.array(all.subList(from, to));
    }

    private Reply feeds(User u, Map<String, String> q) {
        List<JsonObject> items = new ArrayList<>();
        List<Rec> events = u.account.events;
        for (int i = events.size() - 1; i >= 0; i--) {
            if (!"me".equals(q.get("feed_type")) || events.get(i).owner == u.id) {
                items.add(events.get(i).json);
            }
        }
        JsonObject reply = Json.of("response", new JsonObject());
        reply.getAsJsonObject("response").add("feeds", page(items, q, reply));
        return ok(reply);
    }

    // ---------------------------------------------------------------- accounts

    private Reply registrations(String action, String auth, JsonObject body) {
        switch (action) {
            case "sign_up":
                String email = Json.str(body, "email");
                String password = decode(Json.str(body, "password"));
                if (email == null || email.isBlank() || password == null) {
                    return fail(422, "Email and a Base64 password are needed");
                }
                if (users.containsKey(email.toLowerCase())) {
                    return fail(400, "Account already exists");
                }
                return ok(login(signUp(email.toLowerCase(), password, Json.str(body, "firstName"), Json.str(body, "lastName"))));
            case "login":
            case "app_update":
                String credentials = auth != null && auth.startsWith("Basic ") ? decode(auth.substring(6).trim()) : null;
                int colon = credentials == null ? -1 : credentials.indexOf(':');
                User u = colon < 0 ? null : users.get(credentials.substring(0, colon).toLowerCase());
                if (u == null || !u.password.equals(credentials.substring(colon + 1))) {
                    return fail(401, "Wrong email or password");
                }
                return ok(login(u));
            // The reply says reset instructions were sent, but this stub sends nothing and changes
            // no password: it only checks that the email belongs to a known user.
            case "password_reset":
                String known = Json.str(body, "email");
                return known != null && users.containsKey(known.toLowerCase())
                        ? ok(Json.of("message", "Password reset instructions sent to " + known)) : fail(404, "Unknown email");
            default:
                return fail(404, "No such path");
        }
    }

    private static String decode(String base64) {
        try {
            return base64 == null ? null : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A new account, or the account that invited this email (the invitation becomes the active member). */
    private User signUp(String email, String password, String first, String last) {
        for (Account a : accounts) {
            for (Rec m : a.store("team_members").recs.values()) {
                if (email.equalsIgnoreCase(Json.str(m.json, "email")) && "invited".equals(Json.str(m.json, "status"))) {
                    m.json.addProperty("status", "active");
                    records.touch(a, m);
                    return addUser(new User(m.id, email, password, a));
                }
            }
        }
        Account a = new Account(records.nextId());
        accounts.add(a);
        int id = records.nextId();
        records.put(a, "team_members", id, id, Json.of("email", email, "first_name", first, "last_name", last,
                "status", "active", "user_type", "account_owner", "date", LocalDate.now(ZoneOffset.UTC).toString()));
        return addUser(new User(id, email, password, a));
    }

    private User addUser(User u) {
        users.put(u.email, u);
        return u;
    }

    /** A new token and the whole user payload (profile, settings with units, subscription, the account's records). */
    private JsonObject login(User u) {
        String token = "tok-" + UUID.randomUUID();
        sessions.put(token, new Session(u));
        return userPayload(u, token);
    }

    private JsonObject userPayload(User u, String token) {
        Account a = u.account;
        JsonObject member = a.store("team_members").recs.get(u.id).json;
        String type = String.valueOf(Json.str(member, "user_type"));
        JsonObject o = u.profile.deepCopy();
        Json.merge(o, Json.of("id", u.id, "email", u.email, "first_name", Json.str(member, "first_name"),
                "last_name", Json.str(member, "last_name"), "username", Json.str(member, "username"),
                "is_employee", !type.equals("account_owner"), "is_team_admin", isAdmin(type),
                "is_employee_restricted", type.startsWith("employee_restricted"),
                "settings", u.settings.deepCopy(), "subscription", subscription(a),
                "access_token", Json.of("access_token", token)));
        for (String group : List.of("clients", "machines", "activities", "fields", "inventories", "team_members")) {
            JsonArray list = new JsonArray();
            for (Rec r : a.store(group).recs.values()) {
                list.add(records.out(a, group, r));
            }
            o.add(group, list);
        }
        return o;
    }

    private static boolean isAdmin(String userType) {
        return userType.equals("account_owner") || userType.equals("manager");
    }

    private static JsonObject subscription(Account a) {
        return Json.of("id", a.id, "plan", a.plan, "is_trial", false);
    }

    /** Names go to the user's team member record, other plain values to the profile. */
    private Reply updateUser(User u, JsonObject in) {
        if (in == null) {
            return fail(422, "The body must hold \"user\"");
        }
        Rec member = u.account.store("team_members").recs.get(u.id);
        for (String k : in.keySet()) {
            JsonElement v = in.get(k);
            if (List.of("first_name", "last_name", "username").contains(k)) {
                member.json.add(k, v);
                records.touch(u.account, member);
            } else if (v.isJsonPrimitive() && !List.of("id", "email").contains(k)) {
                u.profile.add(k, v);
            }
        }
        return response(null);
    }

    // ---------------------------------------------------------------- syncs

    private Reply syncs(String action, Session s, String token, JsonObject body) {
        User u = s.user;
        Account a = u.account;
        String registration = Json.str(body, "registration_id");
        if (registration != null && !registration.equals("error")) {
            s.registrationId = registration;
        }
        switch (action) {
            case "device":
                if (body.has("u_ts") && body.get("u_ts").isJsonPrimitive()) {
                    u.profile.add("use_timesheets", body.get("u_ts")); // the device's timesheet setting
                }
                JsonObject objects = new JsonObject();
                for (String group : SYNCED) {
                    JsonArray update = new JsonArray();
                    JsonArray delete = new JsonArray();
                    for (Rec r : a.store(group).recs.values()) {
                        if (r.rev > s.syncedRev) {
                            update.add(records.out(a, group, r));
                        }
                    }
                    a.store(group).deleted.forEach((id, rev) -> {
                        if (rev > s.syncedRev) {
                            delete.add(id);
                        }
                    });
                    objects.add(group, Json.of("update", update, "delete", delete));
                }
                s.syncedRev = a.rev;
                JsonObject member = a.store("team_members").recs.get(u.id).json;
                return ok(Json.of("objects", objects,
                        "images", Json.of("avatar", "no_change", "cover_image", "no_change", "business_logo", "no_change"),
                        "subscription", subscription(a), "units", Json.obj(u.settings, "units").deepCopy(),
                        "is_team_notification_enabled", u.settings.get("is_team_notification_enabled"),
                        "u_ts", u.profile.get("use_timesheets"), "t_a", isAdmin(String.valueOf(Json.str(member, "user_type"))),
                        "last_sync_attempt", OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")),
                        "default_vehicle_id", Json.num(member, "default_vehicle_id"),
                        "default_implement_id", Json.num(member, "default_implement_id")));
            case "reload_data":
                s.syncedRev = a.rev;
                return ok(userPayload(u, token));
            case "test_notifications":
                // The reply says a test notification went to the device, but this stub sends
                // nothing: it only checks that a sync once stored a registration id.
                return s.registrationId == null ? fail(422, "No device is registered for notifications")
                        : ok(Json.of("message", "Test notification sent to your android device"));
            default:
                return fail(404, "No such path");
        }
    }

    // ---------------------------------------------------------------- team

    private Reply team(User u, Map<String, String> q) {
        List<JsonObject> items = new ArrayList<>();
        for (Rec m : u.account.store("team_members").recs.values()) {
            if (!q.containsKey("status") || q.get("status").equals(Json.str(m.json, "status"))) {
                items.add(m.json.deepCopy());
            }
        }
        JsonObject reply = Json.of("response", new JsonObject());
        JsonArray page = page(items, q, reply);
        reply.add("team_members", page);
        reply.getAsJsonObject("response").add("team_members", page);
        return ok(reply);
    }

    /** Basic plans have the owner alone; plans with "hymanager" in their name have no limit. */
    private static int memberLimit(String plan) {
        return plan != null && plan.contains("hymanager") ? Integer.MAX_VALUE : 1;
    }

    private Reply invite(User u, JsonObject body) {
        Account a = u.account;
        String email = Json.str(body, "email");
        if (email == null || email.isBlank()) {
            return fail(422, "An email is needed");
        }
        int members = 0;
        for (Rec m : a.store("team_members").recs.values()) {
            if (!"inactive".equals(Json.str(m.json, "status"))) {
                members++;
            }
            if (email.equalsIgnoreCase(Json.str(m.json, "email"))) {
                return fail(422, email + " is already in your team");
            }
        }
        if (members >= memberLimit(a.plan)) {
            return fail(402, "Your " + a.plan + " plan allows " + memberLimit(a.plan)
                    + " team member(s). Upgrade your plan to invite teammates.");
        }
        if (users.containsKey(email.toLowerCase())) {
            return fail(422, email + " already has an account");
        }
        String type = Json.str(body, "user_type");
        records.put(a, "team_members", records.nextId(), u.id, Json.of("email", email.toLowerCase(),
                "first_name", Json.str(body, "first_name"), "last_name", Json.str(body, "last_name"),
                "user_type", ROLES.getOrDefault(type, type), "status", "invited", "date", LocalDate.now(ZoneOffset.UTC).toString()));
        // The reply says an invitation was sent, but this stub sends nothing. It only stores an
        // "invited" team member, which a later sign-up with the same email turns active.
        return new Reply(201, Json.of("message", "Invitation sent to " + email));
    }

    private Reply resend(User u, Integer id) {
        Rec m = id == null ? null : u.account.store("team_members").recs.get(id);
        if (m == null) {
            return fail(404, "No such team member");
        }
        if (!"invited".equals(Json.str(m.json, "status"))) {
            return fail(422, Json.str(m.json, "email") + " has already joined");
        }
        // The reply says the invitation was resent, but this stub sends nothing. It only checks
        // that the member is still "invited".
        return ok(Json.of("message", "Invitation resent to " + Json.str(m.json, "email")));
    }

    // ---------------------------------------------------------------- weather

    /** forecast/{key}/{lat},{lng}: the nearest reading within 50 km, in the `currently` shape. */
    private Reply forecast(String[] p) {
        // The key segment only has to be non-empty. Any key is accepted here, where a real weather
        // service refuses a key it does not know.
        String[] at = p.length == 4 && !p[2].isEmpty() ? p[3].split(",") : new String[0];
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            return new Reply(400, Json.of("code", 400, "error", "The location is not lat,lng"));
        }
        JsonObject nearest = null;
        double best = 50;
        for (JsonObject w : weather) {
            double dLat = Math.toRadians(Json.dbl(w, "latitude") - lat);
            double dLng = Math.toRadians(Json.dbl(w, "longitude") - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Json.dbl(w, "latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(h));
            if (km <= best) {
                best = km;
                nearest = w;
            }
        }
        if (nearest == null) {
            return new Reply(404, Json.of("code", 404, "error", "No weather readings near " + lat + "," + lng));
        }
        return ok(Json.of("latitude", lat, "longitude", lng, "currently", nearest.get("currently").deepCopy()));
    }
}
