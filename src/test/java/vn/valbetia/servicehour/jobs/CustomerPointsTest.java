/*
 * Launches a shop whose data turns points on, with one point worth 1,000đ, usable after one paid
 * order, and a customer holding 125 points. The first tea-and-coffee bill asks for points and is
 * refused. It is allowed through and paid fully in cash, and the test waits until the server has
 * that order. The second bill opens the point screen offering 40 points for the 40,000đ left after
 * 5,000đ in cash. The third bill takes only 20 points, leaving 25,000đ in cash. Both point bills
 * are checked as paid at 45,000đ in total.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A customer pays part of a bill in points, under the point setting of the shop's web admin (here the stand-in's
 * data file: a point is worth 1,000đ once the customer has one paid order; Lan holds 125 points).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CustomerPointsTest {

    /** On the table map: Table 1's tea and coffee to the payment screen, for Lan, 5,000đ of it in cash, then the Point method. */
    private static void payWithPointsForLan(Host host) throws Exception {
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        // No customer is chosen yet, so find returns null for the remove button.
        assertNull("no customer, no remove button", host.find("img_remove_customer"));
        host.menu("Select customer");
        assertTrue("the back arrow shows on the white dialog", AppFixture.standsOut(host.find("iv_dialog_search_customer_new_back")));
        host.type("edt_dialog_seach_customer_new_textbox_search", "Lan");
        host.tap("btn_dialog_seach_customer_search");
        host.pick("rv_dialog_search_customer_new_list_result", "Lan");
        // 5,000đ in cash leaves 45,000 − 5,000 = 40,000đ for points.
        cash(host, "btn_cal_5");
        host.pick("rv_payment_fragment_list_method", "Point");
    }

    /** The cash row's amount keyed in, in thousands. */
    private static void cash(Host host, String... keys) throws Exception {
        host.tap("lnl_item_payment_apply_change_value");
        // Clearing first stops the earlier amount from prefixing the keys typed next.
        host.tap("btn_cal_clear");
        for (String key : keys) host.tap(key);
        host.tap("btn_cal_dot");
        assertEquals("the keypad's Done key has its word", "Done", SalesFixture.text(host, "btn_cal_done"));
        host.tap("btn_cal_done");
    }

    @Test
    public void aSecondOrdersBillIsPaidPartlyInPointsAfterTheFirstIsRefused() throws Exception {
        Host host = SalesFixture.signIn(AppFixture.launchedWith(SalesFixture.phoCorner("\"shop\": {\"point_setting_flg\": 1},"
                + " \"point_settings\": [{\"conversion_value\": 1, \"conversion_point_value\": 1, \"conversion_point_cash\": 1000,"
                + " \"allow_point_pay_flg\": 1, \"pay_after_order_num\": 1}],"
                + " \"customers\": [{\"name\": \"Lan\", \"tel\": \"0912000111\", \"total_point\": \"125\"}]")), true);
        host.tap("Orders");
        payWithPointsForLan(host);
        // The message is read from the app's string resource, so the check follows the app's
        // language.
        assertTrue("no paid order yet", SalesFixture.shows(host, host.top().getString(vn.valbetia.servicehour.R.string.customer_order_not_enough_pay)));
        host.tap("Allow");
        // Keys 4 and 5 set 45,000đ, the whole bill, so this first order is paid in cash only.
        cash(host, "btn_cal_4", "btn_cal_5");
        host.tap("btn_payment");
        assertTrue("the first order reaches the shop's server", SalesFixture.until(host, () -> SalesFixture.shopData().has("orders")));

        host.tap("Indoor");
        payWithPointsForLan(host);
        assertEquals("CustomerPointActivity", SalesFixture.screenName(host));
        // 45,000 − 5,000 = 40,000đ is due, and at 1,000đ a point the field starts at 40, within
        // the 125 points held.
        assertEquals("Amount due 40,000đ", SalesFixture.text(host, "tv_activity_customer_point_total_point_use"));
        assertEquals("40", SalesFixture.text(host, "edt_activity_customer_point_point"));
        host.tap("btn_cal_done");
        // One cash row reads 40,000đ, so the points are recorded as their own payment.
        assertEquals("the points stand as a payment beside the cash", 1, SalesFixture.count(host, "tv_payment_fragment_cash", "40,000đ"));
        host.tap("btn_payment");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        OrderModel second = SalesFixture.orders().get(1);
        assertEquals(4, second.getStatus());
        // 5,000đ cash plus 40 points × 1,000đ gives the 45,000đ paid.
        assertEquals(45000f, second.getPaid_mount(), 0.5f);
        assertTrue(second.getMultipaymethod(), second.getMultipaymethod().contains("\"asset_name\":\"Point\""));

        host.tap("Indoor");
        payWithPointsForLan(host);
        // Typing 2 then 0 sets 20 points instead of the 40 offered, so the points cover 20,000đ.
        host.tap("btn_cal_2");
        host.tap("btn_cal_0");
        host.tap("btn_cal_done");
        assertEquals("20,000đ in points leave cash the other 25,000đ", 1, SalesFixture.count(host, "tv_payment_fragment_cash", "25,000đ"));
        host.tap("btn_payment");
        // 20,000đ in points plus 25,000đ in cash again gives 45,000đ paid.
        assertEquals(45000f, SalesFixture.orders().get(2).getPaid_mount(), 0.5f);
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
