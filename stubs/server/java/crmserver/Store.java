/*
 * The replacement server's data (part of the backend stand-in, see CrmServer): named tables of JSON rows,
 * one file each under DATA/db/, written after every change; uploads under DATA/files/<owner>/.
 * An empty data folder is filled from the seed file (companies, departments, users with plain passwords,
 * stored here as PBKDF2 hashes).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    public final File dir;
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new LinkedHashMap<>();

    public Store(File dir, File seed) throws IOException {
        this.dir = dir;
        File db = new File(dir, "db");
        db.mkdirs();
        new File(dir, "files").mkdirs();
        File[] files = db.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : files == null ? new File[0] : files) {
            LinkedHashMap<String, JsonObject> t = table(f.getName().replace(".json", ""));
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                t.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
        }
        if (table("users").isEmpty() && seed != null) {
            JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : s.keySet()) {
                for (JsonElement e : s.getAsJsonArray(name)) {
                    JsonObject row = e.getAsJsonObject();
                    if (row.has("password")) setPassword(row, row.remove("password").getAsString());
                    insert(name, row);
                }
            }
        }
    }

    public LinkedHashMap<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public JsonObject get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    public List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (p.test(row)) out.add(row);
        }
        return out;
    }

    public JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> rows = find(table, p);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next numeric id when it has none, and createdAt. */
    public JsonObject insert(String table, JsonObject row) {
        LinkedHashMap<String, JsonObject> t = table(table);
        if (!row.has("id")) {
            long max = 10000;
            for (String id : t.keySet()) {
                if (id.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(id));
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        if (!row.has("createdAt")) row.addProperty("createdAt", now());
        t.put(row.get("id").getAsString(), row);
        save(table);
        return row;
    }

    public void delete(String table, String id) {
        table(table).remove(id);
        save(table);
    }

    /** Writes a table to its file (after a change to one of its rows). */
    public void save(String table) {
        JsonArray rows = new JsonArray();
        table(table).values().forEach(rows::add);
        try {
            File f = new File(dir, "db/" + table + ".json"), tmp = new File(dir, "db/" + table + ".json.tmp");
            Files.write(tmp.toPath(), CrmServer.GSON.toJson(rows).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores an upload as files/<owner>/<name>; returns that path below files/. */
    public String saveFile(String owner, String name, byte[] bytes) throws IOException {
        String rel = owner.replaceAll("[^\\w.-]", "_") + "/" + new File(name).getName().replaceAll("[^\\w.\\-\\u4e00-\\u9fa5]", "_");
        File f = new File(dir, "files/" + rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return rel;
    }

    /** A stored upload by its path below files/, null outside that folder. */
    public File file(String rel) throws IOException {
        File root = new File(dir, "files").getCanonicalFile(), f = new File(root, rel).getCanonicalFile();
        return f.toPath().startsWith(root.toPath()) ? f : null;
    }

    // --- accounts and sessions

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject s = get("sessions", token);
        return s == null ? null : get("users", s.get("userId").getAsString());
    }

    /** A new session for the user; returns its token. */
    public String newSession(JsonObject user, String deviceCode) {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        JsonObject s = new JsonObject();
        s.addProperty("id", hex(b));
        s.addProperty("userId", user.get("id").getAsString());
        s.addProperty("deviceCode", deviceCode);
        insert("sessions", s);
        return s.get("id").getAsString();
    }

    public static void setPassword(JsonObject user, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        user.addProperty("salt", hex(salt));
        user.addProperty("passwordHash", hash(password, hex(salt)));
    }

    public static boolean checkPassword(JsonObject user, String password) {
        return user.has("salt") && hash(password, user.get("salt").getAsString()).equals(user.get("passwordHash").getAsString());
    }

    private static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
