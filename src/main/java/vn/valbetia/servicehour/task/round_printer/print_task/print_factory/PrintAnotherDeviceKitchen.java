/*
 * Sends one kitchen order to a printer and reports the outcome. The constructor loads the first
 * printer configured for the printer type, and setParamPrint copies the order, items and flags
 * from the task. print then branches on the printer's connection type. Types "20" and "24" turn
 * the order into JSON and send it over the printer socket if the internet check passes, while "23"
 * builds a bar/kitchen response and enqueues it as a socket message. Any other type goes through
 * the order repository, which answers later through callbacks. Every branch shows a toast and then
 * calls onSuccess or onFailed.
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
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.PrinterSocket;
import vn.valbetia.servicehour.task.print.order_transfer.OrderSocketTransfer;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

public class PrintAnotherDeviceKitchen extends APrintTask {

    private Context context;


    private OrderModel orderModel;
    private List<OrderItemModel> items;
    private boolean isPrintAll = false;
    /**
     * This holds the value from setParamPrint, but branches "20" and "24" overwrite it with 2
     * before it is used.
     */
    private int kindPrint = 0;

    public PrintAnotherDeviceKitchen(Context context, int typePrinter) {
        this.context = context;
        // The first printer listed for this type is used; if that list is empty, get(0) throws and
        // no task object is created.
        this.printerModel = WorkWithDb.getInstance().getListPrinter(typePrinter + "").get(0);
    }

    @Override
    public void print() {
        if (printerModel.getType_connect().equals("20")){
            kindPrint = 2;
            if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
                // This call is only reached when the internet check passes; otherwise the else
                // branch reports failure.
                OrderSocketTransfer orderPrint = PrinterSocket.transferToOrderSocket(orderModel, items, 2, kindPrint);
                String json = new Gson().toJson(orderPrint);
                // memo_3 is parsed to an int and sent together with the printer's MAC and the
                // JSON.
                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(printerModel.getMemo_3()),
                        printerModel.getMac(), json);
                // Success is reported as soon as the send call returns, and it is reported
                // synchronously. Inside the queue service, that means the next task starts within
                // this call.
                onPrinterListener.onSuccess();
            } else {
                String message = context.getResources().getString(R.string.message_error_print)
                        + " :" + context.getResources().getString(R.string.dialog_no_connect_network);
                CustomToast.customToast(context, message,
                        Toast.LENGTH_LONG);
                onPrinterListener.onFailed(message);
            }
        } else if (printerModel.getType_connect().equals("23")) {
            // The builder receives orderModel.getTimesPrint, which setParamPrint set to the task's
            // remaining copy count.
            PrintBarkitchenReponse reponse = BarkitchenPrintBuilder
                    .build(orderModel,
                            items,
                            orderModel.getActionPrintKitchen(),
                            orderModel.getTimesPrint());

            if (reponse != null) {
                try {
                    Gson gson = GsonUtils.getParser();
                    String json = gson.toJson(reponse);

                    SocketMessage socketMessage = new SocketMessage(
                            json,
                            3
                    );

                    // The token returned for the queued message is recorded in pendingMessages.
                    String token = IpAddressHelper.enqueue(socketMessage);
                    IpAddressHelper.pendingMessages.add(token);
                    CustomToast.showToastSuccesstion(context, "Đã xử lý", Toast.LENGTH_SHORT);
                    onPrinterListener.onSuccess();
                } catch (Exception e) {
                    String message = context.getResources().getString(R.string.message_error_print) + " :" + e.getMessage();
                    CustomToast.showToastError(context, message, Toast.LENGTH_SHORT);
                    onPrinterListener.onFailed(message);
                }
            } else {
                // A null response from the builder is reported as a failure without attempting to
                // send.
                String message = "Đã xảy ra lỗi trong quá trình xử lý dữ liệu";
                CustomToast.showToastError(context, message, Toast.LENGTH_SHORT);
                onPrinterListener.onFailed(message);
            }
        }else if (printerModel.getType_connect().equals("24")) {
            kindPrint = 2;
            if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
                // This branch differs from "20" only in this step, which reworks topping notes on
                // the items before they are converted.
                PrintUtils.splitToppingNoteForWeb(items);
                OrderSocketTransfer orderPrint = PrinterSocket.transferToOrderSocket(orderModel, items, 2, kindPrint);
                String json = new Gson().toJson(orderPrint);
                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(printerModel.getMemo_3()),
                        printerModel.getMac(), json);
                onPrinterListener.onSuccess();
            } else {
                String message = context.getResources().getString(R.string.message_error_print)
                        + " :" + context.getResources().getString(R.string.dialog_no_connect_network);
                CustomToast.customToast(context, message,
                        Toast.LENGTH_LONG);
                onPrinterListener.onFailed(message);
            }
        } else {
            // Every other connection type reaches this branch, and here isPrintAll decides whether
            // all items or only new ones are sent. The result arrives later through one of three
            // callbacks.
            RepositoryOrder.getInstance().printKitchenItemNew(isPrintAll, printerModel.getMac(), orderModel, items, new DataSourceOrder.OnPrintOrderListener.OnPrintOrder() {
                @Override
                public void onFailed(String error) {
                    String message = context.getResources().getString(R.string.message_error_print) + " :" + error;
                    CustomToast.customToast(context, message,
                            Toast.LENGTH_LONG);
                    onPrinterListener.onFailed(message);
                }

                @Override
                public void printFailed() {
                    String message = context.getResources().getString(R.string.message_error_print);
                    CustomToast.customToast(context, message,
                            Toast.LENGTH_LONG);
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
    public void setParamPrint(PrintTaskModel paramPrint) {
        this.orderModel = paramPrint.getOrderModel();
        // The task's remaining copy count is written onto the shared order object itself, where
        // the "23" branch reads it.
        this.orderModel.setTimesPrint(paramPrint.getTimesPrint());
        this.items = paramPrint.getOrderItemList();
        this.isPrintAll = paramPrint.isPrintKitchenAll();
        this.kindPrint = paramPrint.getKindOfBillPrint();

    }

}
