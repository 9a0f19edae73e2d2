/*
 * Sets a LAN printer as the default printer and turns on drawer opening, then pays a cash sale and
 * waits until the printer fixture has received the drawer-open command bytes.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.task.print.BitmapToByte;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CashDrawerTest {

    @Test
    public void aCashPaymentOpensTheDrawerThroughTheDefaultLanPrinter() throws Exception {
        Host host = SettingsFixture.atSettings();
        // The fixture offers an ip for the app to print to and collects what it is sent in
        // received; the try-with-resources below closes it after the sale.
        SettingsFixture.LanPrinter printer = new SettingsFixture.LanPrinter();
        host.tap("Printers");
        host.tap("Default printer");
        host.tap("sw_fragment_printer_settings_control");
        host.tap("btn_fragment_printer_settings_enter_ip");
        host.type("edtInputIp", printer.ip);
        host.tap("btnOkInputIp");
        host.back();
        host.tap("Print information");
        host.tap("sw_fragment_config_app_open_drawer");
        host.back();
        host.back();
        host.tap("Products and services");
        host.type("et_product_name", "Lemon tea");
        host.type("et_product_price", "30000");
        host.tap("btn_add_product");
        host.back();
        host.back();
        // The backs must unwind to the Dashboard, where Quick payment is tapped next.
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());

        try (printer) {
            host.tap("Quick payment");
            host.tap("Drinks");
            host.tap("Lemon tea");
            host.tap("tv_payment_action");
            host.tap("btn_payment"); // the cash the customer handed over
            // ISO-8859-1 maps every byte to exactly one char, so the command's bytes can be found
            // in the received bytes by plain string containment.
            String drawerKick = new String(BitmapToByte.FULL_COMMAND_OPEN_DRAWER, StandardCharsets.ISO_8859_1);
            // until waits for the condition, and its boolean result is asserted so a timeout fails
            // the test.
            assertTrue(SettingsFixture.until(host, () -> printer.received.toString(StandardCharsets.ISO_8859_1).contains(drawerKick)));
        }
    }
}
