// Stands in for the app's backend (and its weather service): the records of an account and what is derived from them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import stubserver.Account.Rec;
import stubserver.Account.Store;
import stubserver.Account.User;

/**
 * Create, merge, delete and list records of one account, keyed by the app's plural resource names, and build
 * the answers derived from them: expanded tasks, feed events, task feed rows, stats, inventory totals and
 * timesheet durations.
 */
final class Records {
    private static final Set<String> NUMBERED = Set.of("tasks", "inventories", "inventory_items");
    private static final Set<String> COMPLETED = Set.of("completed", "reviewed", "invoiced", "paid");
    private static final Map<String, String> EVENT = Map.of("tasks", "Task", "gps_notes", "GpsNote",
            "machine_log_items", "MachineLogItem", "fields", "Field");
    /** Lists shown newest first. */
    private static final Set<String> NEWEST_FIRST = Set.of("inventory_items", "machine_log_items");

    private int lastId;

    /** One id sequence for everything, so a user's id is also its team member id. */
    int nextId() {
        return ++lastId;
    }

    Rec put(Account a, String res, int id, int owner, JsonObject json) {
        Rec r = new Rec(id, owner);
        r.json = json;
        json.addProperty("id", id);
        r.rev = ++a.rev;
        a.store(res).recs.put(id, r);
        return r;
    }

    void touch(Account a, Rec r) {
        r.rev = ++a.rev;
    }

    /**
     * Creates (id null) or merges into record id what the app sent. A create that repeats a
     * duplicate_timestamp_check gives the record already made; a timesheet for a day that has one merges into
     * it. Nested new objects are created and replaced by their ids. Returns null for an unknown id.
     */
    Rec save(Account a, User u, String res, Integer id, JsonObject in, boolean statusUpdate) {
        Store st = a.store(res);
        Rec r = id == null ? duplicateOf(st, u, res, in) : st.recs.get(id);
        if (id != null && r == null) {
            return null;
        }
        if (r != null && id == null && !res.equals("timesheets")) {
            return r;
        }
        boolean created = r == null;
        in.remove("id");
        if (created) {
            r = put(a, res, nextId(), u.id, new JsonObject());
            if (NUMBERED.contains(res)) {
                in.addProperty("number", String.valueOf(++st.numbers));
            }
            if (res.startsWith("inventor")) {
                createdBy(a, u, res, in);
            }
        }
        String oldStatus = norm(Json.str(r.json, "status"));
        resolve(a, u, res, in, r.json);
        Json.merge(r.json, in);
        touch(a, r);
        String status = norm(Json.str(r.json, "status"));
        if (COMPLETED.contains(status) && !COMPLETED.contains(oldStatus)) {
            r.completedAt = Instant.now();
        }
        String event = EVENT.get(res);
        if (event != null && (created || !res.equals("fields")) && (!statusUpdate || !status.equals(oldStatus))) {
            addEvent(a, u, (created ? "Events::Created" : "Events::Updated") + event, res, r);
        }
        return r;
    }

    /** Who made an inventory or entry, as shown (an entry's "In by"/"Out by" name), and an entry's shown date. */
    private static void createdBy(Account a, User u, String res, JsonObject in) {
        JsonObject m = a.store("team_members").recs.get(u.id).json;
        String first = Json.str(m, "first_name");
        String last = Json.str(m, "last_name");
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        name = name.isEmpty() ? u.email : name;
        if (res.equals("inventory_items")) {
            String type = String.valueOf(Json.str(in, "entry_type"));
            name = (type.equals("in") ? "In by " : type.equals("out") ? "Out by " : "") + name;
            in.addProperty("created_at_device_ui", Json.str(in, "created_at_device"));
        }
        in.addProperty("created_by_user_name", name);
    }

    boolean delete(Account a, String res, int id) {
        Store st = a.store(res);
        if (st.recs.remove(id) == null) {
            return false;
        }
        st.deleted.put(id, ++a.rev);
        return true;
    }

