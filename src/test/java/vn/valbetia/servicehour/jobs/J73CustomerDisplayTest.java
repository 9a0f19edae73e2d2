package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowDisplayManagerGlobal;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J73CustomerDisplayTest {

    @Test
    public void onATerminalWithACustomerDisplayThePhotoChosenInTheOptionsShowsOnIt() throws Exception {
        // the device: a Sunmi T2 terminal, whose second screen faces the customer
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("T2");
        // (Robolectric adds a built-in screen: made an external one for presentations, as the terminal's is)
        int customerScreen = ShadowDisplayManager.addDisplay("w1024dp-h600dp");
        DisplayInfo external = DisplayManagerGlobal.getInstance().getDisplayInfo(customerScreen);
        external.type = Display.TYPE_EXTERNAL;
        external.flags |= Display.FLAG_PRESENTATION;
        Method change = ShadowDisplayManagerGlobal.class.getDeclaredMethod("changeDisplay", int.class, DisplayInfo.class);
        change.setAccessible(true);
        change.invoke(Shadow.extract(DisplayManagerGlobal.getInstance()), customerScreen, external);

        Host host = SettingsFixture.atSettings();
        host.pick("rv_general_setting", "Options");
        host.scroll("sw_fragment_config_app_hide_order_cancel", 99);
        host.tap("cv_fragment_config_dualscreen");
        assertEquals("DualScreenSettings", host.top().getClass().getSimpleName());
        host.tap("sw_dual_screen_display_control");
        host.tap("rd_dual_screen_settings_photo");
        host.tap("btn_play_video_test");

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation && shown.isShowing());
        assertEquals(customerScreen, ((Presentation) shown).getDisplay().getDisplayId());
        assertTrue(shown.findViewById(R.id.iv_image_display_image).isShown());
    }
}
