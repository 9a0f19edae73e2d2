/*
 * Turns a set of paired devices into an AlertDialog list with one row per BluetoothDevice, showing
 * its name above its address. A tap on a row passes the matching device to the printer given at
 * construction.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.R;

/**
 * Dialogs of the Bixolon printer connection: the list of paired Bluetooth printers, where a tap
 * connects the printer.
 */
public class DialogManager {
    private final Context context;
    private final com.bixolon.printer.BixolonPrinter printer;

    public DialogManager(Context context, com.bixolon.printer.BixolonPrinter printer) {
        this.context = context;
        this.printer = printer;
    }

    public void showBluetoothDialog(Context context, Set<?> pairedDevices) {
        final List<BluetoothDevice> devices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Items that are not a BluetoothDevice are skipped in both lists together, so devices and
        // names stay in step and the tapped index picks the same device from each.
        for (Object item : pairedDevices) {
            if (item instanceof BluetoothDevice) {
                BluetoothDevice device = (BluetoothDevice) item;
                devices.add(device);
                names.add(device.getName() + "\n" + device.getAddress());
            }
        }
        // The context passed to the method is used; the one from the constructor serves only when
        // that argument is null.
        new AlertDialog.Builder(context != null ? context : this.context)
                .setTitle(R.string.bluetooth_printer_common)
                .setItems(names.toArray(new String[0]), (dialog, which) -> printer.connect(devices.get(which)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
