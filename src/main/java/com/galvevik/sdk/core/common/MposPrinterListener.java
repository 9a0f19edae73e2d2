/*
 * Receives printer callbacks, logs start and end, and turns errors and out-of-paper events into
 * error dialogs in the given Context. Error codes arrive as strings and map to localized
 * descriptions. The out-of-paper dialog shows once, then stays hidden until resetHaveShowError
 * clears the flag, so the caller has to reset it before a new print run for the dialog to appear
 * again.
 */
package com.galvevik.sdk.core.common;

import android.content.Context;

import com.galvevik.sdk.R;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.util.Utils;

import app.printer.PrinterListener;

public class MposPrinterListener implements PrinterListener {
    private static final String TAG = "MposPrinterListener";

    Context context;
    /**
     * Set after the first out-of-paper dialog; only resetHaveShowError clears it.
     */
    boolean haveShowError = false;

    public MposPrinterListener(Context context) {
        this.context = context;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public void onPrinterEnd(String info) {
        Utils.LOGD(TAG, "onPrinterEnd: ------>>" + info);
    }

    @Override
    public void onPrinterError(String info) {
        Utils.LOGD(TAG, "onPrinterError: " + info);
        String errDesc="";
        // Codes are matched as exact strings, so "1" and "01" need separate cases. Any other code,
        // e.g. "-5", leaves errDesc empty, and the dialog shows the default text followed by "(-5
        // )".
        switch (info){
            case "1":
            case "01":
            case "2":
                errDesc = getString(R.string.error_printer_1_2);
                break;
            case "-1":
            case "-2":
                errDesc = getString(R.string.error_printer_negative_1_2);
                break;
            case "-11":
                errDesc =getString(R.string.error_printer_negative_11);
                break;
            case "-12":
                errDesc =getString(R.string.error_printer_negative_12);
                break;

        }

        MyDialogShow.showDialogError(getString(R.string.error_printer_default)+"\n("+info +" "+errDesc+")",context);
    }

    @Override
    public void onPrinterOutOfPaper() {
        Utils.LOGD(TAG, "onPrinterOutOfPaper: ------->>");

        // ko cho dialog chạy kiểu nó hỏi đi hỏi lại pai
        if (!haveShowError) {
            MyDialogShow.showDialogError(getString(R.string.error_printer_out_of_paper), context);
            haveShowError = true;
        }

    }

    @Override
    public void onPrinterStart(String info) {
        Utils.LOGD(TAG, "onPrinterStart: ---------->>>" + info);
    }

    public void resetHaveShowError() {
        haveShowError = false;
    }
}
