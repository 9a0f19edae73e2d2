package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Customer and supplier debts (Income/Expense, more), read from the shop's server (v3_getTransaction with
 * source_type 2 or 3, page by page): in a paid shop (orders are uploaded), a sale recorded as Lan's debt is her one
 * debt, once, under her name; her prepaid top-up (money in, no debt) is not listed; no supplier is owed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J47CustomerDebtsTest {

    @Test
    public void aSaleOnCreditIsTheOnlyCustomerDebtAndNoSupplierIsOwed() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        // a sale on credit: Table 1's iced coffee recorded as Lan's debt, uploaded
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.menu("Select customer");
        host.type("edt_dialog_seach_customer_new_textbox_search", "Lan");
        host.tap("btn_dialog_search_customer_new_quick_add");
        host.menu("Record as debt");
        host.tap("Yes");
        ServiceJobsFixture.dashboard(host);
        assertTrue(ServiceJobsFixture.until(host, () -> ServiceJobsFixture.serverRecords("orders").toString().contains("\"order_status\":\"7\"")));
        host.tap("Income/Expense");
        // a prepaid top-up is money in from a customer, no debt
        host.menu("Prepaid top-up");
        BackOfficeFixture.amount(host, "cv_input_amount", "5", "0", "000");
        host.tap("rl_activity_create_new_transaction_who_with");
        host.type("actv_search_input", "La");
        host.tap("Lan");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== TransactionActivity", "#tv_item_fragment_transaction_pager_sub_note \"With Lan\"");
        host.menu("Customer debts");
        List<String> rows = host.pick("rv_fragment_receivable", null);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("  0: Lan | 25,000đ") && rows.get(1).contains("25,000đ"));
        host.back();
        host.menu("Supplier debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Supplier debts\"", "#tv_fragment_payable_msg \"Nothing to pay\"");
        assertEquals("  (no rows)", host.pick("rv_fragment_payable", null).get(0));
    }
}
