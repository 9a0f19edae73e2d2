package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.rey.material.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.TransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.transaction.TransactionSettingActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The report flags are saved on the shop's server (the stand-in) and then kept in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J49TransactionSettingsTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedInOnServer();
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false);
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    @Test
    public void anEditedFlagIsSavedOnTheServerAndStored() throws Exception {
        TransactionSettingActivity screen = Robolectric.buildActivity(TransactionSettingActivity.class).setup().get();
        CheckBox income = screen.findViewById(R.id.cbx_fragment_shop_info_show_income);
        assertFalse(income.isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.cbx_fragment_shop_info_show_expensive)).isChecked());

        screen.findViewById(R.id.show_income).performClick();
        screen.findViewById(R.id.btn_shop_config_save_tax).performClick();

        assertTrue(CashBookFixture.until(screen::isFinishing));
        assertEquals(TransactionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false));
        JsonObject shop = CashBookFixture.serverData().getAsJsonObject("shops").getAsJsonObject(GetDataToCommunicate.returnShopId(null));
        assertEquals("1", shop.get("income_reportflg").getAsString());
        assertEquals("1", shop.get("expensive_reportflg").getAsString());
    }

    @Test
    public void backWithAnUnsavedEditAsksFirst() throws Exception {
        TransactionSettingActivity screen = Robolectric.buildActivity(TransactionSettingActivity.class).setup().get();
        screen.findViewById(R.id.show_income).performClick();
        screen.onBackPressed();
        CashBookFixture.idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertFalse(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false));
    }
}
