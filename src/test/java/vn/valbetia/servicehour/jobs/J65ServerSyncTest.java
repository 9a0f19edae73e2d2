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
public class J65ServerSyncTest {

    @Test
    public void aDataSetThatFailsKeepsTheSyncByHandFromSayingUpdated() throws Exception {
        Host host = SettingsFixture.atDashboard(false); // a shop without a menu: the stand-in has no menu to send
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");

        assertTrue(SettingsFixture.shows(host, "Update failed"));
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
        assertNotEquals("Updated.", SettingsFixture.toast());
    }
}
