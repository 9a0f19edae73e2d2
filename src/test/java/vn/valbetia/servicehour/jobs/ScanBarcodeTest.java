/*
 * Drives the app as a person would under Robolectric on a fixed phone-sized screen. The shop is
 * given paid time and synced, a product with a barcode is made in Settings, and at Table 1 the
 * code is typed into the scan field twice, around an unknown code. The result is checked on the
 * payment button's total and on the order line saved in the local database.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A product given a barcode in the settings is added to a table's order by scanning it from the product search
 * (a keyboard-wedge scanner types into the scan screen's field, as there is no camera); an unknown code adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ScanBarcodeTest {

    @Test
    public void scannedCodesAddTheirProductToTheOrder() throws Exception {
        Host host = AppFixture.atDashboard();
        // Settings is only reachable for a paid shop; an expired one gets the subscription message
        // instead.
        ServiceJobsFixture.paidShop(host);
        host.tap("Settings");
        host.pick("rv_general_setting", "Products and services");
        host.tap("btn_add");
        host.type("edt_create_new_product_name", "Lemonade");
        host.type("edt_view_dynamic_regular_price", "30000");
        host.scroll("scroll_add_new_meal", 30);
        host.type("edt_barcode", "8930001");
        host.tap("btn_activity_create_new_product_save");
        ServiceJobsFixture.dashboard(host);

        ServiceJobsFixture.table(host, "Table 1");
        host.tap("iv_search");
        host.tap("imgScanCode");
        host.type("edtScanBarcode", "8930001");
        // The unknown code sits between the two good scans, so its toast is the latest one and it
        // must add nothing to the order.
        host.type("edtScanBarcode", "0000000");
        assertEquals("No product with this barcode.", ShadowToast.getTextOfLatestToast());
        host.type("edtScanBarcode", "8930001");
        host.tap("Done");
        // Two scans of a 30,000 product: 2 × 30,000 = 60,000đ.
        assertEquals("60,000đ", ((TextView) host.find("tv_payment_action")).getText().toString());
        host.tap("Save");

        // The local database's first order is the only one this test made, and its first line is
        // the scanned product.
        OrderItemModel item = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(WorkWithDb.getInstance().getAllOrder().get(0)).get(0);
        assertEquals("Lemonade", item.getProductName().trim());
        assertEquals(2, item.getQuantity(), 0.001);
    }
}
