// Stand-in backend's kept data: the seed (stubs/backend/seed.json, or backend/seed.json on the class
// path) read into tables of rows (JSON objects, mutable), single records, and stored files by id.
package backend;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class Store {
    public Map<String, Object> data;
    private final Map<String, Blob> files = new HashMap<>();
    private long ids = 1000;

    public static class Blob {
        public final String name;
        public final byte[] data;

        Blob(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    Store() {
        reset();
    }

    /** Back to the seed: what the app posted so far is forgotten. */
    public synchronized void reset() {
        Path path = Paths.get("stubs/backend/seed.json");
        try (InputStream in = Files.exists(path) ? Files.newInputStream(path) : Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
             InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = Server.GSON.fromJson(reader, Map.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table (a JSON array in the seed); an unknown table starts empty. */
    public List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A single record (a JSON object in the seed). */
    public Map<String, Object> record(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The first row whose field, as text, equals value; or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public String nextId() {
        return String.valueOf(++ids);
    }

    public String putFile(String name, byte[] data) {
        String id = nextId();
        files.put(id, new Blob(name, data));
        return id;
    }

    public Blob file(String id) {
        return files.get(id);
    }
}
