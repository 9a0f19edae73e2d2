/*
 * Checks a manual sync for a shop registered without the sample menu, after the test server grants
 * it paid time. The menu data set fails, so a failure message names it and the "Updated." toast is
 * not the latest one, yet Settings then opens.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ServerSyncTest {

    @Test
    public void aSyncByHandBringsThePaidTimeButADataSetThatFailsKeepsItFromSayingUpdated() throws Exception {
        Host host = SettingsFixture.atDashboardWithoutSampleMenu(); // the stand-in has no menu to send
        AppFixture.server.grantPaidTimeInTest(SettingsFixture.shopId(), "2099-12-31 23:59:59");
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");

        assertTrue(SettingsFixture.shows(host, "Data update failed. (Menu)"));
        assertNotEquals("Updated.", SettingsFixture.toast());
        host.tap("OK");
        // Dismissing the failure message leaves SettingsActivityNew on top, and going back and
        // tapping the tile again shows Settings still opens.
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
        host.back();
        host.tap("Settings"); // the shop information data set brought the paid time
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
    }
}
