// Stand-in of the app's HTTP API server: the in-memory tables, loaded from seed.json and the areas' seed files
// (one fresh copy per server).
package com.jalnezo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Adds the rows of a seed file beside this class (an area's own seed, e.g. "student-seed.json"). */
    public void load(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(
                    Objects.requireNonNull(in, name + " is not on the class path"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The rows of a table (an empty, stored list when the seed has none). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose column {@code key} equals {@code value} (compared as text, so 1 matches "1"). */
    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (eq(row, key, value)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject byId(String table, Object id) {
        return first(table, "id", id);
    }

    /** Adds a row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            max = Math.max(max, num(r, "id"));
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public static boolean eq(JsonObject row, String key, Object value) {
        JsonElement e = row == null ? null : row.get(key);
        return value != null && e != null && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value));
    }

    public static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    public static long num(JsonObject row, String key) {
        try {
            return Long.parseLong(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A {@code data} answer holding one value under its key, e.g. {"list": [...]}. */
    public static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    /** A new object holding the named columns of a row (those it has). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (row != null && row.has(k)) {
                out.add(k, row.get(k).deepCopy());
            }
        }
        return out;
    }
}
