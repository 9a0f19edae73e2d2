package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * The account screen the Dashboard drawer's header opens: the profile and order passcode are saved on the
 * server, then on the device; a new password signs in next time; a passcode of the wrong length is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AccountInformationTest {

    private static void openAccount(Host host) throws Exception {
        host.tap("navigation");
        host.tap("imgInfo");
        assertTrue(shows(host, "Account information"));
    }

    @Test
    public void theProfileAndPasswordAreChangedOnTheServer() throws Exception {
        Host host = AppFixture.atDashboard();
        openAccount(host);
        // pushes are on since the sign-in: the switch shows it, and a tap unregisters the device
        assertTrue(host.screen().toString().contains("[x] #btn_activity_account_info_push"));
        host.tap("btn_activity_account_info_push");
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout", false));
        host.type("edt_activity_account_info_fullname", "Minh Owner");
        host.type("edt_activity_account_info_address", "12 Hang Bac");
        host.type("edt_order_by_passcode", "135790");
        host.tap("btn_activity_account_info_update");
        JsonObject account = AccountJobsFixture.account(USER);
        assertEquals("Minh Owner", account.get("full_name").getAsString());
        assertEquals("12 Hang Bac", account.get("address").getAsString());
        assertEquals("135790", account.get("orderpass").getAsString());
        assertEquals("Minh Owner", WorkWithDb.getInstance().getAccountByUserName(USER).getFull_name());
        assertEquals("135790", WorkWithDb.getInstance().getStaffBySvId(account.get("id").getAsString()).getOrderpass());

        host.tap("Change password");
        host.type("edt_dialog_change_password", "newpass1");
        host.type("edt_dialog_change_password_confirm", "newpass1");
        host.tap("btn_dialog_change_password_allow");
        assertTrue(shows(host, "Password changed."));
        host.tap("OK");
        host.back();
        AccountJobsFixture.logOut(host);
        logIn(host, USER, "newpass1");
        assertEquals("DashboardActivity", top(host));

        // a passcode must have six digits: a shorter one is refused and not sent
        openAccount(host);
        assertTrue(shows(host, "Minh Owner"));
        host.type("edt_order_by_passcode", "1357");
        host.tap("btn_activity_account_info_update");
        assertTrue(shows(host, host.top().getString(R.string.error_passcode_length)));
        assertEquals("135790", AccountJobsFixture.account(USER).get("orderpass").getAsString());

        // opened to ask for the passcode, the screen closes only once the server has the new one
        host.top().getIntent().putExtra("AskOderPass", true);
        host.type("edt_order_by_passcode", "246801");
        host.tap("btn_activity_account_info_update");
        assertEquals("246801", AccountJobsFixture.account(USER).get("orderpass").getAsString());
        assertTrue("the account screen has closed", host.find("btn_activity_account_info_update") == null);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
