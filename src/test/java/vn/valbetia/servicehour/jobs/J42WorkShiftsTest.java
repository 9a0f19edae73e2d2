package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftManagerActivity;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftPresentationActivity;

/** Saving a shift goes to the shop's server; here the stored shifts are listed and one opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class J42WorkShiftsTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedIn();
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

    @Test
    public void theShopsOwnShiftsAreListedAndOneOpensWithItsStoredTimes() {
        Activity manager = Robolectric.buildActivity(ShiftManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rvShift);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent edit = shadowOf(manager).getNextStartedActivity();
        assertEquals(ShiftPresentationActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(ShiftPresentationActivity.class, edit).setup().get();
        assertEquals("Day", ((TextView) editor.findViewById(R.id.edt_shift_name)).getText().toString());
        assertEquals("00:00", ((TextView) editor.findViewById(R.id.edt_from)).getText().toString());
        assertEquals("23:59", ((TextView) editor.findViewById(R.id.edt_to)).getText().toString());
    }
}
