package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.PrinterSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class J63PrinterSettingsTest {

    @Test
    public void enteringALanPrintersAddressSavesItAsTheShopsPrinter() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.loggedInShop();
        PrinterSettingsActivity activity = Robolectric.buildActivity(PrinterSettingsActivity.class).setup().get();
        activity.findViewById(R.id.sw_fragment_printer_settings_control).performClick();
        SettingsJobsFixture.idle();
        activity.findViewById(R.id.btn_fragment_printer_settings_enter_ip).performClick();
        Dialog enterIp = ShadowDialog.getLatestDialog();
        ((EditText) enterIp.findViewById(R.id.edtInputIp)).setText("192.168.1.50");
        enterIp.findViewById(R.id.btnOkInputIp).performClick();
        SettingsJobsFixture.idle();

        List<PrinterModel> printers = f.db.getPrinterDao().queryForAll();
        assertEquals(1, printers.size());
        assertEquals("192.168.1.50", printers.get(0).getMac());
        assertEquals("0", printers.get(0).getType_connect());
    }
}
