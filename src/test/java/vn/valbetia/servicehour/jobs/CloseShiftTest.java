package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.ShiftHanoverFragment;

/**
 * Close shift: logging out with a shift open asks to close it first; the close-shift screen shows the cash the
 * shift should end with (its opening cash less the expense booked in it), takes the cash counted, closes the
 * shift, uploads it, and the next log out goes through. The shift report prints on the default printer, each figure beside
 * its label.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CloseShiftTest {

    @Test
    public void aShiftOpenAtLogOutIsClosedWithTheCashCountedAndUploaded() throws Exception {
        Host host = AppFixture.atDashboard();
        SettingsFixture.LanPrinter printer = new SettingsFixture.LanPrinter();
        SettingsFixture.lanDefaultPrinter(host, printer.ip);
        BackOfficeFixture.shiftsAsked(host);
        BackOfficeFixture.expense(host);
        host.tap("OK");
        host.type("edtMoneyPreAmount", "500000");
        host.tap("btn_complete");
        host.tap("btn_activity_create_new_transaction_save");
        host.back();
        String shiftId = WorkWithDb.getInstance().getAllShiftTransferNeedClose().get(0).getShiftTransferLocalId();

        host.tap("navigation");
        host.tap("Log out");
        BackOfficeFixture.sees(host, "A shift is still open. Please close it first.");
        host.tap("Close and log out");
        BackOfficeFixture.sees(host, "== CloseShiftActivity", "#tvStartShift \"500,000đ\"", "#tvEndShift \"488,000đ\"", "#tvMoneyHanover \"488,000đ\"");
        // the cash shown as handed over, before any count is typed, is the one the shift would hand on
        ShiftHanoverFragment handover = (ShiftHanoverFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ShiftHanoverFragment).findFirst().get();
        assertEquals(488000, handover.getShiftHanoverModel().getHandoverMoney(), 0.001);
        host.type("edtInFactInBank", "480000");
        try (printer) { // the shift report, printed
            host.tap("Print bill");
            host.menu("Print");
            BackOfficeFixture.until(host, () -> printer.received.toString("ISO-8859-1").contains("\u001dVB"));
            assertEquals("each figure printed beside its label, from Wallet to Other income", 14, printer.linesAcross(0.75, 1));
        }
        host.tap("btn_complete");
        assertEquals(BackOfficeFixture.shown(host), "DashboardActivity", host.top().getClass().getSimpleName());
        BackOfficeFixture.until(host, () -> BackOfficeFixture.onServer("shift_transfers").toString().contains("close_account_id"));

        ShiftTransferModel closed = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftId);
        assertTrue(WorkWithDb.getInstance().getAllShiftTransferNeedClose().isEmpty());
        assertEquals(480000, closed.getInfact_amount(), 0.001);
        assertEquals("", SharedPreferenceManage.getInstance().getString("shared_current_shift_open"));
        JsonObject onServer = BackOfficeFixture.onServer("shift_transfers").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(shiftId, onServer.get("shift_local_id").getAsString());
        assertEquals(closed.getClose_local_regdate(), onServer.get("close_local_regdate").getAsString());
        assertEquals(closed.getClose_account_id(), onServer.get("close_account_id").getAsString());
        assertEquals(480000, onServer.get("infact_amount").getAsDouble(), 0.001);

        host.tap("navigation");
        host.tap("Log out");
        BackOfficeFixture.sees(host, "Do you want to log out?");
        host.tap("Yes");
        assertEquals(BackOfficeFixture.shown(host), "LoginActivity", host.top().getClass().getSimpleName());
    }
}
