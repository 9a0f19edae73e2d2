/*
 * Holds one shared StarPos printer manager and prints bitmaps through it on a background pool. The
 * first connect call builds the manager and starts it. When its service connects, the printer is
 * initialised, the ready flag is set, and the first caller and any callers queued meanwhile are
 * notified. A later connect call is answered at once if the service is ready, and queued if not.
 * onPrintBitmap needs connect to have built the manager first, and it reports success after a
 * configured delay, not on printer feedback.
 */
package vn.valbetia.servicehour.task.print.starpos_b06;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class StarPosB06 {
    private static StarPosB06 starPosB06;

    public static StarPosB06 getInstance() {
        if (starPosB06 == null) {
            starPosB06 = new StarPosB06();
        }
        return starPosB06;
    }

    private StarPosPrinterManager mPrinterManager;
    /**
     * Set only in the service callback; it decides whether connect answers at once or queues the
     * listener.
     */
    private boolean mServiceReady;
    /**
     * Holds callers that asked to connect after the manager was built but before its service
     * connected.
     */
    private final List<StarPosPrinterManager.PrinterManagerListener> mPendingListeners = new ArrayList<>();


    public void connect(Activity activity, StarPosPrinterManager.PrinterManagerListener listener) {
        if (mPrinterManager == null) {
            mPrinterManager = new StarPosPrinterManager(activity, new StarPosPrinterManager.PrinterManagerListener() {
                @Override
                public void onServiceConnected() {
                    // The printer is initialised before the ready flag is set, so no caller is
                    // told it is ready before init.
                    mPrinterManager.printerInit();
                    mServiceReady = true;
                    listener.onServiceConnected();
                    // The queue is copied and cleared before the loop, so each waiting listener is
                    // notified once and the queue ends empty.
                    List<StarPosPrinterManager.PrinterManagerListener> pending = new ArrayList<>(mPendingListeners);
                    mPendingListeners.clear();
                    for (StarPosPrinterManager.PrinterManagerListener waiting : pending) {
                        waiting.onServiceConnected();
                    }
                }
            });
            // Starts the service; the callback above runs later, once it connects.
            mPrinterManager.onPrinterStart();
        } else if (mServiceReady)
            listener.onServiceConnected();
        else
            mPendingListeners.add(listener);
    }

    /**
     * The attribute map uses alignment 0 and 5 for each margin, and is read by the background task
     * below.
     */
    public void onPrintBitmap(Bitmap bitmap, PrinterAdvanceConfig config, OnPrinterListener onPrinterListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("key_attributes_align", 0);
        map.put("key_attributes_marginleft", 5);
        map.put("key_attributes_marginright", 5);
        //print_task bitmap
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    mPrinterManager.printBitmap(bitmap, map);
                    // Two extra text lines follow the image in the same task, after the bitmap
                    // call returns.
                    mPrinterManager.printText(" ");
                    mPrinterManager.printText(" ");

                    //chờ thời gian in 1 bill hóa đơn theo cấu hình rồi mới báo in thành công
                    AndroidUtilities.getsUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterListener.onSuccess();
                        }
                    }, (long) (config.getTimeSleepPerBillPrint() * 1000.0));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure is also reported on the UI handler, but with no delay.
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterListener.onFailed("In thất bại");
                        }
                    });
                }
            }
        });
    }

}
