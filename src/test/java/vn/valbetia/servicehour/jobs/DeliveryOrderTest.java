/*
 * Starts from the dashboard and opens Delivery from the drawer on the orders screen. It checks
 * that the ship fee field drops a second dot, and that the back key asks before leaving and then
 * stays. Saving two teas with no address or phone sets errors on both fields and stores no type 3
 * order. After both are filled, saving stores the order, and the test checks its address, phone,
 * total and first item quantity.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A delivery order from the sales hub's drawer: the back key asks before leaving; refused without address and
 * phone, then saved with its items.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DeliveryOrderTest {

    @Test
    public void aDeliveryOrderIsSavedWithAddressPhoneAndItems() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Orders");
        host.tap("iv_open_navigation");
        host.tap("Delivery");
        // a second dot typed after a decimal digit is dropped, the digit kept
        host.type("edt_fee_ship", "12.5.");
        // "12.5." keeps "12.5", with the trailing dot dropped.
        assertEquals("12.5", ((EditText) host.find("edt_fee_ship")).getText().toString());
        // The fee is cleared so the total below is the items alone.
        host.type("edt_fee_ship", "");
        // the back key asks first and leaves the screen open
        host.back();
        assertTrue(AccountJobsFixture.shows(host, "The data has not been saved."));
        // This choice closes the question and keeps the delivery screen open.
        host.tap("Cancel price change");
        assertEquals("DeliverActivity", host.top().getClass().getSimpleName());
        host.tap("ln_select_product");
        host.tap("Drinks");
        host.pick("list_products", "Jasmine tea");
        // Picking the tea twice gives one item with quantity 2.
        host.pick("list_products", "Jasmine tea");
        host.tap("OK");
        host.tap("btn_save");
        assertEquals("The address must not be empty.", String.valueOf(((EditText) host.find("edt_address_deliver")).getError()));
        assertEquals("The phone number must not be empty.", String.valueOf(((EditText) host.find("edt_phone_number")).getError()));
        // Orders of type 3 are the ones this test treats as deliveries, and none exist after the
        // refused save.
        assertTrue("nothing saved", WorkWithDb.getInstance().getAllOrder().stream().noneMatch(o -> o.getType() == 3));

        host.type("edt_phone_number", "0901234567");
        host.type("edt_address_deliver", "12 Harbour Road");
        host.tap("btn_save");

        assertEquals("OrderActivity", host.top().getClass().getSimpleName());
        OrderModel order = WorkWithDb.getInstance().getAllOrder().stream().filter(o -> o.getType() == 3).findFirst().get();
        assertEquals("12 Harbour Road", order.getAddress());
        assertEquals("0901234567", order.getCustomer_phone_number());
        // Two teas at 20,000đ with no fee give 40,000đ.
        assertEquals(40000, order.getTotal(), 0.5);
        assertEquals(2, WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(order).get(0).getQuantity(), 0.001);
    }
}
