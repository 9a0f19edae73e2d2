/*
 * Prints stickers for an order's items on a USB sticker printer as an APrintTask, reporting
 * through the inherited listener. setParamPrint keeps only items whose status is not 5, and
 * print() passes the printer's mac value to printSticker as the address. printSticker builds a
 * PrintStickerUsbXprinter whose callbacks chain bind, then connect, then print by bitmap or text
 * according to stored preferences, then report the result and unbind. A null or empty item list
 * reports success without touching the printer.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.PrintStickerUsbXprinter;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

/**
 *
 * Thực hiện in tem
 *
 */
public class PrintStickerUsb extends APrintTask {

    /**
     * Holds the context used for toasts and resource strings, while the service itself is bound
     * and unbound through the application context.
     */
    Context context;
    List<OrderItemModel> orderItems;
    private PrintStickerUsbXprinter printStickerUsbXprinter;

    /**
     * Uses the first printer record stored for this id, so at least one must exist.
     */
    public PrintStickerUsb(Context context, int printerId) {
        this.context = context;
        printerModel = WorkWithDb.getInstance().getListPrinter(printerId + "").get(0);
    }

    /*Trả về danh sách không có bồi hủy*/
    private List<OrderItemModel> filterItemsHaveCancel(List<OrderItemModel> orderItemModels) {
        // Builds a new list and leaves the input unchanged; for example, statuses [1, 5, 2] keep
        // two items.
        List<OrderItemModel> orderItems = new ArrayList<>();
        for (OrderItemModel item : orderItemModels) {
            if (item.getStatus() != 5) {
                orderItems.add(item);
            }
        }
        return orderItems;
    }

    /**
     * in tem cho tất cả sp trong danh sách
     */
    private void printSticker(final String ipAddress) {
        AppLog.error("print_sticker","start IP: "+ipAddress);
        // With nothing to print, the task counts as done and the printer is never contacted.
        if (orderItems == null || orderItems.size() == 0) {
            onPrinterListener.onSuccess();
            return;
        }

        // The helper is only constructed while the field is null, so at most one is built per task
        // instance.
        if (printStickerUsbXprinter == null) {
            printStickerUsbXprinter = new PrintStickerUsbXprinter(MyApp.getAppContext(), new PrintStickerUsbXprinter.OnBindServicePrintStickerListener() {
                @Override
                public void onBindSuccess() {
                        // ipAddress holds the printer's mac value, which print() passes in.
                        if (printerModel != null) {
                            printStickerUsbXprinter.connect(ipAddress, printerModel);
                        } else {
                            printStickerUsbXprinter.connect(ipAddress);
                        }
                }
            }, new PrintStickerUsbXprinter.OnConnectPrintStickerListener() {
                @Override
                public void onConnectPrintStickerFailed() {
                    CustomToast.customToast(context, context.getResources().getString(R.string.no_sticker_printer_connect), Toast.LENGTH_LONG);
                    // When the connection fails, the listener gets the fixed tag
                    // "print_sticker_failed" and the user gets a toast.
                    onPrinterListener.onFailed("print_sticker_failed");
                }

                @Override
                public void onConnectPrintStickerSuccess() {
                      // If the bitmap preference has never been stored, it defaults to true, so
                      // bitmap printing is the default.
                      boolean isPrintStickerPrintBitmap = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP", true);
                      if (isPrintStickerPrintBitmap) {
                          printStickerUsbXprinter.printStickerFromOrderItemListByBitmap(orderItems);
                      } else {
                          String paperSize = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", "30x50");
                          // The comparison is case-sensitive against "25X15", so only that exact
                          // value is rejected; "25x15" or the default "30x50" both fall through to
                          // text printing.
                          boolean isSize15x25 = paperSize.equals("25X15");
                          if (isSize15x25) {
                              // In text mode this paper size produces a failure and unbinds the
                              // service without printing anything.
                              onPrinterListener.onFailed("print_sticker_failed");
                              try {
                                  // unbindService can throw, for example when the connection is no
                                  // longer registered, so the exception is caught and only logged.
                                  MyApp.getAppContext().unbindService(printStickerUsbXprinter.getServiceConnection());
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                            } else { // 30x50
                                printStickerUsbXprinter.printStickersFromOrderItemListByText(orderItems);
                            }
                        }
                    }
            }, new PrintStickerUsbXprinter.OnPrintStickerListener() {
                @Override
                public void onPrintStickerSuccess() {

                }

                @Override
                public void onPrintStickerFailed(int errCode) {

                }

                @Override
                public void onPrintMultiStickerSuccess(int totolStstickerCount, int currentCount) {

                }

                @Override
                public void onPrintDone(boolean isFishnish) {
                    // The isFishnish flag alone decides whether the task reports success or
                    // failure.
                    if (isFishnish) {
                        onPrinterListener.onSuccess();
                    } else {
                        onPrinterListener.onFailed("print_sticker_failed");
                    }
                    try {
                        // The service is unbound after either outcome; any exception is only
                        // logged, so the result already reported stands.
                        MyApp.getAppContext().unbindService(printStickerUsbXprinter.getServiceConnection());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    @Override
    public void print() {
        // The stored mac value is used as the connection address.
        printSticker(printerModel.getMac());
    }

    @Override
    public void setParamPrint(PrintTaskModel printTaskModel) {
        // Replaces the item list with a filtered copy, leaving out items of status 5.
        orderItems = filterItemsHaveCancel(printTaskModel.getOrderItemList());
    }
}
