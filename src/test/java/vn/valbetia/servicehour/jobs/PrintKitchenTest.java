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
 * "Save and print" sends a table's new items to the printer of their preparation place (the sample drinks are on
 * the first kitchen, as a product the app's form makes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PrintKitchenTest {

    @Test
    public void newItemsPrintOnTheTicketOfTheirPreparationPrinter() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);

        // the picture ticket, the default print mode, on a LAN printer: its title, the table and time, then one line an item
        try (SettingsFixture.LanPrinter printer = new SettingsFixture.LanPrinter()) {
            SettingsFixture.lanPrinter(host, "Preparation printer", printer.ip);
            ServiceJobsFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea", "Iced coffee");
            host.tap("Save and print");
            ServiceJobsFixture.until(host, () -> printer.received.toString("ISO-8859-1").contains("\u001dVB"));
            assertEquals("each item's quantity at the end of its line", 2, printer.linesAcross(0.9, 1));
            assertEquals("title, table, time and the two items; no change rows", 5, printer.linesAcross(0, 1));
        }
        // the sample drinks have no unit: an ordered item's quantity dialog shows none
        host.tap("Table 1");
        host.tap("tv_item_create_order_product_amount", 0);
        host.tap("Change quantity and price");
        assertTrue(host.screen().contains("  text #tv_dialog_order_quantity_unit \"\""));
        ServiceJobsFixture.dashboard(host);
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Preparation printer");
        host.tap("sw_fragment_printer_settings_control"); // off, for the Epson printer
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.epsonPrinter(host, "Preparation printer", "192.168.1.51");

        ServiceJobsFixture.order(host, "Table 2");
        host.tap("Save and print");
        assertTrue("nothing to send yet", host.screen().contains("  text \"No order\""));
        host.tap("OK");
        host.pick("list_products", "Iced coffee");
        host.pick("list_products", "Iced coffee");
        host.pick("list_products", "Jasmine tea");
        host.tap("Save and print");
        host.waitFor(500);

        assertEquals(1, Printer.SENT.size());
        String ticket = Printer.SENT.get(0);
        assertTrue(ticket, ticket.startsWith("TCP:192.168.1.51") && ticket.contains("Table 2-Indoor"));
        assertTrue(ticket, ticket.matches("(?s).*Iced coffee +2 .*Jasmine tea +1 .*"));
        assertFalse("no bill number before the server numbers the order", ticket.contains("null"));

        // one ticket a product, chosen on the print information screen; the kitchen prints an order's two products when it is done
        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.tap("Printers");
        host.tap("Print information");
        host.pick("sw_select_type_split_kitchen", "One ticket per product");
        host.tap("btn_activity_config_info_printer");
        ServiceJobsFixture.dashboard(host);
        host.tap("Kitchen/Bar");
        host.tap("iv_bar_kitchen_setting");
        host.tap("dialog_bar_kitchen_cbx_print_kitchen_cook_done");
        host.menu("menu_save");
        host.tap("ln_table_name", 0);
        host.waitFor(500);
        assertEquals("a ticket each product", 3, Printer.SENT.size());
        assertEquals("Sent to the kitchen.", SettingsFixture.toast());
    }
}
