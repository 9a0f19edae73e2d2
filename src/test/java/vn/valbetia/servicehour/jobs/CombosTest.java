/*
 * Builds a combo product through the settings screens, checks what the server fixture stores for
 * it, then sells it in Quick payment. The single test runs in order: an option is added and then
 * deleted first, so the later Toppings dialog opens against an empty option set. The first save
 * without a name must leave the server with only the two sample foods. The combo's group
 * definition is read back from a JSON string nested inside the food record.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Combos (Settings, Products and services, a new product's Combo settings): a product without a name is refused;
 * a combo whose drink is a choice of the two sample products is kept on the shop's server, and sold in Quick
 * payment with the drink the buyer picks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CombosTest {

    /**
     * Adds one product to the current combo group: opens the group's add target, picks the product
     * and confirms it.
     */
    private static void choice(Host host, String product) throws Exception {
        host.tap("txt_add_product");
        host.tap(product);
        host.tap("btn_ok"); // one of the group's choices, one unit
    }

    @Test
    public void aComboWithAChoiceOfDrinksIsKept() throws Exception {
        Host host = SettingsFixture.atSettings();
        // an option added and deleted leaves the shop's options an empty object, which a line's toppings still open on
        host.tap("Toppings and options");
        host.tap("fl_activity_extra_manage");
        host.type("et_extra_object_name", "Extra egg");
        host.type("et_extra_object_price", "5000");
        host.tap("rl_category_name");
        host.tap("Drinks");
        host.tap("btn_create_extra_object");
        host.tap("iv_delete");
        host.tap("Yes");
        host.back();
        host.tap("Products and services");
        host.tap("btn_add");
        host.type("edt_view_dynamic_regular_price", "60000");
        host.tap("tv_view_dynamic_set_meal_inventory");
        host.tap("Combo settings");
        host.menu("Add");
        host.type("txt_input", "Drink");
        // The group title Drink with number 1 shows as "Drink(1)" and is stored as minChoose 1, as
        // checked below.
        host.type("txt_number_product", "1");
        host.tap("btn_ok");
        BackOfficeFixture.sees(host, "#txt_add_product \"Add\""); // the group's add target has its word
        choice(host, "Iced coffee");
        choice(host, "Jasmine tea");
        BackOfficeFixture.sees(host, "#txt_title \"Drink(1)\"", "\"Iced coffee x1\"", "\"Jasmine tea x1\"");
        host.menu("Done");
        // The summary lists the chosen products in the reverse of the order they were added.
        BackOfficeFixture.sees(host, "#tv_view_dynamic_set_meal_inventory \"Jasmine tea Iced coffee");
        host.tap("btn_activity_create_new_product_save");
        assertNotNull(((EditText) host.find("edt_create_new_product_name")).getError());
        // The nameless save is refused before anything reaches the server, which still holds only
        // the two sample foods.
        assertEquals(2, BackOfficeFixture.onServer("foods").size());
        host.tap("tv_view_dynamic_set_meal_inventory");
        host.tap("Combo settings");
        BackOfficeFixture.sees(host, "#txt_title \"Drink(1)\"", "\"Iced coffee x1\"");
        host.menu("Done");
        host.type("edt_create_new_product_name", "Lunch combo");
        // Scrolls to the bottom of the form so the save button can be tapped.
        host.scroll("scroll_add_new_meal", 99);
        host.tap("btn_activity_create_new_product_save");
        BackOfficeFixture.sees(host, "== SettingsActivityNew", "toast: Success.");

        JsonObject foods = BackOfficeFixture.onServer("foods");
        JsonObject combo = null;
        // combo stays null if no food is named Lunch combo, and the next line then throws.
        for (String id : foods.keySet()) if ("Lunch combo".equals(foods.getAsJsonObject(id).get("food_name").getAsString())) combo = foods.getAsJsonObject(id);
        assertEquals("5", combo.get("food_type").getAsString());
        assertEquals(60000, combo.get("food_price").getAsDouble(), 0.001);
        // The combo field holds JSON as text, so it is parsed a second time; its first element is
        // the Drink group.
        JsonObject drink = JsonParser.parseString(combo.get("combo").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Drink", drink.get("title").getAsString());
        assertEquals(1, drink.get("minChoose").getAsInt());
        JsonArray products = drink.getAsJsonArray("productModels");
        assertEquals(2, products.size());
        assertTrue(products.toString(), products.toString().contains("\"Iced coffee\"") && products.toString().contains("\"Jasmine tea\""));
        // An index of -1 means the text holds no isDefault set to true.
        assertEquals(products.toString(), -1, products.toString().indexOf("\"isDefault\":true")); // none was marked a default

        host.back();
        host.back();
        host.tap("Quick payment");
        host.tap("Drinks");
        host.tap("Lunch combo");
        // sees returns the shown text, which is searched next to confirm that no default product
        // is offered.
        String dialog = BackOfficeFixture.sees(host, "Maximum number of products in the combo : 1", "\"Iced coffee x1\"", "\"Jasmine tea x1\"");
        assertEquals(dialog, -1, dialog.indexOf("Default product"));
        host.tap("btn_done");
        // Pressing done before any drink is chosen is refused with this message, which OK closes.
        BackOfficeFixture.sees(host, "Please finish selecting the combo items.");
        host.tap("OK");
        // The first drink listed is Jasmine tea, as the order lines checked below show.
        host.tap("iv_add_product_increase"); // the first drink
        host.tap("btn_done");
        host.tap("fb_order");
        host.tap("tv_item_create_order_product_name_add"); // the ordered line: its options, then its toppings and note
        host.tap("Toppings");
        BackOfficeFixture.sees(host, "#edt_dialog_order_extra");
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        host.back();
        host.tap("tv_payment_action");
        host.tap("btn_payment");
        // A TreeSet sorts the lines, so the check does not depend on the order in which they are
        // stored.
        assertEquals("[Jasmine tea x1 status 4, Lunch combo x1 status 4]", new java.util.TreeSet<>(SalesFixture.lines(SalesFixture.orders().get(0))).toString());
    }
}
