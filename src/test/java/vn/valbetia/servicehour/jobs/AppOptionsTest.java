/*
 * Drives the Options screen of Settings in the running app and checks that each change lasts. A
 * menu-column count picked in the drop-down must still show after leaving and reopening Options,
 * and must be stored as the value 5 in SharedPreferenceManage. The hide-cancelled-orders switch
 * and the Large font are checked both on screen and where the app keeps them. Resetting the
 * database ends on the login screen, and the rebuilt database again holds the sample category
 * Drinks.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.FontSizeSetup;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppOptionsTest {

    @Test
    public void anOptionAndTheFontSizeAreKeptAndResettingTheDatabaseRebuildsItWithItsRowsThenSignsOut() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.pick("rv_general_setting", "Options");
        host.pick("spinner_label", "2"); // Menu columns (a rey drop-down): its third row, 5
        host.back();
        // Reopening Options makes the drop-down be read back afresh, so the check below sees the
        // kept value and not just the row picked a moment ago.
        host.pick("rv_general_setting", "Options");
        assertEquals("5", ((Spinner) host.find("spinner_label")).getSelectedItem());
        // The preference holds the column count itself, not the row index that was picked, so row
        // 2 is stored as 5.
        assertEquals(5, (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.amount.column.values", 0));
        // One tap flips both the label, from Hide to Show, and the stored flag, from false to
        // true.
        assertEquals("Hide", ((TextView) host.find("tv_fragment_config_app_cancel")).getText().toString());
        host.tap("sw_fragment_config_app_hide_order_cancel");
        assertEquals("Show", ((TextView) host.find("tv_fragment_config_app_cancel")).getText().toString());
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.cancel", false));

        host.tap("sw_fragment_config_app_setup_font_size"); // Large font: the size dialog
        host.tap("Large");
        host.tap("btn_dialog_font_size_allow");
        // The crash list is checked straight after the dialog so that a crash the dialog causes
        // fails here, with the list as the message.
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        // The size FontSizeSetup reports must equal the Large dimension resource, within 0.01
        // because both are floats.
        assertEquals(MyApp.getAppContext().getResources().getDimension(R.dimen.font_size_large), FontSizeSetup.returnFontSize(MyApp.getAppContext()), 0.01);

        // The reset card lies below the switch, so the screen is scrolled 99 steps from it first.
        host.scroll("sw_fragment_config_app_hide_order_cancel", 99);
        host.tap("cv_reset_database");
        host.tap("Yes");
        // The sign-out happens only after the app has run on, so the test waits for LoginActivity
        // rather than checking at once.
        assertTrue(SettingsFixture.until(host, () -> host.top().getClass().getSimpleName().equals("LoginActivity")));
        assertTrue(WorkWithDb.getInstance().getAllCategory().stream().anyMatch(c -> c.getName().equals("Drinks")));
    }
}
