/*
 * Runs one payment from the table map through SalesFixture. An order is saved and awaited on the
 * fake server, reopened for one more item, and then paid with a discount. In between, two payment
 * bottom sheets are recreated the way the system would recreate them. The discount dialog's layout
 * and its refusal of 150 are also checked. At the end, the local order is compared with the copy
 * the server received.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.features.payment.view.input.BottomSheetKeyboard;
import vn.valbetia.servicehour.presentation.features.payment.view.input.BottomSheetSelectPayMethod;

/** A saved table reopened, one more item saved, and its bill paid in cash with a discount; a discount over 100 % is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PaymentTest {

    @Test
    public void theBillIsPaidInCashWithATenPercentDiscountAfterAHundredAndFiftyIsRefused() throws Exception {
        Host host = SalesFixture.atTableMap();
        SalesFixture.paidShop();
        SalesFixture.order(host, "Table 1", "Jasmine tea", "Iced coffee");
        // Waiting here ensures the shop's data holds an orders entry before the table is reopened.
        assertTrue("the saved order reaches the shop's server", SalesFixture.until(host, () -> SalesFixture.shopData().has("orders")));
        host.tap("Table 1");
        // The one-second wait gives the reopened table time to load before the menu is tapped.
        host.waitFor(1000);
        host.tap("Drinks");
        host.tap("Iced coffee");
        host.tap("iv_more_feature");
        assertEquals("the popup's rows read whole words", 1, ((TextView) host.find("tv_item")).getLineCount());
        host.back();
        host.tap("tv_save_action");
        assertEquals("the reopened order, without a customer, is saved", "OrderActivity", SalesFixture.screenName(host));
        host.tap("Indoor");
        host.tap("Table 1");
        host.waitFor(1000);
        host.tap("tv_payment_action");
        assertEquals("PaymentNewActivity", SalesFixture.screenName(host));
        assertEquals("70,000đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.tap("lnl_item_payment_apply_change_value");
        assertTrue("the cash keypad opens", host.find("edt_key_enter") != null);
        host.back();
        // what the system does to a keypad it recreates (rotation, process restore): its no-argument constructor
        new BottomSheetKeyboard().show(((FragmentActivity) host.top()).getSupportFragmentManager(), null);
        // settle lets the sheet run its lifecycle. Finding no edt_key_enter afterwards shows it
        // closed instead of showing a keypad with no listener.
        host.settle();
        assertNull("a keypad recreated without its listener closes", host.find("edt_key_enter"));
        // The pay-method sheet is built by class name through the FragmentManager's
        // FragmentFactory, the path used when fragments are restored, so it starts with no
        // arguments set.
        FragmentActivity payment = (FragmentActivity) host.top();
        ((DialogFragment) payment.getSupportFragmentManager().getFragmentFactory().instantiate(payment.getClassLoader(),
                BottomSheetSelectPayMethod.class.getName())).show(payment.getSupportFragmentManager(), null);
        host.settle();
        assertNull("so does the pay-method sheet", host.find("rv_payment_fragment_payment_method"));

        host.tap("Discount");
        assertNull("no tax field in the discount dialog", host.find("edt_dialog_payment_tax_percent"));
        TextView amount = (TextView) host.find("edt_dialog_payment_data");
        assertTrue("the % label has room above the typed amount", amount.getPaddingTop() > amount.getPaddingBottom());
        // Confirming 150 leaves the dialog open, so a percentage over 100 is not applied. Typing
        // 10 afterwards replaces that text.
        host.type("edt_dialog_payment_data", "150");
        host.tap("btn_dialog_payment_confirm");
        assertTrue("the discount dialog stays open", SalesFixture.shows(host, "Confirm"));
        host.type("edt_dialog_payment_data", "10");
        host.tap("btn_dialog_payment_confirm");
        assertEquals("Discount (10%)", SalesFixture.text(host, "tv_payment_fragment_title_discount"));
        // 10 % of 70,000 is 7,000, and 70,000 − 7,000 = 63,000.
        assertEquals("63,000đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.tap("btn_payment");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        host.tap("Indoor");
        assertEquals("Table 1 is free", 2, SalesFixture.count(host, "tv_item_create_table_status", "Empty"));
        OrderModel paid = SalesFixture.orders().get(0);
        // The first stored order is the paid one. Its code must be the one the server returned, so
        // the server's reply was written to the local row.
        assertEquals(4, paid.getStatus());
        assertEquals("the code the server gave the order", "0001", paid.getOrderCode());
        // The paid amount is a float, so it is compared within 0.5.
        assertEquals(63000f, paid.getPaid_mount(), 0.5f);
        host.tap("Paid");
        assertTrue("the Paid list loads", SalesFixture.until(host, () -> host.find("tv_item_offline_order_total") != null));
        assertEquals("63,000đ", SalesFixture.text(host, "tv_item_offline_order_total"));

        // The check polls the first server order until its order_status string is "4", the same
        // value the local status holds after payment.
        SalesFixture.Check paidOnServer = () -> "4".equals(SalesFixture.shopData().getAsJsonObject("orders").entrySet().iterator().next()
                .getValue().getAsJsonObject().get("order_status").getAsString());
        assertTrue("the paid order reaches the shop's server", SalesFixture.until(host, paidOnServer));
        JsonObject sent = SalesFixture.shopData().getAsJsonObject("orders").entrySet().iterator().next().getValue().getAsJsonObject();
        // The server's discount_price and paid_total must repeat the 7,000 and 63,000 computed on
        // screen.
        assertEquals(7000, sent.get("discount_price").getAsDouble(), 0.5);
        assertEquals(63000, sent.get("paid_total").getAsDouble(), 0.5);
        // The crash list is passed as the failure message, so any recorded crash shows in the
        // report.
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
