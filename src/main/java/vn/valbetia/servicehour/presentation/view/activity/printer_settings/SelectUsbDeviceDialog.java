/*
 * Full-screen dialog that lists attached USB devices exposing a printer interface and reports the
 * one the user taps to a registered listener. onViewCreated builds the list and adapter first,
 * then scans the USB manager and fills the list, then wires the clicks. The adapter holds the same
 * list object, so adding to it and calling notifyDataSetChanged is enough to show the results. An
 * item tap, the close button and the done button all dismiss the dialog, but only an item tap
 * reports a device.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter.DeviceUsbAdapter;

public class SelectUsbDeviceDialog extends FullDialogFragment {
    @BindView(R.id.mvt_layout_select_usb_device_dialog_title)
    MViewTitle mTitle;
    @BindView(R.id.rv_layout_select_usb_device_dialog_list)
    RecyclerView rvListDevice;
    @BindView(R.id.btn_layout_select_usb_device_dialog_done)
    Button btnDone;

    /**
     * The same instance is handed to the adapter in setControls, so items added here appear in the
     * list once the adapter is notified.
     */
    private List<UsbDevice> listDevices;
    private DeviceUsbAdapter deviceUsbAdapter;

    private SelectUsbDeviceDialogListener mListener;

    /**
     * Needs setControls to have run first, because it adds to listDevices and notifies
     * deviceUsbAdapter. Permission is requested for every attached device, printer or not, before
     * filtering. The request only starts the system prompt, and the user's answer arrives later as
     * a broadcast of the intent.
     */
    private void getData() {
        String ACTION_USB_PERMISSION = getContext().getPackageName() + ".action.USB_PERMISSION";
        PendingIntent permissionIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager mManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = mManager.getDeviceList();

        for (UsbDevice usbDevice : usbDeviceHashMap.values()) {
            mManager.requestPermission(usbDevice, permissionIntent);

            // a printer interface: class 7 (printer), subclass 1, protocol 2 (bidirectional)
            boolean isPrint=false;
            int count = usbDevice.getInterfaceCount();
            // A device counts as a printer as soon as one of its interfaces matches, and the break
            // skips the remaining interfaces. A device with no matching interface is left out of
            // the list.
            for (int i = 0; i < count; i++) {
                UsbInterface intf = usbDevice.getInterface(i);
                if (intf.getInterfaceClass() == 7
                        && intf.getInterfaceSubclass() == 1
                        && intf.getInterfaceProtocol() == 2)
                {
                    isPrint=true;
                    break;
                }
            }

            if(isPrint)
                listDevices.add(usbDevice);
        }

        // One full refresh after the scan covers all the additions; if nothing matched, the list
        // stays empty.
        deviceUsbAdapter.notifyDataSetChanged();
    }


    /**
     * The arguments bundle is empty, and the listener is not carried in it, so callers must set it
     * separately through setListener.
     */
    public static SelectUsbDeviceDialog newInstance() {

        Bundle args = new Bundle();

        SelectUsbDeviceDialog fragment = new SelectUsbDeviceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setControls() {
        listDevices = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        deviceUsbAdapter = new DeviceUsbAdapter(getContext(), listDevices);
        rvListDevice.setLayoutManager(linearLayoutManager);
        rvListDevice.setAdapter(deviceUsbAdapter);
    }

    private void setEvents() {
        mTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });

        btnDone.setOnClickListener(view -> {
            dismiss();
        });

        deviceUsbAdapter.setListener(new DeviceUsbAdapter.DeviceUsbAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // The position is the one captured when the row was bound, and it indexes the same
                // listDevices the adapter displays. Without a listener the tap still dismisses the
                // dialog.
                if (mListener != null)
                    mListener.onSelectDevice(listDevices.get(position));

                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_usb_device_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: getData writes into the list and adapter that setControls creates, and
        // setEvents registers on that adapter, so running either before setControls would hit null
        // fields.
        setControls();

        getData();

        setEvents();
    }

    /**
     * Can be set before or after the dialog is shown, because the value is read only when an item
     * is tapped.
     */
    public void setListener(SelectUsbDeviceDialogListener mListener) {
        this.mListener = mListener;
    }

    public interface SelectUsbDeviceDialogListener {
        void onSelectDevice(UsbDevice usbDevice);
    }
}
