package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.hardware.display.DisplayManager;
import android.view.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.print.sunmi_printer.DualScreenSettings;
import vn.valbetia.servicehour.task.print.sunmi_printer.ManagerDualScreen;

@RunWith(RobolectricTestRunner.class)
public class J73CustomerDisplayTest {

    @Test
    public void thePhotoModeChosenInTheSettingsShowsTheShopImageOnTheSecondScreen() throws Exception {
        SettingsJobsFixture.loggedInShop();
        DualScreenSettings activity = Robolectric.buildActivity(DualScreenSettings.class).setup().get();
        activity.findViewById(R.id.sw_dual_screen_display_control).performClick();
        activity.findViewById(R.id.rd_dual_screen_settings_photo).performClick();
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("Dual_Screen_Control"));

        // Robolectric lists no display under the presentation category, so the terminal's second
        // screen is handed to the manager the way ScreenManager would find it.
        int second = ShadowDisplayManager.addDisplay("w1024dp-h600dp", Display.FLAG_PRESENTATION);
        ManagerDualScreen customerScreen = new ManagerDualScreen(activity.getApplicationContext());
        customerScreen.setDisplay(activity.getSystemService(DisplayManager.class).getDisplay(second));
        customerScreen.show(activity);
        SettingsJobsFixture.idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation);
        assertTrue(shown.isShowing());
        assertEquals(second, ((Presentation) shown).getDisplay().getDisplayId());
        assertTrue(shown.findViewById(R.id.iv_image_display_image) != null);
    }
}
