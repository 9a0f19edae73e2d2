package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.host.Host;

/** Menu groups (Settings): a group without a name is refused; a new group is added on the server, then kept with its server id and listed; a child group shows in its parent on the order screen, behind a back tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CategoriesTest {

    @Test
    public void aNewMenuGroupIsAddedOnTheServerAndKeptWithItsServerId() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Menu groups");
        BackOfficeFixture.sees(host, "\"Drinks\"");
        host.tap("floating_button_fragment_expense_category_new");
        host.tap("btn_dialog_add_new_category_add");
        assertEquals("Please enter the group name.", String.valueOf(((EditText) host.find("et_category_name")).getError()));
        assertEquals(1, BackOfficeFixture.onServer("categories").size());
        host.type("et_category_name", "Noodles");

        host.tap("btn_dialog_add_new_category_add");
        BackOfficeFixture.sees(host, "#tv_item_transaction_category_parent_name \"Drinks\"", "#tv_item_transaction_category_parent_name \"Noodles\"");
        JsonObject added = null;
        for (String id : BackOfficeFixture.onServer("categories").keySet()) {
            JsonObject c = BackOfficeFixture.onServer("categories").getAsJsonObject(id);
            if ("Noodles".equals(c.get("menu_name").getAsString())) added = c;
        }
        List<String> kept = new ArrayList<>();
        for (CategoryModel c : WorkWithDb.getInstance().getAllCategory()) if ("Noodles".equals(c.getName())) kept.add(c.getCatagoryServerId());
        assertEquals(1, kept.size());
        assertEquals(added.get("id").getAsString(), kept.get(0));

        // a child group of Drinks: on the order screen's grid, inside it, a back tile that can be seen leads back to Drinks
        host.tap("floating_button_fragment_expense_category_new");
        host.tap("tv_item_transaction_category_parent_name");
        BackOfficeFixture.sees(host, "#tv_layout_title_view_title \"Parent category\"");
        host.tap("Drinks");
        assertNotNull("the picked parent's badge shows", host.find("iv_item_trans_category_parent"));
        host.type("et_category_name", "Tea");
        host.tap("btn_dialog_add_new_category_add");
        ServiceJobsFixture.dashboard(host);
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        assertFalse("the child group's tile shows just its name", SettingsFixture.shows(host, "Quantity"));
        host.tap("Tea");
        assertFalse(SettingsFixture.shows(host, "Iced coffee"));
        assertTrue(AppFixture.standsOut(host.find("iv_back")));
        host.tap("iv_back");
        BackOfficeFixture.sees(host, "\"Iced coffee\"");

        // offline, a food group added beside the products is kept as a menu group, so it is listed
        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.tap("Products and services");
        Shadows.shadowOf((ConnectivityManager) host.top().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.scroll("rv_categories", ((RecyclerView) host.find("rv_categories")).getAdapter().getItemCount() - 1);
        host.tap("btn_add", 1);
        host.type("et_category_name", "Soups");
        host.tap("btn_dialog_add_new_category_add");
        host.tap("OK");
        String groups = host.pick("rv_categories", null).toString();
        assertTrue(groups, groups.contains(": Soups"));
    }
}
