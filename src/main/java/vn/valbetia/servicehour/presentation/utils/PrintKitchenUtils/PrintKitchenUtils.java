/*
 * Prints kitchen tickets for an order, either by handing one print task to another device's
 * printer or a web printer, or by building product settings and driving an APrintKitchen printer
 * locally. printKitchen is the entry point: it stops on an empty item list, tries the other-device
 * route for print types 4, 9 and 5, and falls back to local printing when that route returns
 * false. Both routes report through OnPrintListener, sending onLoaded right before each final
 * onSuccess, onFailed or onDoneDoNothing. PrintKitchenParam carries the inputs and is changed
 * along the way, because the other-device methods load its order model and mark it.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

public class PrintKitchenUtils {

    public interface OnPrintSimpleListener {
        void onLoading();
        void onSuccess();
        void onFailed();
    }

    /**
     * Adapts an OnPrintListener to the three-callback form used by the other-device methods, so
     * that callers of printKitchen get the same onLoaded-then-result sequence as on the local
     * path.
     */
    private static OnPrintSimpleListener
        getOnPrintSimpleListener(OnPrintListener listener) {
        return new OnPrintSimpleListener() {
            @Override
            public void onLoading() {
                listener.onLoading();
            }

            @Override
            public void onSuccess() {
                // onLoaded comes before the result so a loading state started by onLoading is
                // closed before success or failure is handled.
                listener.onLoaded();
                listener.onSuccess();
            }

            @Override
            public void onFailed() {
                listener.onLoaded();
                listener.onFailed();
            }
        };
    }
    /**
     * Sends the order items as one immediate print task to the other-device kitchen printer, or to
     * the web printer if there is none, and returns true once the task is handed off. It returns
     * false, without calling the listener, when neither printer is configured; printKitchen then
     * prints locally. If the param has no order model, one is loaded from the database by order id
     * or local id and stored back into the param.
     */
    public static boolean isPrintCancelKitchenAnotherDevice(PrintKitchenParam printKitchenParam, OnPrintSimpleListener listener) {
        // Trường hợp In Bếp làm bị hủy
        if (printKitchenParam.getOrderModel() == null) {
            printKitchenParam.setOrderModel(WorkWithDb.getInstance().getOrderByIdOrLocalId(printKitchenParam.getOrderId(), printKitchenParam.getLocalId()));
        }
        OrderModel orderModel = printKitchenParam.getOrderModel();
        // The action is set before the printer check, so the order model stays marked with 7 even
        // when false is returned and local printing follows.
        orderModel.setActionPrintKitchen(7);
        PrinterModel printerKitchen = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(MyApp.getAppContext());
        PrinterModel printerWeb = PrintAnotherDeviceTask.getPrintAnotherWeb(MyApp.getAppContext());
        if (printerKitchen == null && printerWeb == null) {
            return false;
        }
        listener.onLoading();
        PrintTaskModel printTaskModel = new PrintTaskModel();
        // The kitchen device printer takes priority; the web printer's type is used only when the
        // kitchen printer is null, which the check above guarantees is non-null in that case.
        int typePrinter = printerKitchen != null ? GetDataToCommunicate.parseStringToIntDefaultZero(printerKitchen.getType())
                : GetDataToCommunicate.parseStringToIntDefaultZero(printerWeb.getType());
        printTaskModel.setTypePrintTask(2);
        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        // The task prints once, not as a print-all, with the caller's print type passed as the
        // bill kind.
        printTaskModel.setOrderItemList(printKitchenParam.getOrderItemModelList());
        printTaskModel.setOrderModel(printKitchenParam.getOrderModel());
        printTaskModel.setPrintKitchenAll(false);
        printTaskModel.setTypePrinter(typePrinter);
        printTaskModel.setTimesPrint(1);
        printTaskModel.setKindOfBillPrint(printKitchenParam.getPrintTypeKitchen());
        // The result arrives later through this callback, so true is returned before the print has
        // succeeded or failed.
        PrintRoundQueue.printImmediate(null, MyApp.getAppContext(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printFailed() {
                listener.onFailed();
            }

            @Override
            public void printSuccess() {
                listener.onSuccess();
            }
        });
        return true;
    }

    /**
     * Same hand-off as the cancel variant above, including loading a missing order model into the
     * param and returning false without calling the listener when no printer is configured. It
     * differs only in how the order is marked: only print type 9 sets action 8, and other types
     * leave the order's action unchanged.
     */
    public static boolean
    isPrintKitchenAnotherDevice(PrintKitchenParam printKitchenParam,
                                OnPrintSimpleListener listener) {
        if (printKitchenParam.getOrderModel() == null) {
            printKitchenParam.setOrderModel(WorkWithDb.getInstance().getOrderByIdOrLocalId(printKitchenParam.getOrderId(), printKitchenParam.getLocalId()));
        }
        if (printKitchenParam.getPrintTypeKitchen() == 9) {
            OrderModel orderModel = printKitchenParam.getOrderModel();
            orderModel.setActionPrintKitchen(8);
        }
        PrinterModel printerKitchen = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(MyApp.getAppContext());
        PrinterModel printerWeb = PrintAnotherDeviceTask.getPrintAnotherWeb(MyApp.getAppContext());
        if (printerKitchen == null && printerWeb == null) {
            return false;
        }
        // onLoading is sent only after a printer is found, so when this returns false the local
        // path in printKitchen sends onLoading itself and the caller sees it once.
        listener.onLoading();

        PrintTaskModel printTaskModel = new PrintTaskModel();
        int typePrinter = printerKitchen != null ? GetDataToCommunicate.parseStringToIntDefaultZero(printerKitchen.getType())
                : GetDataToCommunicate.parseStringToIntDefaultZero(printerWeb.getType());
        printTaskModel.setTypePrintTask(2);
        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        printTaskModel.setOrderItemList(printKitchenParam.getOrderItemModelList());
        printTaskModel.setOrderModel(printKitchenParam.getOrderModel());
        printTaskModel.setPrintKitchenAll(false);
        printTaskModel.setTypePrinter(typePrinter);
        printTaskModel.setTimesPrint(1);
        printTaskModel.setKindOfBillPrint(printKitchenParam.getPrintTypeKitchen());
        PrintRoundQueue.printImmediate(null, MyApp.getAppContext(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printFailed() {
                listener.onFailed();
            }

            @Override
            public void printSuccess() {
                listener.onSuccess();
            }
        });
        return true;
    }

    public interface OnPrintListener  {
        void onLoading();

        void onSuccess();

        void onFailed();

        void onOrderEmpty();

        void onDoneDoNothing();

        void onLoaded();

    }
    /**
     * Prints the param's items on the kitchen printer, trying the other-device route first for
     * print types 4, 9 and 5. Every other type, or a false result from that route, goes on to
     * local printing. The listener gets onOrderEmpty alone for a null or empty item list, and
     * otherwise onLoading followed later by one result callback.
     */
    public static void printKitchen(PrintKitchenParam printKitchenParam, OnPrintListener listener) {
        if (CollectionUtils.isEmpty(printKitchenParam.getOrderItemModelList())) {
            listener.onOrderEmpty();
            return ;
        }
        // Check In bếp trên thiết bị Khác
        boolean result = false;
        switch (printKitchenParam.getPrintTypeKitchen()) {
            case 4:
            case 9: {
                result = isPrintKitchenAnotherDevice(printKitchenParam, getOnPrintSimpleListener(listener));
                break;
            }
            case 5: {
                result = isPrintCancelKitchenAnotherDevice(printKitchenParam, getOnPrintSimpleListener(listener));
                break;
            }
        }
        // A true result means the other device now owns the print and reports through the adapted
        // listener, so local printing must not run as well.
        if (result) return ;
        listener.onLoading();
        List<ProductModel> mListProductModel = new ArrayList<>();
        for (OrderItemModel orderItem : printKitchenParam.getOrderItemModelList()) {
            ProductModel product = null;
            // Items whose product server id is "0" have no stored product, so they get a blank
            // ProductModel with the kitchen printer settings. A stored product that is not found
            // gets the same blank ProductModel, so both lists keep the same length and order.
            if (!TextUtils.isEmpty(orderItem.getProductServerId()) && orderItem.getProductServerId().equals("0")) {
                product = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(product);
            } else {
                product = WorkWithDb.getInstance().getProduct(String.valueOf(orderItem.getProductServerId()));
                if (product == null) {
                    product = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(product);
                }
            }
            // Each kept product is paired with its order item, so mListProductModel lines up index
            // by index with the item list passed to print.
            if (product != null) {
                mListProductModel.add(product);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(orderItem, product);
            }
        }
        // Both printer values are computed once from the product list and captured by the
        // listener, so every later retry prints with the same printer choice.
        boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(MyApp.getAppContext(), mListProductModel);
        boolean[] arrPrinterChange = GetDataToCommunicate.changeOffPrinterToDefault(MyApp.getAppContext(), mListProductModel);
        // The printer instance is picked from settings; it is set up fully here, including its
        // listener, before the first print call.
        APrintKitchen printKitchen = APrintKitchen.getInstancePrintBySetting();
        printKitchen.setFragmentActivity(printKitchenParam.getFragmentActivity());
        printKitchen.setTypePrintNext(0);
        printKitchen.setFragmentPrintKitchenId(R.id.fragment_print_create_order);
        printKitchen.setContainerViewIdVisible(R.id.fragment_print_create_order, R.id.ln_print_container);
        // The paper count is read from shared preferences, with 1 passed as the fallback value.
        printKitchen.
                setNumberOfPaperPrint(SharedPreferenceManage.
                        getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1));
        // The printer can ask to print again through onContinue or onContinuePrintkitchen; each of
        // these sends onLoading again and repeats the print call with the same captured lists and
        // flags.
        printKitchen.setListener(new APrintKitchen.
                OnPrinterResult() {
            @Override
            public void onContinue() {
                listener.onLoading();
                // Unlike onContinuePrintkitchen, this retry first resets the next print type to 0,
                // the same value set before the first print.
                printKitchen.setTypePrintNext(0);
                printKitchen.print(printKitchenParam.getOrderItemModelList(),
                        mListProductModel, isLanPrinter, arrPrinterChange, printKitchenParam.getPrintTypeKitchen());
            }

            @Override
            public void onContinuePrintkitchen() {
                listener.onLoading();
                printKitchen.print(printKitchenParam.getOrderItemModelList(),
                        mListProductModel, isLanPrinter, arrPrinterChange, printKitchenParam.getPrintTypeKitchen());
            }

            @Override
            public void onDoneDoNothing() {
                listener.onLoaded();
                listener.onDoneDoNothing();
            }

            @Override
            public void onFailed() {
                listener.onLoaded();
                listener.onFailed();
            }

            @Override
            public void onSuccess() {
                listener.onLoaded();
                listener.onSuccess();
            }
        });

        printKitchen.print(printKitchenParam.getOrderItemModelList(),
                mListProductModel, isLanPrinter, arrPrinterChange, printKitchenParam.getPrintTypeKitchen());
    }

    /**
     * Holds the inputs to printKitchen. The other-device methods change it: a null order model is
     * filled from the database using orderId or localId, so callers may find the order model set
     * after the call.
     */
    public static class PrintKitchenParam {
        List<OrderItemModel> orderItemModelList;
        int printTypeKitchen;
        /**
         * May be null on entry; the other-device methods then look it up by orderId or localId.
         */
        OrderModel orderModel;
        long orderId;
        String localId;
        FragmentActivity fragmentActivity;

        public PrintKitchenParam(List<OrderItemModel> orderItemModelList,
                                 int printTypeKitchen,
                                 OrderModel orderModel,
                                 long orderId,
                                 String localId,
                                 FragmentActivity fragmentActivity) {
            this.orderItemModelList = orderItemModelList;
            this.printTypeKitchen = printTypeKitchen;
            this.orderModel = orderModel;
            this.orderId = orderId;
            this.localId = localId;
            this.fragmentActivity = fragmentActivity;
        }

        public FragmentActivity getFragmentActivity() {
            return fragmentActivity;
        }

        public String getLocalId() {
            return localId;
        }

        public long getOrderId() {
            return orderId;
        }

        public List<OrderItemModel> getOrderItemModelList() {
            return orderItemModelList;
        }

        public OrderModel getOrderModel() {
            return orderModel;
        }

        public int getPrintTypeKitchen() {
            return printTypeKitchen;
        }

        public void setFragmentActivity(FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
        }

        public void setLocalId(String localId) {
            this.localId = localId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderItemModelList(List<OrderItemModel> orderItemModelList) {
            this.orderItemModelList = orderItemModelList;
        }

        public void setOrderModel(OrderModel orderModel) {
            this.orderModel = orderModel;
        }

        public void setPrintTypeKitchen(int printTypeKitchen) {
            this.printTypeKitchen = printTypeKitchen;
        }
    }
}
