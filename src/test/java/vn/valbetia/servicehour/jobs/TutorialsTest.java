/*
 * Starts from a paid shop, opens the Guide and walks through four tutorials: ordering, payment,
 * inventory and menu items. Along the way it checks which screen is on top, the bubble texts, and
 * where the bubbles' Next buttons lie. onScreen turns a view's screen position and size into a
 * Rect so containment and overlap can be tested. The order tutorial leaves an order on Table 1
 * that the payment tutorial then pays. It also checks that an intro dialog built without its
 * tutorial closes itself.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.DialogTutorial.TutorialInfoDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TutorialsTest {

    @Test
    public void theOrderTutorialGuidesFromTheDashboardToTheTableMap() throws Exception {
        Host host = SettingsFixture.paidShop();
        host.menu("Guide");
        assertEquals("TutorialActivity", host.top().getClass().getSimpleName());
        // what the system does to an intro it recreates (rotation, process restore): its no-argument constructor
        new TutorialInfoDialog().show(host.top().getFragmentManager(), null);
        host.settle();
        // After settling, the intro's enter button is absent, so the dialog built without
        // arguments dismissed itself.
        assertNull("an intro recreated without its tutorial closes", host.find("btn_enter_turoail"));
        host.tap("Take an order");
        assertTrue(SettingsFixture.shows(host, "Ordering"));
        host.tap("btn_enter_turoail");

        assertEquals("TutorialDashBoardActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Start selling from here."));
        // The tutorial's Dashboard tiles carry no "Sales" label.
        assertFalse(SettingsFixture.shows(host, "Sales")); // no tile of the tutorials' Dashboard is labelled
        host.tap("Orders");
        assertEquals("TutorialOrderActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Choose a table to order."));

        // the order screen's first two bubbles show their Next on screen, off the list each lights
        host.tap("OK");
        host.tap("Table 1");
        View next = host.root().findViewById(R.id.tv_dismiss);
        // The first bubble's Next lies wholly inside the root view's rectangle, so it is fully
        // visible.
        assertTrue(onScreen(next).toString(), onScreen(host.root()).contains(onScreen(next)));
        host.tap("Next");
        next = host.root().findViewById(R.id.tv_dismiss);
        // The second bubble's Next must not overlap the product list that this step lights.
        assertFalse(onScreen(next).toString(), Rect.intersects(onScreen(next), onScreen(host.find("list_products"))));
        // The remaining steps add Jasmine tea and Iced coffee and save, leaving the order that
        // "Table 1-Indoor" opens later.
        for (String tap : new String[] {"Next", "fb_order", "fb_order", "Next", "Next", "Next", "Next", "Next",
                "Drinks", "Jasmine tea", "Iced coffee", "tv_save_action", "Done"}) host.tap(tap);

        // "Take payment" reaches its payment screen's last step on that order
        host.tap("Take payment");
        host.tap("btn_enter_turoail");
        host.tap("Orders");
        host.tap("Table 1-Indoor");
        host.tap("tv_payment_action");
        // Taps Next at most four times and only when it is shown, so a run with fewer steps still
        // reaches the final bubble.
        for (int i = 0; i < 4; i++) {
            host.waitFor(1200); // each step shows a second after the last
            if (host.find("Next") != null) host.tap("Next");
        }
        assertTrue(SettingsFixture.shows(host, "Finish the payment here."));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
        host.tap("Complete payment");

        // each tutorial's create-item step lights a real field
        host.tap("Manage inventory");
        host.tap("btn_enter_turoail");
        host.tap("Stock");
        host.waitFor(1000);
        host.tap("add_new_inventory");
        host.waitFor(1000);
        host.tap("Next");
        assertTrue(SettingsFixture.shows(host, "Enter the base unit the stock is counted in."));
        // A height above zero means the lit quantity field was actually laid out.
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

    /** Where a view lies on the screen. */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // For example, a view at (10, 20) that is 100 wide and 40 high gives Rect(10, 20, 110,
        // 60).
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
