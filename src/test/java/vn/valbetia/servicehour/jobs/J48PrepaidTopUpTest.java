package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.view.activity.transaction.RechargePrepaidActivity;

/** A customer's card is scanned, an amount typed on the calculator, and the top-up is booked in the open shift. */
@RunWith(RobolectricTestRunner.class)
public class J48PrepaidTopUpTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedIn();
        CashBookFixture.openShift();
        CustomerModel lan = new CustomerModel();
        lan.setCustomerId("71");
        lan.setCode("VIP1");
        lan.setName("Lan");
        f.db.getCustomerDao().create(lan);
    }

    @Test
    public void aTopUpForTheScannedCustomerIsBookedAsIncome() {
        FragmentActivity screen = Robolectric.buildActivity(RechargePrepaidActivity.class).setup().get();
        screen.findViewById(R.id.cv_input_amount).performClick();
        Intent calculator = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(calculator, Activity.RESULT_OK, new Intent().putExtra("money", 200000d));

        screen.findViewById(R.id.rl_activity_create_new_transaction_who_with).performClick();
        CashBookFixture.idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        DialogFragment search = (DialogFragment) shown.get(shown.size() - 1);
        search.getDialog().findViewById(R.id.imgScanCode).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "VIP1"));

        screen.findViewById(R.id.btn_save).performClick();
        CashBookFixture.idle();

        List<TransactionModel> booked = WorkWithDb.getInstance().getTransactions();
        assertEquals(1, booked.size());
        TransactionModel topUp = booked.get(0);
        assertEquals(1, topUp.getType());
        assertEquals(7, topUp.getSubType());
        assertEquals(200000, topUp.getTotal(), 0.001);
        assertEquals(71, topUp.getWhowithId());
        assertEquals(51, topUp.getAssetId());
        assertEquals("S1", topUp.getShiftLocalId());
    }
}
