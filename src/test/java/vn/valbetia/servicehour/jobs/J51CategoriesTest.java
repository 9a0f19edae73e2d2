package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.host.Host;

/** Menu groups (Settings): a group without a name is refused; a new group is added on the server, then kept with its server id and listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J51CategoriesTest {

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
    }
}
