/*
 * Defines the callbacks that deliver a captured bill Bitmap or a failure message.
 */
package vn.valbetia.servicehour.task.AppPrint.print_interface;

import android.graphics.Bitmap;

public interface CaptureBillListener {
    void onCreateBitmapSuccess(Bitmap bitmap);
    void onFailure(String error);
}
