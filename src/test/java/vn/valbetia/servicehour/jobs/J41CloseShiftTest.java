package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.CloseShiftActivity;

/** Without an answer from the shop's server, the close-shift screen rebuilds the shift's figures from the local database. */
@RunWith(RobolectricTestRunner.class)
public class J41CloseShiftTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn();
        CashBookFixture.openShift();
    }

    @Test
    public void closingTheOpenShiftRecordsWhoClosedItAndClearsTheCurrentShift() throws Exception {
        Activity screen = Robolectric.buildActivity(CloseShiftActivity.class).setup().get();
        CashBookFixture.settle();
        screen.findViewById(R.id.btn_complete).performClick();
        CashBookFixture.idle();

        ShiftTransferModel closed = WorkWithDb.getInstance().getShiftTransferByLocalId("S1");
        assertFalse(closed.getClose_local_regdate().isEmpty());
        assertEquals("7", closed.getClose_account_id());
        assertTrue(WorkWithDb.getInstance().getAllShiftTransferNeedClose().isEmpty());
        assertEquals("", SharedPreferenceManage.getInstance().getString("shared_current_shift_open"));
        assertTrue(screen.isFinishing());
    }
}
