/*
 * Drives the app under Robolectric from the table map through one table's order, its upload, and
 * then a quick table. It opens Table 1 and sees that saving with no items is refused. It then
 * orders two teas and a coffee, tries a fractional quantity on the keypad without keeping it, and
 * saves. Next it checks the single stored order, makes the shop paid, and matches the uploaded
 * JSON's local id, total and first item to that order. Finally it switches on quick tables, names
 * one "17" on the keypad, and expects the host to have recorded no crash during the run.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/** A table's order, taken on the menu and saved, is kept by the app and sent to the shop's server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CreateOrderTest {

    @Test
    public void twoProductsOrderedAtATableAreSavedAndSentToTheShop() throws Exception {
        // The returned Host is used for every tap, text read and screen check below, and it also
        // collects any crash that happens along the way.
        Host host = SalesFixture.atTableMap();
        host.tap("Table 1");
        // The header joins the table name and its area with a hyphen.
        assertEquals("Table 1-Indoor", SalesFixture.text(host, "tv_table_name"));
        host.tap("tv_save_action");
        // With nothing picked, saving only shows the "No order" message, and OK closes it so the
        // menu can be used.
        assertTrue("nothing ordered yet", SalesFixture.shows(host, "No order"));
        host.tap("OK");

        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        // Two teas at 20,000đ and one coffee at 25,000đ give 2 × 20,000 + 25,000 = 65,000đ.
        assertEquals("65,000đ", SalesFixture.text(host, "tv_payment_action"));
        host.tap("fb_order");
        host.tap("tv_item_create_order_product_amount_add", 1); // a row's quantity on the number keys
        assertTrue(SalesFixture.keypad(host, "tv_dialog_order_quantity_"));
        host.tap("tv_dialog_order_quantity_point"); // the point before any digit keeps the quantity: 1, then ".", then 5 gives 1.5
        host.tap("tv_dialog_order_quantity_five");
        assertEquals("1.5", SalesFixture.text(host, "tv_dialog_order_quantity_input_amount"));
        // Cancelling the keypad drops the 1.5, so the lines saved below still read x2 and x1.
        host.tap("btn_dialog_order_quantity_cancel");
        host.tap("tv_save_action");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        // Exactly one order is stored, so get(0) below is the one just saved.
        assertEquals(1, SalesFixture.orders().size());
        OrderModel order = SalesFixture.orders().get(0);
        assertEquals("Table 1-Indoor", order.getTableName());
        assertEquals(Arrays.asList("Jasmine tea x2", "Iced coffee x1"), SalesFixture.lines(order));

        // Orders are uploaded only in a paid shop, so the wait for the server's "orders" node
        // comes after this call.
        SalesFixture.paidShop();
        assertTrue("the order reaches the shop's server", SalesFixture.until(host, () -> SalesFixture.shopData().has("orders")));
        // The first entry of the server's orders map is taken, and with one order uploaded it can
        // only be this one.
        JsonObject sent = SalesFixture.shopData().getAsJsonObject("orders").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(order.getLocalId(), sent.get("order_local_id").getAsString());
        assertEquals(65000, sent.get("total_price").getAsDouble(), 0.5);
        JsonArray items = sent.getAsJsonArray("item");
        assertEquals(2, items.size());
        // The name is trimmed because the item name can carry a trailing space, as the customer
        // display shows for "Jasmine tea ".
        assertEquals("Jasmine tea", items.get(0).getAsJsonObject().get("food_name").getAsString().trim());
        assertEquals(2, items.get(0).getAsJsonObject().get("food_quantity").getAsDouble(), 0.001);

        // a quick table, its name typed on the number keys
        host.tap("iv_more");
        // Quick tables must be ticked and saved in order settings before the new-order button
        // opens the keypad for a table name.
        host.tap("Order settings");
        host.tap("chk_create_fast_table");
        host.tap("btn_fragment_order_setting_save");
        host.tap("fab_transaction_new_auto_order");
        assertTrue(SalesFixture.keypad(host, "tv_dialog_order_quantity_"));
        host.tap("tv_dialog_order_quantity_one");
        host.tap("tv_dialog_order_quantity_seven");
        host.tap("btn_complete");
        // Keys 1 then 7 make the table name "17".
        assertEquals("17", SalesFixture.text(host, "tv_table_name"));
        // The crash list's text is the failure message, so any exception the host caught is shown.
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
