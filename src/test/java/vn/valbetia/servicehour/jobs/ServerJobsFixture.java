package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Set-up shared by the start, login and account job tests (J01-J09): the server stand-in on
 * 127.0.0.1, which the app finds through ServerConfig (read once per Robolectric sandbox, so the
 * stand-in keeps the port of the first start), and a fresh app state for each test.
 * Test classes that use it run in their own sandbox (@Config(instrumentedPackages = "stubserver")),
 * so no other test's earlier load of ServerConfig points the app elsewhere.
 */
final class ServerJobsFixture {
    static final String USER = "phocorner";
    static final String PASSWORD = "secret123";
    static final String SHOP = "Pho Corner";
    static StubServer server;
    static File data;

    /** Starts the stand-in (kept in a data file the test reads back) and points the app at it. */
    static void startServer() throws Exception {
        String known = System.getProperty("servicehour.server", "");
        int port = known.startsWith("http://127.0.0.1:") ? Integer.parseInt(known.substring(17)) : 0;
        data = File.createTempFile("stubserver", ".json");
        server = StubServer.start(port, data);
        System.setProperty("servicehour.server", server.url());
        assertEquals(server.url(), ServerConfig.DOMAIN);
    }

    static void stopServer() {
        server.stop();
        data.delete();
    }

    /** The app keeps the database and preferences in statics; a new test's application needs new ones. */
    static void freshApp() throws Exception {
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
        LoginUtils.mEditor = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
    }

    /** Registers a shop on the stand-in the way the app's registration form posts it. */
    static void registerShop() throws Exception {
        String form = "store_name=" + URLEncoder.encode(SHOP, "UTF-8") + "&user_name=" + USER + "&password=" + PASSWORD
                + "&email=owner%40example.com&phone_number=912345678&shop_type=0&langcode=en";
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/backend/api/registernewShop").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        if (data.length() == 0) return JsonParser.parseString("{\"shops\":{},\"accounts\":{}}").getAsJsonObject();
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String login(String key) {
        return MyApp.getAppContext().getSharedPreferences(LoginUtils.KEY_SHARED, Context.MODE_PRIVATE).getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the app's requests and background tasks go on, until done holds or 20 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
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

    /** The text of the latest dialog's view that shows it, or null when none does. */
    static TextView inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : withText(d.getWindow().getDecorView(), text);
    }
}
