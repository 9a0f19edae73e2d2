package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food.CaptureBarcodeActivity;
import vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food.ProductsScanBarcodeModel;

/** Without a camera the screen takes codes typed (or sent by a keyboard-wedge scanner) into its field. */
@RunWith(RobolectricTestRunner.class)
public class J37ScanBarcodeTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn().tea();
    }

    private void scan(Activity screen, String code) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.edtScanBarcode)).setText(code);
        Thread.sleep(700);
        CashBookFixture.settle();
    }

    @Test
    public void aScannedCodeAddsItsProductAndCompleteHandsTheListBack() throws Exception {
        Activity screen = Robolectric.buildActivity(CaptureBarcodeActivity.class).setup().get();
        scan(screen, "8930001\n");
        scan(screen, "0000000");
        screen.findViewById(R.id.btn_complete).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<ProductModel> products = ProductsScanBarcodeModel.getProducts();
        assertEquals(1, products.size());
        assertEquals("Tea", products.get(0).getName());
        assertEquals(1.0, products.get(0).getQuantity(), 0.001);
    }
}
