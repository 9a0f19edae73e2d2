/*
 * Drives a network receipt printer through a bound PosprinterService. The shared instance binds
 * the service, then opens a network port on port 9100 to the stored IP address once the binder
 * arrives, and reports the result to an OnConnectPrinterService listener. printBitmap builds a
 * command list on a background thread and hands it to the binder, posting the outcome to the UI
 * handler. Every disconnect path ends in one shared callback that drops the binder, clears the
 * flag and unbinds, so the next connectPrinterService call binds again. printBitmap needs a
 * binder, so connectPrinterService must have succeeded first.
 */
package vn.valbetia.servicehour.task.print.xprinter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.PrinterCallback;

public class ServiceXPrinterUtil {
    /**
     * Set true only when the port opens, and false when opening fails or the port is closed.
     */
    public boolean mIsConnect = false;
    /**
     * Set only in onServiceConnected and cleared by the disconnect callback. Whether it is
     * non-null decides if connectPrinterService binds or only reopens the port.
     */
    private IMyBinder mIXprinterService;
    /**
     * Kept because binding is asynchronous and the port is opened later from onServiceConnected.
     * It is also compared to decide whether a reconnect can be skipped.
     */
    private String mIpAddress;
    /**
     * Application context stored by connect, so it is set before any binder exists; the disconnect
     * callback needs it to unbind.
     */
    private Context context;
    /**
     * Receives connectSuccess when the port opens and notConnectToService from handleDisconnect.
     */
    OnConnectPrinterService onConnectPrinterService;

    public interface OnConnectPrinterService {
        void connectSuccess();
        void notConnectToService();
    }

    /**
     * Created eagerly, so every caller shares one binder, address and listener.
     */
    private static ServiceXPrinterUtil serviceXPrinterUtil = new ServiceXPrinterUtil();

    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            mIXprinterService = (IMyBinder) arg1;
            // The address was stored by connect before bindService, so it is available here.
            connectNet(mIpAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Losing the service is handled like a failed port open: a disconnect is requested if
            // a binder is still held, and the listener is told.
            handleDisconnect();
        }
    };

    /**
     * Fields are stored before binding because onServiceConnected reads them. Starting the service
     * as well as binding keeps it running apart from this binding.
     */
    private void connect(Context context,OnConnectPrinterService onConnectPrinterService,String ipAddress) {
        mIpAddress = ipAddress;
        this.context = context.getApplicationContext();
        this.onConnectPrinterService = onConnectPrinterService;
        Intent intent = new Intent(context, PosprinterService.class);
        context.getApplicationContext().startService(intent);

        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Failure is reported the same way whether it arrives through the onfailed callback or as a
     * thrown exception: the flag is cleared and handleDisconnect runs.
     */
    private void connectNet(String ipAddress) {
        try {
            mIXprinterService.connectNetPort(ipAddress, 9100, new UiExecute() {
                @Override
                public void onsucess() {
                    mIsConnect = true;
                    if(onConnectPrinterService != null){
                        onConnectPrinterService.connectSuccess();
                    }
                }

                @Override
                public void onfailed() {
                    mIsConnect = false;
                    handleDisconnect();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mIsConnect = false;
            handleDisconnect();
        }
    }

    public static ServiceXPrinterUtil getInstance(){
        return serviceXPrinterUtil;
    }

    /**
     * The existing binding is reused only when a binder exists and the address matches exactly; a
     * null or different address opens the port again, on the existing binder if there is one,
     * otherwise by binding. On reuse the new listener is called once but not
     * stored, so later disconnect notices still go to the earlier listener. It must be non-null
     * here.
     */
    public void connectPrinterService(Context context,OnConnectPrinterService onConnectPrinterService,String ipAddress){
        if(mIXprinterService != null){
            if (ipAddress != null && ipAddress.equals(mIpAddress)){
                onConnectPrinterService.connectSuccess();
            }else {
                mIpAddress = ipAddress;
                this.onConnectPrinterService = onConnectPrinterService;
                connectNet(ipAddress);
            }
        }else {
            connect(context,onConnectPrinterService,ipAddress);
        }
    }

    /**
     * Does nothing when not bound; otherwise mDisconnectNetPort receives the result.
     */
    public void disconnectNetPort() {
        if (mIXprinterService != null) {
            mIXprinterService.disconnetNetPort(mDisconnectNetPort);
        }
    }

    /**
     * Both outcomes reset the same state, so even a failed close leaves the instance unbound and
     * ready to bind from scratch.
     */
    UiExecute mDisconnectNetPort = new UiExecute() {
        @Override
        public void onsucess() {
            mIXprinterService = null;
            mIsConnect = false;
            context.getApplicationContext().unbindService(connService);
        }

        @Override
        public void onfailed() {
            mIXprinterService = null;
            mIsConnect = false;
            context.getApplicationContext().unbindService(connService);
        }
    };

    /**
     * Called on connection failures and on service loss; the listener hears notConnectToService
     * even when no binder is held.
     */
    public void handleDisconnect() {
        if (mIXprinterService != null) mIXprinterService.disconnetNetPort(mDisconnectNetPort);
        if (onConnectPrinterService != null) {
            onConnectPrinterService.notConnectToService();
        }
    }

    /**
     * Commands go in this order: initialize, one raster image per slice, cut, then the optional
     * buzzer. Success is posted only after a pause of getTimeSleepPerBillPrint seconds; for
     * example, 1.5 becomes 1500 ms.
     */
    public void printBitmap(Bitmap printBmp, int paperWidth, boolean isAlarm, PrinterAdvanceConfig config,
                            PrinterCallback listener){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (String.valueOf(mIpAddress)) {//make sure synchronized,The multithreaded printing cannot be messed up!多线程打印时让其同步，不能乱套！
                    List<byte[]> list = new ArrayList<byte[]>();
                    try {
                        list.add(DataForSendToPrinterPos80.initializePrinter());
                        // splitBitmap cuts the image into chunks sized by getPixelsPerBuffer. Each
                        // chunk becomes a centered, thresholded raster command for the given paper
                        // width.
                        for (Bitmap bitmap : BitmapToByte.splitBitmap(printBmp,config.getPixelsPerBuffer())) {
                            list.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, paperWidth));
                        }
                        //print command cutting paper 打印指令，切纸
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(0x42, 1));

                        if (isAlarm) {//有声音提醒
                            list.add(DataForSendToPrinterPos80.printerOrderBuzzingHint(3, 4));
                        }
                        // The list is complete before this call; processDataBeforeSend only hands
                        // it over.
                        mIXprinterService.writeDataByYouself(new UiExecute() {
                            @Override
                            public void onsucess() {
                                // The pause runs on its own thread so the write callback is not
                                // held up.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SystemClock.sleep((long) (config.getTimeSleepPerBillPrint() * 1000));
                                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.printSuccess();
                                            }
                                        });
                                    }
                                });
                                thread.setPriority(Thread.MAX_PRIORITY);
                                thread.start();
                            }

                            @Override
                            public void onfailed() {
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The disconnect only starts here, because its result
                                        // arrives later through mDisconnectNetPort; the failure is
                                        // then reported.
                                        disconnectNetPort();
                                        listener.printFailed("writeDataByYouself : failed");
                                    }
                                });

                            }
                        }, new ProcessData() {
                            @Override
                            public List<byte[]> processDataBeforeSend() {
                                return list;
                            }
                        });
                    } catch (Exception e) {
                        // Catches errors from building commands or from starting the write, for
                        // example when no binder is set. The posted message can be null.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.printFailed(e.getMessage());
                            }
                        });

                    }
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }
}
