package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.EditTax.EditTaxActivity;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J60TaxesTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void aNewAutoAppliedTaxIsSavedToTheShopOnTheServer() throws Exception {
        SettingsJobsFixture.onServer();
        EditTaxActivity activity = Robolectric.buildActivity(EditTaxActivity.class,
                EditTaxActivity.getCallingIntent(RuntimeEnvironment.getApplication(), new TaxModel())).setup().get();
        ((EditText) activity.findViewById(R.id.edt_shop_config_tax_1)).setText("VAT");
        ((EditText) activity.findViewById(R.id.edt_shop_config_value_tax_1)).setText("8");
        activity.findViewById(R.id.cbx_fragment_shop_info_tax_flag).performClick();
        activity.findViewById(R.id.btn_shop_config_save_tax).performClick();

        assertTrue(SettingsJobsFixture.until(activity::isFinishing));
        String saved = SettingsJobsFixture.serverShop().get("tax_new").getAsString();
        ListTaxModel applied = TaxConfigUtils.parseJsonToListTaxApply(saved);
        assertEquals(1, applied.getTaxModelList().size());
        assertEquals("VAT", applied.getTaxModelList().get(0).getName());
        assertEquals(8.0, applied.getTaxModelList().get(0).getValue(), 0);
    }
}
