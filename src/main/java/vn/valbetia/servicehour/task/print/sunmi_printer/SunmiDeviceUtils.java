/*
 * Sends commands to the device LCD through AidlUtil: each method asks for a printer-service
 * connection and issues its LCD call only inside connectSuccess, once the connection is reported.
 * A failed connection does nothing, and any exception from the LCD call is only printed.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer;

import android.content.Context;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.AidlUtil;

public class SunmiDeviceUtils {

    /**
     * Method xóa nội dung màn hình LCD
     */
    public static void hideCloseScreen(Context context) {
        AidlUtil.getInstance().connectPrinterService(context, new AidlUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                try {
                    // Runs only after the service reports a connection.
                    AidlUtil.getInstance().eraserLCD();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notConnectToService() {

            }
        });
    }

    /**
     * Method hiển thị tổng tiền lên màn hình LCD
     */
    public static void showTextOnScreen(Context context, String content) {
        AidlUtil.getInstance().connectPrinterService(context, new AidlUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                try {
                    // The top text is the label_total string followed by ": ", and the bottom text
                    // is the caller's content as given.
                    AidlUtil.getInstance().sendTopAndBottomTextToLCD(context.getResources().getString(R.string.label_total)+": ", content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notConnectToService() {

            }
        });

    }
}
