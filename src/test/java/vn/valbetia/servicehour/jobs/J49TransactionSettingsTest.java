package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.rey.material.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.transaction.TransactionSettingActivity;

/** The flags reach the preferences only after the shop's server accepts them; here the machine is offline. */
@RunWith(RobolectricTestRunner.class)
public class J49TransactionSettingsTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn();
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false);
    }

    @Test
    public void storedFlagsAreShownAndAnEditIsNeitherLostOnBackNorStoredWithoutTheServer() {
        TransactionSettingActivity screen = Robolectric.buildActivity(TransactionSettingActivity.class).setup().get();
        CheckBox income = screen.findViewById(R.id.cbx_fragment_shop_info_show_income);
        assertFalse(income.isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.cbx_fragment_shop_info_show_expensive)).isChecked());

        screen.findViewById(R.id.show_income).performClick();
        assertTrue(income.isChecked());
        screen.onBackPressed();
        CashBookFixture.idle();
        assertFalse(screen.isFinishing());
        int dialogs = screen.getSupportFragmentManager().getFragments().size();
        assertEquals(1, dialogs);

        screen.findViewById(R.id.btn_shop_config_save_tax).performClick();
        CashBookFixture.idle();
        assertEquals(dialogs + 1, screen.getSupportFragmentManager().getFragments().size());
        assertFalse(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", false));
        assertFalse(screen.isFinishing());
    }
}
