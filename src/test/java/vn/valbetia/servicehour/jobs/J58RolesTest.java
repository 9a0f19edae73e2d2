package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.presentation.view.activity.permission.AddNewRoleActivity;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J58RolesTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void aNewRoleIsCreatedOnTheServerThenKeptWithItsServerId() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        AddNewRoleActivity activity = Robolectric.buildActivity(AddNewRoleActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_role_name)).setText("Cashier");
        shadowOf(activity).clickMenuItem(R.id.save);

        assertTrue(SettingsJobsFixture.until(activity::isFinishing));
        JsonObject onServer = SettingsJobsFixture.serverRecord("roles");
        RoleModel kept = f.db.getRoleDao().queryBuilder().where().eq("name", "Cashier").queryForFirst();
        assertEquals(onServer.get("id").getAsLong(), kept.getRole_id());
    }
}
