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
public class J70TutorialsTest {

    @Test
    public void theOrderTutorialGuidesFromTheDashboardToTheTableMap() throws Exception {
        Host host = SettingsFixture.paidShop();
        host.menu("Guide");
        assertEquals("TutorialActivity", host.top().getClass().getSimpleName());
        host.tap("Take an order");
        assertTrue(SettingsFixture.shows(host, "Ordering"));
        host.tap("btn_enter_turoail");

        assertEquals("TutorialDashBoardActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Start selling from here."));
        host.tap("Orders");
        assertEquals("TutorialOrderActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Choose a table to order."));
    }
}
