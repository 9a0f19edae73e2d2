/*
 * Pays a two-drink bill at Table 1 through Split bill on the payment screen. It checks the warning
 * while cash covers everything, the amount keyed on the add-method screen and the paid status of
 * the local order.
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

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A bill split between payment methods through the payment screen's Split bill: refused while the cash
 * covers the bill; with part of it left, the add-method screen offers the shop's wallets for the rest, and the
 * bill is paid in the two parts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SplitBillTest {

    @Test
    public void splitBillOffersTheWalletsForWhatTheCashLeaves() throws Exception {
        Host host = SalesFixture.atTableMap();
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.menu("Split bill");
        // At first the cash row holds the whole bill, so Split bill only shows the warning toast
        // and stays on PaymentNewActivity.
        assertEquals("the cash covers the bill", host.top().getString(R.string.warning_add_payment_method_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("PaymentNewActivity", SalesFixture.screenName(host));

        // The cash row is rekeyed as clear, 2, 0 and the dot key, which the screen shows as
        // 20,000đ.
        host.tap("lnl_item_payment_apply_change_value");
        host.tap("btn_cal_clear");
        host.tap("btn_cal_2");
        host.tap("btn_cal_0");
        host.tap("btn_cal_dot");
        host.tap("btn_cal_done");
        assertEquals("20,000đ", SalesFixture.text(host, "tv_payment_fragment_cash"));
        host.menu("Split bill");
        assertEquals("AddPayMethodActivity", SalesFixture.screenName(host));
        assertTrue(SalesFixture.shows(host, "Tiền mặt"));
        // The bill is Jasmine tea at 20,000 plus Iced coffee at 25,000, so 45,000 − 20,000 leaves
        // the 25,000 keyed here as 2, 5, 0, 0, 0.
        for (String key : new String[]{"btn_cal_2", "btn_cal_5", "btn_cal_0", "btn_cal_0", "btn_cal_0"}) host.tap(key);
        assertEquals("25,000", SalesFixture.text(host, "edt_activity_add_payment_method_value"));
        host.tap("btn_cal_done");
        assertEquals("PaymentNewActivity", SalesFixture.screenName(host));
        // Both parts appear as rows named Tiền mặt on the payment screen.
        assertEquals(2, SalesFixture.count(host, "tv_item_payment_name_type", "Tiền mặt"));
        assertTrue(SalesFixture.shows(host, "25,000đ"));
        host.tap("btn_payment");
        OrderModel paid = SalesFixture.orders().get(0);
        // Status 4 marks the order paid.
        assertEquals(4, paid.getStatus());
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
