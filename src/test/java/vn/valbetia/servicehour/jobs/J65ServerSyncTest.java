package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J65ServerSyncTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void syncingByHandBringsAMenuGroupEnteredOnAnotherDevice() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        SettingsJobsFixture.serverPost("addCategory", "token=" + GetDataToCommunicate.returnToken(RuntimeEnvironment.getApplication())
                + "&shop_id=" + GetDataToCommunicate.returnShopId(RuntimeEnvironment.getApplication())
                + "&category%5Bmenu_name%5D=Noodles&category%5Bmenu_flag%5D=1");
        SettingsActivityNew activity = Robolectric.buildActivity(SettingsActivityNew.class,
                SettingsActivityNew.getCallingIntentGoToSetting(RuntimeEnvironment.getApplication(), 0)).setup().get();

        activity.findViewById(R.id.btnSync).performClick();

        assertTrue(SettingsJobsFixture.until(() -> {
            try {
                return f.db.getCategoryDao().queryBuilder().where().eq("name", "Noodles").countOf() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aDataSetThatFailsKeepsTheSyncFromSayingUpdated() throws Exception {
        SettingsJobsFixture.onServer(); // a new shop: the server holds no menu, so the menu data set fails
        SettingsActivityNew activity = Robolectric.buildActivity(SettingsActivityNew.class,
                SettingsActivityNew.getCallingIntentGoToSetting(RuntimeEnvironment.getApplication(), 0)).setup().get();

        activity.findViewById(R.id.btnSync).performClick();

        assertFalse(SettingsJobsFixture.until(activity::isFinishing));
        assertTrue(SettingsJobsFixture.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update failed") != null);
    }
}
