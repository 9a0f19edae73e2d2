/*
 * Checks what happens when a newer build is installed over one that has already been run. The
 * server's data file announces a released version 14 with its popup flag set. After registration,
 * the version the app recorded is read back, and the package's versionCode is raised by one
 * through the shadow package manager. A relaunch must then pass through the update screen to the
 * Dashboard and record the higher code. The drawer's version check then offers the update, and
 * once Skip has been tapped a second check offers it no more.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppUpdateTest {

    @Test
    public void openedAfterANewVersionIsInstalledTheAppRunsItsUpdateScreenWhichRecordsTheNewVersion() throws Exception {
        // the stand-in's data gives a released version newer than this one (13)
        Host host = AppFixture.launchedWith("{\"app_version\": {\"version\": \"14\", \"link\": \"https://example.com/app.apk\", \"popupflg\": \"1\"}}");
        host.tap("English");
        host.tap("btn_complete");
        AppFixture.register(host, true);
        // The first run has already stored its own version code, so the bump below is made
        // relative to that value and no number is written into the test.
        int installed = SharedPreferenceManage.getInstance().getInt("Key_Current_Vesion_App", 0);
        // the system installs the next version of the app over this one; the signed-in owner opens it again
        Application app = RuntimeEnvironment.getApplication();
        // If the stored version is 13, the package now reports 14, which is what an install over
        // the old build would leave.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installed + 1;
        host.launch();

        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        // This is the proof that the update screen ran, since it is what records the new code.
        assertEquals(installed + 1, (int) SharedPreferenceManage.getInstance().getInt("Key_Current_Vesion_App", 0));

        // the drawer's last row checks the released version: the update is offered; once skipped, nothing is
        host.tap("navigation");
        host.tap("Checking version…");
        // A version check that finds a newer release offers all three choices together.
        assertTrue(shows(host, "Update") && shows(host, "Remind later") && shows(host, "Skip"));
        host.tap("Skip");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.btnUpdateAppStore).getVisibility());
        host.tap("Checking version…");
        // On the second check the skipped version is not offered, and the update button is hidden.
        assertFalse(shows(host, "Skip"));
        assertEquals(View.GONE, host.top().findViewById(R.id.btnUpdateAppStore).getVisibility());
    }
}
