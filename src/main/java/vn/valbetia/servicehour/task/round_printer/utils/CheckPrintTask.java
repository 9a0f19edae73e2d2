/*
 * Static checks on a PrinterModel: whether its status allows printing, whether its connect type is
 * one of two USB sticker codes, whether it is outside a set of five non-local connect codes, and a
 * mapping from a check status to a print-queue action code.
 */
package vn.valbetia.servicehour.task.round_printer.utils;

import vn.valbetia.servicehour.data.local.model.PrinterModel;

public class CheckPrintTask {

    public static boolean checkPrinterCanPrint(PrinterModel printerModel) {
        boolean result = false;
        if (printerModel.getStatus() == 1) {
            result = true;
        }
        return result;
    }

    public static boolean isPrintStickerUsb(PrinterModel printerModel) {
        boolean result = false;
        if (printerModel.getType_connect().equalsIgnoreCase("11") ||
                printerModel.getType_connect().equalsIgnoreCase("15")) {
            result = true;
        }
        return result;
    }

    public static boolean isPrinterLocal(PrinterModel printerModel) {
        // A printer counts as local unless its connect type is one of the five listed codes; a
        // null connect type would throw here.
        return !printerModel.getType_connect().equalsIgnoreCase("9") &&
                !printerModel.getType_connect().equalsIgnoreCase("10") &&
                !printerModel.getType_connect().equals("20") &&
                !printerModel.getType_connect().equalsIgnoreCase("23") &&
                !printerModel.getType_connect().equalsIgnoreCase("24");
    }

    // Maps a printer check status to the action taken on the print queue
    public static int getActionPrintByStatus(int status) {
        // The action stays 0 for status 1 and for any unlisted status; for example, status 2 gives
        // 0 while status 5 gives 4.
        int action = 0;
        switch (status) {
            case 1:
                break;
            case 4:
                action = 1;
                break;
            case 5:
                action = 4;
                break;
            case 7:
                action = 3;
                break;
        }
        return action;
    }
}
