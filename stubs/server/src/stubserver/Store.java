/*
 * Part of the server stand-in (stubs/server): stands in for the backend's database. Holds accounts,
 * shops, session tokens and, per shop, named collections of records (categories, foods, areas,
 * tables, orders, customers, transactions, ...) as JSON objects keyed by their server id. Kept in
 * memory; when a file is given, it is loaded at start and rewritten after every change.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Store {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File file;
    private final SecureRandom random = new SecureRandom();
    private JsonObject root;

    Store(File file) throws IOException {
        this.file = file;
        if (file != null && file.isFile() && file.length() > 0) {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            root = new JsonObject();
        }
        for (String key : new String[]{"accounts", "shops", "tokens", "data"}) {
            if (!root.has(key)) root.add(key, new JsonObject());
        }
        if (!root.has("seq")) root.addProperty("seq", 0);
    }

    /** Next server id, shared by all records (ids stay unique across collections). */
    synchronized String nextId() {
        long next = root.get("seq").getAsLong() + 1;
        root.addProperty("seq", next);
        return String.valueOf(next);
    }

    synchronized String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    JsonObject accounts() {
        return root.getAsJsonObject("accounts");
    }

    JsonObject shops() {
        return root.getAsJsonObject("shops");
    }

    JsonObject tokens() {
        return root.getAsJsonObject("tokens");
    }

    synchronized JsonObject accountByToken(String token) {
        if (token == null || !tokens().has(token)) return null;
        JsonObject account = accounts().getAsJsonObject(tokens().get(token).getAsString());
        return account == null || "1".equals(Json.str(account, "invalid")) ? null : account;
    }

    synchronized JsonObject accountByUserName(String userName) {
        for (Map.Entry<String, JsonElement> e : accounts().entrySet()) {
            JsonObject account = e.getValue().getAsJsonObject();
            if (Json.str(account, "user_name").equalsIgnoreCase(userName) && !"1".equals(Json.str(account, "invalid"))) {
                return account;
            }
        }
        return null;
    }

    synchronized List<JsonObject> accountsOfShop(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : accounts().entrySet()) {
            JsonObject account = e.getValue().getAsJsonObject();
            if (Json.str(account, "shop_id").equals(shopId) && !"1".equals(Json.str(account, "invalid"))) out.add(account);
        }
        return out;
    }

    /** The records of one collection of a shop, keyed by server id, in insertion order. */
    synchronized JsonObject coll(String shopId, String name) {
        JsonObject data = root.getAsJsonObject("data");
        if (!data.has(shopId)) data.add(shopId, new JsonObject());
        JsonObject shop = data.getAsJsonObject(shopId);
        if (!shop.has(name)) shop.add(name, new JsonObject());
        return shop.getAsJsonObject(name);
    }

    synchronized List<JsonObject> list(String shopId, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : coll(shopId, name).entrySet()) {
            JsonObject record = e.getValue().getAsJsonObject();
            if (!"1".equals(Json.str(record, "invalid"))) out.add(record);
        }
        return out;
    }

    /** Finds a record of a collection whose field equals the value (null when none). */
    synchronized JsonObject find(String shopId, String name, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map.Entry<String, JsonElement> e : coll(shopId, name).entrySet()) {
            JsonObject record = e.getValue().getAsJsonObject();
            if (value.equals(Json.str(record, field))) return record;
        }
        return null;
    }

    synchronized void save() {
        if (file == null) return;
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("stubserver: cannot save " + file + ": " + e);
        }
    }

    String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
