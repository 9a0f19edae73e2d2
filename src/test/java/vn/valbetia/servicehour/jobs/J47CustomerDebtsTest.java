package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Customer and supplier debts (Income/Expense, more): after a prepaid top-up (money in from a customer, no debt), the
 * lists read from the shop's server (v3_getTransaction with source_type 2 or 3, page by page) have nothing to collect
 * or pay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J47CustomerDebtsTest {

    @Test
    public void aNewShopsDebtListsAreEmpty() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        // a prepaid top-up is money in from a customer, no debt
        host.menu("Prepaid top-up");
        BackOfficeFixture.amount(host, "cv_input_amount", "5", "0", "000");
        host.tap("rl_activity_create_new_transaction_who_with");
        host.type("actv_search_input", "Lan");
        host.tap("btn_quick_add_customer");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== TransactionActivity", "#tv_item_fragment_transaction_pager_sub_note \"With Lan\"");
        host.menu("Customer debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Customer debt\"", "#tv_fragment_receivable_msg \"Nothing to collect\"");
        assertEquals("  (no rows)", host.pick("rv_fragment_receivable", null).get(0));
        host.back();
        host.menu("Supplier debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Supplier debts\"", "#tv_fragment_payable_msg \"Nothing to pay\"");
        assertEquals("  (no rows)", host.pick("rv_fragment_payable", null).get(0));
    }
}
