/*
 * Reaches a device service through an implicit intent with a fixed package and action, and uses
 * the RemoteDeviceService AIDL interface for printing bitmaps and drawing on a customer screen. A
 * single shared instance binds once. The connected state is just whether the interface is
 * non-null; it is set in onServiceConnected and cleared in onServiceDisconnected, and both tell
 * the stored listener. Each operation runs on a new thread. printBitmap runs one job at a time
 * under the instance lock and posts its result to the UI handler. The screen methods do nothing
 * when not connected.
 */
package vn.valbetia.servicehour.task.print.zkc_printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import device.remote.RemoteDeviceService;

import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ResizeImage;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.PrinterCallback;

public class AidZkcUtil {
    /**
     * The package and action together identify the service to bind, since the intent names no
     * class.
     */
    private static final String SERVICE＿PACKAGE = "com.smartdevice.aidl";
    private static final String SERVICE＿ACTION = "com.zkc.aidl.all";
    private static AidZkcUtil mAidZkcUtil = new AidZkcUtil();
    /**
     * Null until onServiceConnected, and null again after onServiceDisconnected; isConnect reads
     * only this.
     */
    private RemoteDeviceService mIzkcService;
    /**
     * Replaced only when a new bind starts.
     */
    OnConnectPrinterService onConnectPrinterService;
    private Context context;

    public interface OnConnectPrinterService {
        void connectSuccess();
        void notConnectToService();
    }

    /**
     * Private, so getInstance's object is the only instance.
     */
    private AidZkcUtil() {
    }

    private ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("client", "onServiceDisconnected");
            mIzkcService = null;
            if (onConnectPrinterService != null) {
                onConnectPrinterService.notConnectToService();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("client", "onServiceConnected");
            // asInterface turns the raw binder into a RemoteDeviceService that the rest of the
            // class calls.
            mIzkcService = RemoteDeviceService.Stub.asInterface(service);
            if (onConnectPrinterService != null) {
                onConnectPrinterService.connectSuccess();
            }
        }
    };

    public static AidZkcUtil getInstance() {
        return mAidZkcUtil;
    }

    public boolean isConnect(){
        return mIzkcService != null;
    }

    /**
     * When already connected, connectSuccess runs at once on the caller's thread and the listener
     * is not stored. Otherwise connectSuccess comes later through onServiceConnected. If several
     * calls arrive before binding completes, only the listener stored last is called.
     */
    public void connectPrinterService(Context context, OnConnectPrinterService onConnectPrinterService) {
        if (this.isConnect()) {
            onConnectPrinterService.connectSuccess();
        }else {
            this.context = context.getApplicationContext();
            this.onConnectPrinterService = onConnectPrinterService;
            Intent intent = new Intent();
            intent.setPackage(SERVICE＿PACKAGE);
            intent.setAction(SERVICE＿ACTION);
            context.getApplicationContext().startService(intent);

            context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The bitmap is resized to mWidth with its height unchanged, split into chunks by
     * getPixelsPerBuffer, and each chunk is converted and written to the "printer" channel.
     * Success is posted after one pause, and the finally block pauses again. With a 2-second
     * setting, the success callback comes about 2 s after writing ends, and the next queued job
     * waits about 4 s.
     */
    public void printBitmap(final Bitmap bitmap, PrinterAdvanceConfig config, int mWidth,
                            final PrinterCallback mPrinterCallback){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Lock on the instance so a disconnected (null) service still reaches the failure branch
                synchronized (AidZkcUtil.this) {
                    if (mIzkcService != null) {
                        try {
                            for (Bitmap bmpPrint : BitmapToByte.splitBitmap(ResizeImage.resizeImage(bitmap,mWidth,bitmap.getHeight()),
                                    config.getPixelsPerBuffer())) {

                                byte[] bytes = BitmapToByte.StartBmpToPrintCode(bmpPrint);
                                mIzkcService.writeData("printer", bytes);
                            }
                            SystemClock.sleep((long) (config.getTimeSleepPerBillPrint() * 1000));

                            // Print success 打印成功
                            callSuccessMainThread(mPrinterCallback);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            //print failed 打印失败
                            callFailedMainThread(mPrinterCallback, "" + e.getMessage());
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException from resizing, splitting or converting
                            // is reported with a fixed message instead of its own.
                            e.printStackTrace();
                            //print failed 打印失败
                            callFailedMainThread(mPrinterCallback, "Config wrong paper size");
                        }catch (Exception e) {
                            e.printStackTrace();
                            //print failed 打印失败
                            callFailedMainThread(mPrinterCallback, "" + e.getMessage());
                        }finally {
                            SystemClock.sleep((long) (config.getTimeSleepPerBillPrint() * 1000));
                        }
                    } else {
                        // Without a service, nothing is written: the user sees a toast and the
                        // callback gets a failure.
                        CustomToast.customToast(context, "The service has been disconnected!", Toast.LENGTH_LONG);
                        // Print failed 打印失败
                        callFailedMainThread(mPrinterCallback, "The service has been disconnected!");
                    }
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Both helpers post to the UI handler, so printer callbacks always run on the main thread.
     */
    private void callFailedMainThread(final PrinterCallback printerCallback, final String message) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                printerCallback.printFailed(message);
            }
        });
    }

    private void callSuccessMainThread(final PrinterCallback printerCallback) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                printerCallback.printSuccess();
            }
        });
    }


    /**
     * Errors are only logged, and nothing is reported back; when not connected the thread does
     * nothing.
     */
    public void showBitmapOnScreen(final Bitmap bm){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mIzkcService != null){
                        mIzkcService.setDensity(1);
                        mIzkcService.isWorking();
                        mIzkcService.scanBitmap(bm);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * The text is rendered to a bitmap before the connection check, then drawn with blue and black
     * as the two color arguments.
     */
    public void showScreenText(final String money) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapToByte.parseStringToBitmap(money);
                try {
                    if(mIzkcService != null){
                        mIzkcService.setDensity(1);
                        mIzkcService.drawImage(Color.BLUE, Color.BLACK, bitmap);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Sets density to 0, whereas the show methods set 1; no other call is made.
     */
    public void clearScreen() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mIzkcService != null){
                        mIzkcService.setDensity(0);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }
}
