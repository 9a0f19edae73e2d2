package vn.valbetia.servicehour.jobs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;

/** Steps the start and account jobs share, typed as a person does on the app's own screens, in the language it shows. */
final class AccountJobsFixture {

    /** From the login screen. */
    static void logIn(Host host, String user, String password) throws Exception {
        host.type("edt_login_username", user);
        host.type("edt_login_password", password);
        host.tap("btn_login_dangnhap");
    }

    /** From the Dashboard, through its drawer (opened when it is not). */
    static void logOut(Host host) throws Exception {
        if (host.find(host.top().getString(R.string.title_logout)) == null) host.tap("navigation");
        tap(host, R.string.title_logout);
        tap(host, R.string.yes);
    }

    /** Taps what shows the app's text. */
    static void tap(Host host, int text) throws Exception {
        host.tap(host.top().getString(text));
    }

    /**
     * What the shop's renewal would give: paid time, set by this test's own call into the stand-in. The app
     * learns it as it does, at its next sign-in.
     */
    static void grantPaidTime() throws Exception {
        AppFixture.server.grantPaidTimeInTest(account(AppFixture.USER).get("shop_id").getAsString(), "2099-12-31 23:59:59");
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
