/*
 * Drives a receipt printer, a customer LCD and a cash drawer through a bound Android service
 * reached over the IWoyouService AIDL interface, all from one eager singleton. A caller first
 * binds with connectPrinterService. The ServiceConnection then stores the binder proxy in
 * woyouService and notifies the registered OnConnectPrinterService. The command methods check that
 * field and show a toast and return when it is null. Short commands run on the calling thread,
 * while the print jobs and two LCD methods start new threads that hold a shared lock, so those
 * jobs run one at a time and report back through PrinterCallback.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class AidlUtil {
    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * obtain it.
     */
    private static AidlUtil mAidlUtil = new AidlUtil();
    /**
     * Binder proxy set by onServiceConnected and cleared on disconnect or unbind; isConnect reads
     * it, and null makes every command method refuse.
     */
    private IWoyouService woyouService;
    /**
     * Application context captured at connect time and used for toasts; null until a
     * connectPrinterService overload has run.
     */
    private Context context;
    /**
     * Taken only by the four methods that start threads (eraserLCD, sendTopAndBottomTextToLCD,
     * printBitmap, printText), so their service calls never interleave; the methods that run on
     * the caller's thread do not take it.
     */
    private static final Object LOCK = new Object();
    /**
     * Package and action together aim the service Intent at this one app's service.
     */
    private static final String SERVICE＿PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE＿ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in a typed proxy; the field is set before the
            // listener is told, so connectSuccess can issue commands at once.
            woyouService = IWoyouService.Stub.asInterface(service);
            if (onConnectPrinterService != null) {
                onConnectPrinterService.connectSuccess();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection to the service is lost; clearing the field
            // makes later commands fail the null check until a rebind.
            woyouService = null;
            if (onConnectPrinterService != null) {
                onConnectPrinterService.notConnectToService();
            }
        }
    };
    /**
     * Set only by the two-argument connectPrinterService; the one-argument form leaves any earlier
     * listener in place, and it may be null.
     */
    OnConnectPrinterService onConnectPrinterService;

    public static AidlUtil getInstance() {
        return mAidlUtil;
    }

    private AidlUtil() {

    }

    public boolean isConnect() {
        return woyouService != null;
    }

    /**
     * Sends LCD command 4 on a new thread under LOCK, so it waits behind any running locked job
     * without blocking the caller.
     */
    public void eraserLCD() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (woyouService == null) {
                        CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
                        return;
                    }
                    try {
                        woyouService.sendLCDCommand(4);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Binds without touching the listener. startService runs before bindService, so the service is
     * started as well as bound. The binder arrives later on connService, so woyouService can still
     * be null when this returns.
     */
    public void connectPrinterService(Context context) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setPackage(SERVICE＿PACKAGE);
        intent.setAction(SERVICE＿ACTION);
        context.getApplicationContext().startService(intent);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void connectPrinterService(Context context, OnConnectPrinterService onConnectPrinterService) {
        // When already bound, the listener is called at once on the caller's thread and is not
        // stored, so a later disconnect will not reach it.
        if (isConnect()) {
            onConnectPrinterService.connectSuccess();
        } else {
            this.context = context.getApplicationContext();
            this.onConnectPrinterService = onConnectPrinterService;
            Intent intent = new Intent();
            intent.setPackage(SERVICE＿PACKAGE);
            intent.setAction(SERVICE＿ACTION);
            context.getApplicationContext().startService(intent);
            context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }

    public void disconnectPrinterService(Context context) {
        // unbindService throws if the connection is not bound, so that case is caught. Android does
        // not call onServiceDisconnected on unbind, so the field is cleared here.
        try {
            context.getApplicationContext().unbindService(connService);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        woyouService = null;
    }


    /**
     * Sends the same command 4 as eraserLCD, but on the calling thread and without LOCK.
     */
    public void clearLCD() {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDCommand(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command 1 is also sent by sendTopAndBottomTextToLCD after it writes both lines.
     */
    public void initLCD() {
        if (woyouService == null) {
            CustomToast.customToast(context, "Service not ready", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDCommand(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void wakeupLCD() {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDCommand(2);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void sleepLCD() {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDCommand(3);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches only RemoteException, while the LCD command methods also catch NullPointerException.
     */
    public void sendATextToLCD(String text) {
        if (woyouService == null) {
            CustomToast.customToast(context, "Service not ready", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDString(text, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendAPicToLCD(Bitmap bitmap) {
        if (woyouService == null) {
            CustomToast.customToast(context, "Service not ready", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.sendLCDBitmap(bitmap, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes both lines and then sends command 1 on one new thread under LOCK, so the pair goes
     * out as a unit with respect to other locked jobs.
     */
    public void sendTopAndBottomTextToLCD(String top, String bottom) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (woyouService == null) {
                        CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
                        return;
                    }
                    try {
                        woyouService.sendLCDDoubleString("" + top, "" + bottom, null);
                        woyouService.sendLCDCommand(1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void initPrinter() {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.printerInit(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the text, feeds the number of lines given in times, then cuts.
     */
    public void printTextDemo(String mText, int times) {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.printText(mText, null);
            woyouService.lineWrap(times, null);
            woyouService.cutPaper(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a tall bitmap in slices on a worker thread under LOCK, then feeds, cuts and feeds
     * again. Success is posted to the UI handler only after getTimeSleepPerBillPrint seconds, and
     * failures are posted at once.
     */
    public void printBitmap(final Bitmap bitmap, PrinterCallback callback, PrinterAdvanceConfig config) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (woyouService == null) {
                        // The toast and printFailed run through the UI handler, so callers get the
                        // callback there and not on this worker thread.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
                                callback.printFailed("The service has been disconnected!");
                            }
                        });
                        return;
                    }
                    try {
                        int height = 0;
                        int step = 1000;
                        int sleepStep = 5000;
                        int width = bitmap.getWidth();
                        int maxHeight = bitmap.getHeight();
                        // Print the bitmap in strips of 1000px, pausing after every 5000px
                        while (maxHeight - height > step) {
                            // Each strip gets its own enterPrinterBuffer and exitPrinterBuffer
                            // pair. For a 2500px bitmap, the loop prints rows 0-1000 and
                            // 1000-2000, then stops because 500 is not above 1000.
                            woyouService.enterPrinterBuffer(false);
                            woyouService.printBitmap(Bitmap.createBitmap(bitmap, 0, height, width, step), null);
                            woyouService.exitPrinterBuffer(true);
                            height = height + step;
                            // Heights grow by 1000, so this is true exactly at multiples of 5000.
                            // For example, a 6200px bitmap pauses 2500 ms after its fifth strip.
                            if (height % sleepStep == 0) {
                                SystemClock.sleep(2500);
                            }
                        }
                        // Because the loop stops while rows remain, the leftover is 1 to 1000 rows
                        // for any non-empty bitmap. For 2000px the loop prints one strip and this
                        // prints the other 1000.
                        if (maxHeight - height > 0) {
                            woyouService.enterPrinterBuffer(false);
                            woyouService.printBitmap(Bitmap.createBitmap(bitmap, 0, height, width, maxHeight - height), null);
                            woyouService.exitPrinterBuffer(true);
                        }
                        woyouService.lineWrap(1, null);
                        woyouService.cutPaper(null);
                        woyouService.lineWrap(1, null);
                        // The cast makes the multiply use long, so the seconds value becomes
                        // milliseconds without int overflow.
                        AndroidUtilities.getsUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.printSuccess();
                            }
                        }, (long) config.getTimeSleepPerBillPrint() * 1000L);
                    } catch (Exception e) {
                        // Any exception, including one from createBitmap or a null config, is
                        // logged and reported as printFailed with its message on the UI thread.
                        e.printStackTrace();
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.printFailed("" + e.getMessage());
                            }
                        });
                    }
                }
            }
        });
        // Maximum priority does not bypass LOCK; the thread still waits for any running locked
        // job.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    public ICallback generateCB(PrinterCallback callback) {
        return new ICallback.Stub() {
            @Override
            public void onRunResult(boolean isSuccess) throws RemoteException {

            }

            @Override
            public void onReturnString(String value) throws RemoteException {

            }

            @Override
            public void onRaiseException(int code, String msg) throws RemoteException {

            }

            @Override
            public void onPrintResult(int code, String msg) throws RemoteException {

            }
        };
    }

    /**
     * Uses the same disconnect check, LOCK and callback reporting as printBitmap; its printer
     * output is a five-line feed, a cut and a one-line feed, with success posted after the
     * configured seconds.
     */
    public void printText(final OrderModel order, final List<OrderItemModel> lstPayment, int printNumber, final PrinterCallback callback, final PrinterAdvanceConfig config) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (woyouService == null) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
                                callback.printFailed("The service has been disconnected!");
                            }
                        });

                        return;
                    }
                    try {
                        {
                            woyouService.lineWrap(5, null);
                            woyouService.cutPaper(null);
                            woyouService.lineWrap(1, null);
                            AndroidUtilities.getsUIHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.printSuccess();
                                }
                            }, (long) config.getTimeSleepPerBillPrint() * 1000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.printFailed("" + e.getMessage());
                            }
                        });
                    }
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }


    /**
     * Sends the whole bitmap in one call, without slicing or LOCK, then feeds mCutPaperTimes lines
     * and cuts.
     */
    public void printBitmapWithLineWrap(Bitmap bitmap, int mCutPaperTimes) {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.printBitmap(bitmap, null);
            woyouService.lineWrap(mCutPaperTimes, null);
            woyouService.cutPaper(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other synchronous commands, a RemoteException is only logged and the caller gets no
     * result.
     */
    public void openCashDrawer() {
        if (woyouService == null) {
            CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
            return;
        }
        try {
            woyouService.openDrawer(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * connectSuccess fires after binding, or at once when already bound; notConnectToService fires
     * when Android reports the connection lost.
     */
    public static interface OnConnectPrinterService {
        public void connectSuccess();

        public void notConnectToService();
    }
}
