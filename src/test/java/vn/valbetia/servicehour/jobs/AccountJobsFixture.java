package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import vn.valbetia.servicehour.host.Host;

/** Steps the start and account jobs share, typed as a person does on the app's own screens. */
final class AccountJobsFixture {

    /** From the first start: English, then a new shop registered with the sample menu and signed in, at the Dashboard. */
    static Host atDashboard() throws Exception {
        Host host = AppFixture.launched();
        host.tap("English");
        host.tap("btn_complete");
        register(host);
        return host;
    }

    /** From the login screen: a new shop registered with the sample menu, signed in by the app itself, at the Dashboard. */
    static void register(Host host) throws Exception {
        host.tap("btn_login_create_new_shop");
        host.type("edt_register_shop_name", AppFixture.SHOP);
        host.type("edt_register_shop_password", AppFixture.PHONE);
        host.type("edt_register_shop_email", AppFixture.EMAIL);
        host.type("edt_register_shop_username", AppFixture.USER);
        host.type("edt_register_shop_matkhau", AppFixture.PASSWORD);
        host.type("edt_register_shop_matkhau_confirm", AppFixture.PASSWORD);
        host.tap("btn_register_shop_done");
        host.tap("OK");
        host.tap("Later");
        assertEquals("DashboardActivity", top(host));
    }

    /** From the login screen. */
    static void logIn(Host host, String user, String password) throws Exception {
        host.type("edt_login_username", user);
        host.type("edt_login_password", password);
        host.tap("btn_login_dangnhap");
    }

    /** From the Dashboard, through its drawer (opened when it is not). */
    static void logOut(Host host) throws Exception {
        if (host.find("Log out") == null) host.tap("navigation");
        host.tap("Log out");
        host.tap("Yes");
    }

    static String top(Host host) {
        return host.top().getClass().getSimpleName();
    }

    /** Whether the top window shows the text (in a label, field or button). */
    static boolean shows(Host host, String text) {
        return host.screen().stream().anyMatch(line -> line.contains("\"" + text + "\""));
    }

    /** The stand-in's record of a login. */
    static JsonObject account(String user) throws Exception {
        for (Map.Entry<String, JsonElement> e : AppFixture.serverData().getAsJsonObject("accounts").entrySet()) {
            if (user.equals(e.getValue().getAsJsonObject().get("user_name").getAsString())) return e.getValue().getAsJsonObject();
        }
        return null;
    }
}
