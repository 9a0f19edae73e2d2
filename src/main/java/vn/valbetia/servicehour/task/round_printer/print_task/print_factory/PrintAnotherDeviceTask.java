/*
 * Sends an order's items to a printer in one of four ways, chosen by the stored printer's
 * connection type, and reports the outcome through the listener inherited from APrintTask. The
 * constructor loads the printer record once. setParamPrint must then supply the order, items, copy
 * count and bill kind before print() is called; otherwise print() fails at once with "orderModel =
 * null". Types "20" and "24" serialize the order and hand it to PrinterSocket, "23" encodes a
 * built response and queues it on IpAddressHelper.messageQueue, and any other type goes through
 * RepositoryOrder.printOrderNew with a callback.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.service.socket.BarkitchenPrintBuilder;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketMessage;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrinterSocket;
import vn.valbetia.servicehour.task.print.order_transfer.OrderSocketTransfer;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

public class PrintAnotherDeviceTask extends APrintTask {

    private OrderModel orderModel;
    private int timesPrint;
    private List<OrderItemModel> itemsPrintAnotherDevice;
    private int kindPrint;
    private Context context;


    /**
     * Until setParamPrint runs, timesPrint defaults to 1 and kindPrint to 0. The printer id is
     * turned into a string for the lookup, and the first matching record is used, so at least one
     * printer must exist for that id.
     */
    public PrintAnotherDeviceTask(Context context, int printerId) {
        this.timesPrint = 1;
        this.kindPrint = 0;
        this.context = context;
        printerModel = WorkWithDb.getInstance().getListPrinter(printerId + "").get(0);
    }

    @Override
    public void print() {

        if (orderModel == null) {
            onPrinterListener.onFailed("orderModel = null");
            return;
        }

        // Connection types are compared as strings, and each value selects a separate branch
        // below.
        if (printerModel.getType_connect().equals("20")) {
            if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {

                // The copy argument here is the constant 1, so this route ignores timesPrint,
                // while the "23" and repository routes pass it on.
                OrderSocketTransfer orderSocketTransfer = PrinterSocket.transferToOrderSocket(orderModel, itemsPrintAnotherDevice, 1, kindPrint);
                String printOrder = new Gson().toJson(orderSocketTransfer);
                // memo_3 is converted with parseStringToInt and sent together with the printer's
                // mac value and the JSON payload.
                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(printerModel.getMemo_3()), printerModel.getMac(), printOrder);

                // Success is reported as soon as the send call returns, with no confirmation
                // awaited from the receiving device.
                onPrinterListener.onSuccess();
            } else {
                // The failure text joins two string resources with " :", and the same text is used
                // for both the toast and the listener.
                String message = context.getResources().getString(R.string.message_error_print) + " :" + context.getResources().getString(R.string.dialog_no_connect_network);
                CustomToast.customToast(context, message, Toast.LENGTH_LONG);
                onPrinterListener.onFailed(message);
            }
        } else if (printerModel.getType_connect().equals("23")) {
            // A null result means no printable data could be built, which is handled by the else
            // branch below.
            PrintBarkitchenReponse printBarkitchenReponse = BarkitchenPrintBuilder.buildResponse(orderModel, itemsPrintAnotherDevice,kindPrint,timesPrint);
            if (printBarkitchenReponse != null) {
                try {
                    // Handle the print request
                    String josnPrintBarkitchenReponse = GsonUtils.getParser().toJson(printBarkitchenReponse);
                    // The JSON payload is wrapped together with the constant 3 before being
                    // encoded into the key that gets queued.
                    SocketMessage connectionData = new SocketMessage(josnPrintBarkitchenReponse, 3);
                    String keyPrinter = IpAddressHelper.encode(connectionData);
                    // Enqueuing counts as success, so the listener fires before anything consumes
                    // the queued key.
                    IpAddressHelper.messageQueue.add(keyPrinter);
                    CustomToast.showToastSuccesstion(this.context, "Đã xử lý", Toast.LENGTH_SHORT);
                    onPrinterListener.onSuccess();
                } catch (Exception e) {
                    String message = context.getResources().getString(R.string.message_error_print) + " :" + e.getMessage();
                    CustomToast.showToastError(this.context, message, Toast.LENGTH_SHORT);
                    onPrinterListener.onFailed(message);

                }
            } else {
                CustomToast.showToastError(this.context, "Đã xảy ra lỗi trong quá trình xử lý dữ liệu", Toast.LENGTH_SHORT);
                onPrinterListener.onFailed("Đã xảy ra lỗi trong quá trình xử lý dữ liệu");
            }
        } else if (printerModel.getType_connect().equals("24")) {
            // This branch has the same steps as the "20" branch: it checks the internet,
            // serializes with copy count 1 and sends through PrinterSocket.
            if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {

                OrderSocketTransfer orderSocketTransfer = PrinterSocket.transferToOrderSocket(orderModel, itemsPrintAnotherDevice, 1, kindPrint);
                String printOrder = new Gson().toJson(orderSocketTransfer);
                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(printerModel.getMemo_3()), printerModel.getMac(), printOrder);

                onPrinterListener.onSuccess();
            } else {
                String message = context.getResources().getString(R.string.message_error_print) + " :" + context.getResources().getString(R.string.dialog_no_connect_network);
                CustomToast.customToast(context, message, Toast.LENGTH_LONG);
                onPrinterListener.onFailed(message);
            }
        } else {
            String mac = printerModel.getMac();
            // The action and the staff name for the printout are both read from the order itself,
            // and the listener is only notified from inside the callback below.
            RepositoryOrder.getInstance().printOrderNew(itemsPrintAnotherDevice, mac,
                    orderModel, orderModel.getAction(),timesPrint, orderModel.getStaffNamePrint(),
                    new DataSourceOrder.OnPrintOrderListener.OnPrintOrder() {
                @Override
                public void onFailed(String error) {
                    // Passes on the repository's error text, appended after the generic
                    // print-error resource.
                    String message = context.getResources().getString(R.string.message_error_print) + " :" + error;
                    CustomToast.customToast(context, message, Toast.LENGTH_LONG);
                    onPrinterListener.onFailed(message);
                }

                @Override
                public void printFailed() {
                    // This path has no detail from the repository, so the listener receives only
                    // the generic print-error text.
                    String message = context.getResources().getString(R.string.message_error_print);
                    CustomToast.customToast(context, message, Toast.LENGTH_LONG);
                    onPrinterListener.onFailed(message);
                }

                @Override
                public void printSuccess() {
                    CustomToast.customToast(context.getResources().getString(R.string.send_print_data_success), context);
                    onPrinterListener.onSuccess();
                }
            });
        }

    }

    @Override
    public void setParamPrint(PrintTaskModel printTaskModel) {
        // Each call overwrites all four print parameters, including the default timesPrint and
        // kindPrint set by the constructor.
        this.orderModel = printTaskModel.getOrderModel();
        this.timesPrint = printTaskModel.getTimesPrint();
        this.itemsPrintAnotherDevice = printTaskModel.getOrderItemList();
        this.kindPrint = printTaskModel.getKindOfBillPrint();
    }


}
