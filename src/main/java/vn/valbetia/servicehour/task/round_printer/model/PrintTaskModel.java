/*
 * Holds one print job: its bill kind, task type, target printer queue index, copies still to
 * print, the order and items being printed, and the path of a saved bill image. Being
 * Serializable, tasks are stored inside the persisted print queues.
 * setKindOfBillPrintByOrderStatus maps an order status to one of the KIND_OF constants.
 * getAliasOrderName builds the coloured label shown for the job, looking the order up in the
 * database when the copy held here lacks a table name or order code. hashPrintNext decides whether
 * another copy follows a successful print.
 */
package vn.valbetia.servicehour.task.round_printer.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.StringHelper;

public class PrintTaskModel implements Serializable {
    public static final int KIND_OF_TEMP_BILL = 0;  // Bill tạm
    public static final int KIND_OF_PAYMENT_BILL = 1; // Bill thanh toán
    public static final int KIND_OF_CANCEL_BILL = 2; // Bill hủy
    public static final int KIND_OF_OWE_BILL = 3; // Bill ghi nợ
    public static final int KIND_OF_KITCHEN_BILL = 4; // Bill bếp
    public static final int KIND_OF_KITCHEN_PRODUCT_CANCEL_BILL = 5; // In cho từng sản phẩn bị hủy
    public static final int KIND_OF_BEFORE_RECEIVE_BILL = 6; // Hóa đơn trước khi thanh toán
    public static final int KIND_OF_SHIFT_TRANSFER_BILL = 7; // Hóa đơn bàn giao ca
    public static final int KIND_OF_MERGE_BILL = 8; // Hóa đơn gộp bàn
    public static final int KIND_OF_KITCHEN_PRODUCT_CHANGE_QUANTITY_BILL = 9; // In cho từng sản phẩm khi thay đổi số lượng
    public static final int KIND_OF_KITCHEN_RETURN_PRODUCT = 10; // In cho từng sản phẩm khi trả lại

    /**
     * Holds one of the KIND_OF constants, 0 to 10; a new task starts as a temporary bill.
     */
    int kindOfBillPrint = KIND_OF_TEMP_BILL;
    /**
     * Both start at 0. typePrintTask indexes the R.array.type_print strings used as a fallback
     * label. typePrinter picks the queue in PrintRoundQueue's array, so it has to be a valid index
     * there, normally 0 to 6.
     */
    int typePrintTask, typePrinter = 0;
    /**
     * Copies still to print; the printing code lowers it by one after each successful copy.
     */
    int timesPrint = 1;

    private int pageSize;

    String pathBitmap;
    boolean isPrintKitchenAll = false;
    OrderModel orderModel; // Lưu thông tin phiếu purchaseOrder
    List<OrderItemModel> orderItemList; // Lưu thông tin các sản phẩm

    long timestampPrint;

    public int getKindOfBillPrint() {
        return kindOfBillPrint;
    }

    public void setKindOfBillPrint(int kindOfBillPrint) {
        this.kindOfBillPrint = kindOfBillPrint;
    }

    /**
     * Statuses below 4 and status 9 give a temporary bill, 4 and 6 a payment bill, 5 a cancel
     * bill, 7 an owe bill and 8 a merge bill. Any other value, for example 10, also falls back to
     * a temporary bill.
     */
    public void setKindOfBillPrintByOrderStatus(int orderStatus) {
        if (orderStatus < 4 || orderStatus == 9) {
            this.kindOfBillPrint = KIND_OF_TEMP_BILL;
        } else if (orderStatus == 4
                || orderStatus == 6) {
            this.kindOfBillPrint = KIND_OF_PAYMENT_BILL;
        } else if (orderStatus == 5) {
            this.kindOfBillPrint = KIND_OF_CANCEL_BILL;
        } else if (orderStatus == 7) {
            this.kindOfBillPrint = KIND_OF_OWE_BILL;
        } else if (orderStatus == 8) {
            this.kindOfBillPrint = KIND_OF_MERGE_BILL;
        } else {
            this.kindOfBillPrint = KIND_OF_TEMP_BILL;
        }
    }

