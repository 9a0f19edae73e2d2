/*
 * Checks two quick payment settings through the UI. Hiding product prices must leave item names on
 * the Drinks menu but no "20K" price. Quick payment must record the order as paid when the pay
 * action is tapped, without opening a payment screen. The second half syncs, reopens the settings
 * and shows the switch is still on. Both halves rely on the sample menu's prices of 20,000 for the
 * tea and 25,000 for the coffee.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * The quick payment screen's settings: prices off the menu of the next order screen, and quick payment that pays
 * without the payment screen, which the shop's record keeps through a sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class QuickOrderSettingsTest {

    @Test
    public void withPricesHiddenAndQuickPaymentOnACounterOrderIsPaidOnItsOwnScreen() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Quick payment");
        SalesFixture.feature(host, "Product photo settings");
        host.tap("cb_show_product_price");
        // The two backs leave the settings and the quick payment screen, so the menu is checked on
        // a new opening of that screen.
        host.back();
        host.back();
        host.tap("Quick payment");
        host.tap("Drinks");
        assertTrue(SalesFixture.shows(host, "Jasmine tea"));
        assertFalse("no prices on the menu", SalesFixture.shows(host, "20K"));

        SalesFixture.feature(host, "Settings");
        host.tap("sw_quick_payment_order_screen");
        host.tap("btn_fragment_order_setting_save");
        assertEquals("QuickCreateAndEditOrderActivity", SalesFixture.screenName(host));
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");

        assertEquals("no payment screen", "QuickCreateAndEditOrderActivity", SalesFixture.screenName(host));
        // The pay action reads 0đ because the paid order has been replaced by an empty one on the
        // same screen.
        assertEquals("a fresh order", "0đ", SalesFixture.text(host, "tv_payment_action"));
        OrderModel paid = SalesFixture.orders().get(0);
        assertEquals(4, paid.getStatus());
        // 20,000 for the tea plus 25,000 for the coffee gives 45,000.
        assertEquals(45000f, paid.getPaid_mount(), 0.5f);

        host.back();
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");
        host.tap("Quick payment");
        SalesFixture.feature(host, "Settings");
        // find returns a View, so the cast to Switch is needed to read isChecked.
        assertTrue("kept after a sync", ((Switch) host.find("sw_quick_payment_order_screen")).isChecked());
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
