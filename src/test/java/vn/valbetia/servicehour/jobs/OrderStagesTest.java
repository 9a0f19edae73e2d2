/*
 * Saves one order for Table 1 and switches the order screen to list mode, then creates a stage and
 * sets it on that order. The stage is checked in the local database and in the fake server's data
 * tree, under data, then the shop id, then order_stages. It is also checked on the order's row,
 * both before and after a pull.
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
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.host.Host;

/**
 * With orders shown as a list (order settings), an order's stage button opens the stages; a new stage added to
 * the "Serving" group is kept on the server, and chosen for the order it shows on its row, also once a pull on the
 * list has synced the orders from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OrderStagesTest {

    @Test
    public void aStageAddedFromAnOrderIsSetOnIt() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.order(host, "Table 1", "Jasmine tea");
        host.tap("Save");
        host.tap("iv_more");
        host.tap("Order settings");
        host.scroll("chk_create_fast_table", 10);
        host.tap("Show orders as a list");
        host.tap("btn_fragment_order_setting_save");
        ServiceJobsFixture.dashboard(host);

        host.tap("Orders");
        host.tap("Not set up");
        host.tap("btn_edit");
        host.pick("rcv_list_status", "Serving");
        host.type("edt_status_name", "Waiting for pickup");
        host.tap("btn_allow");
        // The stage is read as the first stored setting status, and its name shows the typed text
        // was saved.
        SettingStatusModel stage = WorkWithDb.getInstance().getAllSettingStatus().get(0);
        assertEquals("Waiting for pickup", stage.getOrder_stage_name());
        // Only the first entry under order_stages is read. Its group_id must be "1", the value
        // expected for the Serving group picked above.
        JsonObject kept = AppFixture.serverData().getAsJsonObject("data").getAsJsonObject(ServiceJobsFixture.shopId())
                .getAsJsonObject("order_stages").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Waiting for pickup", kept.get("order_stage_name").getAsString());
        assertEquals("1", kept.get("group_id").getAsString());

        ServiceJobsFixture.dashboard(host);
        host.tap("Orders");
        host.tap("Not set up");
        host.pick("rcv_list_status", "Waiting for pickup");
        assertTrue(host.screen().contains("  button #tv_item_create_table_status \"Waiting for pickup\""));
        // The order's table_status must equal the stage's id from getStaus_id, which links the
        // row's label to the stored stage.
        assertEquals(stage.getStaus_id(), WorkWithDb.getInstance().getAllOrder().get(0).getTable_status());
        host.refresh("swipeRefreshLayout_tabls_list");
        // until polls until the pull indicator appears in the screen dump, and the row is read
        // again afterwards to see the server's copy.
        assertTrue("synced", ServiceJobsFixture.until(host, () -> host.screen().contains("  pull #swipeRefreshLayout_tabls_list")));
        assertTrue("the server's copy keeps it", host.screen().contains("  button #tv_item_create_table_status \"Waiting for pickup\""));
    }
}
