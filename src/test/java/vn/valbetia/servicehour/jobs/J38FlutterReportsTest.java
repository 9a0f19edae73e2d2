package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import vn.valbetia.servicehour.presentation.flutter_master.FlutterReportActivity;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** The report module (Dart, played here by the test) asks the app for shop data and has a report image printed. */
@RunWith(RobolectricTestRunner.class)
public class J38FlutterReportsTest {
    private FlutterReportActivity reports;

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn().printer("0", "12", "");
        Intent sunmi = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(sunmi,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), new WoyouPrinter());
        WoyouPrinter.SENT.clear();
        reports = Robolectric.buildActivity(FlutterReportActivity.class,
                FlutterReportActivity.getCallingReport(RuntimeEnvironment.getApplication())).setup().get();
    }

    private Object call(String method, String key, String value) {
        AtomicReference<Object> answer = new AtomicReference<>();
        reports.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("posapp_channel",
                new MethodCall(method, Collections.singletonMap(key, value)), new MethodChannel.Result() {
                    public void success(Object result) { answer.set(result); }
                    public void error(String code, String message, Object details) { answer.set("error " + code); }
                    public void notImplemented() { answer.set("not implemented"); }
                });
        return answer.get();
    }

    @Test
    public void theModuleGetsTheShopsWalletsAndItsReportImagePrinted() throws Exception {
        assertTrue(String.valueOf(call("400", "401", "asset")).contains("Cash"));

        Bitmap page = Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        call("300", "301", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertTrue(CashBookFixture.until(() -> WoyouPrinter.SENT.contains("cutPaper")));
    }
}
