/*
 * Walks the printer settings end to end in one test. It covers the print information screen's copy
 * count, the default printer's address dialog and the saved LAN printer with its sample print. It
 * then queues a bill while that printer is closed and prints the bill once a new listener takes
 * the same address, and finally runs a Bluetooth scan. One LanPrinter is opened first so its
 * address can be typed, and it is closed after the sample. All steps share the host, the local
 * database reached through WorkWithDb and Robolectric's default Bluetooth adapter.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rey.material.widget.Spinner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.view.activity.PrintInfoActivity;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PrinterSettingsTest {

    @Test
    public void theBillsCopyCountPickedInPrintInformationIsKeptThenALanPrintersAddressIsRefusedWhenIncompleteThenSavedAsTheDefaultPrinterWhichPrintsTheSampleAndQueuesABillWhenOff() throws Exception {
        Host host = SettingsFixture.atSettings();
        // Opened before the address dialog, so its ip can be typed in and compared with the saved
        // printer.
        SettingsFixture.LanPrinter printer = new SettingsFixture.LanPrinter();
        host.tap("Printers");
        host.tap("Print information");
        host.tap("navigation"); // nothing changed: it closes without asking to save
        assertFalse(host.top() instanceof PrintInfoActivity);
        host.tap("Print information");
        host.pick("spinner_size_paper", "1"); // the bill's copies (a rey drop-down): its second row, 2
        host.tap("btn_activity_config_info_printer");
        host.tap("navigation");
        host.tap("Print information");
        // Reopening the screen and finding 2 selected shows the choice was saved, not only
        // displayed.
        assertEquals("2", ((Spinner) host.find("spinner_size_paper")).getSelectedItem());
        host.tap("navigation");
        host.tap("Default printer");
        host.tap("sw_fragment_printer_settings_control");
        host.tap("btn_fragment_printer_settings_enter_ip");
        BackOfficeFixture.sees(host, "#tv_layout_title_view_title \"IP address\"");
        // An address with only three parts is refused.
        host.type("edtInputIp", "192.168.1");
        host.tap("btnOkInputIp");
        assertTrue(host.find("edtInputIp") != null); // still asked for the address
        host.type("edtInputIp", "192.168.1.300"); // a part past 255
        host.tap("btnOkInputIp");
        assertTrue(host.find("edtInputIp") != null);
        host.type("edtInputIp", printer.ip);
        host.tap("btnOkInputIp");

        assertEquals("Saved.", SettingsFixture.toast());
        // The printer's address is stored in its mac field; the list is fetched with the same "0"
        // that the saved type_connect must equal.
        List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter("0");
        assertEquals(1, printers.size());
        assertEquals(printer.ip, printers.get(0).getMac());
        assertEquals("0", printers.get(0).getType_connect());

        // Closing the LanPrinter at the end of this block leaves nothing at the address, so the
        // next bill stays in the queue.
        try (printer) {
            host.tap("Print sample");
            // Waits for more than 100 bytes, so that more than the two-byte reset has arrived
            // before the bytes are inspected.
            assertTrue(SettingsFixture.until(host, () -> printer.received.size() > 100));
            byte[] sent = printer.received.toByteArray();
            assertEquals(0x1b, sent[0]); // ESC @, the printer's reset, first
            assertEquals('@', sent[1]);
            assertTrue(new String(sent, "ISO-8859-1").contains("\u001dVB")); // then the paper is cut
        }

        // the printer switched off: a bill waits in the print queue, which lists it
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.order(host, "Table 1", "Jasmine tea");
        host.tap("tv_payment_action");
        host.tap("Print bill");
        // Leaving for the dashboard lets the queued bill be seen from the print queue screen.
        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.tap("Printers");
        host.tap("Print queue");
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        assertEquals("the list is in its pull-to-refresh", host.find("swipeRefresh"), host.find("fragment").getParent());
        String waiting = ((TextView) host.find("contentPrinter")).getText().toString();
        assertTrue(waiting, waiting.startsWith("Table 1-Indoor"));
        host.hold("timePrint"); // tells the printer, and leaves the row's tick alone
        assertFalse(((CheckBox) host.find("cbSelected")).isChecked());

        // the printer on again at its address: Print all sends it the waiting bill, a picture, and empties the queue
        try (SettingsFixture.LanPrinter again = new SettingsFixture.LanPrinter()) {
            // The queued bill goes to the saved address, so the new listener must bind the same ip
            // to receive it.
            assertEquals(printer.ip, again.ip);
            host.tap("btn_print_all");
            assertTrue(SettingsFixture.until(host, () -> !again.dots().isEmpty()));
            // Print all sends the waiting bill and leaves no bill in the queue.
            assertEquals(0, PrintRoundQueueUtils.getNumberOfBillPrintInQueue());
        }

        // a Bluetooth printer: after a connection and a tap on a device made with Bluetooth off, a scan still lists the devices it finds
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // One bonded device is registered so that it appears in the list and can be tapped after
        // the scan.
        bluetooth.setBondedDevices(new HashSet<>(Arrays.asList(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"))));
        bluetooth.setEnabled(true);
        ServiceJobsFixture.dashboard(host);
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap("Preparation printer");
        host.tap("sw_fragment_printer_settings_control");
        host.pick("spn_fragment_printer_settings_type_printer", "Bluetooth printer");
        host.tap("Scan");
        // Scan must actually start discovery before the finish broadcast below has a scan to end.
        assertTrue(SettingsFixture.until(host, () -> BluetoothAdapter.getDefaultAdapter().isDiscovering()));
        host.top().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)); // the scan ends
        host.tap("00:11:22:33:44:55");
        // The first tap, with Bluetooth on, connects to the bonded device.
        assertTrue(SettingsFixture.until(host, () -> "Connected.".equals(SettingsFixture.toast())));
        bluetooth.setEnabled(false);
        host.tap("00:11:22:33:44:55"); // Bluetooth is asked to be switched on
        // Bluetooth is switched back on so the next scan can start.
        bluetooth.setEnabled(true);
        host.tap("Scan");
        assertTrue(SettingsFixture.until(host, () -> BluetoothAdapter.getDefaultAdapter().isDiscovering()));
        // A device that is not bonded, reported only through the scan's ACTION_FOUND broadcast.
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"));
        host.top().sendBroadcast(found);
        // Lets the broadcast's receiver run and the list redraw before it is read.
        host.settle();
        assertTrue(SettingsFixture.shows(host, "66:77:88:99:AA:BB"));
    }
}
