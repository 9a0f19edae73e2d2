package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/** Cost of sales (Income/Expense, more): a stock export's cost shows for today; the cash book's own entries stay out; its row opens the stock voucher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CostOfSalesTest {

    @Test
    public void todaysStockExportCostIsListed() throws Exception {
        Host host = AppFixture.atDashboard();
        BackOfficeFixture.stockItem(host);
        BackOfficeFixture.stockMovement(host, true, "1", false);
        host.back();
        BackOfficeFixture.expense(host);
        host.menu("Cost of sales");
        BackOfficeFixture.sees(host, "== CostSalesActivity", "expense_generate \"20,000đ\"", "\"Cost of sales ", "sub_total \"20,000đ\"");
        // the totals row, then the export's cost; the rent paid from the cash book is no cost of sales
        assertEquals(2, host.pick("rv_activity_cost_sales_list_transaction", null).size());
        // the cost's row opens the stock voucher it was booked for
        host.pick("rv_activity_cost_sales_list_transaction", "1");
        BackOfficeFixture.sees(host, "== DetailInventoryTransactionMasterActivityV2", "\"Rice\"", "\"1 bag");
    }
}
