/*
 * Drives a paid shop from the dashboard through the whole price-list path in one test. It creates
 * a price list in the shop settings, gives a new product a price on that list, then orders at a
 * table with the list chosen. Each step starts on the screen the previous one leaves, so the order
 * of steps matters. The results are checked in three places: the local database through
 * WorkWithDb, the server's data through AppFixture.serverData, and the order screen's total.
 */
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
 * A price list made in the shop settings (a nameless one refused), a product's price on it, and the order
 * screen's price chooser selling at that price; products without one keep their own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PricePolicyTest {

    @Test
    public void productsAreOrderedAtTheirPriceOnTheChosenPriceList() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        host.tap("Settings");
        host.pick("rv_general_setting", "2"); // the shop settings (the row shows "Upload data")
        host.tap("Price list");
        // The first add is deliberately left without a name, to reach the refusal below.
        host.tap("add_action");
        host.tap("btnOk");
        assertTrue("a nameless price list is refused", host.screen().contains("  text \"Error\""));
        // Dismisses the Error dialog, so that add_action is reachable again.
        host.tap("OK");
        host.tap("add_action");
        host.type("edtName", "Wholesale");
        host.tap("btnOk");
        // get(0) assumes Wholesale is the only stored price list; the server count below checks
        // that only one exists.
        assertEquals("Wholesale", WorkWithDb.getInstance().getAllPricePolicy().get(0).getName());
        JsonObject lists = AppFixture.serverData().getAsJsonObject("data").getAsJsonObject(ServiceJobsFixture.shopId()).getAsJsonObject("price_policies");
        assertEquals(1, lists.size());

        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.pick("rv_general_setting", "Products and services");
        host.tap("btn_add");
        host.type("edt_create_new_product_name", "Lemonade");
        host.type("edt_view_dynamic_regular_price", "30000");
        host.tap("Price policy");
        // 27000 differs from the regular 30000, so the order total shows which price was used.
        host.type("edtPricePolicy", "27000");
        host.tap("btnAllow");
        host.tap("btn_activity_create_new_product_save");
        ServiceJobsFixture.dashboard(host);

        ServiceJobsFixture.table(host, "Table 1");
        host.tap("Choose a price");
        host.tap("Wholesale");
        host.tap("Drinks");
        host.pick("list_products", "Lemonade");
        host.pick("list_products", "Jasmine tea");
        // Lemonade sells at its Wholesale price of 27,000. Jasmine tea has no price on the list,
        // so it keeps its own 20,000.
        assertEquals("27,000 + 20,000", "47,000đ", ((android.widget.TextView) host.find("tv_payment_action")).getText().toString());
        host.tap("Save");
        // The single saved order keeps the list prices; the 0.5 delta absorbs floating-point error
        // in the double total.
        assertEquals(47000, WorkWithDb.getInstance().getAllOrder().get(0).getTotal(), 0.5);
    }
}