    private Rec duplicateOf(Store st, User u, String res, JsonObject in) {
        String dtc = Json.str(in, "duplicate_timestamp_check");
        for (Rec r : st.recs.values()) {
            if (res.equals("timesheets") ? r.owner == u.id && Json.str(in, "date") != null
                    && Json.str(in, "date").equals(Json.str(r.json, "date"))
                    : dtc != null && dtc.equals(Json.str(r.json, "duplicate_timestamp_check"))) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- nested objects in what the app sends

    private void resolve(Account a, User u, String res, JsonObject in, JsonObject stored) {
        switch (res) {
            case "tasks":
                JsonElement vehicle = in.remove("vehicle");
                if (vehicle != null && vehicle.isJsonObject()) {
                    JsonArray vs = in.has("vehicles") ? in.getAsJsonArray("vehicles") : new JsonArray();
                    vs.add(vehicle);
                    in.add("vehicles", vs);
                }
                if (Json.num(in, "vehicle_id") != null && !in.has("vehicle_ids")) {
                    in.add("vehicle_ids", Json.array(List.of(Json.num(in, "vehicle_id"))));
                }
                in.remove("team_member");
                photos(in, stored);
                JsonObject job = Json.obj(in, "job");
                if (job != null) {
                    resolve(a, u, "jobs", job, new JsonObject());
                }
                // fall through: a task names its relations like its job does
            case "jobs":
                one(a, u, in, "activity", "activity_id", "activities");
                one(a, u, in, "client", "client_id", "clients");
                one(a, u, in, "inventory_item", "inventory_item_id", "inventory_items");
                many(a, u, in, "vehicles", "vehicle_ids", "machines");
                many(a, u, in, "implements", "implement_ids", "machines");
                many(a, u, in, "fields", "field_ids", "fields");
                if (res.equals("tasks") && in.has("vehicle_ids")) {
                    List<Integer> ids = Json.ids(in, "vehicle_ids");
                    in.add("vehicle_id", ids.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(ids.get(0)));
                }
                break;
            case "fields":
                one(a, u, in, "client", "client_id", "clients");
                in.remove("gps_notes");
                break;
            case "machine_log_items":
                one(a, u, in, "machine", "machine_id", "machines");
                if (!stored.has("status") && !in.has("status")) {
                    in.addProperty("status", "Completed"); // a refuel is sent without one: it is done
                }
                break;
            default:
                break;
        }
    }

    private int upsert(Account a, User u, String res, JsonObject o) {
        Integer id = Json.num(o, "id");
        Rec r = save(a, u, res, id != null && a.store(res).recs.containsKey(id) ? id : null, o, false);
        return r.id;
    }

    private void one(Account a, User u, JsonObject in, String key, String idKey, String res) {
        JsonObject o = Json.obj(in, key);
        if (o != null) {
            in.remove(key);
            in.addProperty(idKey, upsert(a, u, res, o));
        }
    }

    /** The app sends known relations as ids and new ones as objects; together they replace the list. */
    private void many(Account a, User u, JsonObject in, String key, String idsKey, String res) {
        if (!in.has(key) && !in.has(idsKey)) {
            return;
        }
        List<Integer> ids = Json.ids(in, idsKey);
        JsonElement objects = in.remove(key);
        if (objects != null && objects.isJsonArray()) {
            for (JsonElement e : objects.getAsJsonArray()) {
                int id = upsert(a, u, res, e.getAsJsonObject());
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        in.add(idsKey, Json.array(ids));
    }

    /** Photos are matched by id or duplicate_timestamp_check; is_deleted drops one, new ones get ids. */
    private void photos(JsonObject in, JsonObject stored) {
        JsonElement sent = in.remove("photos");
        if (sent == null || !sent.isJsonArray()) {
            return;
        }
        JsonArray kept = stored.has("photos") ? stored.getAsJsonArray("photos").deepCopy() : new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject old = null;
            for (JsonElement k : kept) {
                JsonObject ko = k.getAsJsonObject();
                if (p.has("id") && Json.str(p, "id").equals(Json.str(ko, "id")) || Json.str(p, "duplicate_timestamp_check") != null
                        && Json.str(p, "duplicate_timestamp_check").equals(Json.str(ko, "duplicate_timestamp_check"))) {
                    old = ko;
                }
            }
            boolean deleted = "true".equals(Json.str(p, "is_deleted"));
            if (old != null && deleted) {
                kept.remove(old);
            } else if (old != null) {
                Json.merge(old, p);
            } else if (!deleted) {
                p.addProperty("id", nextId());
                kept.add(p);
            }
        }
        in.add("photos", kept);
    }

    // ---------------------------------------------------------------- output

    /** A record as the app reads it: relations expanded to full objects and derived values filled in. */
    JsonObject out(Account a, String res, Rec r) {
        JsonObject o = r.json.deepCopy();
        switch (res) {
            case "fields":
                expand(a, o, "client_id", "client", "clients");
                JsonArray notes = new JsonArray();
                for (Rec n : a.store("gps_notes").recs.values()) {
                    if (Integer.valueOf(r.id).equals(Json.num(n.json, "field_id"))) {
                        notes.add(out(a, "gps_notes", n));
                    }
                }
                o.add("gps_notes", notes);
                break;
            case "tasks":
                expandJob(a, o);
                expand(a, o, "vehicle_id", "vehicle", "machines");
                expand(a, o, "team_member_id", "team_member", "team_members");
                JsonObject job = Json.obj(o, "job");
                if (job != null) {
                    expandJob(a, job);
                }
                break;
            case "inventories":
                o.addProperty("current_qty", Json.str(totals(a, r.id), "items_total"));
                break;
            case "machine_log_items":
                expand(a, o, "machine_id", "machine", "machines");
                o.addProperty("performed_by", name(a, "team_members", r.owner));
                if (r.completedAt != null) {
                    o.addProperty("completed_timestamp", Json.iso(r.completedAt));
                }
                break;
            case "timesheets":
                durations(o);
                break;
            default:
                break;
        }
        return o;
    }

    private void expandJob(Account a, JsonObject o) {
        expand(a, o, "activity_id", "activity", "activities");
        expand(a, o, "client_id", "client", "clients");
        expand(a, o, "inventory_item_id", "inventory_item", "inventory_items");
        expandList(a, o, "vehicle_ids", "vehicles", "machines");
        expandList(a, o, "implement_ids", "implements", "machines");
        expandList(a, o, "field_ids", "fields", "fields");
    }

    private void expand(Account a, JsonObject o, String idKey, String key, String res) {
        Integer id = Json.num(o, idKey);
        Rec r = id == null ? null : a.store(res).recs.get(id);
        if (r != null) {
            o.add(key, out(a, res, r));
        }
    }

    private void expandList(Account a, JsonObject o, String idsKey, String key, String res) {
        if (!o.has(idsKey)) {
            return;
        }
        JsonArray list = new JsonArray();
        for (int id : Json.ids(o, idsKey)) {
            Rec r = a.store(res).recs.get(id);
            if (r != null) {
                list.add(out(a, res, r));
            }
        }
        o.add(key, list);
    }

    /**
     * working = normal = end - start - break (over midnight when end < start): the app shows either as the day's
     * total hours, beside the overtime it sent.
     */
    private static void durations(JsonObject t) {
        Integer work = span(t, "start_time", "end_time");
        if (work != null) {
            t.addProperty("working_duration", Json.hhmm(work));
            t.addProperty("normal_duration", Json.hhmm(work));
        }
    }

    private static Integer span(JsonObject o, String startKey, String endKey) {
        Integer s = Json.minutes(Json.str(o, startKey));
        Integer e = Json.minutes(Json.str(o, endKey));
        if (s == null || e == null) {
            return null;
        }
        int m = e >= s ? e - s : e + 24 * 60 - s;
        return Math.max(0, m - (int) Json.dbl(o, "break_mins"));
    }

    /** Totals of one inventory: its initial quantity plus ins and amendments, less outs and waste. */
    JsonObject totals(Account a, int inventoryId) {
        double in = 0, out = 0, waste = 0, amend = 0;
        int count = 0, ins = 0, outs = 0;
        for (Rec r : a.store("inventory_items").recs.values()) {
            if (!Integer.valueOf(inventoryId).equals(Json.num(r.json, "inventory_id"))) {
                continue;
            }
            double q = Json.dbl(r.json, "quantity");
            count++;
            switch (String.valueOf(Json.str(r.json, "entry_type"))) {
                case "in": in += q; ins++; break;
                case "out": out += q; outs++; break;
                case "waste": waste += q; break;
                case "amend_in": amend += q; break;
                case "amend_out": amend -= q; break;
                default: break;
            }
        }
        Rec inv = a.store("inventories").recs.get(inventoryId);
        double total = (inv == null ? 0 : Json.dbl(inv.json, "initial_quantity")) + in - out - waste + amend;
        return Json.of("items_total", Json.fmt(total), "items_in", Json.fmt(in), "items_out", Json.fmt(out),
                "items_total_count", String.valueOf(count), "items_in_count", String.valueOf(ins),
                "items_out_count", String.valueOf(outs), "waste", Json.fmt(waste), "amend", Json.fmt(amend));
    }

    // ---------------------------------------------------------------- lists

    /** The records of res that pass the app's filters, in id order (some lists newest first). */
    List<Rec> find(Account a, String res, Map<String, String> q) {
        List<Rec> found = new ArrayList<>();
        for (Rec r : a.store(res).recs.values()) {
            if (matches(a, res, r, q)) {
                found.add(r);
            }
        }
        if (NEWEST_FIRST.contains(res)) {
            Collections.reverse(found);
        }
        return found;
    }

    private boolean matches(Account a, String res, Rec r, Map<String, String> q) {
        JsonObject j = r.json;
        for (String k : List.of("id", "activity_id", "client_id", "inventory_id")) {
            if (q.containsKey(k) && !q.get(k).equals(String.valueOf(Json.num(j, k)))) {
                return false;
            }
        }
        String status = q.get("status");
        if (status != null && !Arrays.asList(status.split(",")).contains(norm(Json.str(j, "status")))) {
            return false;
        }
        String date = dateOf(res, j);
        String from = q.get("date_from");
        String to = q.get("date_to");
        if ((from != null || to != null) && (date == null || from != null && date.compareTo(from) < 0
                || to != null && date.compareTo(to) > 0)) {
            return false;
        }
        Integer member = number(q, "team_member_id");
        if (member != null && !member.equals(res.equals("tasks") ? Json.num(j, "team_member_id") : Integer.valueOf(r.owner))) {
            return false;
        }
        Integer field = number(q, "field_id");
        if (field != null && !Json.ids(j, "field_ids").contains(field)) {
            return false;
        }
        Integer machine = number(q, "machine_id");
        if (machine != null && !Json.ids(j, "vehicle_ids").contains(machine) && !Json.ids(j, "implement_ids").contains(machine)) {
            return false;
        }
        Integer sheet = number(q, "timesheet_id");
        if (sheet != null) {
            Rec t = a.store("timesheets").recs.get(sheet);
            if (t == null || !Integer.valueOf(t.owner).equals(Json.num(j, "team_member_id"))
                    || date == null || !date.equals(Json.str(t.json, "date"))) {
                return false;
            }
        }
        String search = q.get("search");
        return search == null || j.toString().toLowerCase().contains(search.toLowerCase());
    }

    private static String dateOf(String res, JsonObject j) {
        String d;
        switch (res) {
            case "tasks":
                d = Json.str(Json.obj(j, "job"), "date");
                d = d != null ? d : Json.str(j, "due_date");
                break;
            case "timesheets":
                d = Json.str(j, "date");
                break;
            case "machine_log_items":
                d = Json.str(j, "timestamp");
                break;
            case "inventory_items":
                d = Json.str(j, "created_at_device");
                break;
            default:
                d = null;
        }
        return d != null && d.matches("\\d{4}-\\d{2}-\\d{2}.*") ? d.substring(0, 10) : null;
    }

    static Integer number(Map<String, String> q, String k) {
        try {
            return q.containsKey(k) ? Integer.valueOf(q.get(k)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "In Progress" gives "in_progress", as the app's status filters spell it. */
    static String norm(String status) {
        return status == null ? "" : status.trim().toLowerCase().replace(' ', '_');
    }

    // ---------------------------------------------------------------- derived answers for tasks and feeds

    private String name(Account a, String res, Integer id) {
        Rec r = id == null ? null : a.store(res).recs.get(id);
        if (r == null) {
            return null;
        }
        JsonObject j = r.json;
        switch (res) {
            case "activities": return Json.join(" ", Json.str(j, "subtype") != null ? Json.str(j, "subtype") : Json.str(j, "activity_type"));
            case "clients": return Json.str(j, "business_name") != null ? Json.str(j, "business_name")
                    : Json.join(" ", Json.str(j, "first_name"), Json.str(j, "last_name"));
            case "machines": return Json.join(" ", Json.str(j, "brand"), Json.str(j, "model"), Json.str(j, "subtype"));
            case "team_members": return Json.join(" ", Json.str(j, "first_name"), Json.str(j, "last_name"));
            default: return Json.str(j, "name");
        }
    }

    private String fieldNames(Account a, JsonObject task) {
        List<String> names = new ArrayList<>();
        for (int id : Json.ids(task, "field_ids")) {
            names.add(name(a, "fields", id));
        }
        return Json.join(", ", names.toArray(new String[0]));
    }

    private String clientField(Account a, JsonObject task) {
        return Json.join(" | ", name(a, "clients", Json.num(task, "client_id")), fieldNames(a, task));
    }

    private static String withUnit(JsonObject job, String key, String unitKey) {
        String v = Json.str(job, key);
        return v == null || v.isBlank() ? null : Json.join(" ", v, Json.str(job, unitKey));
    }

    /** Rate times what the activity bills by: area, load, or else hours. */
    private Double billable(Account a, JsonObject task, JsonObject job) {
        Rec act = a.store("activities").recs.get(Json.num(task, "activity_id"));
        if (act == null || Json.str(act.json, "billing_rate") == null || job == null) {
            return null;
        }
        String type = String.valueOf(Json.str(act.json, "billing_type"));
        Integer minutes = span(job, "start_time", "end_time");
        double qty = type.equals("Area") ? Json.dbl(job, "area")
                : Set.of("Volume", "Count", "Mass").contains(type) ? Json.dbl(job, "load_amount")
                : minutes == null ? 0 : minutes / 60.0;
        return Json.dbl(act.json, "billing_rate") * qty;
    }

    private void addEvent(Account a, User u, String type, String res, Rec r) {
        JsonObject j = r.json;
        String content;
        JsonObject d;
        switch (res) {
            case "tasks":
                JsonObject job = Json.obj(j, "job");
                Integer minutes = span(job == null ? new JsonObject() : job, "start_time", "end_time");
                Double bill = billable(a, j, job);
                Integer operator = Json.num(j, "team_member_id");
                content = name(a, "activities", Json.num(j, "activity_id"));
                d = Json.of("client_field", clientField(a, j), "field", fieldNames(a, j),
                        "duration", minutes == null ? null : Json.hhmm(minutes), "area", withUnit(job, "area", "area_unit"),
                        "load", withUnit(job, "load_amount", "load_unit"),
                        "billable_net", bill == null ? null : u.currency() + Json.fmt(bill), "operator", operator,
                        "operator_name", name(a, "team_members", operator), "assigned_to", name(a, "team_members", operator));
                break;
            case "gps_notes":
                content = Json.str(j, "text");
                d = Json.of("field", name(a, "fields", Json.num(j, "field_id")), "description", Json.str(j, "text"),
                        "icon", Json.str(j, "icon"), "color", Json.str(j, "color_hex"));
                break;
            case "machine_log_items":
                content = Json.str(j, "log_type");
                String machine = name(a, "machines", Json.num(j, "machine_id"));
                d = Json.of("machine", machine != null ? machine : Json.str(j, "machine_name"),
                        "description", Json.str(j, "repair_description"),
                        "refuel_qty", withUnit(j, "refuel_quantity", "refuel_quantity_unit"));
                break;
            default:
                content = Json.str(j, "name");
                d = Json.of("client_field", Json.join(" | ", name(a, "clients", Json.num(j, "client_id")), content),
                        "field", content, "area", withUnit(j, "area", "area_unit"), "crop", Json.str(j, "crop_name"));
        }
        Rec e = new Rec(r.id, u.id);
        e.json = Json.of("id", r.id, "type", type, "status", Json.str(j, "status"), "content", content,
                "created_at", Json.iso(Instant.now()),
                "user", Json.of("name", name(a, "team_members", u.id)), "content_details", d);
        a.events.add(e);
    }

    /** One row of the task feed (`jobs`); its id is the task's id. */
    JsonObject feedRow(Account a, Rec r) {
        JsonObject t = r.json;
        JsonObject job = Json.obj(t, "job");
        Integer minutes = job == null ? null : span(job, "start_time", "end_time");
        String when = r.completedAt != null ? Json.iso(r.completedAt)
                : Json.str(t, "due_date") != null ? Json.str(t, "due_date") + "T"
                + Json.hhmm(Optional.ofNullable(Json.minutes(Json.str(t, "scheduled_time"))).orElse(0)) + ":00.000Z"
                : Json.iso(r.created);
        Integer operator = Json.num(t, "team_member_id");
        return Json.of("id", r.id, "activity", name(a, "activities", Json.num(t, "activity_id")),
                "client_field", clientField(a, t), "completed_scheduled_or_created_at_timestamp", when,
                "operator_id", operator, "operator_name", name(a, "team_members", operator), "status", Json.str(t, "status"),
                "start_end_time", job == null ? null : Json.join(" - ", Json.str(job, "start_time"), Json.str(job, "end_time")),
                "duration", minutes == null ? null : Json.hhmm(minutes), "load", withUnit(job, "load_amount", "load_unit"),
                "area", withUnit(job, "area", "area_unit"), "number", Json.str(t, "number"));
    }

    /** Where an in-progress task was last seen, with a title (the job) and subtitle (who, for whom, where). */
    JsonObject location(Account a, Rec r) {
        JsonObject t = r.json;
        String title = name(a, "activities", Json.num(t, "activity_id"));
        return Json.of("id", r.id, "last_latitude", Json.str(t, "last_latitude"), "last_longitude", Json.str(t, "last_longitude"),
                "title", title != null ? title : "Job in progress",
                "subtitle", Json.join(" · ", name(a, "team_members", Json.num(t, "team_member_id")), clientField(a, t)));
    }

    /** Tasks grouped by activity: count, time, area, load and billable sum. */
    JsonArray stats(Account a, User u, List<Rec> tasks) {
        Map<Integer, List<Rec>> groups = new LinkedHashMap<>();
        for (Rec r : tasks) {
            Integer act = Json.num(r.json, "activity_id");
            groups.computeIfAbsent(act == null ? -1 : act, k -> new ArrayList<>()).add(r);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<Integer, List<Rec>> g : groups.entrySet()) {
            int minutes = 0;
            double area = 0, load = 0, bill = 0;
            String areaUnit = null, loadUnit = null;
            boolean billed = false;
            for (Rec r : g.getValue()) {
                JsonObject job = Json.obj(r.json, "job");
                if (job == null) {
                    continue;
                }
                Integer m = span(job, "start_time", "end_time");
                minutes += m == null ? 0 : m;
                area += Json.dbl(job, "area");
                load += Json.dbl(job, "load_amount");
                areaUnit = areaUnit != null ? areaUnit : Json.str(job, "area_unit");
                loadUnit = loadUnit != null ? loadUnit : Json.str(job, "load_unit");
                Double b = billable(a, r.json, job);
                billed |= b != null;
                bill += b == null ? 0 : b;
            }
            Integer act = g.getKey() < 0 ? null : g.getKey();
            String subtype = name(a, "activities", act);
            rows.add(Json.of("activity_id", act, "subtype", subtype != null ? subtype : "No activity",
                    "currency", u.currency(), "billable_net", billed ? Json.fmt(bill) : null,
                    "area", area > 0 ? Json.fmt(area) : null, "area_unit", area > 0 ? areaUnit : null,
                    "duration", minutes > 0 ? Json.hhmm(minutes) : null,
                    "load", load > 0 ? Json.fmt(load) : null, "load_unit", load > 0 ? loadUnit : null,
                    "tasks_count", g.getValue().size()));
        }
        return rows;
    }
}
