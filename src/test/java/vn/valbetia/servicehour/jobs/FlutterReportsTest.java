/*
 * Walks the app by Host taps, then plays the report module's side of the "posapp_channel" method
 * channel by sending calls straight to the binary messenger of the open FlutterReportActivity's
 * engine. The report first meets the subscription-expired dialog, and opens only after paidShop. A
 * table-list call and a print call follow; the print shows a toast until a LAN default printer is
 * configured in Printer setup. The bytes then collected in PosprinterService.SENT are checked.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.flutter_master.FlutterReportActivity;

/**
 * Report is closed to an expired shop; with paid time it opens the report module, which (played here by the
 * test, as no Dart runs) reads the shop's tables from the app and has its report image printed on the bill printer,
 * after a toast while none is set up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class FlutterReportsTest {

    @Test
    public void theReportModuleGetsShopDataAndPrintsItsPage() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Report");
        assertTrue(host.screen().contains("  text \"Your subscription has expired.   (+1)912345678\""));
        host.tap("OK");
        // The first Report tap only raised the expiry dialog; with paid time the same tap must put
        // FlutterReportActivity on top, or call() cannot cast host.top().
        ServiceJobsFixture.paidShop(host);
        host.tap("Report");
        assertEquals("FlutterReportActivity", host.top().getClass().getSimpleName());
        // String.valueOf turns a missing answer into "null", so the regex below fails with that
        // text as its message instead of throwing.
        String tables = String.valueOf(call(host, "400", "401", "table"));
        // Ids are only required to be digits, but the two names must come in this order.
        assertTrue(tables, tables.matches("\\[\\{\"id\":\"\\d+\",\"name\":\"Table 1\"},\\{\"id\":\"\\d+\",\"name\":\"Table 2\"}]"));

        // Only the page's PNG-then-Base64 encoding matters to the app, so a blank bitmap is
        // enough.
        Bitmap page = Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        call(host, "300", "301", image);
        // With no printer configured the print call ends in this toast, and nothing is sent.
        assertEquals("Please set up a printer.", ShadowToast.getTextOfLatestToast());
        host.back();
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Default printer");
        host.tap("sw_fragment_printer_settings_control");
        host.pick("spn_fragment_printer_settings_type_printer", "XPrinter (LAN)");
        host.tap("btn_fragment_printer_settings_enter_ip");
        host.type("edtInputIp", "192.168.1.50");
        host.tap("btnOkInputIp");
        // The report is opened again after setup, so the second print call goes to a fresh report
        // screen.
        ServiceJobsFixture.dashboard(host);
        host.tap("Report");
        call(host, "300", "301", image);

        // Sending runs off the test thread, so until() polls for at least three sends instead of
        // reading SENT at once.
        assertTrue(ServiceJobsFixture.until(host, () -> PosprinterService.SENT.size() >= 3));
        StringBuilder sent = new StringBuilder();
        for (PosprinterService.Sent s : PosprinterService.SENT) {
            assertTrue(s.port, s.port.contains("192.168.1.50"));
            // ISO-8859-1 maps each byte to one char, so command bytes survive for contains(). The
            // sends are joined because the image and the cut may arrive in different sends.
            sent.append(new String(s.data, StandardCharsets.ISO_8859_1));
        }
        // These are the ESC/POS raster-image (GS v 0) and paper-cut (GS V) commands.
        assertTrue("a raster image", sent.toString().contains("\u001dv0"));
        assertTrue("then the cut", sent.toString().contains("\u001dV"));
    }

    /** A call of the report module to the app on their channel; the app's answer. */
    private static Object call(Host host, String method, String key, String value) throws Exception {
        // Holds whichever Result callback fires, and stays null if none fires before settle()
        // returns.
        AtomicReference<Object> answer = new AtomicReference<>();
        ((FlutterReportActivity) host.top()).getFlutterEngine().getDartExecutor().getBinaryMessenger().send("posapp_channel",
                new MethodCall(method, Collections.singletonMap(key, value)), new MethodChannel.Result() {
                    public void success(Object result) { answer.set(result); }
                    // Failures become strings, so a caller's assertion message shows what went
                    // wrong.
                    public void error(String code, String message, Object details) { answer.set("error " + code); }
                    public void notImplemented() { answer.set("not implemented"); }
                });
        // Lets the app handle the message and reply before the answer is read.
        host.settle();
        return answer.get();
    }
}
