/*
 * Lazily builds one instance whose static maps link a printer type key to a reset script path and
 * to a wait in milliseconds after a reset. Only key "5" is filled, with "Forms/oreset_1" and 7000.
 * The public static maps stay null until the first getInstance call fills them.
 */
package vn.valbetia.servicehour.task.print.ResetPrinter;

import java.util.HashMap;
import java.util.Map;

public class PrinterResetConstant {
    private static String POS_EPSION = "5";
    private static PrinterResetConstant mInstance;
    public static Map<String, String> resetPrinterScript;
    public static Map<String, Integer> sleepTimePrinter;

    public static PrinterResetConstant getInstance() {
        if (mInstance == null) {
            mInstance = new PrinterResetConstant();
            resetPrinterScript = new HashMap();
            sleepTimePrinter = new HashMap();
            resetPrinterScript.put(POS_EPSION, "Forms/oreset_1");
            sleepTimePrinter.put(POS_EPSION, Integer.valueOf(7000));
        }
        return mInstance;
    }

    public Map<String, String> getResetPrinterScript() {
        return resetPrinterScript;
    }

    public Map<String, Integer> getSleepTimePrinter() {
        return sleepTimePrinter;
    }
}
