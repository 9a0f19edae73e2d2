package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertFalse(SettingsFixture.shows(host, "Sales")); // issue 56.6: no tile of the tutorials' Dashboard is labelled
        host.tap("Orders");
        assertEquals("TutorialOrderActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Choose a table to order."));

        // issue 58: each tutorial's create-item step lights a real field
        host.back();
        host.back();
        host.tap("Manage inventory");
        host.tap("btn_enter_turoail");
        host.tap("Stock");
        host.waitFor(1000);
        host.tap("add_new_inventory");
        host.waitFor(1000);
        host.tap("Next");
        assertTrue(SettingsFixture.shows(host, "Enter the base unit the stock is counted in."));
        assertTrue(host.find("ln_inventory_quantity").getHeight() > 0);
        host.back();
        host.back();
        host.tap("Create menu items");
        host.tap("btn_enter_turoail");
        host.tap("Settings");
        host.tap("Products and services");
        host.tap("Next");
        host.tap("btn_add");
        host.waitFor(1500);
        host.tap("Next");
        host.tap("Next");
        host.tap("Next");
        assertTrue(SettingsFixture.shows(host, "Enter the cost price and the product code."));
    }
}
