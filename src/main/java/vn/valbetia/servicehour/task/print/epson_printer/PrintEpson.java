package vn.valbetia.servicehour.task.print.epson_printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

import vn.valbetia.servicehour.presentation.MyApp;

/**
 * Builds one Epson (TM-T82 class, ePOS2 SDK) print job: text, raw ESC/POS, images, feed and cut
 * are buffered, then connect + printData send them. Buffering steps report errors to the log only,
 * so a job is built in one go; connect and printData throw, and the caller fails the job.
 */
public class PrintEpson {
    private static final String TAG = "PrintEpson";
    /** Printer.TM_T82 series, ANK model. */
    private static final int SERIES_TM_T82 = 15;
    private static final int MODEL_ANK = 0;

    private final Printer printer;

    public PrintEpson() throws Epos2Exception {
        printer = new Printer(SERIES_TM_T82, MODEL_ANK, MyApp.getAppContext());
    }

    public void connect(String ip) throws Epos2Exception {
        printer.connect("TCP:" + ip, Printer.PARAM_DEFAULT);
    }

    public void printData() {
        try {
            printer.sendData(Printer.PARAM_DEFAULT);
        } catch (Epos2Exception e) {
            Log.e(TAG, "sendData: " + e);
        }
    }

    public void clearCache() {
        printer.clearCommandBuffer();
    }

    public void disconnectPrinter() {
        try {
            printer.disconnect();
        } catch (Epos2Exception e) {
            Log.e(TAG, "disconnect: " + e);
        }
    }

    /** At the bitmap's own size. */
    public void addImage(Bitmap bitmap) {
        try {
            // Same image settings as EpsonPrinterLanUtil: color 1, mode 2, halftone 2, default
            // brightness, no compression.
            printer.addImage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), 1, 2, 2, Printer.PARAM_DEFAULT, 0);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addImage: " + e);
        }
    }

    public void addFeedLine(int lines) {
        try {
            printer.addFeedLine(lines);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addFeedLine: " + e);
        }
    }

    /** Feeds to the cutter and cuts. */
    public void addCut() {
        try {
            printer.addCut(1);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addCut: " + e);
        }
    }

    /** 0 left, 1 center, 2 right. */
    public void setTextAlign(int align) {
        try {
            printer.addTextAlign(align);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addTextAlign: " + e);
        }
    }

    /** Character width and height multipliers, 1 to 8. */
    public void setTextSize(int width, int height) {
        try {
            printer.addTextSize(width, height);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addTextSize: " + e);
        }
    }

    public void setFont(int font) {
        try {
            printer.addTextFont(font);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addTextFont: " + e);
        }
    }

    /** The SDK's text language (6 is Vietnamese). */
    public void setLanguage(int language) {
        try {
            printer.addTextLang(language);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addTextLang: " + e);
        }
    }

    public void addText(String text) {
        try {
            printer.addText(text);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addText: " + e);
        }
    }

    /** ESC/POS bytes passed through as they are. */
    public void addRaw(byte[] bytes) {
        try {
            printer.addCommand(bytes);
        } catch (Epos2Exception e) {
            Log.e(TAG, "addCommand: " + e);
        }
    }
}
