package xpaybackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in for this app's tests and start: JSON helpers. Request keys are looked up
 * ignoring case and underscores, because several request classes of the app name their keys in
 * ways the stand-in cannot see (Gson uses their field names).
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Builds an object from key/value pairs; null values are left out, as the app's Gson does. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], el(kv[i + 1]));
            }
        }
        return o;
    }

    /** A success answer: errorStatus=true, errorMsg, then the given key/value pairs. */
    static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj(kv);
        JsonObject out = obj("errorStatus", true, "errorMsg", msg);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    /** Puts one value under several keys, for answers whose class in the app names its key freely. */
    static JsonObject alias(JsonObject o, Object value, String... keys) {
        for (String k : keys) {
            o.add(k, el(value));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String norm(String key) {
        return key.replace("_", "").toLowerCase(Locale.ROOT);
    }

    /** The member whose key equals one of the names, ignoring case and underscores. */
    static JsonElement get(JsonObject o, String... names) {
        if (o == null) {
            return null;
        }
        for (String name : names) {
            JsonElement exact = o.get(name);
            if (exact != null && !exact.isJsonNull()) {
                return exact;
            }
            String n = norm(name);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (norm(e.getKey()).equals(n) && !e.getValue().isJsonNull()) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /** A trimmed string value, or null when absent. Numbers and booleans come back as text. */
    static String str(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsString().trim();
    }

    /** Like str, but "" instead of null. */
    static String text(JsonObject o, String... names) {
        String s = str(o, names);
        return s == null ? "" : s;
    }

    static JsonObject child(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray list(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean bool(JsonObject o, String... names) {
        String s = str(o, names);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static int integer(JsonObject o, int fallback, String... names) {
        return (int) number(str(o, names), fallback);
    }

    static double number(String s, double fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
