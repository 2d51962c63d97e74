package net.cydaren.iyd.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;

/**
 * Small JSON helpers for the stand-in server's replies: the envelope the app reads ("status" 0
 * for success, "msg", "result") and short builders for objects and arrays.
 */
final class J {
    private J() {
    }

    /** {"status":0,"msg":"成功"} */
    static JsonObject ok() {
        return o("status", 0, "msg", "成功");
    }

    /** {"status":0,"msg":"成功","result":result} */
    static JsonObject ok(JsonElement result) {
        JsonObject o = ok();
        o.add("result", result);
        return o;
    }

    /** An error reply: the app shows "msg" for a status other than 0. */
    static JsonObject fail(int status, String msg) {
        return o("status", status, "msg", msg);
    }

    /** An object from alternating keys and values. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), v(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(v(x));
        }
        return a;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(v(x));
        }
        return a;
    }

    static JsonElement v(Object x) {
        if (x == null) {
            return JsonNull.INSTANCE;
        }
        if (x instanceof JsonElement) {
            return (JsonElement) x;
        }
        if (x instanceof Number) {
            return new JsonPrimitive((Number) x);
        }
        if (x instanceof Boolean) {
            return new JsonPrimitive((Boolean) x);
        }
        if (x instanceof Collection) {
            return a((Collection<?>) x);
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    /** A deep copy, so that replies never share (and change) the store's rows. */
    static JsonObject copy(JsonObject row) {
        return row == null ? null : row.deepCopy();
    }

    /** Copies with the given extra or changed keys. */
    static JsonObject with(JsonObject row, Object... kv) {
        JsonObject o = copy(row);
        JsonObject add = o(kv);
        for (String k : add.keySet()) {
            o.add(k, add.get(k));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    /** The string items of an array-valued key (numbers as their text). */
    static List<String> strs(JsonObject o, String key) {
        List<String> out = new java.util.ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** One page of a list: items [index, index+size) (index is an offset, as the app sends it). */
    static <T> List<T> page(List<T> all, long index, long size) {
        if (size <= 0) {
            size = 20;
        }
        int from = (int) Math.max(0, Math.min(index, all.size()));
        int to = (int) Math.min(all.size(), from + size);
        return all.subList(from, to);
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }
}
