/*
 * Builds a settings host with the customer-display property set, so the app has a second screen to
 * use. It turns on dual-screen control and checks that the video choice is still selected after
 * the screen is reopened. It then picks photo and uses the test button to open a Presentation,
 * which must show the image view on a display other than the default one. Back on the dashboard,
 * it rings up one tea by quick payment and reads the bill's total and row from the newest
 * customer-display section of the screen dump.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.view.Display;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CustomerDisplayTest {

    @Test
    public void onATerminalWithACustomerDisplayThePhotoChosenInTheOptionsShowsOnIt() throws Exception {
        // the device: a Sunmi T2 terminal, whose second screen faces the customer (the host's option)
        System.setProperty(Host.CUSTOMER_DISPLAY, "true");
        Host host;
        // The property is cleared in finally so that only this host sees it, even if building the
        // host throws, and later tests in the same JVM start without it.
        try {
            host = SettingsFixture.atSettings();
        } finally {
            System.clearProperty(Host.CUSTOMER_DISPLAY);
        }
        host.pick("rv_general_setting", "Options");
        host.scroll("sw_fragment_config_app_hide_order_cancel", 99);
        host.tap("cv_fragment_config_dualscreen");
        assertEquals("DualScreenSettings", host.top().getClass().getSimpleName());
        host.tap("sw_dual_screen_display_control");
        // video chosen, no file picked yet: the screen opens again on video
        host.tap("rd_dual_screen_settings_video");
        host.back();
        host.tap("cv_fragment_config_dualscreen");
        assertTrue(((RadioButton) host.find("rd_dual_screen_settings_video")).isChecked());
        host.tap("rd_dual_screen_settings_photo");
        host.tap("btn_play_video_test");

        // The latest dialog is the one the test button just opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation && shown.isShowing());
        // A display id other than the default proves the photo went to the second screen and not
        // the phone's own.
        assertTrue(((Presentation) shown).getDisplay().getDisplayId() != Display.DEFAULT_DISPLAY);
        assertTrue(shown.findViewById(R.id.iv_image_display_image).isShown());
        assertTrue(host.screen().contains("== customer display"));

        // an order taken at the counter shows its bill (its rows and the total due) on the customer screen
        for (int i = 0; i < 5 && !"DashboardActivity".equals(host.top().getClass().getSimpleName()); i++) host.back();
        host.tap("Quick payment");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        // lastIndexOf takes the newest customer-display section, so the bill is read after the tea
        // was added and not from the earlier photo section.
        String screen = String.join("\n", host.screen()), bill = screen.substring(screen.lastIndexOf("== customer display") + 1);
        // 20,000đ is the price of the one tea.
        assertTrue(screen, screen.contains("== customer display") && bill.contains("#tv_layout_order_display_total \"20,000đ\"")
                && bill.contains("#tv_item_list_order_dual_screen_name_food \"Jasmine tea \""));
    }
}
