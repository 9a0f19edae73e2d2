/*
 * Prints barcode labels for a product list on the first printer stored under id "1", with feedback
 * given only through toasts. printProductCode picks the route from that printer's type_connect.
 * For "11" it builds a PrintStickerUsbXprinter whose callbacks run in sequence: bind, connect,
 * print the barcodes, and finally unbind. For "20" it serializes the products and sends them
 * through PrinterSocket when the internet check passes. Type "15" and any other value do nothing.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrintStickerUsbXprinter;
import vn.valbetia.servicehour.task.print.PrinterSocket;
import vn.valbetia.servicehour.task.print.order_transfer.OrderSocketTransfer;

public class PrintProductCode {

    /**
     * Set once in the constructor and read later by both printing routes.
     */
    List<ProductModel> productModels;
    Context context;
    private PrintStickerUsbXprinter printStickerUsbXprinter;

    public PrintProductCode(Context context, List<ProductModel> productModels) {
        this.context = context;
        this.productModels = productModels;

    }

    private void printUSB(final PrinterModel printerModel) {
        // The helper is stored in the field before any callback fires, because each callback
        // reaches it through printStickerUsbXprinter.
        printStickerUsbXprinter = new PrintStickerUsbXprinter(context, new PrintStickerUsbXprinter.OnBindServicePrintStickerListener() {
            @Override
            public void onBindSuccess() {
                try {
                    if (printerModel != null) {
                        // Connects using the printer's mac value together with the full printer
                        // record.
                        printStickerUsbXprinter.connect(printerModel.getMac(), printerModel);
                    } else {
                        printStickerUsbXprinter.connect(printerModel.getMac());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
					// If connecting throws, the user gets a toast and the service binding is
					// released, so no print follows.
					CustomToast.customToast(context, context.getResources().getString(R.string.no_sticker_printer_connect), Toast.LENGTH_SHORT);
					context.unbindService(printStickerUsbXprinter.getServiceConnection());
                }
            }
        }, new PrintStickerUsbXprinter.OnConnectPrintStickerListener() {
            @Override
            public void onConnectPrintStickerFailed() {
				// This toast is shown on MyApp's current activity instead of the stored context.
				CustomToast.customToast(MyApp.getActivity(), MyApp.getActivity().getResources().getString(R.string.no_sticker_printer_connect), Toast.LENGTH_LONG);
            }

            @Override
            public void onConnectPrintStickerSuccess() {

                // This is reached only after a successful connection, and it prints every product
                // in the list.
                printStickerUsbXprinter.printBarcodeFromProductList(productModels);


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

                // Shows progress as the success_print text followed by the count, for example
                // "<text> 2/5" after the second of five stickers.
                CustomToast.customToast(MyApp.getActivity(), context.getResources().getString(R.string.success_print) + " " + currentCount + "/" +
                                totolStstickerCount
                        , Toast.LENGTH_SHORT);
            }

            @Override
            public void onPrintDone(boolean isFishnish) {
                // The service is unbound whether or not isFishnish is true.
                context.unbindService(printStickerUsbXprinter.getServiceConnection());
            }
        });


    }

    /**
     * in qua posapp printer
     */
    void printPosapPrinter(PrinterModel printerModel) {
        // Without network access nothing is sent, and only an error toast is shown.
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            // This uses the product-list overload, so no order or copy count is involved.
            OrderSocketTransfer orderSocketTransfer = PrinterSocket.transferToOrderSocket(productModels);
            String printOrder = new Gson().toJson(orderSocketTransfer);

            PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(printerModel.getMemo_3()), printerModel.getMac(), printOrder);


        } else {

            String mess = context.getResources().getString(R.string.message_error_print) + " :" + context.getResources().getString(R.string.dialog_no_connect_network);
            CustomToast.customToast(context, mess, Toast.LENGTH_LONG);
        }
    }

    public void printProductCode() {
        // A null or empty result returns quietly, with no toast.
        List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter("1");
        if (printerModels == null || printerModels.size() == 0)
            return;

        PrinterModel printerModel = printerModels.get(0);
        // Only the first stored printer decides the route, based on the string value of its
        // type_connect.
        if (printerModel.getType_connect().equals("11")) {
            printUSB(printerModel);
        } else if (printerModel.getType_connect().equals("15")) {// chưa sử dụng

        } else if (printerModel.getType_connect().equals("20")) {
            printPosapPrinter(printerModel);
        }

    }

}
