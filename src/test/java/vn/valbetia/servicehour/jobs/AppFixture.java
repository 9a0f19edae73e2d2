package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;
import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.host.Host;

/**
 * The app as a person uses it, from its start: this test's own server stand-in on 127.0.0.1 (the app finds it
 * through ServerConfig), the launcher activity started by the console's Host, and a new shop registered and
 * signed in through the app's own screens up to the Dashboard. The app keeps its database, preferences and
 * background services in statics, so it starts once in a JVM: each test class runs in a JVM of its own
 * (surefire's reuseForks=false) and holds at most one test that starts the app.
 */
final class AppFixture {
    static final String SHOP = "Pho Corner";
    static final String PHONE = "912345678";
    static final String EMAIL = "owner@example.com";
    static final String USER = "phocorner";
    static final String PASSWORD = "secret123";

    static StubServer server;
    static File data;
    static Host host;

    /** The stand-in started, and the app launched from its icon: the first screen shows. */
    static Host launched() throws Exception {
        return launchedWith(null);
    }

    /**
     * As launched, with the stand-in started from a data file whose setup holds what only the shops' web admin sets
     * (README, the server stand-in: shops registered as the app's form would, with their records).
     */
    static Host launchedWith(String setup) throws Exception {
        if (host != null) throw new IllegalStateException("the app starts once a test class: put this test in a class of its own");
        data = File.createTempFile("stubserver", ".json");
        data.deleteOnExit();
        if (setup != null) Files.write(data.toPath(), setup.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, data);
        System.setProperty("servicehour.server", server.url());
        assertEquals(server.url(), ServerConfig.DOMAIN);
        host = new Host(System.out);
        host.launch();
        return host;
    }

    /** From the start: English chosen, a new shop registered (with the stand-in's sample menu, ticked by default), signed in, at the Dashboard. */
    static Host atDashboard() throws Exception {
        launched();
        host.tap("English");
        host.tap("btn_complete");
        register(host, true);
        return host;
    }

    /**
     * From the login screen, in the language it shows: a new shop registered (with the stand-in's sample menu or
     * without), signed in by the app itself, at the Dashboard.
     */
    static void register(Host host, boolean sampleMenu) throws Exception {
        host.tap("btn_login_create_new_shop");
        host.type("edt_register_shop_name", SHOP);
        host.type("edt_register_shop_password", PHONE);
        host.type("edt_register_shop_email", EMAIL);
        host.type("edt_register_shop_username", USER);
        host.type("edt_register_shop_matkhau", PASSWORD);
        host.type("edt_register_shop_matkhau_confirm", PASSWORD);
        if (!sampleMenu) host.tap("cbx_activity_register_shop_data_template");
        host.tap("btn_register_shop_done");
        host.tap(host.top().getString(R.string.ok));
        host.tap(host.top().getString(R.string.tutorial_introduce_later));
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Whether an icon can be seen on what it is drawn on: in its window as drawn, the icon's middle differs clearly
     * in colour from its corner, where the bar or tile behind it shows.
     */
    static boolean standsOut(View icon) {
        View window = icon.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        int middle = drawn.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2);
        int corner = drawn.getPixel(at[0] + 1, at[1] + 1);
        return Math.abs(Color.red(middle) - Color.red(corner)) + Math.abs(Color.green(middle) - Color.green(corner))
                + Math.abs(Color.blue(middle) - Color.blue(corner)) > 60;
    }

    /** Whether a text's words can be read on the given colour behind them: their lightness differs clearly. */
    static boolean readsOn(TextView text, int background) {
        return Math.abs(Color.luminance(text.getCurrentTextColor()) - Color.luminance(background)) > 0.4;
    }
}
