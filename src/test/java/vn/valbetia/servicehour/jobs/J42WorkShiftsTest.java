package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftManagerActivity;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftPresentationActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The shop's own shifts are listed (system presets aside); an edited shift is saved on the server (the stand-in) and locally. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J42WorkShiftsTest {
    private String dayId;

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedInOnServer();
        dayId = CashBookFixture.post("addShift", "token=" + GetDataToCommunicate.returnToken()
                + "&name=Day&from_time=00:00:00&to_time=23:59:59").getAsJsonObject("data").get("id").getAsString();
        f.shift.setWorkShiftId(dayId);
        f.db.getWorkShiftDao().update(f.shift);
        for (String name : new String[]{"Morning", "Afternoon", "Evening"}) {
            WorkShiftModel preset = new WorkShiftModel();
            preset.setWorkShiftId(name);
            preset.setShopServerId("0");
            preset.setName(name);
            preset.setFromTime("06:00:00");
            preset.setToTime("12:00:00");
            preset.setDelflg("0");
            f.db.getWorkShiftDao().create(preset);
        }
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    @Test
    public void aListedShiftOpensWithItsTimesAndIsRenamedOnTheServer() throws Exception {
        Activity manager = Robolectric.buildActivity(ShiftManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rvShift);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent edit = shadowOf(manager).getNextStartedActivity();
        assertEquals(ShiftPresentationActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(ShiftPresentationActivity.class, edit).setup().get();
        TextView name = editor.findViewById(R.id.edt_shift_name);
        assertEquals("Day", name.getText().toString());
        assertEquals("00:00", ((TextView) editor.findViewById(R.id.edt_from)).getText().toString());
        name.setText("All day");
        editor.findViewById(R.id.btnDone).performClick();

        assertTrue(CashBookFixture.until(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("All day", WorkWithDb.getInstance().getShiftById(dayId).getName());
        assertEquals("All day", CashBookFixture.serverData().getAsJsonObject("data").getAsJsonObject(GetDataToCommunicate.returnShopId(null))
                .getAsJsonObject("shifts").getAsJsonObject(dayId).get("name").getAsString());
    }
}
