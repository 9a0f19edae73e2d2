/*
 * Models one row of the print-queue list: either a printer-type header, marked by a
 * typePrinterGroup other than -1, or a task row wrapping a PrintTaskModel with its 1-based
 * position in that type's queue. The selection flag is written by the adapter's checkboxes and
 * read by the presenter to decide what to print or cancel, and a task row can open the bill it
 * belongs to.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

public class ItemPrintQueueModel {
    private PrintTaskModel printTaskModel;
    private boolean isSelected = false;
    /**
     * -1 marks a task row; any other value is the printer-type index of a header row.
     */
    private int typePrinterGroup = -1;
    private int orderSort = 1;

    /**
     * Header row; it carries no PrintTaskModel.
     */
    public ItemPrintQueueModel(int typePrinterGroup) {
        this.typePrinterGroup = typePrinterGroup;
    }

    public ItemPrintQueueModel(PrintTaskModel printTaskModel, int orderSort) {
        this.printTaskModel = printTaskModel;
        this.typePrinterGroup = -1;
        this.orderSort = orderSort;
    }

    public int getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(int orderSort) {
        this.orderSort = orderSort;
    }

    public PrintTaskModel getPrintTaskModel() {
        return printTaskModel;
    }

    public void setPrintTaskModel(PrintTaskModel printTaskModel) {
        this.printTaskModel = printTaskModel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isItemGroup() {
        return typePrinterGroup != -1;
    }

    public int getTypePrinterGroup() {
        return typePrinterGroup;
    }

    public void setTypePrinterGroup(int typePrinterGroup) {
        this.typePrinterGroup = typePrinterGroup;
    }

    /**
     * Meant for task rows only, since header rows have no PrintTaskModel. Looks the order up by
     * server id first and falls back to the local id. It returns without navigating when the task
     * has no order, both ids are empty or neither lookup finds it. The found order's id and local
     * id are passed as strings to PrintOrderActivity.
     */
    public void navigateToBillDetail(Context context) {
        if (getPrintTaskModel().getOrderModel() == null) {
            return;
        }
        String orderServerId = getPrintTaskModel().getOrderModel().getOrderServerId();
        String orderLocalId = getPrintTaskModel().getOrderModel().getLocalId();

        if (TextUtils.isEmpty(orderServerId) && TextUtils.isEmpty(orderLocalId)) {
            return;
        }
        OrderModel orderModel = WorkWithDb.getInstance().getOrderBySvId(orderServerId);

        if (orderModel == null) {
            orderModel = WorkWithDb.getInstance().getOrderByLocalId(orderLocalId);
            if (orderModel == null) {
                return;
            }

        }
        Intent intent = PrintOrderActivity.getCallingIntent(context);
        intent.putExtra("orderID", orderModel.getId() + "");
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderModel.getLocalId() + "");
        intent.putExtra("isCreateOrder", true);
        context.startActivity(intent);

    }

}
