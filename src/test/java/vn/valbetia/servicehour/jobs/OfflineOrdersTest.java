package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * A bill paid while the shop's subscription has run out stays in the Offline orders tab, and resending it is
 * refused by the server; once the shop has paid time the resend uploads it, the tab empties, and the Paid tab lists
 * it, under All and under the Paid filter, also once a pull on it has synced the orders from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OfflineOrdersTest {

    @Test
    public void anOrderKeptOfflineIsResentOnceTheShopIsPaid() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea", "Iced coffee");
        host.tap("tv_payment_action");
        host.tap("Pay");
        host.tap("Offline orders");
        assertTrue(host.pick("rv_fragment_offline_order", null).get(0).contains("| Table 1-Indoor | New | 65,000đ | Select"));
        host.tap("btn_offline_order_sys");
        host.waitFor(1000);
        assertTrue("refused while expired", host.pick("rv_fragment_offline_order", null).get(0).contains("| Table 1-Indoor | New | 65,000đ"));

        AppFixture.server.grantPaidTimeInTest(ServiceJobsFixture.shopId(), "2099-12-31 00:00:00");
        host.tap("btn_offline_order_sys");
        assertTrue("sent", ServiceJobsFixture.until(host, () -> host.pick("rv_fragment_offline_order", null).get(0).equals("  (no rows)")));
        host.tap("btn_offline_order_sys");
        assertTrue("nothing left to send", host.screen().contains("  text \"Please select an order.\""));
        host.tap("OK");
        assertEquals(2, WorkWithDb.getInstance().getAllOrder().get(0).getServerFlags());
        JsonObject order = ServiceJobsFixture.serverOrder(host, "4");
        assertEquals(65000, order.get("total_price").getAsDouble(), 0.5);

        host.tap("Paid");
        assertTrue("the default filter is named", host.screen().contains("  text #tv_fragment_paid_order_filter \"All\""));
        host.tap("rl_fragment_paid_order_filter");
        host.tap("All");
        assertTrue(host.pick("rv_fragment_paid_order", null).get(0).contains("Table 1-Indoor | (0001) | 65,000đ"));
        host.tap("rl_fragment_paid_order_filter");
        host.tap("Paid");
        assertTrue("the Paid filter", host.pick("rv_fragment_paid_order", null).get(0).contains("Table 1-Indoor | (0001) | 65,000đ"));
        host.refresh("refreshGetAllOrder");
        assertTrue("synced", ServiceJobsFixture.until(host, () -> host.screen().contains("  pull #refreshGetAllOrder")));
        assertTrue(host.pick("rv_fragment_paid_order", null).get(0).contains("Table 1-Indoor | (0001) | 65,000đ"));
    }
}
