// Stand-in for the Epson ePOS2 SDK's com.epson.epos2.printer.Printer (a device, not rebuilt): it buffers the
// commands it is given and, on sendData, keeps them in SENT (one entry a job) so a run can read what was printed,
// then reports success to the receive listener.
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {

    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int PARAM_DEFAULT = -2;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int PAPER_OK = 0;
    public static final int PAPER_NEAR_END = 1;
    public static final int PAPER_EMPTY = 2;
    public static final int NO_ERR = 0;
    public static final int MECHANICAL_ERR = 1;
    public static final int AUTOCUTTER_ERR = 2;
    public static final int UNRECOVER_ERR = 3;
    public static final int AUTORECOVER_ERR = 4;
    public static final int HEAD_OVERHEAT = 1;
    public static final int MOTOR_OVERHEAT = 2;
    public static final int BATTERY_OVERHEAT = 3;
    public static final int WRONG_PAPER = 4;
    public static final int BATTERY_LEVEL_0 = 0;
    public static final int BATTERY_LEVEL_6 = 6;
    public static final int CODE_SUCCESS = 0;

    /**
     * The jobs sent, in order; each is the target and its commands, e.g.
     * "TCP:192.168.1.20 | addTextAlign 1 | addImage 400x320 | addCut 1".
     */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private final List<String> buffer = new ArrayList<>();
    private String target;
    private boolean inTransaction;
    private ReceiveListener listener;

    /**
     * The series, language and context are ignored here; the ePOS2 SDK uses them to choose the
     * printer model and the text language.
     */
    public Printer(int series, int lang, Context context) throws Epos2Exception {
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (this.target != null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        this.target = target;
    }

    public void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        target = null;
        inTransaction = false;
    }

    public void beginTransaction() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        inTransaction = true;
    }

    public void endTransaction() throws Epos2Exception {
        if (!inTransaction) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        inTransaction = false;
    }

    public void addTextAlign(int align) throws Epos2Exception {
        buffer.add("addTextAlign " + align);
    }

    public void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode, int halftone,
                         double brightness, int compress) throws Epos2Exception {
        buffer.add("addImage " + width + "x" + height);
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
        buffer.add("addTextSize " + width + "x" + height);
    }

    public void addTextFont(int font) throws Epos2Exception {
        buffer.add("addTextFont " + font);
    }

    public void addTextLang(int lang) throws Epos2Exception {
        buffer.add("addTextLang " + lang);
    }

    public void addText(String data) throws Epos2Exception {
        buffer.add("addText " + data);
    }

    public void addCommand(byte[] data) throws Epos2Exception {
        // Only the byte count is recorded in the job text; the ePOS2 SDK queues the bytes
        // themselves for the printer.
        buffer.add("addCommand " + data.length + " bytes");
    }

    public void addFeedLine(int line) throws Epos2Exception {
        buffer.add("addFeedLine " + line);
    }

    public void addCut(int type) throws Epos2Exception {
        buffer.add("addCut " + type);
    }

    public void clearCommandBuffer() {
        buffer.clear();
    }

    /**
     * Here the status comes from the connection alone, and every other field is fixed. The ePOS2
     * SDK reports the state the printer itself returns.
     */
    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null);
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the buffered commands as one job in SENT and reports CODE_SUCCESS to the receive listener.
     */
    public void sendData(int timeout) throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        StringBuilder job = new StringBuilder(target);
        for (String command : buffer) {
            job.append(" | ").append(command);
        }
        SENT.add(job.toString());
        buffer.clear();
        if (listener != null) {
            // The listener is called on the calling thread before sendData returns. The ePOS2 SDK
            // calls onPtrReceive later, on a thread of its own, once the printer has processed the
            // job.
            listener.onPtrReceive(this, CODE_SUCCESS, getStatus(), "");
        }
    }
}
