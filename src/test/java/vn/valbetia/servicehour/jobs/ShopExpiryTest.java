/*
 * Follows a new shop with no paid time: Settings and Report each show the expired message with the
 * support phone, and OK returns to the Dashboard. Once the test server grants paid time and a
 * manual sync runs, the sync reports "Updated." and Settings opens.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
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
public class ShopExpiryTest {

    @Test
    public void anExpiredShopIsToldSoAtSettingsAndReportsUntilASyncBringsItsPaidTime() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Settings");
        assertTrue(SettingsFixture.shows(host, "Your subscription has expired.   (+1)" + AppFixture.PHONE));
        host.tap("OK");
        host.tap("Report");
        assertTrue(SettingsFixture.shows(host, "Your subscription has expired.   (+1)" + AppFixture.PHONE));
        host.tap("OK");
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());

        AppFixture.server.grantPaidTimeInTest(SettingsFixture.shopId(), "2099-12-31 23:59:59");
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");
        // Here every data set syncs, unlike for a shop without the sample menu, so the success
        // toast is the latest one.
        assertEquals("Updated.", SettingsFixture.toast());
        host.tap("Settings");
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
    }
}
