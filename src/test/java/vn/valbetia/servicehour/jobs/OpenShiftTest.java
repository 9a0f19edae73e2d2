/*
 * Walks the expense flow from the Dashboard through BackOfficeFixture helpers, then reads the
 * results back from the local database (WorkWithDb) and from the fake server's stored data. The
 * steps depend on their order. Shifts are asked for before the expense starts, and the empty-field
 * refusal is checked while no shift exists yet. The stored rows are read only after the
 * transaction screen shows the saved expense.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import com.google.gson.JsonObject;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.host.Host;

/**
 * Open shift: with shifts asked for, saving an expense with no shift open offers to open one; a field left empty
 * keeps the screen open with nothing stored, and the filled form opens the shift the expense joins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OpenShiftTest {

    @Test
    public void savingAnExpenseOpensAShiftWithTheStartingCashAndTheExpenseJoinsIt() throws Exception {
        Host host = AppFixture.atDashboard();
        BackOfficeFixture.shiftsAsked(host);
        BackOfficeFixture.expense(host);
        BackOfficeFixture.sees(host, "No shift is open.");
        host.tap("OK");
        BackOfficeFixture.sees(host, "== OpenShiftTransferActivity", "\"Tiền mặt");

        host.type("edtPreVoucherNum", "");
        host.tap("btn_complete");
        BackOfficeFixture.sees(host, "== OpenShiftTransferActivity (popup)", "Please enter the quantity.");
        assertTrue(WorkWithDb.getInstance().getAllShiftTransferNeedClose().isEmpty());
        // Back closes only the popup, since the next steps type into the same form.
        host.back();

        host.type("edtPreVoucherNum", "2");
        // a dot pressed again after a decimal digit is dropped, and the digit kept
        host.type("edtMoneyPreAmount", "500000.5.");
        BackOfficeFixture.sees(host, "#edtMoneyPreAmount \"500,000.5\"");
        // Retyping "500000" replaces the text, so the shift opens with a whole 500,000, the value
        // the later pre_amount check expects.
        host.type("edtMoneyPreAmount", "500000");
        BackOfficeFixture.sees(host, "#edtMoneyPreAmount \"500,000\"");
        host.tap("btn_complete");
        BackOfficeFixture.sees(host, "== CreateNewTransactionActivity");
        host.tap("btn_activity_create_new_transaction_save");
        BackOfficeFixture.sees(host, "== TransactionActivity", "expense_generate \"12,000đ\"");

        List<ShiftTransferModel> open = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
        assertEquals(1, open.size());
        ShiftTransferModel shift = open.get(0);
        assertEquals(500000, shift.getPre_amount(), 0.001);
        assertEquals(2, shift.getPre_vouchernum());
        List<TransactionModel> book = WorkWithDb.getInstance().getTransactions();
        assertEquals(1, book.size());
        // The single stored transaction carries the open shift's local id, which ties the expense
        // to the shift it joined.
        assertEquals(shift.getShiftTransferLocalId(), book.get(0).getShiftLocalId());
        // onServer returns the fake server's "shift_transfers" object keyed per entry. Exactly one
        // entry means one shift was sent, and its shift_local_id and asset_id must match the local
        // row.
        JsonObject sent = BackOfficeFixture.onServer("shift_transfers");
        assertEquals(sent.toString(), 1, sent.size());
        JsonObject onServer = sent.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(shift.getShiftTransferLocalId(), onServer.get("shift_local_id").getAsString());
        assertEquals(String.valueOf(shift.getAssetid()), onServer.get("asset_id").getAsString());
    }
}
