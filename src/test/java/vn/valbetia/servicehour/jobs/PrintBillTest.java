package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.epson.epos2.printer.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;

/** A table's draft bill printed from the payment screen, on the bill printer set up in the app's printer settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PrintBillTest {

    @Test
    public void theDraftBillOfATablePrintsOnTheBillPrinter() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea", "Iced coffee");
        host.tap("tv_payment_action");
        host.tap("Print bill");
        assertEquals("no printer yet", "Could not print.", ShadowToast.getTextOfLatestToast());

        // the picture bill, the default print mode, on a LAN printer: each item one line in the columns of the header
        ServiceJobsFixture.dashboard(host);
        try (SettingsFixture.LanPrinter printer = new SettingsFixture.LanPrinter()) {
            SettingsFixture.lanDefaultPrinter(host, printer.ip);
            ServiceJobsFixture.table(host, "Table 1");
            host.tap("tv_payment_action");
            host.tap("Print bill");
            ServiceJobsFixture.until(host, () -> printer.received.toString("ISO-8859-1").contains("\u001dVB"));
            assertEquals("the header's Qty and each item's quantity in its column", 3, printer.linesAcross(0.375, 0.5));
            // with a surcharge of 5 %, its line is labelled "Surcharge 5%:", which reaches past an eighth of the width
            int across = printer.linesAcross(0.125, 0.25);
            host.menu("Surcharge");
            host.type("edt_dialog_payment_data", "5");
            host.tap("btn_dialog_payment_confirm");
            host.tap("Print bill");
            ServiceJobsFixture.until(host, () -> printer.received.toString("ISO-8859-1").split("\u001dVB", -1).length > 2);
            assertEquals("the second bill's lines and its surcharge's label", 2 * across + 1, printer.linesAcross(0.125, 0.25));
        }
        ServiceJobsFixture.dashboard(host);
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Default printer");
        host.tap("sw_fragment_printer_settings_control"); // off, for the Epson printer
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.epsonPrinter(host, "Default printer", "192.168.1.50");
        ServiceJobsFixture.table(host, "Table 1");
        host.tap("tv_payment_action");
        host.tap("Print bill");
        host.waitFor(500);

        assertEquals(1, Printer.SENT.size());
        String bill = Printer.SENT.get(0);
        assertTrue(bill, bill.startsWith("TCP:192.168.1.50") && bill.contains("Pho Corner") && bill.contains("DRAFT BILL"));
        assertTrue(bill, bill.matches("(?s).*Jasmine tea +2 +20,000d +40,000d.*Iced coffee +1 +25,000d +25,000d.*Total +65,000d.*"));

        // the tile's action band shows its icon; the paid bill is cancelled with a reason
        ServiceJobsFixture.dashboard(host);
        host.tap("Orders");
        host.tap("Indoor");
        assertNotNull(((ImageView) host.find("viewMoreFunction")).getDrawable());
        host.tap("viewMoreFunction");
        host.tap("Pay");
        host.tap("btn_payment");
        SalesFixture.cancelPaid(host);
        assertEquals(host.crashes.toString(), 5, SalesFixture.orders().get(0).getStatus());
    }
}
