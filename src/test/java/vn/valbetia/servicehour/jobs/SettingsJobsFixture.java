package vn.valbetia.servicehour.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Set-up shared by the setting and support job tests (J50-J76): the state the app keeps after an
 * admin's login (login preferences, account row), written the way LoginUtils stores it.
 */
final class SettingsJobsFixture {
    static final String USER = "owner";
    DatabaseHelper db;
    ShopModel shop;

    /** The app keeps the database and preferences in statics; a new test's application needs new ones. */
    static SettingsJobsFixture loggedInShop() throws Exception {
        for (Object[] f : new Object[][]{{WorkWithDb.class, "workWithDb"}, {WorkWithDb.class, "databaseHelper"},
                {SharedPreferenceManage.class, "instance"}, {LoginUtils.class, "databaseHelper"},
                {OpenHelperManager.class, "helper"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
        count.setAccessible(true);
        count.set(null, 0);
        Context app = MyApp.getAppContext();
        LoginUtils.mEditor = app.getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
        app.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.id", "7").putString("vn.mobitouch.login.username", USER)
                .putString("vn.mobitouch.login.fullname", "Owner").putString("vn.mobitouch.login.token", "tok")
                .putString("vn.mobitouch.login.shop_id", "1").putString("vn.mobitouch.login.shop_name", "Shop").commit();
        SettingsJobsFixture f = new SettingsJobsFixture();
        f.db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        AccountModel account = new AccountModel();
        account.setUsername(USER);
        account.setShop_id("1");
        account.setRole_id("1");
        f.db.getAccountDao().create(account);
        f.shop = new ShopModel();
        f.shop.setName("Shop");
        f.shop.setShopId("1");
        f.shop.setServer_id("1");
        f.shop.setShop_expire_date("2027-12-31");
        f.db.getShopDao().create(f.shop);
        return f;
    }

    static StubServer server;
    static File data;

    /**
     * The server stand-in on 127.0.0.1 with a registered shop, and the app logged in to it (login
     * preferences with the shop's token and id). ServerConfig is read once per Robolectric sandbox,
     * so test classes that use this run in their own (@Config(instrumentedPackages = "stubserver"))
     * and the stand-in keeps the port of the first start.
     */
    static SettingsJobsFixture onServer() throws Exception {
        // Retrofit calls back on Android's main thread only when it finds itself on Dalvik
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, SettingsJobsFixture.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        String known = System.getProperty("servicehour.server", "");
        data = File.createTempFile("stubserver", ".json");
        server = StubServer.start(known.startsWith("http://127.0.0.1:") ? Integer.parseInt(known.substring(17)) : 0, data);
        System.setProperty("servicehour.server", server.url());
        if (!server.url().equals(ServerConfig.DOMAIN)) throw new IllegalStateException("app points at " + ServerConfig.DOMAIN);
        serverPost("registernewShop", "store_name=Kitchen&user_name=" + USER + "&password=secret123&email=owner%40example.com"
                + "&phone_number=912345678&shop_type=0&langcode=en");
        JsonObject account = serverData().getAsJsonObject("accounts").entrySet().iterator().next().getValue().getAsJsonObject();
        SettingsJobsFixture f = loggedInShop();
        MyApp.getAppContext().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.token", account.get("token").getAsString())
                .putString("vn.mobitouch.login.shop_id", account.get("shop_id").getAsString()).commit();
        f.shop.setShopId(account.get("shop_id").getAsString());
        f.shop.setServer_id(account.get("shop_id").getAsString());
        f.db.getShopDao().update(f.shop);
        return f;
    }

    /** Posts a form to the stand-in's backend as the app does (for data another device entered). */
    static void serverPost(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/backend/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The registered shop's record on the stand-in. */
    static JsonObject serverShop() throws Exception {
        return serverData().getAsJsonObject("shops").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    /** The first record of one of the shop's collections on the stand-in (customers, categories, ...). */
    static JsonObject serverRecord(String collection) throws Exception {
        JsonObject records = serverData().getAsJsonObject("data").getAsJsonObject(serverShop().get("shop_id").getAsString()).getAsJsonObject(collection);
        return records.entrySet().iterator().next().getValue().getAsJsonObject();
    }

    static void stopServer() {
        server.stop();
        data.delete();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background tasks and timers finish, until done holds or 10 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's clock moves on with the wait
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The shown view whose text is the given text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows the text, then taps it. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount() && withText(list, text) == null; i++) {
            list.scrollToPosition(i);
            idle();
        }
        tapText(list, text);
    }

    /** Taps the row (the nearest clickable view) that shows the text, as a finger on the text would. */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
