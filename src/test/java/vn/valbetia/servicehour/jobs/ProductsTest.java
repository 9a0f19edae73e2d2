package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Products (Settings, Products and services): a product without a name is refused; two products added, one of
 * them edited right after its quick add and one deleted are kept so on the shop's server and in
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ProductsTest {

    private static JsonObject food(String name) throws Exception {
        JsonObject foods = BackOfficeFixture.onServer("foods");
        for (String id : foods.keySet()) if (name.equals(foods.getAsJsonObject(id).get("food_name").getAsString())) return foods.getAsJsonObject(id);
        return null;
    }

    @Test
    public void twoProductsAddedAndOneDeleted() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Products and services");
        BackOfficeFixture.sees(host, "#tv_product_name \"Iced coffee\"", "#tv_product_name \"Jasmine tea\"");
        // a refresh that meets a price that is no number (saved on the shop's web admin) keeps every local product
        String admin = AppFixture.server.url() + "/updateFood?token=" + GetDataToCommunicate.returnToken(host.top())
                + "&food%5Bfood_id%5D=" + food("Iced coffee").get("food_id").getAsString() + "&food%5Bfood_price%5D=";
        String price = food("Iced coffee").get("food_price").getAsString();
        new URL(admin + "a%20lot").openStream().close();
        int kept = WorkWithDb.getInstance().getAllProduct().size();
        host.menu("menu_refresh");
        BackOfficeFixture.sees(host, "text \"Update menu\"", "text \"Error\"");
        host.tap("OK");
        host.tap("OK"); // the categories' own update went through
        assertEquals(kept, WorkWithDb.getInstance().getAllProduct().size());
        new URL(admin + price).openStream().close();
        View row = (View) host.find("iv_show_hide_extras").getParent(); // a product's toppings close and open again
        host.tap("iv_show_hide_extras");
        assertEquals(View.GONE, row.findViewById(R.id.rv_extras).getVisibility());
        host.tap("iv_show_hide_extras");
        assertEquals(View.VISIBLE, row.findViewById(R.id.rv_extras).getVisibility());
        host.type("et_product_price", "45000");
        host.tap("btn_add_product");
        assertEquals(2, BackOfficeFixture.onServer("foods").size());
        host.type("et_product_name", "Pho bo");
        host.tap("btn_add_product");
        host.type("et_product_name", "Spring rolls");
        host.type("et_product_price", "30000");
        host.tap("btn_add_product");
        assertEquals(4, host.pick("rv_products", null).size());
        assertEquals("45000", food("Pho bo").get("food_price").getAsString());

        ProductModel rolls = WorkWithDb.getInstance().getProduct(food("Spring rolls").get("food_id").getAsString());
        rolls.setFoodType(2); // a food, not a drink: saving without the type dialog keeps it
        WorkWithDb.getInstance().update(rolls);
        host.pick("rv_products", "Spring rolls"); // right after its quick add
        host.tap("tv_edit_product");
        host.scroll("scroll_add_new_meal", 9); // the form's end shows no bare digit
        String end = BackOfficeFixture.shown(host);
        assertFalse(end, end.matches("(?s).*\n  text [^\n]*\"\\s*\\d\"\n.*"));
        host.scroll("scroll_add_new_meal", 0);
        BackOfficeFixture.sees(host, "#tv_view_for_new_product_2 \"Default price\"\n  tap #rlt_dialog_add_price_1");
        assertNull(host.find("edt_view_dynamic_optional")); // a one-price product has no Options
        host.tap("iv_view_dynamic_less"); // the arrow folds the member, VIP and selling prices and opens them again
        assertNull(host.find("edt_view_dynamic_price_member"));
        host.tap("iv_view_dynamic_more");
        host.type("edt_view_dynamic_regular_price", "35000");
        host.tap("ln__view_dynamic_add"); // a second price row, headed by its number; the first stays open
        host.type("edt_view_dynamic_price_member", "32000");
        host.type("edt_view_dynamic_optional", "Small");
        host.scroll("rv_set_meal", 1);
        BackOfficeFixture.sees(host, "#tv_view_for_new_product_1 \"Price\"\n  text #tv_view_for_new_product \" 1\"\n  tap #rlt_dialog_add_price_1");
        host.type("edt_view_dynamic_optional", "Large");
        host.type("edt_view_dynamic_regular_price", "50000");
        host.tap("btn_activity_create_new_product_save"); // two price rows save
        BackOfficeFixture.sees(host, "== SettingsActivityNew", "toast: Success.");
        assertEquals(35000, food("Spring rolls").get("food_price").getAsDouble(), 0.001);
        assertEquals(32000, food("Spring rolls").get("price3").getAsDouble(), 0.001);
        assertEquals("2", food("Spring rolls").get("food_type").getAsString());

        List<String> rows = host.pick("rv_products", null);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains("Pho bo")) host.scroll("rv_products", i);
        BackOfficeFixture.sees(host, "#tv_product_name \"Pho bo\"");
        host.tap("iv_remove_product");
        host.tap("Yes");
        assertEquals("1", food("Pho bo").get("invalid").getAsString());
        rows = host.pick("rv_products", null);
        assertEquals(rows.toString(), 3, rows.size());
        assertEquals(-1, rows.toString().indexOf("Pho bo"));

        // a price row's stock tick, and the section it hides, stay with that row when a row above it is removed
        host.pick("rv_products", "Iced coffee");
        host.tap("tv_edit_product");
        host.tap("ln__view_dynamic_add");
        host.tap("ln__view_dynamic_add");
        host.scroll("rv_set_meal", 2);
        host.tap("cb_gen_food_inventory", 2);
        host.tap("iv_view_dynamic_remove", 1);
        for (int i = 0; i < 2; i++) {
            host.scroll("rv_set_meal", i);
            View meal = ((RecyclerView) host.find("rv_set_meal")).findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i == 1, ((CheckBox) meal.findViewById(R.id.cb_gen_food_inventory)).isChecked());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, meal.findViewById(R.id.llSetmealAndInventory).getVisibility());
        }
    }
}
