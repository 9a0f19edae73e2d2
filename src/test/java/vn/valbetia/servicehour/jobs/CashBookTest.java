/*
 * Drives the cash book screens through the Host helper and checks three stores together: the list
 * on screen, the local database read through WorkWithDb, and what BackOfficeFixture reports the
 * server received. The single test runs its stages in order on one Host, so later stages still see
 * the two entries written first; the 55,000đ income total only holds because the 30,000đ income
 * from the first stage is kept.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.host.Host;

/** The cash book: an expense and an income written from the Dashboard are listed, totalled, stored and sent to the shop's server; a stock bill's row opens its voucher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CashBookTest {

    /**
     * Writes one entry through the create screen: the amount is entered as separate key presses,
     * the category is picked from the given tab, and the entry is saved; it must start on the
     * transaction list.
     */
    private static void write(Host host, String tab, String category, String... keys) throws Exception {
        host.tap("floating_button_fragment_transactions_create");
        BackOfficeFixture.amount(host, "tv_activity_create_new_transaction_amount", keys);
        host.tap("rl_activity_create_new_transaction_category");
        host.tap(tab);
        host.tap(category);
        host.tap("btn_activity_create_new_transaction_save");
    }

    @Test
    public void anExpenseAndAnIncomeAreListedTotalledStoredAndSent() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");

        // Saving with no amount must be refused and leave the create screen open, which the next
        // two lines check before backing out.
        host.tap("floating_button_fragment_transactions_create");
        host.tap("btn_activity_create_new_transaction_save");
        BackOfficeFixture.sees(host, "toast: Please enter the amount.");
        assertEquals("CreateNewTransactionActivity", host.top().getClass().getSimpleName());
        host.back();

        // Keys "1", "2", "000" make 12,000 and keys "3", "000", "0" make 30,000, so the totals
        // checked below are 30,000 income, 12,000 expense and 30,000 - 12,000 = 18,000 surplus.
        write(host, "Expense categories", "Rent and utilities", "1", "2", "000");
        write(host, "Income categories", "Other income", "3", "000", "0");
        BackOfficeFixture.sees(host, "== TransactionActivity", "income_generate \"30,000đ\"", "expense_generate \"12,000đ\"",
                "surplus_generate \"18,000đ\"", "\"Rent and utilities", "\"Other income");
        // a row opens with its category's name and amount, as the shop's server sends them back
        for (String row : host.pick("rv_fragment_transaction_pager", null)) {
            // The matching row is picked again by the text before its first colon, which opens it.
            if (row.contains(": Rent and utilities")) host.pick("rv_fragment_transaction_pager", row.trim().split(":")[0]);
        }
        BackOfficeFixture.sees(host, "== ViewTransactionActivity", "category_name \"Rent and utilities\"", "view_transaction_total \"12,000đ\"");
        host.back();

        List<TransactionModel> book = WorkWithDb.getInstance().getTransactions();
        assertEquals(2, book.size());
        JsonObject sent = BackOfficeFixture.onServer("transactions");
        assertEquals(sent.toString(), 2, sent.size());
        // Each stored entry is matched to the sent row with the same local id; if none matches,
        // row stays null and the checks below end in an exception. The type 2 entry is the
        // expense, so it must carry 12,000.
        for (TransactionModel t : book) {
            JsonObject row = null;
            for (String id : sent.keySet()) {
                if (t.getLocalId().equals(sent.getAsJsonObject(id).get("transaction_local_id").getAsString())) row = sent.getAsJsonObject(id);
            }
            assertEquals(t.getType() == 2 ? 12000 : 30000, t.getTotal(), 0.001);
            assertEquals(t.getType() == 2 ? "5" : "2", row.get("category").getAsString());
            assertEquals(String.valueOf(t.getType()), row.get("type").getAsString());
        }

        // two bags of rice bought with a bill: its row opens the stock voucher
        ServiceJobsFixture.dashboard(host);
        BackOfficeFixture.stockItem(host);
        BackOfficeFixture.stockMovement(host, false, "2", true);
        ServiceJobsFixture.dashboard(host);
        host.tap("Income/Expense");
        host.pick("rv_fragment_transaction_pager", "40,000đ");
        BackOfficeFixture.sees(host, "== DetailInventoryTransactionMasterActivityV2", "\"Purchase\"", "\"Rice\"", "\"2 bag");

        // in a paid shop a sale's uploaded order is its income row (Sales revenue), booked once, also when it is sent again
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.paidShop(host);
        ServiceJobsFixture.order(host, "Table 1", "Iced coffee");
        host.tap("tv_payment_action");
        host.tap("btn_payment");
        host.tap("Paid");
        host.tap("cbx_item_offline_order_item");
        host.tap("tv_tool_bar_synchronize"); // sent again, one version on
        BackOfficeFixture.until(host, () -> BackOfficeFixture.onServer("orders").toString().contains("\"version_code\":\"4\""));
        ServiceJobsFixture.dashboard(host);
        host.tap("Income/Expense");
        // The 30,000 income from earlier plus the 25,000 sale gives 55,000.
        BackOfficeFixture.sees(host, "income_generate \"55,000đ\"", "\"Sales revenue");
        host.pick("rv_fragment_transaction_pager", "25,000đ");
        BackOfficeFixture.sees(host, "== ViewTransactionActivity", "category_name \"Sales revenue\"", "total \"25,000đ\"");
        // Splitting on the category marker yields one piece more than its occurrences, so a result
        // of 1 means the sale was booked once despite being sent again.
        assertEquals(1, BackOfficeFixture.onServer("transactions").toString().split("\"category\":\"1\"").length - 1);

        // the filter's fund dialog ticks the fund just chosen
        host.back();
        host.menu("Filter");
        host.tap("ll_activity_transaction_filter_wallet");
        host.tap("Tiền mặt");
        host.tap("ll_activity_transaction_filter_wallet");
        // The dialog's ListView is reached through the parent of the "All funds" item; the fund
        // just picked must be its checked entry, at position 1.
        assertEquals(1, ((ListView) host.find("All funds").getParent()).getCheckedItemPosition());
    }
}
