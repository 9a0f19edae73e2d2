/*
 * Part of the server stand-in (stubs/server): stands in for the backend's database. Holds accounts,
 * shops, session tokens and, per shop, named collections of records (categories, foods, areas,
 * tables, orders, customers, transactions, ...) as JSON objects keyed by their server id. Kept in
 * memory; when a file is given, it is loaded at start and rewritten after every change. It starts
 * with what the backend gives every shop (initialData), and a file's expiry dates are not trusted.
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
        initialData();
        // The licence is the server's own: whatever a file says, a shop has no paid time after its registration.
        for (Map.Entry<String, JsonElement> e : shops().entrySet()) {
            JsonObject shop = e.getValue().getAsJsonObject();
            String registered = Json.str(shop, "regdate"), now = Json.now();
            boolean past = registered.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") && registered.compareTo(now) < 0;
            shop.addProperty("shop_expire_date", past ? registered : now);
        }
    }

    /**
     * What the backend holds before any shop registers: the defaults every shop shares, under shop
     * "0" (the income/expense categories whose ids res/values/arrays.xml names, the system categories
     * the app books by id: 18 a supplier's debt paid, 24 a cancelled order, 27 a prepaid top-up; three
     * work shifts) and the app's released version (its versionCode), which a data file's "app_version"
     * may change.
     */
    private void initialData() {
        if (!root.getAsJsonObject("data").has("0")) {
            String[][] categories = {{"1", "Sales revenue", "1"}, {"2", "Other income", "1"}, {"3", "Purchase of goods", "2"},
                    {"4", "Salaries", "2"}, {"5", "Rent and utilities", "2"}, {"6", "Other expenses", "2"},
                    {"18", "Supplier debt payment", "2"}, {"24", "Cancelled order", "2"}, {"27", "Prepaid top-up", "1"}};
            for (String[] c : categories) {
                JsonObject category = record(c[0], "name", c[1], "type", c[2], "sub_type", "0", "parentid", "0", "level", "0");
                coll("0", "transaction_categories").add(c[0], category);
            }
            String[][] shifts = {{"7", "Morning", "06:00:00", "12:00:00"}, {"8", "Afternoon", "12:00:00", "18:00:00"}, {"9", "Evening", "18:00:00", "23:00:00"}};
            for (String[] w : shifts) coll("0", "shifts").add(w[0], record(w[0], "name", w[1], "from_time", w[2], "to_time", w[3], "delflg", "0"));
        }
        if (!root.has("app_versions")) {
            JsonObject released = new JsonObject();
            for (String k : new String[]{"link", "title", "message"}) released.addProperty(k, "");
            released.addProperty("version", "13");
            released.addProperty("updateflg", "0");
            released.addProperty("popupflg", "0");
            JsonObject versions = new JsonObject();
            versions.add("vn.valbetia.servicehour", released);
            root.add("app_versions", versions);
        }
        // a data file's "app_version" (the names the app reads: version, link, popupflg...) over the released one
        if (root.has("app_version")) {
            JsonObject released = appVersion("vn.valbetia.servicehour");
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("app_version").entrySet()) released.add(e.getKey(), e.getValue());
        }
        // ids the server hands out start above its own
        if (root.get("seq").getAsLong() < 27) root.addProperty("seq", 27);
    }

    private static JsonObject record(String id, String... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        o.addProperty("shop_id", "0");
        o.addProperty("regdate", "2020-01-01 00:00:00");
        o.addProperty("invalid", "0");
        return o;
    }

    /** The newest version of an app, by package name (null when none is known). */
    JsonObject appVersion(String packageName) {
        return root.getAsJsonObject("app_versions").getAsJsonObject(packageName);
    }

    /** Shops, accounts and their data that a data file asks for (AccountHandlers.setup). */
    com.google.gson.JsonArray setup() {
        JsonElement setup = root.get("setup");
        return setup != null && setup.isJsonArray() ? setup.getAsJsonArray() : new com.google.gson.JsonArray();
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
        if (userName.isEmpty()) return null;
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
