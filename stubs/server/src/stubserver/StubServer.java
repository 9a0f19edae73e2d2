/*
 * Server stand-in (stubs/server): stands in for the app's backend (ServerConfig.SERVER_URL, paths
 * /backend/api/<endpoint>) and for the api-v2 host of ApiUtils (paths /api/<endpoint>), which can't
 * be had here. A plain HTTP server on 127.0.0.1 that stores what the app posts (Store) and answers
 * from it in the backend's envelope {status, message, data}, checking the session token, the
 * password and the login signature of task.RSACipher (private key in stubs/server/keys). Shops it
 * registers expire when registered, and it grants no paid time. PaymentProviders stands in for the
 * e-wallet payment providers (ZaloPay, VNPay QR) on the same address.
 * Run alone: stubs/server/run.sh <port> [data.json]; from a test: StubServer.start(port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class StubServer {
    /** The private half of the login key whose public half is in task.RSACipher. */
    static final String DEFAULT_KEY = "stubs/server/keys/login_rsa_private.pem";

    interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** One request: its form (or multipart text parts), JSON body, and the caller's session. */
    static final class Req {
        final String path;
        final Map<String, String> form;
        final JsonObject body;
        JsonObject account;
        JsonObject shop;
        String shopId;

        Req(String path, Map<String, String> form, JsonObject body) {
            this.path = path;
            this.form = form;
            this.body = body;
        }

        String p(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> schemas = new HashMap<>();
    private final PrivateKey loginKey;
    private final boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer(int port, File dataFile, File keyFile) throws Exception {
        store = new Store(dataFile);
        loginKey = readKey(keyFile);
        for (Map.Entry<String, String> e : Schemas.all().entrySet()) {
            schemas.put(e.getKey(), JsonParser.parseString(e.getValue()).getAsJsonObject());
        }
        AccountHandlers.register(this);
        MenuHandlers.register(this);
        OrderHandlers.register(this);
        MoneyHandlers.register(this);
        PaymentProviders.register(this);
        synchronized (store) {
            AccountHandlers.setup(this);
            store.save();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts an in-memory server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws Exception {
        return start(port, null);
    }

    /** Starts a server kept in the given JSON file (null = in memory only). */
    public static StubServer start(int port, File dataFile) throws Exception {
        String key = System.getProperty("stubserver.key", DEFAULT_KEY);
        return new StubServer(port, dataFile, new File(key));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as -Dservicehour.server (ServerConfig.DOMAIN). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * For a test of what an unexpired shop does (orders uploaded, the kitchen display): the shop has
     * paid time until the date (yyyy-MM-dd HH:mm:ss). Only a test's own call does this; it lasts
     * until the stand-in stops, since a start, its data file or its setup never keeps paid time.
     */
    public void grantPaidTimeInTest(String shopId, String expireDate) {
        synchronized (store) {
            store.shops().getAsJsonObject(shopId).addProperty("shop_expire_date", expireDate);
        }
    }

    /** For a test of a paid e-wallet payment: the provider's payment of the app's transaction id is paid (false when none). */
    public boolean markPaidInTest(String transactionId) {
        synchronized (store) {
            return PaymentProviders.markPaid(store, transactionId);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port> [data.json]");
            System.exit(2);
        }
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        System.out.println("stubserver listening on " + server.url() + " (backend " + server.url() + "/backend/api, api-v2 " + server.url() + "/api)");
    }

    /** Runs a route as the account would post the form (the stand-in's own sample data and setup go the app's way). */
    JsonObject call(String path, JsonObject account, Map<String, String> form) throws Exception {
        Req req = new Req(path, form, null);
        req.account = account;
        req.shopId = Json.str(account, "shop_id");
        req.shop = store.shops().getAsJsonObject(req.shopId);
        return routes.get(path).handle(req);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that needs no session token (registration, login, forgotten password, ...). */
    void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    static JsonObject ok(JsonElement data) {
        return reply("success", "", data);
    }

    static JsonObject fail(String message) {
        return reply("error", message, null);
    }

    static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.startsWith("/backend/api/")) path = path.substring("/backend/api/".length());
        else if (path.startsWith("/api/")) path = path.substring("/api/".length());
        else path = path.startsWith("/") ? path.substring(1) : path;
        Handler handler = routes.get(path);
        if (handler == null) {
            send(ex, 404, fail("unknown endpoint " + path));
            return;
        }
        try {
            Req req = parse(path, ex);
            reply = authorize(req);
            if (reply == null) {
                synchronized (store) {
                    reply = handler.handle(req);
                    // Reads change nothing; everything else is written through to the data file.
                    if (!path.startsWith("get") && !path.matches("v\\d_get.*")) store.save();
                }
            }
            complete(path, reply);
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(String.valueOf(e.getMessage()));
            complete(path, reply);
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + Json.str(reply, "status"));
        send(ex, 200, reply);
    }

    /** Checks the form's session token (and that shop_id is the token's shop); null when it passes. */
    private JsonObject authorize(Req req) {
        if (open.contains(req.path)) return null;
        JsonObject account = store.accountByToken(req.p("token"));
        String invalid = req.path.equals("v3_syncOrder") ? "token_invalid" : "invalid_token";
        if (account == null) return reply(invalid, "Token không hợp lệ", null);
        String shopId = Json.str(account, "shop_id");
        if (!req.p("shop_id").isEmpty() && !req.p("shop_id").equals("0") && !req.p("shop_id").equals(shopId)) {
            return fail("shop_id does not belong to this account");
        }
        req.account = account;
        req.shopId = shopId;
        req.shop = store.shops().getAsJsonObject(shopId);
        return null;
    }

    /** Gives the reply every key the app's model reads (Schemas), never null. */
    private void complete(String path, JsonObject reply) {
        if (!reply.has("message")) reply.addProperty("message", "");
        JsonObject schema = schemas.get(path);
        if (schema == null) {
            if (!reply.has("data")) reply.add("data", new JsonObject());
            return;
        }
        JsonElement item = schema.get("item");
        boolean list = schema.get("list").getAsBoolean();
        JsonElement data = reply.get("data");
        if (item.isJsonPrimitive()) {
            // The model reads data as plain text (ids, tokens, JSON text): an object there would not parse.
            reply.add("data", data != null && data.isJsonPrimitive() ? data : item);
        } else if (data == null || data.isJsonNull()) {
            reply.add("data", list ? new JsonArray() : Json.empty(item));
        } else if (list && data.isJsonArray()) {
            JsonArray template = new JsonArray();
            template.add(item);
            reply.add("data", Json.fill(data, template));
        } else if (!list && data.isJsonObject()) {
            reply.add("data", Json.fill(data, item));
        }
        if (schema.has("top")) {
            for (Map.Entry<String, JsonElement> e : schema.getAsJsonObject("top").entrySet()) {
                if (!reply.has(e.getKey())) reply.add(e.getKey(), Json.empty(e.getValue()));
            }
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req parse(String path, HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject body = null;
        if (ex.getRequestURI().getRawQuery() != null) decodeForm(ex.getRequestURI().getRawQuery(), form);
        if (type.startsWith("multipart/")) {
            multipart(raw, type, form);
        } else if (type.contains("json") || type.startsWith("text/plain")) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        } else {
            decodeForm(new String(raw, StandardCharsets.UTF_8), form);
        }
        return new Req(path, form, body);
    }

    private static void decodeForm(String text, Map<String, String> form) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(k, v);
        }
    }

    /** Text parts of a multipart body as form fields; file parts are noted by name only. */
    private static void multipart(byte[] raw, String type, Map<String, String> form) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            boolean file = head.contains("filename=");
            form.put(m.group(1), file ? "(file " + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static PrivateKey readKey(File file) throws Exception {
        String pem = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    /**
     * Opens a login signature (task.RSACipher): Base64 of RSA/ECB/PKCS1Padding blocks of the UTF-8
     * JSON of the login map. Null when it isn't one made with this server's key.
     */
    JsonObject openSignature(String signature) {
        try {
            byte[] sealed = Base64.getMimeDecoder().decode(signature);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, loginKey);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            int block = ((java.security.interfaces.RSAKey) loginKey).getModulus().bitLength() / 8;
            for (int off = 0; off < sealed.length; off += block) {
                plain.write(cipher.doFinal(sealed, off, Math.min(block, sealed.length - off)));
            }
            return JsonParser.parseString(plain.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
