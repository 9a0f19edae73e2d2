/*
 * Maps a task's type code to the APrintTask implementation that will print it, and passes along
 * the task's printer type so that implementation can load its configured printer. The result is
 * used once per print attempt and then dropped.
 */
package vn.valbetia.servicehour.task.round_printer.print_task;

import android.content.Context;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.APrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintAnotherDeviceKitchen;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintAnotherDeviceReport;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintBitmapTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintStickerUsb;

public class FactoryPrintTask {
    public static final int TYPE_PRINT_BITMAP = 0;
    public static final int TYPE_PRINT_ANOTHER_DEVICE_BILL = 1;
    public static final int TYPE_PRINT_ANOTHER_DEVICE_KITCHEN = 2;
    public static final int TYPE_PRINT_USB_STICKER = 3;
    public static final int TYPE_PRINT_ANOTHER_DEVICE_REPORT = 4;
    /**
     * This code has no case of its own in newPrintTask, so a task with type 5 reaches default and
     * gets a PrintBitmapTask.
     */
    public static final int TYPE_PRINT_PRODUCT_CODE = 5;

    /**
     * The switch is on getTypePrintTask, while the log line and every constructor receive
     * getTypePrinter.
     */
    public static APrintTask newPrintTask(PrintTaskModel taskModel, Context context) {
        AppLog.error("print_sticker", "new " + taskModel.getTypePrinter());
        switch (taskModel.getTypePrintTask()) {
            // default sits just above the bitmap case and falls through to it, so any unmatched
            // code, such as 5 or -1, yields a PrintBitmapTask.
            default:
            case TYPE_PRINT_BITMAP:
                return new PrintBitmapTask(context, taskModel.getTypePrinter());
            case TYPE_PRINT_ANOTHER_DEVICE_BILL:
                return new PrintAnotherDeviceTask(context, taskModel.getTypePrinter());
            case TYPE_PRINT_ANOTHER_DEVICE_KITCHEN:
                return new PrintAnotherDeviceKitchen(context, taskModel.getTypePrinter());
            case TYPE_PRINT_USB_STICKER:
                return new PrintStickerUsb(context, taskModel.getTypePrinter());
            case TYPE_PRINT_ANOTHER_DEVICE_REPORT:
                return new PrintAnotherDeviceReport(context, taskModel.getTypePrinter());
        }
    }
}
