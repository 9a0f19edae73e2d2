// Stand-in for the Sunmi built-in printer behind woyou.aidlservice.jiuiv5.IWoyouService (a device, not rebuilt):
// it keeps every command it is sent, in order, in SENT, so a run can read what was printed or shown.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WoyouPrinter extends IWoyouService.Stub {

    /**
     * One line a command, e.g. "printText: Total 10", "printBitmap: 384x200", "cutPaper".
     */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Nothing is printed: the command is only appended to SENT and any callback gets
     * onRunResult(true), never a failure, unlike the real service.
     */
    private static void keep(String command, ICallback callback) throws RemoteException {
        SENT.add(command);
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    private static String size(Bitmap bitmap) {
        return bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public void printerInit(ICallback callback) throws RemoteException {
        keep("printerInit", callback);
    }

    @Override
    public void printText(String text, ICallback callback) throws RemoteException {
        keep("printText: " + text, callback);
    }

    @Override
    public void lineWrap(int n, ICallback callback) throws RemoteException {
        keep("lineWrap: " + n, callback);
    }

    @Override
    public void cutPaper(ICallback callback) throws RemoteException {
        keep("cutPaper", callback);
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
        keep("printBitmap: " + size(bitmap), callback);
    }

    @Override
    public void enterPrinterBuffer(boolean clean) throws RemoteException {
        keep("enterPrinterBuffer: " + clean, null);
    }

    @Override
    public void exitPrinterBuffer(boolean commit) throws RemoteException {
        // With false, earlier buffered commands stay in SENT; the device would drop them
        // unprinted.
        keep("exitPrinterBuffer: " + commit, null);
    }

    @Override
    public void openDrawer(ICallback callback) throws RemoteException {
        keep("openDrawer", callback);
    }

    @Override
    public void sendLCDCommand(int flag) throws RemoteException {
        keep("sendLCDCommand: " + flag, null);
    }

    @Override
    public void sendLCDString(String string, ICallback callback) throws RemoteException {
        keep("sendLCDString: " + string, callback);
    }

    @Override
    public void sendLCDDoubleString(String topText, String bottomText, ICallback callback) throws RemoteException {
        keep("sendLCDDoubleString: " + topText + " | " + bottomText, callback);
    }

    @Override
    public void sendLCDBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
        keep("sendLCDBitmap: " + size(bitmap), callback);
    }
}
