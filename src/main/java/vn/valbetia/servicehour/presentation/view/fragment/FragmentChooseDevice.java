/*
 * Lets the user pick a Bluetooth printer, then prints the host activity's bill bitmap once a
 * connection succeeds. Two buttons fill one list view. The scan button lists bonded devices and
 * then devices found by a background scan, and the paired button lists bonded devices only.
 * Tapping a row takes the address from the row text and asks the BlueToothService to connect. Two
 * handlers carry events back: handler ends a scan and hides its progress layout, while mhandler is
 * handed to the service when it is built, reacts to connection states and starts PrintTask on
 * CONNECTED. The service is disconnected and dropped in onStop and on toolbar back, and rebuilt in
 * onStart.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.ResizeImage;

public class FragmentChooseDevice extends BaseFragment {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    private static final int REQUEST_EX = 1;
    public static long orderId;
    /**
     * Null after onStop or toolbar back until onStart builds a new one; the button and row click
     * handlers use it directly, so they rely on that rebuild.
     */
    public BlueToothService mBTService = null;
    /**
     * Scan-progress handler created in processHandlerMessage: what 1 ends a scan and 2 only hides
     * the progress layout.
     */
    public Handler handler = null;
    /**
     * Connection-state handler created in setHandler and passed to every BlueToothService this
     * fragment builds.
     */
    public Handler mhandler;
    @BindView(R.id.btn_fragment_choose_device_scan)
    Button btnScan;
    @BindView(R.id.btn_fragment_choose_device_paired)
    Button btnPaired;
    @BindView(R.id.lv_device)
    ListView lstDevice;
    @BindView(R.id.layoutscan)
    LinearLayout layoutscan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ArrayAdapter<String> mNewDevicesArrayAdapter = null;
    private ArrayAdapter<String> mPairedDevicesArrayAdapter = null;
    /**
     * Bonded devices last read from the service, shared by the scan and paired buttons.
     */
    private Set<BluetoothDevice> devices;
    private OnCloseChooseDeviceClickListener onCloseChooseDeviceClickListener;

    public FragmentChooseDevice() {
    }

    /**
     * Kết nối thiết bị Android vs máy in qua mạng Bluetooth
     */
    private void getBTService() {
        // Each found device is appended to the scan list as name, newline, address, the format the
        // row click relies on. A null device marks the end of the scan and posts what 1 to
        // handler, so handler must exist before a scan starts.
        mBTService.setOnReceive(new BlueToothService.OnReceiveDataHandleEvent() {
            @Override
            public void OnReceive(BluetoothDevice device) {
                if (device != null) {
                    mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                } else {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }


    public static FragmentChooseDevice newInstance() {
        return new FragmentChooseDevice();
    }

    private void processHandlerMessage() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread from
        // onCreateView, so its view and toast work runs on the UI thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;

                    // End of scan reported by the receive callback: stop scanning, hide the
                    // progress layout and report success.
                    case 1:
                        mBTService.StopScan();
                        layoutscan.setVisibility(View.GONE);
                        CustomToast.customToast(getActivity(), getResources().getString(R.string.message_success_scan), Toast.LENGTH_LONG);
                        break;

                    // Sent by a row tap during a scan; only the progress layout is hidden, and the
                    // scan is not stopped here.
                    case 2:
                        layoutscan.setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    /**
     * In hóa đơn
     */
    private class PrintTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = new ProgressDialog(getActivity(),
                getResources().getString(R.string.dialog_printing));
        /**
         * Bitmap, height and service are copied on the UI thread in onPreExecute, so
         * doInBackground touches neither the activity nor the fragment's field, which onStop may
         * set to null.
         */
        private Bitmap bitmap;
        private int height;
        private BlueToothService service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PrintOrderActivity.showDialog();
            // The host must be a PrintOrderActivity; any other host makes this cast throw
            // ClassCastException.
            PrintOrderActivity activity = (PrintOrderActivity) getActivity();
            bitmap = activity.bitmap;
            height = activity.heightMeasure;
            service = mBTService;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The bitmap is scaled to width 576 at the activity's measured height. If the service
            // was null when the task started, nothing is sent.
            Bitmap resized = ResizeImage.resizeImage(bitmap, 576, height);
            if (service != null) {
                service.PrintImage(resized, 5000);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Holds the main thread for one second after the print call returns, before the
                // task ends.
                Thread.sleep(1000);
            } catch (NullPointerException ex) {
                Log.e("ERROR", "NullPointerException in PrintTask (Choose Device fragment) onPostExecute" + ex);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Xử lý trạng thái kết nối từ dịch vụ Bluetooth
     */
    private void setHandler() {
        // Only MESSAGE_STATE_CHANGE messages are handled, with the connection state in arg1; other
        // what values are ignored.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MESSAGE_STATE_CHANGE) {
                    switch (msg.arg1) {
                        // Each CONNECTED message starts one new PrintTask, so every successful
                        // connection prints the bill.
                        case BlueToothService.CONNECTED:
                            CustomToast.customToast(getActivity(),
                                    getResources().getString(R.string.message_success_connection), Toast.LENGTH_LONG);
                            PrintTask printTask = new PrintTask();
                            printTask.execute();
                            break;

                        case BlueToothService.CONNECT_FAILED:
                            CustomToast.customToast(getActivity(),
                                    getResources().getString(R.string.message_error_connection), Toast.LENGTH_LONG);
                            break;

                        case BlueToothService.CONNECTION_LOST:
                            // Only an arg2 of -1 produces toasts; a lost connection with any other
                            // arg2 is silent.
                            if (msg.arg2 == -1){
                                // The printer error toast appears only while ApplicationTask
                                // reports PrintOrderActivity as the current activity; the
                                // closed-connection toast follows in both cases.
                                if (ApplicationTask.getActivityClassName().equals(PrintOrderActivity.class.getName())) {
                                    CustomToast.customToast(getResources().getString(R.string.message_error_connect_printer),
                                            getActivity());
                                }
                                CustomToast.customToast(getActivity(),
                                        getResources().getString(R.string.message_close_connect), Toast.LENGTH_LONG);
                            }
                            break;
                    }
                }
            }
        };

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave the listener null, and toolbar back then
        // only disconnects.
        if (context instanceof OnCloseChooseDeviceClickListener) {
            onCloseChooseDeviceClickListener = (OnCloseChooseDeviceClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_device, container, false);

        // Binding must come before every use of btnScan, btnPaired, lstDevice, layoutscan and
        // toolbar below.
        ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is disconnected and dropped before the host is notified. A
                // NullPointerException from disconnecting is shown in a dialog, and the host is
                // still notified.
                try {
                    if (mBTService != null) {
                        mBTService.DisConnected();
                        mBTService = null;
                    }
                } catch (NullPointerException ex) {
                    AttentionDialog.show(getFragmentManager(),
                            getResources().getString(R.string.dialog_print_bill),
                            getResources().getString(R.string.message_error_back_by_toolbar) + ex);
                }
                if (onCloseChooseDeviceClickListener != null) {
                    onCloseChooseDeviceClickListener.onClickListener();
                }
            }
        });

        // The progress layout stays hidden until a scan starts.
        layoutscan.setVisibility(View.GONE);
        // Two adapters share one ListView: one holds scan results after bonded devices, the other
        // holds bonded devices only. Each button swaps which one is shown.
        mNewDevicesArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.device_name);
        mPairedDevicesArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.device_name);

        // Order matters here. mhandler must exist before the service is built with it, handler
        // before any end-of-scan callback posts to it, and the service before getBTService
        // registers its receive callback.
        setHandler();
        mBTService = new BlueToothService(getActivity(), mhandler);
        processHandlerMessage();
        getBTService();

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress layout is shown even when Bluetooth is closed and the tap only
                // opens it; a second tap then scans.
                layoutscan.setVisibility(View.VISIBLE);
                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                } else {
                    if (!mBTService.IsOpen()) {
                        mBTService.OpenDevice();
                    } else {
                        // Bonded devices are listed first, so they come before the scan results
                        // that the receive callback appends.
                        mNewDevicesArrayAdapter.clear();
                        devices = mBTService.GetBondedDevice();
                        if (devices.size() > 0) {
                            for (BluetoothDevice device : devices) {
                                mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                            }
                        }
                        lstDevice.setAdapter(mNewDevicesArrayAdapter);
                        // ScanDevice runs on its own thread; results arrive through the receive
                        // callback and the end is signalled by a null device.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                mBTService.ScanDevice();
                            }
                        };
                        thread.start();
                    }
                }
            }
        });

        btnPaired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                } else {
                    // If Bluetooth is closed, the tap only opens it and the list stays as it was.
                    lstDevice.setAdapter(mPairedDevicesArrayAdapter);
                    mPairedDevicesArrayAdapter.clear();
                    devices = mBTService.GetBondedDevice();
                    if (devices.size() > 0) {
                        for (BluetoothDevice device : devices) {
                            mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                        }
                    } else {
                        // An empty bond set shows one placeholder row instead of an empty list.
                        String noDevices = getResources().getString(R.string.no_devices);
                        mPairedDevicesArrayAdapter.add(noDevices);
                    }
                }
            }
        });

        lstDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                } else {
                    // A tap during a scan asks handler to hide the progress layout, and connecting
                    // goes on in the same tap.
                    if (mBTService.GetScanState() == BlueToothService.STATE_SCANNING) {
                        // Hide the scan progress layout
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    // Taps while a connection attempt is in progress are ignored, so a second
                    // attempt is not started.
                    if (mBTService.getState() == BlueToothService.STATE_CONNECTING) {
                        return;
                    }
                    // The last 17 characters of the item text are the device address
                    String info = ((TextView) view).getText().toString();
                    // For a row "P1\n" followed by a 17-character address, the length is 20 and
                    // substring(3) returns just the address, so rows must end with the address.
                    String address = info.substring(info.length() - 17);
                    // Any current connection is dropped before connecting to the chosen address;
                    // the outcome comes back to mhandler.
                    mBTService.DisConnected();
                    mBTService.ConnectToDevice(address);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the service dropped by onStop or toolbar back and registers the receive
        // callback on it again; the mhandler check requires setHandler to have run.
        if (mBTService == null && mhandler != null) {
            mBTService = new BlueToothService(getActivity(), mhandler);
            getBTService();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment closes any connection, so coming back needs a new row tap to
        // reconnect and print.
        try {
            if (mBTService != null) {
                mBTService.DisConnected();
                mBTService = null;
            }
        } catch (NullPointerException ex) {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_print_bill),
                    getResources().getString(R.string.message_error_back_by_toolbar) + ex);
        }
    }

    /**
     * Implemented by the host to learn that the user left through the toolbar back arrow.
     */
    public interface OnCloseChooseDeviceClickListener {
        void onClickListener();
    }
}