    /**
     * The label comes from this task's order when it has both a table name and a code. Otherwise
     * it comes from a database copy found by local id, then by server id. Both of these cases are
     * drawn in blue. If no copy is found, the partial stored values are used in black. With no
     * order at all, the label is just the type_print entry for typePrintTask.
     */
    public SpannableStringBuilder getAliasOrderName() {
        boolean isActive = false;
        String result = "";
        if (orderModel != null) {
            if (TextUtils.isEmpty(orderModel.getTableName()) || TextUtils.isEmpty(orderModel.getOrderCode())) {
                OrderModel order = WorkWithDb.getInstance().getOrderByLocalId(orderModel.getLocalId());
                if (order == null) {
                    order = WorkWithDb.getInstance().getOrderBySvId(orderModel.getOrderServerId());
                }
                if (order == null) {
                    result = convertAliasOrderName(orderModel.getTableName(), orderModel.getOrderCode());
                } else {
                    result = convertAliasOrderName(order.getTableName(), order.getOrderCode());
                    isActive = true;
                }
            } else {
                result = convertAliasOrderName(orderModel.getTableName(), orderModel.getOrderCode());
                isActive = true;
            }
        }

        if (isActive) {
            return StringHelper.highlightLCS(result, result, MyApp.getAppContext().getResources().getColor(R.color.blue_color));
        } else {
            if (TextUtils.isEmpty(result)) {
                result = MyApp.getAppContext().getResources().getStringArray(R.array.type_print)[typePrintTask];
            }
            return StringHelper.highlightLCS(result, result, MyApp.getAppContext().getResources().getColor(R.color.black_color));
        }
    }

    /**
     * An empty table name is replaced by the type_print entry, and the order code goes on a second
     * line in brackets. " x N" is added only when more than one copy remains; for example table
     * "T5", code "A12" and timesPrint 3 give "T5\n(A12) x 3".
     */
    private String convertAliasOrderName(String aliasTable, String aliasOrderCode) {
        String tableName = aliasTable;
        if (TextUtils.isEmpty(aliasTable)) {
            tableName = MyApp.getAppContext().getResources().getStringArray(R.array.type_print)[typePrintTask];
        }
        String billOrdinalCount = "";

        if (timesPrint > 1) {
            billOrdinalCount = " x " + timesPrint;
        }

        if (TextUtils.isEmpty(aliasOrderCode)) {
            return tableName + billOrdinalCount;
        } else {
            return tableName + "\n" + "(" + aliasOrderCode + ")" + billOrdinalCount;
        }
    }

    public List<OrderItemModel> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItemModel> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTypePrintTask() {
        return typePrintTask;
    }

    public void setTypePrintTask(int typePrintTask) {
        this.typePrintTask = typePrintTask;
    }

    public int getTypePrinter() {
        return typePrinter;
    }

    public void setTypePrinter(int typePrinter) {
        this.typePrinter = typePrinter;
    }

    public String getPathBitmap() {
        return pathBitmap;
    }

    public void setPathBitmap(String pathBitmap) {
        this.pathBitmap = pathBitmap;
    }

    public long getTimestampPrint() {
        return timestampPrint;
    }

    public void setTimestampPrint(long timestampPrint) {
        this.timestampPrint = timestampPrint;
    }

    public int getTimesPrint() {
        return timesPrint;
    }

    public boolean isPrintKitchenAll() {
        return isPrintKitchenAll;
    }

    public void setPrintKitchenAll(boolean printKitchenAll) {
        isPrintKitchenAll = printKitchenAll;
    }

    /**
     * True while copies remain and the task type is neither 1 nor 2, so those two types print one
     * copy whatever timesPrint says. With type 0 and timesPrint 3, the value after each decrement
     * is 2, 1, 0, so exactly three copies are printed.
     */
    public boolean hashPrintNext() {
        return typePrintTask != 1
                && typePrintTask != 2
                && timesPrint > 0;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

}
