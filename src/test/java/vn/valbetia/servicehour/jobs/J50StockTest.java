package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.inventory.ChooseInventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.NewInventoryTransactionActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** Stock: items, their imports, exports and stock checks, kept on the shop's server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J50StockTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void theItemPickerOfAnImportListsTheShopsStockItems() throws Exception {
        SettingsJobsFixture.onServer();
        SettingsJobsFixture.serverPost("addInventory", "token=" + GetDataToCommunicate.returnToken(null)
                + "&shop_id=" + GetDataToCommunicate.returnShopId(null) + "&name=Rice&primary_unit=kg");
        NewInventoryTransactionActivity importing = Robolectric.buildActivity(NewInventoryTransactionActivity.class).setup().get();

        importing.findViewById(R.id.rl_activity_new_inventory_transaction_add_containers).performClick();

        ChooseInventoryActivity picker = Robolectric.buildActivity(ChooseInventoryActivity.class,
                shadowOf(importing).getNextStartedActivity()).setup().get();
        RecyclerView items = picker.findViewById(R.id.rv_choose_inventory_activity);
        assertTrue(SettingsJobsFixture.until(() -> SettingsJobsFixture.withText(items, "Rice") != null));
    }
}
