/*
 * Drives receipt printers reached over TCP port 9100 and finds such printers on the local network.
 * Most print entry points start a new maximum-priority thread, open a socket into the shared
 * mSocket/mOut fields, stream raw command bytes, and close everything through clear(). They report
 * the outcome to the Handler as a ResultPrinter message. printEpsonImage instead builds a job
 * through PrintEpson and reports back through an OnPrinterListener on the UI handler. scanSocket
 * probes every address of the derived /24 prefix in an AsyncTask and hands the responders to
 * OnReceiveIpFromLanScanListener.
 */
package vn.valbetia.servicehour.task.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.epson.epos2.Epos2Exception;
import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DetailConfigPrinterFragment;
import vn.valbetia.servicehour.task.print.epson_printer.PrintEpson;
import vn.valbetia.servicehour.task.print.print_text.FormatPrintText;
import vn.valbetia.servicehour.task.print.xprinter.ServiceXPrinterUtil;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class LanPrinter {
    /**
     * Signal values stored in ResultPrinter.signal; openDrawer uses MSG_FAILED as the Message what
     * code instead.
     */
    public final static int MSG_FAILED = 0;
    public final static int MSG_SUCCESS = 1;
    public final static int MSG_FINISH = 2;
    private static final Object LOCK = new Object();
    /**
     * Read only by endData on the print thread, so setFunction must be called before a print
     * starts to affect that job.
     */
    private Function function = Function.NONE;
    /**
     * mSocket and mOut are shared by every print method and replaced on each call; the
     * socket-based print methods hold the LanPrinter monitor while using them.
     */
    private OutputStream mOut;
    private byte[] mByteBox;
    private Handler mHandler;
    private Socket mSocket;
    private AsyncTask<Void, Void, ArrayList<String>> mTask;
    /**
     * Set only by the fragment constructor; scanSocket dereferences it to reach WifiManager, so
     * scanning needs that constructor.
     */
    private DetailConfigPrinterFragment mCtx = null;
    /**
     * Echoed into every ResultPrinter so the receiver can tell jobs apart; it stays 0 unless the
     * third constructor is used.
     */
    private int mTypePrint;
    private OnReceiveIpFromLanScanListener mOnReceiveIpFromLanScanListener;
    /**
     * Overwritten by each print call; earlier threads keep running independently.
     */
    private Thread mThreadPrint;

    /**
     * The listener is bound only when the fragment implements OnReceiveIpFromLanScanListener;
     * otherwise scanSocket's result callback has no target.
     */
    public LanPrinter(DetailConfigPrinterFragment context, Handler handler) {
        if (context instanceof OnReceiveIpFromLanScanListener) {
            mOnReceiveIpFromLanScanListener = (OnReceiveIpFromLanScanListener) context;
        }
        mCtx = context;
        this.mHandler = handler;
    }

    public LanPrinter(Handler handler, OnReceiveIpFromLanScanListener lanScanListener) {
        this.mOnReceiveIpFromLanScanListener = lanScanListener;
        this.mHandler = handler;
    }

    /**
     * Leaves mCtx and the scan listener null, so an instance built this way is for printing only.
     */
    public LanPrinter(Handler handler, int typePrint) {
        this.mHandler = handler;
        this.mTypePrint = typePrint;
    }

    /**
     * Concatenates a command prefix and its argument bytes, e.g. {1,2} plus 7 gives {1,2,7}.
     */
    private static byte[] buildPOSCommand(byte[] command, byte... parameters) {
        byte[] buffer = new byte[command.length + parameters.length];

        System.arraycopy(command, 0, buffer, 0, command.length);
        System.arraycopy(parameters, 0, buffer, command.length, parameters.length);

        return buffer;
    }

    private String intToIp(long ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append((ipInt & ~0xFFFFFFL) >>> 24).append(".").append((ipInt & 0x00FF0000) >>> 16).append(".")
                .append((ipInt & 0x0000FF00) >>> 8).append(".").append((ipInt & 0x000000FF));
        return sb.toString();
    }

    /**
     * Exceptions are printed and swallowed, so this is callable from catch blocks. mSocket is
     * closed but keeps its reference.
     */
    private void clear() {
        try {
            if (mSocket != null) mSocket.close();
            if (mOut != null) {
                mOut.flush();
                mOut.close();
                mOut = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Message's default what code; receivers must read the ResultPrinter in obj for the
     * outcome.
     */
    private void sndHandlerMsg(int msg) {
        Message message = mHandler.obtainMessage();
        message.obj = new ResultPrinter(msg, mTypePrint);
        mHandler.sendMessage(message);
    }

    /**
     * Appends by reallocating: a 3-byte box plus 2 bytes becomes a new 5-byte array. mByteBox must
     * already be non-null.
     */
    private void sumBoxByte(byte[] bytes) {
        byte[] byteBox = this.mByteBox;
        byte[] buffer = new byte[byteBox.length + bytes.length];
        System.arraycopy(byteBox, 0, buffer, 0, byteBox.length);
        System.arraycopy(bytes, 0, buffer, byteBox.length, bytes.length);
        this.mByteBox = buffer;
    }

    /**
     * Only the ALARM function adds bytes after the cut; NONE sends nothing extra.
     */
    private void endData() {
        if (function == Function.ALARM)
            sndByte(BitmapToByte.FULL_COMMAND_ALARM);
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    /**
     * Unlike the print methods, success sends no message. Failure sends a bare MSG_FAILED what
     * code without a ResultPrinter.
     */
    public void openDrawer(final String ip) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSocket = new Socket(ip, 9100);
                    mOut = mSocket.getOutputStream();
                    mOut.write(BitmapToByte.FULL_COMMAND_OPEN_DRAWER);
                    clear();
                } catch (IOException e) {
                    clear();
                    Message message = mHandler.obtainMessage(MSG_FAILED);
                    mHandler.sendMessage(message);
                }
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }

    // Returns true also when the socket is no longer writable; only a write error reports false.
    private boolean sndByte(byte[] b) {
        if (b == null) {
            return false;
        }
        try {
            if (mSocket.isConnected() && !mSocket.isOutputShutdown()) {
                mOut.write(b);
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Each failed write is turned into an IOException, so one catch block handles a socket error
     * and a rejected write alike.
     */
    public void printEpson(final String ip, final Bitmap bitmap,PrinterAdvanceConfig printerAdvanceConfig) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LanPrinter.this) {
                        try {
                            mSocket = new Socket(ip, 9100);
                            mOut = mSocket.getOutputStream();

                            if (!sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER)) {
                                throw new IOException("write failed");
                            }
                            // Slices the bitmap into bands of at most partHeight rows. With height
                            // 2500 and partHeight 1000, bands start at rows 0 and 1000, and the
                            // remaining 500 rows go out after the loop. With height 2000, the
                            // second band is sent by the remainder branch because the test is
                            // strictly greater.
                            int partHeight = printerAdvanceConfig.getPixelsPerBuffer();
                            int y = 0;
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();

                            while (height - y > partHeight) {
                                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, y, width, partHeight);
                                if (!sndByte(BitmapToByte.initBitmapNotCutPaper(bitmap1, bitmap1.getWidth()))) {
                                    throw new IOException("write failed");
                                }
                                y = y + partHeight;
                            }
                            // Skipped when the height is an exact multiple already consumed by the
                            // loop, or when the bitmap has zero height.
                            if (height - y > 0) {
                                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, y, width, height - y);

                                if (!sndByte(BitmapToByte.initBitmapNotCutPaper(bitmap1, bitmap1.getWidth()))) {
                                    throw new IOException("write failed");
                                }
                            }
                            if (!sndByte(BitmapToByte.FULL_COMMAND_CUT_PAPER)) {
                                throw new IOException("write failed");
                            }
                            clear();
                            // The socket is already closed here; the success message is delayed by
                            // the configured seconds, e.g. 1.5 becomes 1500 ms.
                            SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                            sndHandlerMsg(MSG_SUCCESS);
                        } catch (IOException e) {
                            sndHandlerMsg(MSG_FAILED);
                            // A reset is attempted on whatever socket is still held; sndByte
                            // swallows any error, including a null socket, so clear() still runs.
                            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
                            clear();
                        }
                }
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }

    /**
     * Queues the whole bitmap into PrintEpson before connecting, so the connection is held only
     * for printData. Only Epos2Exception reaches onFailed; the listener may be null.
     */
    public void printEpsonImage(final String ip, final Bitmap bitmap, String configJson, OnPrinterListener onPrinterListener) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                PrinterAdvanceConfig printerAdvanceConfig = AdvanceConfigPrinterUtils.getConfig(0, configJson);
                // The lock is the ip String instance itself, because String.valueOf returns a
                // non-null String argument unchanged.
                synchronized (String.valueOf(ip)) {
                    try {
                        PrintEpson printEpson = new PrintEpson();
                        // Fixed 1000-row images regardless of the advance config, which here only
                        // supplies the post-print delay.
                        int partHeight = 1000;
                        int y = 0;

                        while (bitmap.getHeight() - y > partHeight) {
                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), partHeight);
                            printEpson.addImage(bitmap1);
                            y = y + partHeight;
                        }
                        if (bitmap.getHeight() - y > 0) {
                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), bitmap.getHeight() - y);
                            printEpson.addImage(bitmap1);
                        }
                        printEpson.addFeedLine(4);
                        printEpson.addCut();
                        printEpson.connect(ip);
                        try {
                            printEpson.printData();
                        } finally {
                            printEpson.clearCache();
                            printEpson.disconnectPrinter();
                        }
                        SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                        // Posting to the UI handler lets the listener touch views; the delay above
                        // runs on this worker thread first.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (onPrinterListener != null){
                                    onPrinterListener.onSuccess();
                                }
                            }
                        });
                    } catch (Epos2Exception e) {
                        e.printStackTrace();
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (onPrinterListener != null){
                                    onPrinterListener.onFailed("Error");
                                }
                            }
                        });
                    }

                }
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }

    /**
     * Disconnects the ServiceXPrinterUtil net port on the caller's thread before the worker
     * starts. clear() in finally closes the socket on every path.
     */
    public void printGeneral(final String ip, final Bitmap bitmap,PrinterAdvanceConfig printerAdvanceConfig) {
        ServiceXPrinterUtil.getInstance().disconnectNetPort();
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LanPrinter.this) {
                    try {
                        mSocket = new Socket(ip, 9100);
                        mOut = mSocket.getOutputStream();

                        // A false result means some band write failed. In that case no cut or
                        // reset was sent after the failing segment.
                        boolean result = printGeneralBySegments(bitmap, ip,printerAdvanceConfig.getPixelsPerBuffer());

                        if (!result) {
                            sndHandlerMsg(MSG_FAILED);
                        }else{
                            SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                            sndHandlerMsg(MSG_SUCCESS);
                        }
                    } catch (IOException e) {
                        sndHandlerMsg(MSG_FAILED);
                    } finally {
                        clear();
                    }
                }
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }

    /**
     * Same socket lifecycle as printGeneral, but the receipt is rendered as text bytes from the
     * order instead of a bitmap.
     */
    public void printGeneralText(final String ip, final OrderModel orderModel, final List<OrderItemModel> listOrderItems, final int paperWidth, PrinterAdvanceConfig printerAdvanceConfig) {
        ServiceXPrinterUtil.getInstance().disconnectNetPort();
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LanPrinter.this) {
                    try {
                        mSocket = new Socket(ip, 9100);
                        mOut = mSocket.getOutputStream();

                        boolean result = printGeneralByText(orderModel, listOrderItems, paperWidth, ip);
                        if (!result) {
                            sndHandlerMsg(MSG_FAILED);
                        }else{
                            SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                            sndHandlerMsg(MSG_SUCCESS);
                        }
                    } catch (IOException e) {
                        sndHandlerMsg(MSG_FAILED);
                    } finally {
                        clear();
                    }
                }
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }

    /**
     * splitBitmap divides the image by pixelLength rows. Each piece is sent as a complete raster
     * job, and the first failing piece aborts the rest. Only a fully sent image is followed by the
     * cut, the optional alarm, and a printer reset, whose write results are ignored.
     */
    private boolean printGeneralBySegments(final Bitmap bitmapIn, String ip,int pixelLength) {
        List<Bitmap> bitmaps = BitmapToByte.splitBitmap(bitmapIn,pixelLength);
        synchronized (String.valueOf(ip)) {
            for (Bitmap bitmap : bitmaps) {
                boolean result = printGeneral(bitmap);

                if (!result) {
                    return false;
                }
            }

            sndByte(BitmapToByte.FULL_COMMAND_CUT_PAPER);
            endData();
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);

            return true;
        }
    }

    /**
     * Same trailer as printGeneralBySegments: cut, optional alarm, and reset are sent only when
     * printText reports success.
     */
    private boolean printGeneralByText(final OrderModel orderModel, final List<OrderItemModel> listOrderItems, final int wCentimet, String ip) {
        synchronized (String.valueOf(ip)) {
            boolean result = printText(orderModel, listOrderItems, wCentimet);

            if (!result) {
                return false;
            }

            sndByte(BitmapToByte.FULL_COMMAND_CUT_PAPER);
            endData();
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);

            return true;
        }
    }

    /**
     * Sends the image as bands 24 rows tall, one 3-byte column slice per x. Every slice is
     * computed before any band is sent, so a 576x50 image yields 3 bands and 1728 slices held in
     * memory. Returns false on the first failed slice write or on any exception, after trying a
     * reset.
     */
    private boolean printGeneral(Bitmap bitmap) {
        try {
            boolean result;
            byte densityByte = (byte) 33;
            int widthLSB = bitmap.getWidth() & 0xFF;
            // The width is split little-endian into two bytes, e.g. 576 gives LSB 64 and MSB 2.
            int widthMSB = (bitmap.getWidth() >> 8) & 0xFF;
            byte[] nL = {(byte) widthLSB, (byte) widthMSB};

            byte[] cmd = buildPOSCommand(BitmapToByte.COMMAND_SELECT_BIT_IMAGE_MODE, densityByte, nL[0], nL[1]);
            // Set to 24, the same value as the band height stepped by both loops.
            byte[] cmdLineSpace = buildPOSCommand(BitmapToByte.COMMAND_SET_LINE_SPACING, (byte) 24);
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);

            List<byte[]> slicePrint = new ArrayList<>();
            int top = 0;
            while (top < bitmap.getHeight()) {
                for (int x = 0; x < bitmap.getWidth(); ++x) {
                    byte[] bytes = recollectSlice(top, x, bitmap);
                    slicePrint.add(bytes);
                }
                top += 24;
            }
            sndByte(cmdLineSpace);

            int counterSlice = 0;
            top = 0;
            // The second pass walks the bands in the same order as the first, so counterSlice
            // indexes slicePrint in step: band * width + x.
            while (top < bitmap.getHeight()) {
                sndByte(cmd);

                for (int x = 0; x < bitmap.getWidth(); ++x) {
                    result = sndByte(slicePrint.get(counterSlice++));

                    if (!result) {
                        // Only a failed slice write aborts. Failures of the mode, feed, and reset
                        // commands are ignored.
                        sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
                        return false;
                    }
                }

                top += 24;
                sndByte(BitmapToByte.FULL_COMMAND_PRINT_AND_FEED_PAPER);
            }

            sndByte(BitmapToByte.FULL_COMMAND_PRINT_AND_DELETE_BUFFER);
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
            return true;
        } catch (Exception e) {
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Wraps the body between buffer-clear and reset commands. Any exception makes the method
     * return false after a reset attempt.
     */
    private boolean printText(OrderModel orderModel, List<OrderItemModel> listOrderItems, int wCentimet) {
        try {

            sndByte(BitmapToByte.FULL_COMMAND_PRINT_AND_DELETE_BUFFER);
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);

            FormatPrintText formatPrintText = new FormatPrintText(0);
            // Both arguments null selects the test page from the print_text_test resource. A null
            // orderModel with a non-null list throws below and ends as false.
            if (orderModel == null && listOrderItems == null) {
                sndByte("\n\n".getBytes());
                sndByte((MyApp.getAppContext().getResources().getString(R.string.print_text_test) + "\n").getBytes());
                sndByte("\n\n".getBytes());
                sndByte("\n\n".getBytes());
            } else if (orderModel.getPrintTextPackage().isPrintKitchenMode()) {
                for (byte[] bytes : formatPrintText.printKitchen(orderModel, listOrderItems, wCentimet)) {
                    sndByte(bytes);
                }
            } else if (orderModel.getPrintTextPackage().isPrintReturn()) {
                for (byte[] bytes : formatPrintText.printReturn(orderModel, listOrderItems, wCentimet)) {
                    sndByte(bytes);
                }
            } else {
                for (byte[] bytes : formatPrintText.printBill(orderModel, listOrderItems, wCentimet)) {
                    sndByte(bytes);
                }
            }

            sndByte(BitmapToByte.FULL_COMMAND_PRINT_AND_DELETE_BUFFER);
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
            return true;
        } catch (Exception e) {
            sndByte(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only fully opaque pixels can print; any transparency reads as paper.
     */
    private static boolean shouldPrintColor(int pixel) {
        int alpha = pixel >> 24 & 255;

        if (alpha != 255) {
            return false;
        } else {

            int red = (pixel >> 16) & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = (pixel) & 0xFF;
            // Luma weighting: (200,200,200) gives 200 and prints, while (230,230,230) gives 230
            // and stays blank.
            int y = (int) ((0.299 * red) + (0.587 * green) + (0.114 * blue));

            return y < 220;
        }
    }

    // Packs the 24 dots below row y in column x into three bytes, top dot in the highest bit.
    private static byte[] recollectSlice(int y, int x, Bitmap img) {
        byte[] slices = new byte[]{0, 0, 0};
        int sliceHeight = 24;
        int sliceWidth = 8;

        // Three groups of 8 rows fill slices[0..2]. With y=0, dark dots at rows 0 and 9 give
        // slices[0]=0x80 and slices[1]=0x40.
        for (int sy = 0; sy < sliceHeight; sy += sliceWidth) {
            int pixel = 0;

            for (int b = 0; b < sliceWidth; ++b) {
                int bsy = y + sy + b;
                // Rows past the bottom edge stop the group early, leaving their bits 0 so the last
                // band is padded with blank dots.
                if (bsy >= img.getHeight()) {
                    break;
                }

                int shouldPrintColor = shouldPrintColor(img.getPixel(x, bsy)) ? 1 : 0;
                pixel |= shouldPrintColor << 7 - b;
            }

            slices[sy / sliceWidth] = (byte) pixel;
            if (sy / sliceWidth >= slices.length) {
                break;
            }
        }

        return slices;
    }

    /**
     * Needs the fragment constructor for mCtx and a bound listener, which onPostExecute calls
     * unconditionally.
     */
    public void scanSocket(final ProgressView progressView) {
        WifiManager wifiManager = (WifiManager) mCtx.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        String ip = intToIp(dhcpInfo.dns1);
        final String[] bytes = ip.split("\\.");
        // The DHCP value is little-endian, so the octets come out reversed.
        final String nex = bytes[3] + "." + bytes[2] + "." + bytes[1] + ".";
        mTask = new AsyncTask<Void, Void, ArrayList<String>>() {
            final int PORT = 9100;
            final int DETECT_TIMEOUT = 150;
            final int LAST_IP = 255;
            ArrayList<String> arrIP = new ArrayList<>();

            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                // Sequential probes of .1 through .255, so unreachable hosts can cost up to 255 ×
                // 150 ms ≈ 38 s in total.
                for (int i = 1; i <= LAST_IP; i++) {
                    try {
                        SocketAddress sockaddr = new InetSocketAddress(nex + i, PORT);
                        Socket sock = new Socket();
                        int timeoutMs = DETECT_TIMEOUT;
                        // Only a completed TCP connect within the timeout counts. Refused or
                        // timed-out addresses throw and are skipped.
                        sock.connect(sockaddr, timeoutMs);
                        arrIP.add(nex + String.valueOf(i));
                        sock.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return arrIP;
            }

            @Override
            protected void onPostExecute(ArrayList<String> strings) {
                super.onPostExecute(strings);
                // Runs on the UI thread, so stopping the progress view and delivering the list
                // happen there.
                progressView.stop();
                mOnReceiveIpFromLanScanListener.ReceiveIpFromLanScan(strings);
            }
        };
        mTask.execute();
    }

    public interface OnReceiveIpFromLanScanListener {
        void ReceiveIpFromLanScan(ArrayList<String> arrIP);
    }

    /**
     * Carried in Message.obj by sndHandlerMsg. signal is one of the MSG_ constants, and typePrint
     * is the value given to the constructor.
     */
    public static class ResultPrinter {
        public int signal;
        public int typePrint;

        public ResultPrinter(int signal, int typePrint) {
            this.signal = signal;
            this.typePrint = typePrint;
        }
    }

    /**
     * ALARM makes endData append the alarm command after a successful print; NONE is the default.
     */
    public enum Function {
        ALARM, NONE,
    }
}
