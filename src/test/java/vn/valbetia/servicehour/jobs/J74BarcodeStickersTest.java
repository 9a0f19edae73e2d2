package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.PrintBarcodeProductActivity;

@RunWith(RobolectricTestRunner.class)
public class J74BarcodeStickersTest {

    @Test
    public void aTickedProductWithABarcodeIsPrintedOnTheStickerPrinter() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.loggedInShop();
        CategoryModel drinks = new CategoryModel();
        drinks.setName("Drinks");
        drinks.setCatagoryServerId("31");
        drinks.setMenu_flag(1);
        f.db.getCategoryDao().create(drinks);
        ProductModel tea = new ProductModel();
        tea.setName("Tea");
        tea.setProductServerId("41");
        tea.setSalePrice(20000);
        tea.setBarCode("8934567000017");
        tea.setCategory(drinks);
        f.db.getProductDao().create(tea);
        PrinterModel sticker = new PrinterModel();
        sticker.setName("Sticker");
        sticker.setType("1");
        sticker.setType_connect("15");
        sticker.setMac("127.0.0.1");
        f.db.getPrinterDao().create(sticker);
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), PosprinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), new PosprinterService.MyBinder());
        PosprinterService.SENT.clear();

        PrintBarcodeProductActivity activity = Robolectric.buildActivity(PrintBarcodeProductActivity.class,
                PrintBarcodeProductActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        SettingsJobsFixture.idle();
        RecyclerView products = activity.findViewById(R.id.rv_products);
        SettingsJobsFixture.tapText(products, "Tea");
        activity.findViewById(R.id.btn_print).performClick();

        assertTrue(SettingsJobsFixture.until(() -> !PosprinterService.SENT.isEmpty()));
        assertEquals("NET 127.0.0.1:9100", PosprinterService.SENT.get(0).port);
    }
}
