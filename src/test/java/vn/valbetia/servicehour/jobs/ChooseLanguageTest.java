package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * The app's language: chosen on the first start's language screen (Vietnamese), again from the login screen
 * (Japanese, which the sign-in tells the server), and from the shop's options in Settings (English, sent to
 * the server at once); each time the app starts again in it, and the Dashboard shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ChooseLanguageTest {

    @Test
    public void theAppShowsTheLanguageChosenOnEachLanguageScreen() throws Exception {
        Host host = launched();
        host.tap("Tiếng Việt");
        host.tap("btn_complete");
        assertTrue(shows(host, "Đăng nhập"));
        AppFixture.register(host, true);
        assertTrue(shows(host, "Đơn hàng"));
        assertTrue(shows(host, "Cài đặt"));

        AccountJobsFixture.grantPaidTime();
        AccountJobsFixture.logOut(host);
        host.tap("choose_language");
        host.tap("日本語");
        host.menu("finish_menu_choose_inventory");
        logIn(host, USER, PASSWORD);
        assertTrue(shows(host, "注文"));
        assertTrue(shows(host, "設定"));
        assertEquals("ja", AccountJobsFixture.account(USER).get("langcode").getAsString());

        host.tap("設定");
        host.pick("rv_general_setting", "13");
        host.tap("change_language");
        host.tap("English");
        host.menu("finish_menu_choose_inventory");
        assertEquals("DashboardActivity", top(host));
        assertTrue(shows(host, "Orders"));
        assertTrue(shows(host, "Settings"));
        assertEquals("en", AccountJobsFixture.account(USER).get("langcode").getAsString());
        assertEquals("en", WorkWithDb.getInstance().getAccountByUserName(USER).getLanguage_code());
        assertTrue(host.crashes.isEmpty());
    }
}
