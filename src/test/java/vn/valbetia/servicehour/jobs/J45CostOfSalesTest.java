package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.CostSalesActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The cost of sales report shows the shop's stock-export cost rows of the chosen days (today at first) from its server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J45CostOfSalesTest {

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    private static void sent(String localId, String regdateLocal) throws Exception {
        CashBookFixture.post("transaction", "token=" + GetDataToCommunicate.returnToken(null) + "&shop_id=" + GetDataToCommunicate.returnShopId(null)
                + "&transaction_local_id=" + localId + "&version_code=1&type=2&amount=30000&input_amount=30000&total=30000&category=20"
                + "&regdate_local=" + regdateLocal.replace(" ", "%20"));
    }

    @Test
    public void todaysTransactionsAreListedWithTheirTotals() throws Exception {
        CashBookFixture.loggedInOnServer();
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sent("T1", date.format(new Date()) + " 00:00:01");
        sent("T0", date.format(new Date(System.currentTimeMillis() - day)) + " 12:00:00");

        CostSalesActivity report = Robolectric.buildActivity(CostSalesActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.rv_activity_cost_sales_list_transaction);
        // the totals row, then today's transaction; yesterday's stays out
        assertTrue(CashBookFixture.until(() -> list.getAdapter().getItemCount() > 1));
        CashBookFixture.settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
