package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Ordering by passcode: the owner (of a paid shop) gives himself and a new cashier order passcodes and turns
 * ordering by passcode on; the Dashboard then asks for a passcode, refuses an unknown one, and with the
 * cashier's switches the device to the cashier. The shop keeps it on: after signing out and in it is asked again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OrderByPasscodeTest {

    private static void enter(Host host, String code) throws Exception {
        String[] keys = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char digit : code.toCharArray()) host.tap("tv_dialog_order_" + keys[digit - '0']);
    }

    private static int[] at(Host host, String key) {
        int[] xy = new int[2];
        host.find("tv_dialog_order_" + key).getLocationOnScreen(xy);
        return xy;
    }

    private static Bitmap drawn(Host host, String id) {
        View view = host.find(id);
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void aStaffsPasscodeSwitchesTheDeviceToThatStaff() throws Exception {
        Host host = AppFixture.atDashboard();
        AccountJobsFixture.grantPaidTime();
        AccountJobsFixture.logOut(host);
        logIn(host, USER, PASSWORD);
        host.tap("Settings");
        host.pick("rv_general_setting", "14");
        host.type("edt_order_by_passcode", "135790");
        host.tap("btn_activity_account_info_update");
        host.back();
        // a cashier, with a role of his own
        host.pick("rv_general_setting", "2");
        host.tap("Role");
        host.tap("Add role");
        host.type("edt_role_name", "Cashier");
        host.tap("acb");
        host.menu("save");
        host.back();
        host.back();
        host.pick("rv_general_setting", "9");
        host.menu("mn_staft_manager_add_staft");
        host.tap("cb_register_staff_no_account");
        host.type("edt_staff_register_username", "cashier1");
        host.type("edt_staff_register_password", "cash123");
        host.type("edt_staff_register_fullname", "Lan Cashier");
        host.type("edt_staff_register_order_number", "246810");
        host.tap("btn_create_staff");
        assertEquals("246810", AccountJobsFixture.account("cashier1").get("orderpass").getAsString());
        host.back();
        host.back();
        host.back();
        host.tap("Orders");
        host.tap("iv_more");
        host.tap("Order settings");
        host.tap("sw_fragment_order_by_code");
        host.tap("btn_fragment_order_setting_save");
        host.back();

        assertEquals("InputCodeOrderActivity", top(host));
        // a keypad: 1 2 3 side by side, 4 under 1
        int[] one = at(host, "one"), three = at(host, "three"), four = at(host, "four");
        assertTrue(one[1] == three[1] && one[0] < three[0] && one[0] == four[0] && one[1] < four[1]);
        // the digit dots start empty; a key fills the first only
        Bitmap empty = drawn(host, "image0");
        enter(host, "1");
        assertTrue(empty.sameAs(drawn(host, "image1")));
        assertFalse(empty.sameAs(drawn(host, "image0")));
        enter(host, "11111");
        assertTrue(host.screen().contains("  toast: Invalid passcode."));
        assertEquals("InputCodeOrderActivity", top(host));
        enter(host, "246810");
        assertEquals("DashboardActivity", top(host));
        host.tap("More options"); // the toolbar's ⋮ menu shows its words dark on its light popup
        assertTrue(Color.luminance(((TextView) host.find("Order by passcode")).getCurrentTextColor()) < 0.5);
        host.back();
        host.menu("Order by passcode"); // the Dashboard's menu asks again
        assertEquals("InputCodeOrderActivity", top(host));
        enter(host, "246810");
        host.tap("navigation");
        assertTrue(shows(host, "cashier1"));
        AccountJobsFixture.logOut(host);
        logIn(host, USER, PASSWORD);
        assertEquals("InputCodeOrderActivity", top(host));
        assertTrue(host.crashes.isEmpty());
    }
}
