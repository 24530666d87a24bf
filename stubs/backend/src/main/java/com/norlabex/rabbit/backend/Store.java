// Replacement of the app's backend server for running here: the state it keeps in memory, seeded from backend-data.json.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections of JSON records (goods, shops, demands, ...), single records (config, advert) and
 * uploaded files. Every record has an "id"; new records get the next free id of their
 * collection.
 */
public class Store {
    public static final String DATA = "backend-data.json";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonObject> singles = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String baseUrl;

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Reads the data file from the class path, else from the file named by the system property
     * "rabbit.backend.data", else from stubs/backend/src/main/resources under the working folder.
     */
    static Store load(String baseUrl) throws IOException {
        Store store = new Store(baseUrl);
        JsonObject data;
        InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) {
            String name = System.getProperty("rabbit.backend.data", "stubs/backend/src/main/resources/" + DATA);
            File file = new File(name);
            if (!file.exists()) {
                file = new File(new File(System.getProperty("user.dir")).getParentFile(), name);
            }
            in = Files.newInputStream(file.toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                store.collections.put(e.getKey(), list);
            } else if (e.getValue().isJsonObject()) {
                store.singles.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        return store;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The live list of a collection (created empty when unknown). */
    public synchronized List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject single(String name) {
        return singles.computeIfAbsent(name, k -> new JsonObject());
    }

    /** The first record of the collection whose field equals the value (compared as text). */
    public synchronized JsonObject find(String name, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (o.has(field) && !o.get(field).isJsonNull() && text(o.get(field)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (o.has(field) && !o.get(field).isJsonNull() && text(o.get(field)).equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds the record with the next free id of its collection and returns it. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        if (!record.has("id") || text(record.get("id")).isEmpty() || "0".equals(text(record.get("id")))) {
            record.addProperty("id", nextId(name));
        }
        list(name).add(0, record);
        return record;
    }

    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name)) {
            try {
                max = Math.max(max, Integer.parseInt(text(o.get("id"))));
            } catch (RuntimeException ignored) {
                // ids that are not numbers do not count
            }
        }
        return max + 1;
    }

    public synchronized boolean remove(String name, String field, Object value) {
        return list(name).removeIf(o -> o.has(field) && text(o.get(field)).equals(String.valueOf(value)));
    }

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** An uploaded object, by its path (with or without the bucket in front). */
    public synchronized byte[] getFile(String path) {
        byte[] bytes = files.get(path);
        if (bytes == null) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                if (e.getKey().endsWith("/" + path) || path.endsWith("/" + e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return bytes;
    }

    public static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            // 3.0 and 3 are the same id
            if (e.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) {
                return s.substring(0, s.length() - 2);
            }
            return s;
        }
        return e.toString();
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
