/*
 * A single test opens the Indoor area's default products. It picks a coffee and cancels, then
 * checks that the server's area record has no selection field. It then picks coffee twice and tea
 * once and confirms. The screen list, the server's area field and the local room record are all
 * compared with one JSON string built from the server's food ids.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * Default products (Settings, Products and services, more): the items an area's tables start with; items picked
 * and then cancelled are not kept, items picked and confirmed are kept on the shop's server and locally.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DefaultProductsTest {

    /**
     * Searches by part of the name, taps the product and goes back, and each call adds one unit of
     * that product.
     */
    private static void add(Host host, String search, String product) throws Exception {
        host.tap("btnAddFood");
        host.type("actv_search_input", search);
        host.tap(product);
        host.tap("iv_back");
    }

    @Test
    public void anAreasDefaultItemsAreKeptWhenConfirmed() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Products and services");
        host.menu("Default products");
        host.tap("Indoor");
        add(host, "Iced", "Iced coffee");
        host.tap("img_cancel");
        // The first area key on the server is the area edited here.
        String area = BackOfficeFixture.onServer("areas").keySet().iterator().next();
        assertFalse(BackOfficeFixture.onServer("areas").getAsJsonObject(area).has("area_products_selected"));

        host.tap("Indoor");
        add(host, "Iced", "Iced coffee");
        add(host, "Iced", "Iced coffee");
        add(host, "Jasmine", "Jasmine tea");
        host.tap("btn_ok");
        // The two coffee picks merge into one row with x 2.
        assertEquals("[  0: Indoor,   1: Iced coffee | x 2,   2: Jasmine tea | x 1]", host.pick("rvListFoodsSelected", null).toString());
        JsonObject foods = BackOfficeFixture.onServer("foods");
        String coffee = null, tea = null;
        for (String id : foods.keySet()) {
            // Any food id that is not the coffee's is given to the tea.
            if ("Iced coffee".equals(foods.getAsJsonObject(id).get("food_name").getAsString())) coffee = id; else tea = id;
        }
        // Quantities are written as doubles, 2.0 and 1.0, in the order the products were first
        // picked.
        String kept = "[{\"product_server_id\":\"" + coffee + "\",\"quantity\":2.0},{\"product_server_id\":\"" + tea + "\",\"quantity\":1.0}]";
        assertEquals(kept, BackOfficeFixture.onServer("areas").getAsJsonObject(area).get("area_products_selected").getAsString());
        // The same string is stored locally on the room looked up by the area's id.
        assertEquals(kept, WorkWithDb.getInstance().getRoom(area).getProductsSelected());
    }
}
