package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ListPriceGroupFragment;

/**
 * An hourly room price (time rounded up to the hour) made in the settings and set on a table; a bill at that
 * table adds the room's time to its items, and the paid order reaches the server with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PriceGroupsTest {

    @Test
    public void aTablesRoomPriceIsChargedForItsTimeRoundedToTheHour() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        host.tap("Settings");
        host.pick("rv_general_setting", "3"); // the price groups (the row shows "Areas and tables")
        host.tap("fl_activity_list_prive_group");
        host.tap("pricegroup_detail_save");
        assertEquals("a price group needs a name", "Please enter the area.", ShadowToast.getTextOfLatestToast());
        host.back();
        host.back();
        ServiceJobsFixture.hourlyPriceGroup(host, "Pool hall", "30000");
        host.pick("rv_general_setting", "Tables");
        host.tap("Table 1");
        host.tap("Room price settings");
        host.tap("Pool hall");
        host.tap("btn_create");
        ServiceJobsFixture.dashboard(host);

        ServiceJobsFixture.order(host, "Table 1-Pool hall", "Jasmine tea");
        host.tap("tv_payment_action");
        assertEquals("a minute at the table is an hour", "30,000đ", text(host, "tv_payment_fragment_price_room"));
        assertEquals("50,000đ", text(host, "tv_payment_fragment_total"));
        host.tap("Pay");

        JsonObject order = ServiceJobsFixture.serverOrder(host, "4");
        assertEquals(30000, order.get("tablegroup_price").getAsDouble(), 0.5);
        assertEquals(50000, order.get("total_price").getAsDouble(), 0.5);

        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.pick("rv_general_setting", "3");
        host.tap("iv_item_pricegroup_delete", 0);
        assertEquals("a deleted price group leaves the list", "Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().toString().contains("Pool hall"));

        // a refresh whose answer comes after the list was left is dropped instead of crashing the app
        ListPriceGroupFragment list = null;
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ListPriceGroupFragment) list = (ListPriceGroupFragment) f;
        }
        host.back();
        assertFalse(list.isAdded());
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_refresh_room));
        host.waitFor(1000);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
