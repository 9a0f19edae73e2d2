package vn.valbetia.servicehour.jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Customer and supplier debts (Income/Expense, more): a new shop's lists, read from its server, have nothing to
 * collect. (A debt comes from a sale on credit to a chosen customer, and choosing a customer from the search
 * crashes from the start; the job is listed as failing.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J47CustomerDebtsTest {

    @Test
    public void aNewShopsDebtListsAreEmpty() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        host.menu("Customer debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Customer debt\"", "#tv_fragment_receivable_msg \"Nothing to collect\"");
        host.back();
        host.menu("Supplier debts");
        BackOfficeFixture.sees(host, "== DebtsActivity", "\"Supplier debts\"", "#tv_fragment_payable_msg \"Nothing to pay\"");
    }
}
