/*
 * Prints a receipt image stored in shared preferences on the Bluetooth printer configured for the
 * current printer type, running as a foreground service. onStartCommand drops any earlier printer
 * connection, builds the status handler and runs an AsyncTask. The task's background step loads
 * the image and the printer record, finds the bonded device whose address equals the printer's
 * MAC, and asks BlueToothService to connect. Printing happens later, when statusHandler receives
 * the CONNECTED status, and the handler then reports success or failure by broadcast and stops the
 * service. The printer connection, its lock and the image fields are shared between the worker
 * thread and the main-thread handlers.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.ResizeImage;
import vn.valbetia.servicehour.task.ServiceRunning;

public class PrintServiceCustom extends Service {

    /**
     * Receives connection and print messages from BlueToothService, which is given this handler in
     * its constructor; it must exist before the task's onPreExecute runs.
     */
    public Handler statusHandler;
    /**
     * Values of msg.what checked by statusHandler; for MESSAGE_STATUS, arg1 carries the connection
     * state.
     */
    public static final int MESSAGE_STATUS = 0x1;
    public static final int MESSAGE_SCAN = 0x2;
    public static final int MESSAGE_PRINT_DONE = 0x3;
    public static final int MESSAGE_PRINTER_STATE = 0x4;

    private Set<BluetoothDevice> bondedDevices;
    /**
     * Handles what 1 by stopping the device scan; what 0 does nothing.
     */
    public Handler scanHandler = null;

    /**
     * The image, its height and the paper size are filled in by doInBackground and read by the
     * CONNECTED case, which runs only after the connect request made there.
     */
    private Bitmap receiptBitmap;

    private int paperSize;

    private int bitmapHeight;

    private int printerType;

    /**
     * Written on the main thread in onPreExecute and on the worker thread in doInBackground, then
     * read in onPostExecute. True means a connect was started and its outcome will arrive through
     * statusHandler.
     */
    private volatile boolean connectRequested;

    /**
     * Because it is static, it serializes print calls across all instances of the service.
     */
    private static final Object printLock = new Object();
    /**
     * Because it is static, the connection outlives a single instance, which is why each start
     * command first disconnects any previous one.
     */
    private static BlueToothService printerService;

    /**
     * Called on every terminal path: a failed connect, a finished print, or a background step that
     * never asked to connect.
     */
    public void finishService() {
        stopSelf();
    }

    /**
     * Tạo handler xử lý quét thiết bị
     */
    private void createScanHandler() {
        // A Handler built with no arguments binds to the looper of the thread that creates it;
        // this runs from onPreExecute, on the main thread.
        scanHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        printerService.StopScan();
                        break;
                }
            }
        };
    }

    private void createStatusHandler() {
        statusHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message is logged with its what value before the switch.
                AppLog.error("bluetooth printer status", "" + msg.what);
                switch (msg.what) {
                    case MESSAGE_STATUS:
                        switch (msg.arg1) {
                            case BlueToothService.CONNECTION_LOST:
                                int state = msg.arg2;
                                break;
                            case BlueToothService.CONNECTED:
                                CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.message_success_connection), Toast.LENGTH_LONG);
                                //  Kết nối máy in được thì in
                                synchronized (printLock) {
                                    // The target width is the paper size times 8; for example, a
                                    // paper size of 58 gives a 464-pixel-wide image at the stored
                                    // height.
                                    int size = paperSize * 8;
                                    Bitmap final_bitmap = ResizeImage.resizeImage(receiptBitmap, size, bitmapHeight);
                                    printerService.PrintImage(final_bitmap, 5000);
                                }
                                break;
                            case BlueToothService.CONNECT_FAILED:
                                CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.message_error_connection), Toast.LENGTH_LONG);

                                // Uses the same failure action as the no-connect case in
                                // onPostExecute, so listeners see one failure signal either way.
                                Intent i = new Intent();
                                i.setAction("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED");
                                sendBroadcast(i);

                                // The connection is dropped and the static reference cleared
                                // before stopping, so the next start finds no leftover connection.
                                try {
                                    if (printerService != null) {
                                        printerService.DisConnected();
                                        printerService = null;
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                finishService();

                                break;
                        }
                        break;
                    case MESSAGE_SCAN:
                        break;
                    case MESSAGE_PRINT_DONE:
                        //  in hoá đơn -> done
                        CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.complete_to_print), Toast.LENGTH_LONG);

                        //  gửi broadcast
                        Intent i = new Intent();
                        // Success is broadcast, then the service runs the same disconnect-and-stop
                        // steps as the failure path.
                        i.setAction("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS");
                        sendBroadcast(i);
                        try {
                            if (printerService != null) {
                                printerService.DisConnected();
                                printerService = null;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        //  destroy Service
                        finishService();
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The service runs in the foreground on its own channel id while the print job is in
        // progress.
        super.onCreate();
        //  foreground
        ServiceRunning.startForegroundService(this, "CHANEL_ID_PRINT");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            //  nếu đã chạy thì refresh
            if (printerService != null) {
                printerService.DisConnected();
                printerService = null;
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Must run before the task starts, because onPreExecute hands statusHandler to the new
        // BlueToothService.
        createStatusHandler();

        //  thông báo
        CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.dialog_process_checking_devices), Toast.LENGTH_LONG);
        //  chạy
        AsyncTask startPrint = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread, so the service object and the scan handler
                // exist before doInBackground uses them, and connectRequested is reset for this
                // run.
                printerService = new BlueToothService(getApplicationContext(), statusHandler);
                createScanHandler();
                connectRequested = false;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // When a connect was requested, success or failure is left to statusHandler
                // instead.
                if (!connectRequested) {
                    Intent i = new Intent();
                    i.setAction("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED");
                    sendBroadcast(i);
                    finishService();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                //  ảnh cần in
                bitmapHeight = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.print.detail.height");
                // The receipt is stored as a base64 string and decoded into the bitmap here.
                receiptBitmap = EncodeDecode.decodeBase64(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.print.detail.bitmap"));

                //  danh sách bluetooth printer
                printerType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.print.PRINTER");
                // The printer type is passed as its decimal string, so 2 becomes "2"; only the
                // first printer in the list is used.
                List<PrinterModel> printerList = WorkWithDb.getInstance().getListPrinter("" + printerType);

                // With no configured printer nothing is printed; onPostExecute then sends the
                // failure broadcast and stops the service.
                if (printerList != null && printerList.size() > 0) {
                    try {
                        // A null bonded set throws here, and the exception is caught below,
                        // leaving connectRequested false.
                        bondedDevices = printerService.GetBondedDevice();
                        if (bondedDevices.size() > 0) {
                            for (BluetoothDevice device : bondedDevices) {
                                // Compares each bonded device's address with the stored MAC of the
                                // first configured printer.
                                if (device.getAddress().equals(printerList.get(0).getMac())) {
                                    int scanState = printerService.GetScanState();

                                    // send handler
                                    if (scanState == BlueToothService.STATE_SCANNING) {
                                        Message message = new Message();
                                        message.what = MESSAGE_SCAN;
                                        scanHandler.sendMessage(message);
                                    }

                                    // Get Paper Size
                                    paperSize = Integer.parseInt(printerList.get(0).getPaperSize());

                                    //  ngắt kết nối cũ

                                    printerService.DisConnected();

                                    //  rồi kết nối lại
                                    printerService.ConnectToDevice(device.getAddress());
                                    // The flag is set only after ConnectToDevice returns, so any
                                    // exception before this point ends the run as a failure. For
                                    // example, a non-numeric paper size throws
                                    // NumberFormatException.
                                    connectRequested = true;
                                    // Only the first matching device is used. If no bonded device
                                    // matches, onPostExecute reports the failure.
                                    break;
                                }
                            }
                        }

                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    catch (Exception e) {
                        // Like the catch above, this only prints the stack trace; onPostExecute
                        // decides the outcome from connectRequested.
                        e.printStackTrace();
                    }
                }

                return null;
            }
        };

        startPrint.execute();


        // START_STICKY lets the system recreate the service after it is killed, and onStartCommand
        // may then receive a null intent, which this method never reads.
        return START_STICKY;
    }
}
