package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.epson.epos2.printer.Printer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;

/**
 * The preparation printer set to print on another device of the shop (the kitchen tablet the shop's other
 * devices registered, from the stand-in's data file; one must be picked), and "Save and print" sends the table's
 * new items there through the server, which keeps the job for that device in the form the receiving device reads.
 * The receiving device, pushed the job's session, fetches it and prints on its own preparation printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PrintForAnotherDeviceTest {

    @Test
    public void aKitchenTicketIsSentToTheChosenDevice() throws Exception {
        Host host = ServiceJobsFixture.atDashboardWith("{\"setup\": [{\"user_name\": \"phocorner\", \"password\": \"secret123\","
                + " \"store_name\": \"Pho Corner\", \"email\": \"owner@example.com\", \"phone_number\": \"912345678\", \"langcode\": \"en\","
                + " \"template_flag\": \"1\", \"devices\": [{\"device_id\": \"kitchen-tab-1\", \"device_name\": \"Kitchen tablet\"}]}]}");
        ServiceJobsFixture.paidShop(host);
        ServiceJobsFixture.product(host, "Pho bo", "50000");
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Preparation printer");
        host.tap("sw_fragment_printer_settings_control");
        host.pick("spn_fragment_printer_settings_type_printer", "Print on another device");
        host.tap("Save");
        assertEquals("no device chosen", "Please enter the device's IP address.", ShadowToast.getTextOfLatestToast());
        host.tap("Scan");
        host.pick("rv_fragment_printer_settings_list", "Kitchen tablet");
        host.tap("Save");
        ServiceJobsFixture.dashboard(host);

        ServiceJobsFixture.order(host, "Table 2", "Pho bo", "Jasmine tea", "Jasmine tea", "Iced coffee");
        host.tap("Save and print");
        assertTrue("Print data sent.", ShadowToast.showedToast("Print data sent.")); // the order's sync toasts after it

        JsonObject job = ServiceJobsFixture.serverRecords("print_jobs").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("kitchen-tab-1", job.get("device_print").getAsString());
        PrintBarkitchenReponse ticket = new Gson().fromJson(job.get("json").getAsString(), PrintBarkitchenReponse.class);
        assertEquals("Table 2-Indoor", ticket.getTableName());
        assertEquals(3, ticket.getFood().size());
        assertEquals("Iced coffee", ticket.getFood().get(2).getFoodName().trim());

        // this device as the kitchen tablet: its preparation printer switched off (it printed on another device), then
        // on as an Epson; the job's push makes it fetch the ticket and print the items of its own kitchen
        ServiceJobsFixture.dashboard(host);
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Preparation printer");
        host.tap("sw_fragment_printer_settings_control");
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.epsonPrinter(host, "Preparation printer", "192.168.1.60");
        host.push("push_type=23|session=" + job.get("session").getAsString() + "|msg=Table 2");
        assertTrue("the ticket printed", ServiceJobsFixture.until(host, () -> Printer.SENT.size() == 1));
        String printed = Printer.SENT.get(0);
        assertTrue(printed, printed.startsWith("TCP:192.168.1.60") && printed.matches("(?s).*Pho bo +1 .*"));
        assertTrue(printed, printed.matches("(?s).*Iced coffee +1 .*"));
    }
}
