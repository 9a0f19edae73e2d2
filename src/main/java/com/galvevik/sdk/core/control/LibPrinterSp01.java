/*
 * Prints on the SP01 reader through the device's DeviceManager. Construction is refused unless
 * LibReaderController.isP20L() is true; it then obtains the manager and binds its print service
 * with the caller's listener. Every printing method returns early when the manager is null. Text
 * printing applies a default format on its first use unless setTextFormat has already run, which
 * the shared initTextFormat flag tracks. disconnectPrinter unbinds the service and clears the
 * listener, ending the session the constructor opened.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.util.Utils;

import app.device.DeviceManager;
import app.printer.PrintItem;
import app.printer.PrinterListener;

import java.util.ArrayList;

/**
 * Class dùng riêng cho in trên reader SP01
 */

public class LibPrinterSp01 {
    private static final String TAG = "LibPrinter";
    DeviceManager smartPosApi;
    /**
     * Status value that printBitmap and printText compare device results against to decide
     * success.
     */
    int RESPONSE_CODE_SUCCESS = 0;
    boolean initTextFormat = false;
    static final int NUM_CHAR_SIZE_HUGE = 16;
    static final int NUM_CHAR_SIZE_LARGE = 24;
    static final int NUM_CHAR_SIZE_MIDDLE = 32;
    static final int NUM_CHAR_SIZE_SMALL = 48;

    public LibPrinterSp01(@NonNull Context context, @NonNull PrinterListener listener) throws Exception {

        // Any other device type makes construction throw, so an instance can only exist on that
        // reader.
        if (!LibReaderController.isP20L()) {
            throw new Exception("Library is only use for reader SP01.");
        } else {
            // Must run before initPrinter, which calls methods on the manager obtained here.
            initSmartPos(context);
            initPrinter(listener);
        }
    }

    /**
     * Khởi tạo printer
     */
    private boolean initPrinter(PrinterListener listener) {
        boolean res = smartPosApi.bindPrintService();
        smartPosApi.setPrinterListener(listener);
        Utils.LOGD(TAG, "initPrinter: res=" + res);
        return res;
    }

    /**
     * Lấy ra SDK của thiết bị, dùng để in
     */
    private void initSmartPos(@NonNull Context context) {
        smartPosApi = DeviceManager.getInstance(context.getApplicationContext());
    }

    /**
     * Disconnect với printer
     */
    public void disconnectPrinter() {
        if (smartPosApi != null) {
            smartPosApi.unbindPrintService();
            smartPosApi.setPrinterListener(null);
        }
    }

    /**
     * In một array các Item
     */
    public boolean printArrElement(ArrayList<PrintItem> arr) {
        if (smartPosApi == null || arr == null || arr.size() == 0)
            return false;

        // Every item is queued first and a single print call then outputs them together. The
        // result of print() is not checked, so true only means the job was submitted.
        for (PrintItem element : arr)
            smartPosApi.addPrintItem(element);
        smartPosApi.print();
        return true;
    }

    /**
     * In một ảnh là kiểu bitmap
     *
     * @return true: việc in ảnh thành công, false: không thể in ảnh
     */
    public boolean printBitmap(@NonNull Bitmap bitmap) {
        if (smartPosApi == null)
            return false;

        int res = smartPosApi.printBitmap(bitmap);
        Utils.LOGD(TAG, "printBitmap: res=" + res);
        return res == RESPONSE_CODE_SUCCESS;
    }

    /**
     * In một text
     */
    public boolean printText(@NonNull String text) {

        if (TextUtils.isEmpty(text) || smartPosApi == null)
            return false;

        // A call with no prior format applies size 3 and align 1; later calls keep whatever format
        // is current.
        if (!initTextFormat)
            setTextFormat(3, 1);

        return smartPosApi.printMultiline(text) == RESPONSE_CODE_SUCCESS;
    }

    /**
     * Đẩy ra số dòng trống
     */
    public void pushPage(int num) {
        if (smartPosApi == null)
            return;
        // Each step passes 5000 to feedPaper; a num of zero or less feeds nothing.
        for (int i = 0; i < num; i++) {
            smartPosApi.feedPaper(5000);
        }
    }

    /**
     * Định dạng chữ thường
     */
    public void setTextFormat(int size, int align) {
        setTextFormat(size, align, false);
    }

    /**
     * Định dạng chữ
     */
    public void setTextFormat(int size, int align, boolean isBold) {
        if (smartPosApi == null)
            return;
        Bundle format = new Bundle();
        format.putInt("size", size);
        format.putInt("align", align);
        format.putInt("cnFont", 2);
        format.putBoolean("bold", isBold);

        // The boolean outcome is mapped to 0 or 1 only for the log line. The format is marked as
        // initialised even when the device rejects it.
        int res = smartPosApi.setPrintParameters(format) ? RESPONSE_CODE_SUCCESS : 1;

        Utils.LOGD(TAG, "setTextFormat() called with: size = [" + size + "], align = [" + align + "]], isBold = [" + isBold + " res=" + res);

        initTextFormat = true;
    }


}
