/*
 * Runs one counter sale end to end from the quick payment screen. An empty order is first refused
 * with a "No order" dialog, then two drinks go to the payment screen and are paid. Afterwards the
 * quick screen shows a new empty order, and the paid order is read from WorkWithDb with both of
 * its lines. Back then leads straight to the Dashboard, with the paid order unchanged.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/** A counter order, taken on the quick payment screen, is paid on the payment screen; then a fresh one starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class QuickServiceTest {

    @Test
    public void aCounterOrderOfTwoProductsIsPaidAndTheNextOneStartsEmpty() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Quick payment");
        host.tap("tv_payment_action");
        assertTrue("nothing ordered yet", SalesFixture.shows(host, "No order"));
        // OK closes the dialog, and the products are then tapped on the same quick payment screen.
        host.tap("OK");

        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        assertEquals("PaymentNewActivity", SalesFixture.screenName(host));
        // Jasmine tea at 20,000 plus Iced coffee at 25,000 gives 45,000.
        assertEquals("45,000đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.tap("btn_payment");

        assertEquals("QuickCreateAndEditOrderActivity", SalesFixture.screenName(host));
        assertEquals("Payment successful.", ShadowToast.getTextOfLatestToast());
        assertEquals("0đ", SalesFixture.text(host, "tv_payment_action"));
        OrderModel paid = SalesFixture.orders().get(0);
        assertEquals(4, paid.getStatus());
        assertEquals(45000f, paid.getPaid_mount(), 0.5f);
        // The lists are compared in order, so the tea must come back first, as it was tapped; each
        // line shows status 4 because that status is not 1.
        assertEquals(Arrays.asList("Jasmine tea x1 status 4", "Iced coffee x1 status 4"), SalesFixture.lines(paid));

        host.back(); // the paid order's screen was finished when the fresh one started (FLAG_ACTIVITY_CLEAR_TOP)
        assertEquals("DashboardActivity", SalesFixture.screenName(host));
        // Leaving the screen must not change the paid order's status.
        assertEquals(4, SalesFixture.orders().get(0).getStatus());
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
