/*
 * Opens the cash book settings from the Dashboard twice. The first time it ticks the income report
 * box, backs out and answers Cancel at the save prompt; the app returns to the Dashboard and the
 * local flag stays false. The second time it ticks the box and saves. It then checks the same flag
 * in shared preferences and the income and expense flags on the shop's server record.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.host.Host;

/** Cash book settings (Income/Expense, more, Settings): leaving with a change asks first, and cancelling drops it; a saved flag is kept on the shop's server and in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TransactionSettingsTest {

    @Test
    public void aChangedFlagIsAskedAboutOnLeavingAndSavedOnTheServer() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        host.menu("Settings");
        BackOfficeFixture.sees(host, "[ ] #cbx_fragment_shop_info_show_income");
        host.tap("cbx_fragment_shop_info_show_income");
        host.back();
        BackOfficeFixture.sees(host, "Do you want to save the changed settings?");
        host.tap("Cancel");
        // Cancel leaves the settings and the cash book together, landing on the Dashboard.
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        assertFalse(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false));

        host.tap("Income/Expense");
        host.menu("Settings");
        // The box is unticked again, showing the cancelled change was dropped, not kept.
        BackOfficeFixture.sees(host, "[ ] #cbx_fragment_shop_info_show_income");
        host.tap("cbx_fragment_shop_info_show_income");
        // The settings screen's save button shares its id with the tax screen's.
        host.tap("btn_shop_config_save_tax");
        BackOfficeFixture.sees(host, "== TransactionActivity");
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false));
        // Reads the first shop in the server data; the test expects the income flag saved as "1"
        // there and the expense flag left at "0".
        JsonObject shop = AppFixture.serverData().getAsJsonObject("shops").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(shop.toString(), "1", shop.get("income_reportflg").getAsString());
        assertEquals("0", shop.get("expensive_reportflg").getAsString());
    }
}
