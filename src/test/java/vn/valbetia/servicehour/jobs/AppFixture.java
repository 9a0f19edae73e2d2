package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;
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
        if (host != null) throw new IllegalStateException("the app starts once a test class: put this test in a class of its own");
        data = File.createTempFile("stubserver", ".json");
        data.deleteOnExit();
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
        host.tap("btn_login_create_new_shop");
        host.type("edt_register_shop_name", SHOP);
        host.type("edt_register_shop_password", PHONE);
        host.type("edt_register_shop_email", EMAIL);
        host.type("edt_register_shop_username", USER);
        host.type("edt_register_shop_matkhau", PASSWORD);
        host.type("edt_register_shop_matkhau_confirm", PASSWORD);
        host.tap("btn_register_shop_done");
        host.tap("OK");
        host.tap("Later");
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        return host;
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
