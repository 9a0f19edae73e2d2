package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * Prepaid top-up (Income/Expense, more): a top-up without an amount, or with one but no customer, is refused and
 * books nothing. (Choosing the customer from the search crashes from the start; the job is listed as failing.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J48PrepaidTopUpTest {

    @Test
    public void aTopUpNeedsAnAmountAndACustomer() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        host.menu("Prepaid top-up");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== RechargePrepaidActivity", "toast: Please enter the amount.");
        BackOfficeFixture.amount(host, "cv_input_amount", "2", "0", "0", "000");
        BackOfficeFixture.sees(host, "#tv_input_amount \"200,000\"");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "== RechargePrepaidActivity", "toast: Select customer");
        assertTrue(WorkWithDb.getInstance().getTransactions().isEmpty());
        assertEquals(0, BackOfficeFixture.onServer("transactions").size());
    }
}
