/*
 * Drives the app from the Dashboard as a person would. Quick tables are turned on in the table
 * map's Order settings, and the map's new-order button then opens the sell-flow order screen. One
 * Jasmine tea is paid there, and the app lands back on the table map. The checks read the top
 * screen's class name and texts through SalesFixture, and the paid order through WorkWithDb. The
 * test ends by requiring that no crash was recorded on the host.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * With Quick table switched on in the open table map's Order settings (it takes effect on that
 * map), the map's new-order button opens the quick order, paid in the sell flow, back to the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class QuickOrderInSellTest {

    @Test
    public void quickTableSwitchedOnOpensAQuickOrderPaidInTheSellFlow() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Orders");
        host.tap("iv_more");
        host.tap("Order settings");
        host.tap("chk_create_fast_table");
        host.tap("rad_using_exist_table");
        host.tap("btn_fragment_order_setting_save");
        assertEquals("OrderActivity", SalesFixture.screenName(host));

        host.tap("fab_transaction_new_auto_order");
        assertEquals("QuickCreateAndEditOrderInSellActivity", SalesFixture.screenName(host));
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("tv_payment_action");
        assertEquals("PaymentInSellActivity", SalesFixture.screenName(host));
        // A single Jasmine tea at 20,000 makes the whole bill, with no discount or fee added.
        assertEquals("20,000đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.tap("btn_payment");

        assertEquals("back on the table map", "OrderActivity", SalesFixture.screenName(host));
        assertTrue(SalesFixture.shows(host, "Indoor"));
        OrderModel paid = SalesFixture.orders().get(0);
        assertEquals(4, paid.getStatus());
        assertEquals(20000f, paid.getPaid_mount(), 0.5f);
        // The line ends in "status 4" because SalesFixture.lines adds the status only when it is
        // not 1, and the paid line carries status 4.
        assertEquals(Collections.singletonList("Jasmine tea x1 status 4"), SalesFixture.lines(paid));
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
