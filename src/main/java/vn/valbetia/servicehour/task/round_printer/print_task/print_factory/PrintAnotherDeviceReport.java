/*
 * Asks the order repository to print a report for one order on the first printer configured for
 * the task's printer type. The repository's three callbacks are turned into listener success or
 * failure. setParamPrint must run before print, because it copies the staff name, server order id
 * and status from the task's order, and print maps that status to an action.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import android.content.Context;
import android.widget.Toast;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class PrintAnotherDeviceReport extends APrintTask {

    private Context context;

    private String staffName;
    private String orderServerId;
    /**
     * Stays 0 until setParamPrint copies the order's status.
     */
    private int status = 0;


    public PrintAnotherDeviceReport(Context context, int typePrinter) {
        this.context = context;
        // An empty printer list for this type makes get(0) throw here, before any listener is set.
        this.printerModel = WorkWithDb.getInstance().getListPrinter(typePrinter + "").get(0);
    }

    @Override
    public void print() {
        String mac = printerModel.getMac();
        // CheckPrintTask converts the stored order status into the action code that is sent with
        // the report request.
        int actionPrint = CheckPrintTask.getActionPrintByStatus(status);
        RepositoryOrder.getInstance().printOrderReport(staffName,actionPrint, mac, orderServerId, new DataSourceOrder.OnPrintOrderListener.OnPrintOrder() {
            @Override
            public void onFailed(String error) {
                String message = context.getResources().getString(R.string.message_error_print) + " :" + error;
                CustomToast.customToast(context, message,
                        Toast.LENGTH_LONG);
                onPrinterListener.onFailed(message);
            }

            @Override
            public void printFailed() {
                CustomToast.customToast(context, context.getResources().getString(R.string.message_error_print),
                        Toast.LENGTH_LONG);
                // The toast shows the localized message, but the listener gets the fixed text
                // "print report error". The queue service logs that text and then puts the task
                // back at the head.
                onPrinterListener.onFailed( "print report error");
            }

            @Override
            public void printSuccess() {
                CustomToast.customToast(context.getResources().getString(R.string.send_print_data_success), context);
                onPrinterListener.onSuccess();
            }
        });

    }

    @Override
    public void setParamPrint(PrintTaskModel paramPrint) {
        this.staffName = paramPrint.getOrderModel().getStaffNamePrint();
        this.orderServerId = paramPrint.getOrderModel().getOrderServerId();
        // The status read here is mapped to an action only later, when print runs.
        this.status = paramPrint.getOrderModel().getStatus();
    }

}
