// Stands in for the app's backend (and its weather service): JSON and time helpers of the stand-in server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new Gson();
    private static final DateTimeFormatter ISO_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Json() {
    }

    /** An empty body reads as {}; anything but an object gives null. */
    static JsonObject parse(String text) {
        if (text == null || text.isBlank()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static Integer num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? null : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Numbers travel as text in most of the app's models; missing or unreadable text counts as 0. */
    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<Integer> ids(JsonObject o, String k) {
        List<Integer> ids = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    ids.add(x.getAsInt());
                }
            }
        }
        return ids;
    }

    static JsonArray array(Collection<? extends Object> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            if (x instanceof JsonElement) {
                a.add((JsonElement) x);
            } else {
                a.add((Number) x);
            }
        }
        return a;
    }

    /** Shallow merge of what is sent; nested objects (a task's job, settings' units) merge key by key. */
    static void merge(JsonObject into, JsonObject from) {
        for (String k : from.keySet()) {
            JsonElement v = from.get(k);
            JsonObject old = obj(into, k);
            if (old != null && v.isJsonObject()) {
                merge(old, v.getAsJsonObject());
            } else {
                into.add(k, v.deepCopy());
            }
        }
    }

    /** 12.0 gives "12", 12.345 gives "12.35". */
    static String fmt(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** "HH:mm" to minutes, or null. */
    static Integer minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}.*")) {
            return null;
        }
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1].substring(0, 2));
    }

    static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static String iso(Instant t) {
        return ISO_MS.format(t);
    }

    /** Joins the non-empty parts. */
    static String join(String sep, String... parts) {
        List<String> kept = new ArrayList<>();
        for (String p : parts) {
            if (p != null && !p.isBlank()) {
                kept.add(p.trim());
            }
        }
        return kept.isEmpty() ? null : String.join(sep, kept);
    }
}
