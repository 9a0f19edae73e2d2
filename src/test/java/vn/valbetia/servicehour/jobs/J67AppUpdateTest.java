package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J67AppUpdateTest {

    @Test
    public void openedAfterANewVersionIsInstalledTheAppRunsItsUpdateScreenWhichRecordsTheNewVersion() throws Exception {
        Host host = AppFixture.atDashboard();
        int installed = SharedPreferenceManage.getInstance().getInt("Key_Current_Vesion_App", 0);
        // the system installs the next version of the app over this one; the signed-in owner opens it again
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installed + 1;
        host.launch();

        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        assertEquals(installed + 1, (int) SharedPreferenceManage.getInstance().getInt("Key_Current_Vesion_App", 0));
    }
}
