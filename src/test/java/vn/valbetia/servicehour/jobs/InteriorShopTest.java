package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;

/**
 * The Retail shop sells what the interior supplier (a shop of the stand-in's data file) lists; an empty cart
 * and a nameless buyer are refused, and the placed order reaches the supplier with its items and total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class InteriorShopTest {

    @Test
    public void anOrderFromTheRetailShopReachesTheSupplier() throws Exception {
        Host host = ServiceJobsFixture.atDashboardWith("{\"setup\": [{\"user_name\": \"phocorner\", \"password\": \"secret123\","
                + " \"store_name\": \"Pho Corner\", \"email\": \"owner@example.com\", \"phone_number\": \"912345678\", \"langcode\": \"en\"},"
                + " {\"user_name\": \"supplies\", \"password\": \"supplies1\", \"store_name\": \"Shop supplies\", \"template_flag\": \"1\","
                + " \"shop\": {\"interior_shop\": \"1\"}, \"promotions\": [{\"promotion_type\": \"1\", \"promotion_subtype\": \"0\","
                + " \"promotion_value\": \"10\", \"start_date\": \"2024-01-01\", \"end_date\": \"2099-12-31\"},"
                // each Iced coffee (food 35) comes with a Jasmine tea (food 36) as a gift; a gift line for a food the
                // supplier no longer lists (99) leaves the products shown
                + " {\"promotion_type\": \"0\", \"promotion_subtype2\": \"1\", \"start_date\": \"2024-01-01\", \"end_date\": \"2099-12-31\","
                + " \"promotion_detail\": [{\"id\": \"2\", \"food_id\": \"99\", \"food2_id\": \"36\", \"amount\": \"1\", \"amount2\": \"1\"},"
                + " {\"id\": \"1\", \"food_id\": \"35\", \"food2_id\": \"36\", \"amount\": \"1\", \"amount2\": \"1\"}]}]}]}");
        host.tap("Retail shop");
        host.tap("button_charging_interior_shop");
        assertEquals("The order is empty.", ShadowToast.getTextOfLatestToast());
        host.pick("rc_fragment_interior_shop", "Jasmine tea");
        host.pick("rc_fragment_interior_shop", "Jasmine tea");
        host.pick("rc_fragment_interior_shop", "Iced coffee");
        // the supplier's 10% promotion comes off the total shown
        assertEquals("58,500đ", ((TextView) host.find("button_charging_interior_shop")).getText().toString());
        host.tap("button_charging_interior_shop");
        host.tap("order_interior_shop_accept");
        assertTrue(((EditText) host.find("customer_name_interior_shop")).getError() != null);
        host.type("customer_name_interior_shop", "Pho Corner");
        host.type("customer_address_interior_shop", "5 Market St");
        host.tap("order_interior_shop_accept");
        assertTrue(host.screen().contains("  text \"Order placed\""));

        JsonObject order = null;
        for (java.util.Map.Entry<String, JsonElement> shop : AppFixture.serverData().getAsJsonObject("data").entrySet()) {
            JsonObject orders = shop.getValue().getAsJsonObject().getAsJsonObject("interior_orders");
            if (orders != null) order = orders.entrySet().iterator().next().getValue().getAsJsonObject();
        }
        assertEquals("5 Market St", order.get("address").getAsString());
        assertEquals(65000, order.get("total_price").getAsDouble(), 0.5);
        JsonArray items = order.getAsJsonArray("item");
        assertEquals("Jasmine tea", items.get(0).getAsJsonObject().get("food_name").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("food_quantity").getAsDouble(), 0.001);

        // a product lowered to zero in the cart takes its gift line with it
        host.tap("OK");
        host.pick("rc_fragment_interior_shop", "Iced coffee");
        host.pick("rc_fragment_interior_shop", "Iced coffee");
        host.tap("order_interior_shop");
        assertTrue(host.pick("rc_ordering_detail_interior_shop", null).toString().contains("Jasmine tea"));
        host.tap("iv_minus_item_ordering_iterior_shop", 0);
        host.tap("iv_minus_item_ordering_iterior_shop", 0);
        assertEquals("[  (no rows)]", host.pick("rc_ordering_detail_interior_shop", null).toString());
    }
}
