package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.standsOut;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * Logging out from the Dashboard's drawer: with a shift the owner opened still open, the app offers to close
 * it first; once it is closed, logging out returns to the login screen, and the app starts there again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LogoutTest {

    @Test
    public void anOpenShiftIsClosedBeforeLoggingOut() throws Exception {
        Host host = AppFixture.atDashboard();
        // the bar's drawer button and bell show on it, as do the Orders screen's back and drawer buttons on its own
        assertTrue(standsOut(host.find("navigation")));
        assertTrue(standsOut(host.find("notification")));
        // the shop works in shifts: an income then asks for one, and the owner opens it
        host.tap("Orders");
        assertTrue(standsOut(host.find("iv_activity_order_backpress")));
        assertTrue(standsOut(host.find("iv_open_navigation")));
        host.tap("iv_more");
        host.tap("Order settings");
        host.scroll("sw_fragment_order_by_code", 22);
        host.tap("sw_select_shift_when_order_or_add_expense_income");
        host.tap("btn_fragment_order_setting_save");
        host.back();
        host.tap("Income/Expense");
        host.tap("floating_button_fragment_transactions_create");
        host.tap("tv_activity_create_new_transaction_amount");
        host.tap("btn_quick_payment_number_5");
        host.tap("btn_quick_payment_number_comma");
        host.tap("btn_save_owe_calculator");
        host.tap("rl_activity_create_new_transaction_category");
        host.tap("Other income");
        host.tap("btn_activity_create_new_transaction_save");
        assertTrue(shows(host, "No shift is open."));
        host.tap("OK");
        host.type("edtMoneyPreAmount", "500000");
        host.tap("btn_complete");
        host.back();
        host.back();
        assertEquals(1, WorkWithDb.getInstance().getAllShiftTransferNeedClose().size());

        host.tap("navigation");
        String term = ((TextView) host.find("tvExpiredDate")).getText().toString();
        assertTrue(term, term.startsWith("Valid until: 20")); // the drawer header: the shop's term ends
        host.tap("Log out");
        assertTrue(shows(host, "A shift is still open. Please close it first."));
        host.tap("Close and log out");
        assertEquals("CloseShiftActivity", top(host));
        host.tap("btn_complete");
        assertTrue(WorkWithDb.getInstance().getAllShiftTransferNeedClose().isEmpty());

        AccountJobsFixture.logOut(host);
        assertEquals("LoginActivity", top(host));
        host.launch();
        assertEquals("LoginActivity", top(host));
        assertTrue(host.crashes.isEmpty());
    }
}
