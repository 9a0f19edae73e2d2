package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.host.Host;

/** Table map (Settings, Tables): a table without a name is not added; a new area with two tables is kept on the shop's server and locally; a free table's status is set from the Orders map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TableMapTest {

    private static void table(Host host, String name) throws Exception {
        host.type("et_table_name", name);
        host.tap("btn_add_table");
    }

    @Test
    public void aNewAreaWithTwoTablesIsKeptOnTheServerAndLocally() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Tables");
        BackOfficeFixture.sees(host, "#tv_room_name \"Indoor\"", "#tv_table_name \"Table 1\"");
        View row = host.find("ln_add_table_name"); // the row the Guide's "Add table" step lights holds the name field and its button
        assertTrue(host.find("et_table_name").getParent() == row && host.find("btn_add_table").getParent() == row);
        View chips = host.find("Indoor");
        int[] chipsAt = new int[2], rowAt = new int[2];
        chips.getLocationOnScreen(chipsAt);
        row.getLocationOnScreen(rowAt);
        assertTrue(rowAt[1] - chipsAt[1] - chips.getHeight() < row.getHeight()); // the row lies right under the area chips
        host.tap("+ Add area");
        host.type("et_room_name", "Terrace");
        host.tap("Add new item");
        BackOfficeFixture.sees(host, "#tv_room_name \"Terrace\"", "toast: Added successfully.");
        table(host, "");
        assertEquals(2, BackOfficeFixture.onServer("tables").size());
        table(host, "Terrace 1");
        table(host, "Terrace 2");
        BackOfficeFixture.sees(host, "#tv_table_name \"Terrace 1\"", "#tv_table_name \"Terrace 2\"");

        JsonObject tables = BackOfficeFixture.onServer("tables");
        assertEquals(4, tables.size());
        int onTerrace = 0;
        for (String id : tables.keySet()) {
            JsonObject t = tables.getAsJsonObject(id);
            if (!t.get("area_name").getAsString().equals("Terrace")) continue;
            onTerrace++;
            TableModel kept = WorkWithDb.getInstance().getTableByTableServerId(id);
            assertEquals(t.get("name").getAsString(), kept.getName());
            assertEquals(t.get("area_id").getAsString(), kept.getRoom().getRoomServerId());
            assertEquals("Terrace", WorkWithDb.getInstance().getRoom(t.get("area_id").getAsString()).getName());
        }
        assertEquals(2, onTerrace);

        // A long press on a free table on the Orders map picks the table's own status (and
        // the lift opens no new order).
        ServiceJobsFixture.dashboard(host);
        host.tap("Orders");
        TextView indoor = (TextView) host.find("Indoor"); // the selected area chip
        assertTrue(AppFixture.readsOn(indoor, ((GradientDrawable) ((View) indoor.getParent()).getBackground()).getColor().getDefaultColor()));
        host.hold("Table 2");
        host.tap("Dirty");
        assertEquals(1, SalesFixture.count(host, "tv_item_create_table_status", "Dirty"));
        assertEquals(1, SalesFixture.count(host, "tv_item_create_table_status", "Empty"));
    }
}
