package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J56TableMapTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void aNewAreaIsAddedOnTheServerThenKeptWithItsServerId() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        SettingsActivityNew activity = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();
        SettingsJobsFixture.tapRow(activity.findViewById(R.id.rv_general_setting), "Tables");
        RecyclerView areas = activity.findViewById(R.id.rv_rooms);
        SettingsJobsFixture.tapRow(areas, "+ " + activity.getString(R.string.title_add_new_room));
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_room_name)).setText("Terrace");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(SettingsJobsFixture.until(() -> {
            try {
                return f.db.getRoomDao().queryBuilder().where().eq("name", "Terrace").countOf() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        RoomModel kept = f.db.getRoomDao().queryBuilder().where().eq("name", "Terrace").queryForFirst();
        assertEquals(SettingsJobsFixture.serverRecord("areas").get("id").getAsString(), kept.getRoomServerId());
    }
}
