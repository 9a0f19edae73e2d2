package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;

/**
 * In a paid shop the Kitchen/Bar display lists a table's items to prepare (the sample drinks, made on the first
 * kitchen as the app's product form makes a product), and the cook's taps mark one as being prepared, then done, on
 * the server too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class KitchenDisplayTest {

    @Test
    public void theKitchenSeesATablesItemsAndMarksThemBeingPrepared() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        ServiceJobsFixture.order(host, "Table 2", "Iced coffee", "Iced coffee", "Jasmine tea");
        host.tap("Save");
        ServiceJobsFixture.dashboard(host);
        String ordered = item(ServiceJobsFixture.serverOrder(host, "1")).get("food_order_status").getAsString();

        host.tap("Kitchen/Bar");
        assertTrue(host.pick("rv_fragment_bar_kitchen", null).get(0).startsWith("  0: Table 2-Indoor | "));
        List<String> items = host.pick("rv_item_bar_kitchen_by_order", null);
        assertEquals(items.toString(), 2, items.size());
        assertTrue(items.get(0), items.get(0).startsWith("  0: 2 | Iced coffee ") && items.get(1).startsWith("  1: 1 | Jasmine tea "));
        host.tap("iv_item_bar_kitchen_cook");
        assertEquals("Iced coffee  is being prepared.", ShadowToast.getTextOfLatestToast());
        assertTrue("being prepared on the server", ServiceJobsFixture.until(host, () -> !ordered.equals(status())));
        host.tap("ln_food_name_container");
        assertTrue("done on the server", ServiceJobsFixture.until(host, () -> "9".equals(status())));
        assertEquals("Iced coffee  is ready.", ShadowToast.getTextOfLatestToast());

        // By item at one card a page: the card on the last page done, a refresh shows the page left, not an empty one past the end.
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.order(host, "Table 1", "Iced coffee");
        host.tap("Save");
        ServiceJobsFixture.dashboard(host);
        host.tap("Kitchen/Bar");
        host.tap("By item");
        host.tap("iv_bar_kitchen_setting");
        host.type("edt_dialog_bar_kitchen_setting_query_quantity", "1");
        host.tap("crd_dialog_bar_kitchen_setting_allow");
        assertTrue(ServiceJobsFixture.until(host, () -> "1/2".equals(pager(host))));
        host.tap("iv_bar_kitchen_right");
        assertTrue(host.pick("rv_fragment_bar_kitchen", null).get(0).startsWith("  0: Iced coffee "));
        host.tap("ln_product_name");
        host.tap("iv_bar_kitchen_refresh");
        assertTrue(pager(host), ServiceJobsFixture.until(host, () -> "1/1".equals(pager(host))));
        assertTrue(host.pick("rv_fragment_bar_kitchen", null).get(0).startsWith("  0: Jasmine tea "));

        // A quick product goes to the preparation screen, the quick products' default kitchen.
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.table(host, "Table 1");
        host.tap("generate_product");
        host.type("edtProductName", "Banh mi");
        host.tap("btn_dialog_order_quantity_allow");
        host.tap("Save");
        ServiceJobsFixture.dashboard(host);
        host.tap("Kitchen/Bar");
        host.tap("By item");
        host.tap("iv_bar_kitchen_refresh");
        assertTrue(pager(host), ServiceJobsFixture.until(host, () -> "1/2".equals(pager(host))));
    }

    /** The page shown, as "page/pages". */
    private static String pager(Host host) {
        return ((TextView) host.find("tv_number_pagination")).getText().toString();
    }

    /** The Iced coffee's kitchen status on the stand-in. */
    private static String status() throws Exception {
        return item(ServiceJobsFixture.serverRecords("orders").entrySet().iterator().next().getValue().getAsJsonObject())
                .get("food_order_status").getAsString();
    }

    /** The order's Iced coffee as the stand-in holds it. */
    private static JsonObject item(JsonObject order) {
        for (com.google.gson.JsonElement i : order.getAsJsonArray("item")) {
            if (i.getAsJsonObject().get("food_name").getAsString().startsWith("Iced coffee")) return i.getAsJsonObject();
        }
        throw new AssertionError(order.toString());
    }
}
