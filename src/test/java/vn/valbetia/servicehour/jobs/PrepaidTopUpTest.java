/*
 * Drives the prepaid top-up screen three times from Income/Expense through BackOfficeFixture,
 * checking both the local transaction list and the fake server's "transactions" object. The first
 * pass stays on RechargePrepaidActivity and must book nothing. The second quick-adds a customer
 * and books a top-up with them. The third sets a discount first and books the reduced amount.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * Prepaid top-up (Income/Expense, more): a top-up without an amount, or with one but no customer, is refused and
 * books nothing; a customer quick-added from the search, then found by the search, gets a top-up booked, and a
 * discount chosen before the amount comes off it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PrepaidTopUpTest {

    @Test
    public void aTopUpNeedsAnAmountAndACustomer() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        host.menu("Prepaid top-up");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== RechargePrepaidActivity", "toast: Please enter the amount.");
        // amount taps the keypad keys in turn, and "2", "0", "0", "000" give 200,000, as the next
        // check shows.
        BackOfficeFixture.amount(host, "cv_input_amount", "2", "0", "0", "000");
        BackOfficeFixture.sees(host, "#tv_input_amount \"200,000\"");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== RechargePrepaidActivity", "toast: Select customer");
        // Checking both stores shows that neither refusal booked anything locally or sent anything
        // to the server.
        assertTrue(WorkWithDb.getInstance().getTransactions().isEmpty());
        assertEquals(0, BackOfficeFixture.onServer("transactions").size());

        host.tap("rl_activity_create_new_transaction_who_with");
        host.type("actv_search_input", "Lan");
        host.tap("btn_quick_add_customer");
        // After the quick add, back returns, and the top-up is started anew, so the amount is
        // entered again.
        host.back();
        host.menu("Prepaid top-up");
        BackOfficeFixture.amount(host, "cv_input_amount", "1", "5", "0", "000");
        host.tap("rl_activity_create_new_transaction_who_with");
        // The partial text "La" is enough for the search to list the quick-added "Lan".
        host.type("actv_search_input", "La");
        host.tap("Lan");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== TransactionActivity", "\"Prepaid top-up ", "#tv_item_fragment_transaction_pager_sub_note \"With Lan\"");
        // until waits for the upload, and the first server entry is then read as this top-up.
        BackOfficeFixture.until(host, () -> BackOfficeFixture.onServer("transactions").size() > 0);
        JsonObject topUp = BackOfficeFixture.onServer("transactions").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(150000, topUp.get("amount").getAsDouble(), 0.001);
        assertEquals("27", topUp.get("category").getAsString());
        assertEquals("Lan", topUp.get("whowith_name").getAsString());

        // a 10 % discount chosen before the amount is taken off the amount typed after it
        host.menu("Prepaid top-up");
        host.tap("rl_discount");
        host.type("edt_dialog_payment_data", "10");
        host.tap("btn_dialog_payment_confirm");
        BackOfficeFixture.amount(host, "cv_input_amount", "2", "0", "0", "000");
        host.tap("rl_activity_create_new_transaction_who_with");
        host.type("actv_search_input", "La");
        host.tap("Lan");
        host.tap("btn_save");
        // The second booking is awaited by the server count exceeding one. The amounts of all
        // entries are gathered, so no order of entries is relied on.
        BackOfficeFixture.until(host, () -> BackOfficeFixture.onServer("transactions").size() > 1);
        List<Double> amounts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> t : BackOfficeFixture.onServer("transactions").entrySet()) amounts.add(t.getValue().getAsJsonObject().get("amount").getAsDouble());
        // 200,000 less 10 % is 200,000 − 20,000 = 180,000.
        assertTrue(amounts.toString(), amounts.contains(180000.0));
    }
}
