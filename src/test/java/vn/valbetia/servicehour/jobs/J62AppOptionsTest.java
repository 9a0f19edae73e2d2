package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J62AppOptionsTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void optionsFromTheSettingsMenuStoreTogglesAndRebuildTheDatabaseThenLogOut() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        f.db.getOrderDao().create(new OrderModel());
        SettingsActivityNew activity = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.rv_general_setting);
        SettingsJobsFixture.tapRow(menu, "Options");

        activity.findViewById(R.id.sw_fragment_config_app_show_logs).performClick();
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.log"));

        activity.findViewById(R.id.cv_reset_database).performClick();
        SettingsJobsFixture.idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SettingsJobsFixture.tapText(confirm, activity.getString(R.string.yes));
        // the tables are rebuilt with their rows, then the user is logged out on the server
        assertTrue(SettingsJobsFixture.until(() -> SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.logout.LOGOUT_FLAG")));
        assertEquals(1, f.db.getOrderDao().countOf());
    }
}
