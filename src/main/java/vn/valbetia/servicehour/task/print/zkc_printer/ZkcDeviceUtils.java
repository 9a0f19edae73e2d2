/*
 * Static helpers that each make sure AidZkcUtil is bound and then issue one customer-screen call
 * from connectSuccess. Their notConnectToService handlers are empty, so a failed or lost
 * connection is ignored. Because a new listener is stored only when binding starts, a later
 * service loss is reported to the listener of whichever call started the binding.
 */
package vn.valbetia.servicehour.task.print.zkc_printer;

import android.content.Context;
import android.graphics.Bitmap;

public class ZkcDeviceUtils {
    public static void hideCloseScreen(Context context){
        // When already bound, clearScreen starts immediately; otherwise it waits until the binding
        // completes.
        AidZkcUtil.getInstance().connectPrinterService(context, new AidZkcUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidZkcUtil.getInstance().clearScreen();
            }

            @Override
            public void notConnectToService() {

            }
        });
    }

    public static void showQRCodeOnScreen(Context context, final Bitmap bitmap) {
        AidZkcUtil.getInstance().connectPrinterService(context, new AidZkcUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidZkcUtil.getInstance().showBitmapOnScreen(bitmap);
            }

            @Override
            public void notConnectToService() {

            }
        });
    }

    public static void showTextOnScreen(Context context, final String text) {
        AidZkcUtil.getInstance().connectPrinterService(context, new AidZkcUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidZkcUtil.getInstance().showScreenText(text);
            }

            @Override
            public void notConnectToService() {

            }
        });
    }
}
