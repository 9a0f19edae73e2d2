package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnModel;
import vn.valbetia.servicehour.host.Host;

/**
 * Customer and supplier debts (Income/Expense, more), read from the shop's server (v3_getTransaction with
 * source_type 2 or 3, page by page): in a paid shop (orders are uploaded), a sale recorded as Lan's debt is her one
 * debt, once, under her name, with what remains of it once part is collected; her prepaid top-up (money in, no debt)
 * is not listed; no supplier is owed until a stock import's bill leaves part of it unpaid, listed as the whole bill
 * with what remains of it, less what is paid to it later. "Nothing to pay" /
 * "Nothing to collect" shows only over an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CustomerDebtsTest {

    @Test
    public void aSaleOnCreditIsTheOnlyCustomerDebtAndAnUnpaidPurchaseTheOnlySupplierDebt() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        ServiceJobsFixture.saleOnCredit(host);
        // the sale is Lan's one order in the shop's own database, as her returns list reads it offline
        List<CustomerReturnModel> orders = WorkWithDb.getInstance().getOrderByCustomerId(WorkWithDb.getInstance().searchCustomer("Lan").get(0).getCustomerId());
        assertTrue(String.valueOf(orders), orders != null && orders.size() == 1 && "1".equals(orders.get(0).getSumfood()));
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
        assertFalse(BackOfficeFixture.shown(host).contains("Nothing to collect"));
        // 10,000 of it collected (Receipt): the line under her row reads what remains of that bill
        host.tap("Receipt");
        BackOfficeFixture.amount(host, "rlt_activity_add_bill_owe2_1", "1", "0", "000");
        host.tap("btn_save_add_bill_owe2");
        rows = host.pick("rv_fragment_receivable", null);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("  0: Lan | 15,000đ") && rows.get(1).endsWith("| Remaining 15,000đ"));
        host.back();
        host.menu("Supplier debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Supplier debts\"", "#tv_fragment_payable_msg \"Nothing to pay\"");
        assertEquals("  (no rows)", host.pick("rv_fragment_payable", null).get(0));

        // two bags of rice bought from the supplier Green Farm with a bill, 25,000 of the 40,000 paid: 15,000 owed to it
        ServiceJobsFixture.dashboard(host);
        host.tap("navigation");
        host.tap("Customer");
        host.tap("btn_activity_customer_new");
        host.type("edt_activity_create_new_customer_name", "Green Farm");
        host.type("edt_activity_create_new_customer_phone", "0912000222");
        host.tap("checkbox_activity_create_new_customer_supplier");
        host.tap("btn_activity_create_new_customer_done");
        ServiceJobsFixture.dashboard(host);
        BackOfficeFixture.stockItem(host);
        host.tap("Stock");
        host.tap("Rice (bag)");
        host.tap("fab_fragment_inventory_detail_pager_new");
        host.tap("rl_activity_new_inventory_transaction_add_containers");
        host.tap("Rice");
        host.menu("Done");
        host.type("edt_item_new_inventory_transaction_quantity", "2");
        host.tap("tv_new_transaction_who");
        host.tap("Green Farm");
        host.scroll("edt_new_transaction_total", 99);
        host.pick("spnTypeTransaction", "Income/Expense"); // the bill, below
        host.scroll("edt_new_transaction_total", 99);
        host.tap("edt_new_transaction_total_was_payment");
        for (String key : new String[]{"C", "2", "5", "000", "tv_dialog_calculator_done"}) host.tap(key);
        host.tap("btn_activity_new_inventory_transaction_save");
        host.tap("Back to list");
        ServiceJobsFixture.dashboard(host);
        host.tap("Income/Expense");
        host.menu("Supplier debts");
        rows = host.pick("rv_fragment_payable", null);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("  0: Green Farm | 15,000đ") && rows.get(1).startsWith("  1: 40,000đ |") && rows.get(1).endsWith("| Remaining 15,000đ"));
        assertFalse(BackOfficeFixture.shown(host).contains("Nothing to pay"));

        // 10,000 of it paid to Green Farm (Pay; what the shop owes a supplier reads below zero): 5,000 remains, here and in Add payment
        host.tap("Pay");
        BackOfficeFixture.sees(host, "== AddBillOwe2Activity", "#tv_add_bill_owe2_current_debt \"-15,000đ\"");
        BackOfficeFixture.amount(host, "rlt_activity_add_bill_owe2_1", "1", "0", "000");
        host.tap("btn_save_add_bill_owe2");
        rows = host.pick("rv_fragment_payable", null);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("  0: Green Farm | 5,000đ") && rows.get(1).endsWith("| Remaining 5,000đ"));
        host.tap("Pay");
        BackOfficeFixture.sees(host, "#tv_add_bill_owe2_current_debt \"-5,000đ\"");
    }
}
