package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift.OpenShiftTransferActivity;

@RunWith(RobolectricTestRunner.class)
public class J40OpenShiftTest {

    private CashBookFixture f;

    @Before
    public void setUp() throws Exception {
        f = CashBookFixture.loggedIn();
    }

    private Activity openShift(String cash) {
        Activity screen = Robolectric.buildActivity(OpenShiftTransferActivity.class).setup().get();
        CashBookFixture.idle();
        ((EditText) screen.findViewById(R.id.edtMoneyPreAmount)).setText(cash);
        ((EditText) screen.findViewById(R.id.edtPreOrderNum)).setText("0");
        ((EditText) screen.findViewById(R.id.edtPrePayCardNum)).setText("0");
        ((EditText) screen.findViewById(R.id.edtPreVoucherNum)).setText("0");
        screen.findViewById(R.id.btn_complete).performClick();
        CashBookFixture.idle();
        return screen;
    }

    @Test
    public void openingAShiftStoresItWithTheWalletShiftAndStartingCash() {
        openShift("500000");

        List<ShiftTransferModel> open = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
        assertEquals(1, open.size());
        ShiftTransferModel shift = open.get(0);
        assertEquals("7", shift.getOpenAccountid());
        assertEquals(51, shift.getAssetid());
        assertEquals(61, shift.getShiftid());
        assertEquals(500000, shift.getPre_amount(), 0.001);
        assertEquals(shift.getShiftTransferLocalId(), SharedPreferenceManage.getInstance().getString("shared_current_shift_open"));
    }

    @Test
    public void anAccountWithAShiftStillOpenCannotOpenAnother() {
        openShift("500000");
        openShift("100");

        assertEquals(1, WorkWithDb.getInstance().getAllShiftTransferNeedClose().size());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
    }

    @Test
    public void withNoWorkShiftDefinedNothingOpensAndTheScreenStays() throws Exception {
        f.db.getWorkShiftDao().delete(f.shift);

        Activity screen = openShift("500000");

        assertEquals(0, WorkWithDb.getInstance().getAllShiftTransferNeedClose().size());
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.error_not_selected_shift), ShadowToast.getTextOfLatestToast());
    }
}
