package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * The shop's running promotion (made on its web admin, here the stand-in's data file: 10 % off the bill) is
 * listed, taken off a bill at payment by itself, can be left out and put back, and the bill is paid with it, a 5 % surcharge and a shipping fee;
 * a surcharge of 150 % is refused and leaves the bill as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PromotionTest {

    @Test
    public void theOpeningWeekPromotionTakesTenPercentOffTheBill() throws Exception {
        Host host = SalesFixture.signIn(AppFixture.launchedWith(SalesFixture.phoCorner("\"promotions\": [{\"promotion_name\": \"Opening week\","
                + " \"promotion_type\": \"1\", \"promotion_subtype\": \"0\", \"promotion_value\": \"10\", \"start_date\": \"2024-01-01\", \"end_date\": \"2099-12-31\"}]")), false);
        host.tap("navigation");
        host.tap("Promotions and surcharges");
        assertEquals("Opening week", SalesFixture.text(host, "tvName"));
        host.back();

        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        assertEquals("Opening week", SalesFixture.text(host, "tv_item_promotion_selected_name_promotion"));
        assertEquals("Discount (10%)", SalesFixture.text(host, "tv_payment_fragment_title_discount"));
        assertEquals("40,500đ", SalesFixture.text(host, "tv_payment_fragment_total"));

        host.menu("Promotion");
        host.tap("cbSelectApply");
        host.tap("btnAllow");
        assertEquals("left out", "45,000đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.menu("Promotion");
        host.tap("cbSelectApply");
        host.tap("btnAllow");
        assertEquals("40,500đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.menu("mn_edit_surcharge"); // the surcharge dialog starts in percent: 150 % is refused
        host.type("edt_dialog_payment_data", "150");
        host.tap("btn_dialog_payment_confirm");
        assertEquals("refused, the dialog stays", "150", SalesFixture.text(host, "edt_dialog_payment_data"));
        host.back();
        assertEquals("40,500đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.menu("mn_edit_surcharge"); // 5 % of 45,000
        assertEquals("", SalesFixture.text(host, "edt_dialog_payment_data"));
        host.type("edt_dialog_payment_data", "5");
        host.tap("btn_dialog_payment_confirm");
        assertEquals("Surcharge (5%)", SalesFixture.text(host, "tv_payment_fragment_title_surcharge"));
        assertEquals("42,750đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.menu("mn_edit_shipping_fee"); // the shipping fee starts as an amount
        host.type("edtFeeShip", "10000");
        host.tap("btn_dialog_payment_confirm");
        assertEquals("52,750đ", SalesFixture.text(host, "tv_payment_fragment_total"));
        host.tap("btn_payment");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        OrderModel paid = SalesFixture.orders().get(0);
        assertEquals(4, paid.getStatus());
        assertEquals(52750f, paid.getPaid_mount(), 0.5f);
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
