package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.epson.epos2.printer.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * J29: "Save and print" sends a table's new items to the printer of their preparation place; a product made in the
 * app is prepared at the preparation screen, the sample ones at none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class J29PrintKitchenTest {

    @Test
    public void newItemsPrintOnTheTicketOfTheirPreparationPrinter() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        ServiceJobsFixture.product(host, "Pho bo", "50000");
        ServiceJobsFixture.epsonPrinter(host, "Preparation printer", "192.168.1.51");

        ServiceJobsFixture.order(host, "Table 2");
        host.tap("Save and print");
        assertTrue("nothing to send yet", host.screen().contains("  text \"No order\""));
        host.tap("OK");
        host.pick("list_products", "Pho bo");
        host.pick("list_products", "Pho bo");
        host.pick("list_products", "Iced coffee");
        host.tap("Save and print");
        host.waitFor(500);

        assertEquals(1, Printer.SENT.size());
        String ticket = Printer.SENT.get(0);
        assertTrue(ticket, ticket.startsWith("TCP:192.168.1.51") && ticket.contains("Table 2-Indoor"));
        assertTrue(ticket, ticket.matches("(?s).*Pho bo +2 .*"));
        assertFalse(ticket, ticket.contains("Iced coffee") || ticket.contains("null"));
    }
}
