/*
 * Prints one bitmap on an Epson printer over TCP and reports the outcome to a listener on the UI
 * thread. print() starts a worker thread that, while holding this instance's lock, creates the SDK
 * Printer, queues a centered image and a cut, then connects, checks status and sends. Failed steps
 * clear the Printer and report a stage-specific message. A successful send leaves the connection
 * open; the Printer's receive callback later ends the transaction, disconnects and clears the
 * Printer, also under the same lock. mPrinter is the shared state between these paths.
 */
package vn.valbetia.servicehour.task.print.epson_printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ResizeImage;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class EpsonPrinterLanUtil {

    /**
     * Null when no job holds a printer. Each helper that uses it returns early when it is null,
     * and jobs and the receive callback replace it only while holding this instance's lock.
     */
    private Printer mPrinter = null;
    /**
     * Replaced on every print call. It is passed to the Printer constructor and used for some
     * toasts, while the other toasts use the application context.
     */
    private Context mContext;

    /**
     * Returns true only when both the connect and beginTransaction succeed. A failed connect
     * toasts its message and returns false with nothing opened.
     */
    private boolean connectPrinter(String ip){
        if (mPrinter == null) {
            return false;
        }
        try {
            mPrinter.connect("TCP:"+ip, Printer.PARAM_DEFAULT);
        } catch (Exception e) {
            CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
            return false;
        }

        // Records whether the transaction opened. A failure to begin is only toasted here and is
        // turned into a disconnect and false just below.
        boolean isBeginTransaction = false;

        try {
            mPrinter.beginTransaction();
            isBeginTransaction = true;
        }
        catch (Exception e) {
            CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
        }

        if (isBeginTransaction == false) {
            // Both branches return false; an exception from the disconnect is swallowed.
            try {
                mPrinter.disconnect();
            }
            catch (Epos2Exception e) {
                // Do nothing
                return false;
            }
            return false;
        }

        return true;
    }

    /**
     * Queues a centered image and a cut into the Printer's command buffer without sending
     * anything. Width is capped at 400 and height set to 0.4 of the original. For example, a
     * 576x1000 bitmap is resized with target 400 and 400, while a 300x500 bitmap keeps width 300
     * and gets height 200.
     */
    private boolean createCouponData(Bitmap bitmap) {
        Bitmap resizeImage;
        int maxWidthImg = 400;

        if (mPrinter == null) {
            return false;
        }
        try {
            mPrinter.addTextAlign(Printer.ALIGN_CENTER);
            // The fraction is truncated by the int cast; a height of 999 gives 399.6, which
            // becomes 399.
            double heightExpect = 0.4 * bitmap.getHeight();
            int newHeight = (int) heightExpect;

            if (bitmap.getWidth() > maxWidthImg) {
                resizeImage = ResizeImage.resizeImageHasScaleHeight(bitmap, maxWidthImg, newHeight);
            } else {
                resizeImage = ResizeImage.resizeImageHasScaleHeight(bitmap, bitmap.getWidth(), newHeight);
            }

            // The image is added at the full size of the resized bitmap. The remaining numeric
            // arguments are passed as they stand.
            mPrinter.addImage(resizeImage, 0, 0, resizeImage.getWidth(), resizeImage.getHeight(), 1, 2, 2, -2.0, 0);

            mPrinter.addCut(1);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ends the transaction, then disconnects, and always finishes by finalizing. Each failure is
     * toasted on the UI thread but does not stop the next step.
     */
    private void disconnectPrinter() {
        if (mPrinter == null) {
            return;
        }
        try {
            mPrinter.endTransaction();
        }
        catch (final Exception e) {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
                }
            });
        }
        try {
            mPrinter.disconnect();
        }
        catch (final Exception e) {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
                }
            });
        }
        // Runs even when both earlier steps threw, so mPrinter is null after this call whenever it
        // was non-null before.
        finalizeObject();
    }

    /**
     * Clears queued commands and detaches the receive listener before dropping the reference. A
     * later receive event from this Printer therefore no longer reaches this class.
     */
    private void finalizeObject() {
        if (mPrinter == null) {
            return;
        }
        mPrinter.clearCommandBuffer();
        mPrinter.setReceiveEventListener(null);
        mPrinter = null;
    }

    /**
     * Posts the failure to the UI thread and skips the call when the listener is null.
     */
    private void handleFailed(String msg, OnPrinterListener listener) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * Creates a fresh Printer and installs the receive listener that later closes it. A
     * constructor failure is toasted and returns false, leaving mPrinter unchanged.
     */
    private boolean initializeObject() {
        try {
            // The two numeric arguments are passed as they stand; the context is the one stored by
            // the latest print call.
            mPrinter = new Printer(15, 0, mContext);
        }
        catch (Exception e) {
            CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
            return false;
        }

        mPrinter.setReceiveEventListener(new ReceiveListener() {
            @Override
            public void onPtrReceive(final Printer printer, final int code, final PrinterStatusInfo status, final String printJobId) {
                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.customToast("code: " + code + " - " + makeErrorMessage(status), mContext);
                        // The disconnect runs on a new thread so the UI thread never blocks on the
                        // lock while a job is running.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (EpsonPrinterLanUtil.this) {
                                    // disconnectPrinter works on the field and nulls it, so the
                                    // reporting printer is swapped in temporarily and the previous
                                    // value is then restored. If the previous value was that same
                                    // printer, the field stays null. If another job has since
                                    // created a different Printer, that one is kept.
                                    Printer current = mPrinter;
                                    mPrinter = printer;
                                    disconnectPrinter();
                                    mPrinter = current == printer ? null : current;
                                }
                            }
                        }).start();
                    }
                });
            }
        });

        return true;
    }

    /**
     * Printable means a status exists, the connection is not FALSE and the printer is online.
     * Paper, cover and error states are not checked here.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        if (status == null) {
            return false;
        }

        if (status.getConnection() == Printer.FALSE) {
            return false;
        }
        else if (status.getOnline() == Printer.FALSE) {
            return false;
        }

        return true;
    }

    /**
     * Builds a message by appending one resource string per matching condition, with no separator.
     * Offline plus cover open yields the two strings joined, and a status that matches nothing
     * yields "".
     */
    private String makeErrorMessage(PrinterStatusInfo status) {
        String msg = "";

        if (status.getOnline() == Printer.FALSE) {
            msg += MyApp.getAppContext().getResources().getString(R.string.handlingmsg_err_offline);
        }
        if (status.getConnection() == Printer.FALSE) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_no_response);
        }
        if (status.getCoverOpen() == Printer.TRUE) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_cover_open);
        }
        if (status.getPaper() == Printer.PAPER_EMPTY) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_receipt_end);
        }
        // Either a paper feed in progress or the panel switch being on adds the same message.
        if (status.getPaperFeed() == Printer.TRUE || status.getPanelSwitch() == Printer.SWITCH_ON) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_paper_feed);
        }
        if (status.getErrorStatus() == Printer.MECHANICAL_ERR || status.getErrorStatus() == Printer.AUTOCUTTER_ERR) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_autocutter);
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_need_recover);
        }
        if (status.getErrorStatus() == Printer.UNRECOVER_ERR) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_unrecover);
        }
        if (status.getErrorStatus() == Printer.AUTORECOVER_ERR) {
            if (status.getAutoRecoverError() == Printer.HEAD_OVERHEAT) {
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_overheat);
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_head);
            }
            if (status.getAutoRecoverError() == Printer.MOTOR_OVERHEAT) {
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_overheat);
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_motor);
            }
            if (status.getAutoRecoverError() == Printer.BATTERY_OVERHEAT) {
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_overheat);
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_battery);
            }
            if (status.getAutoRecoverError() == Printer.WRONG_PAPER) {
                msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_wrong_paper);
            }
        }
        if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_0) {
            msg += MyApp.getAppContext().getString(R.string.handlingmsg_err_battery_real_end);
        }

        return msg;
    }

    /**
     * Connects, checks status and sends the queued commands, returning true only when sendData did
     * not throw.
     */
    private boolean printData(String ip) {
        if (mPrinter == null) {
            return false;
        }

        if (!connectPrinter(ip)) {
            return false;
        }

        // Status is read after the transaction has begun, on the open connection.
        PrinterStatusInfo status = mPrinter.getStatus();

        if (!isPrintable(status)) {
            CustomToast.customToast(makeErrorMessage(status), mContext);
            // This path disconnects directly without ending the transaction and leaves mPrinter
            // set; print clears it afterwards through finalizeObject.
            try {
                mPrinter.disconnect();
            }
            catch (Exception ex) {
                // Do nothing
            }
            return false;
        }

        try {
            mPrinter.sendData(Printer.PARAM_DEFAULT);
            // Success leaves the connection and transaction open. They are closed by the receive
            // callback through disconnectPrinter once the printer reports.
            return true;
        }
        catch (Exception e) {
            CustomToast.customToast(e.getMessage(), MyApp.getAppContext());
            try {
                mPrinter.disconnect();
            }
            catch (Exception ex) {
                // Do nothing
            }
        }

        return false;
    }

    /**
     * Returns at once; all work runs on a new thread. Concurrent calls on one instance run one
     * after another because each job holds the instance lock for its whole run.
     */
    public void print(final Context mContext, final String ip, final Bitmap bitmap, final PrinterAdvanceConfig printerAdvanceConfig,
                      final OnPrinterListener listener){
        // Stored before the thread starts so that initializeObject and the toasts use this call's
        // context.
        this.mContext = mContext;
        Thread printThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is this instance, which owns mPrinter, so jobs and disconnects on it
                // wait for each other.
                synchronized (EpsonPrinterLanUtil.this) {
                    // The steps must run in this order: the Printer must exist before commands can
                    // be queued, and commands must be queued before printData sends them.
                    if (!initializeObject()) {
                        handleFailed("init printer fail", listener);
                        return;
                    }

                    if (!createCouponData(bitmap)) {//render data
                        // Clears the half-built buffer and reference so the next job starts from a
                        // fresh Printer.
                        finalizeObject();
                        handleFailed("send data fail", listener);
                        return;
                    }

                    if (!printData(ip)) {
                        finalizeObject();
                        handleFailed("print fail", listener);
                        return;
                    }
                    // The delay is in seconds; 1.5 sleeps 1500 ms. The sleep runs inside the lock,
                    // so the receive callback's disconnect waits until it ends.
                    SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                    // Success is posted once sendData has returned and the delay has passed,
                    // without waiting for the printer's own result from the receive callback.
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                }
            }
        });
        // Maximum thread priority is only a scheduling hint; it does not change the order imposed
        // by the lock.
        printThread.setPriority(Thread.MAX_PRIORITY);
        printThread.start();
    }
}
