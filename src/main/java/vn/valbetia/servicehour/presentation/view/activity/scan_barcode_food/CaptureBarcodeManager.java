/*
 * CaptureManager subclass that keeps the scanning activity open after each decode and passes the
 * decoded text to a single callback instead of returning a result, leaving the activity to decide
 * when to close.
 */
package vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CaptureBarcodeManager extends CaptureManager{
    Activity mActivity;
    /**
     * Must be set before the first decode delivers a result, because returnResult calls it without
     * a null check.
     */
    OnResultBarcode onResultBarcode;
    interface OnResultBarcode{
        void resultScanOk(String text);
    }
    public CaptureBarcodeManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        mActivity = activity;
    }

    // keeps the activity open after each scan; use close() to finish
    @Override
    protected void closeAndFinish() {
    }

    /**
     * The only route to the library's close-and-finish behaviour.
     */
    public void close(){
        super.closeAndFinish();
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        onResultBarcode.resultScanOk(rawResult.getText());
    }

    public void setOnResultBarcode(OnResultBarcode onResultBarcode) {
        this.onResultBarcode = onResultBarcode;
    }
}
