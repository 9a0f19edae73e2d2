/*
 * A variant of the kitchen print process that sends every group to
 * PrintKitchenBackgroundAnotherDevice. The grouping, counters and result handling are inherited
 * from ProcessPrintKitchen. Its start reports success itself when it finds no remaining group to
 * print.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.process;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundAnotherDevice;
import vn.valbetia.servicehour.task.AttentionDialog;

public class ProcessPrintKitchenAnotherDevice extends ProcessPrintKitchen {

    public ProcessPrintKitchenAnotherDevice(Context mContext) {
        super(mContext);
    }

    /**
     * Overloads rather than overrides the base method, because the third parameter is an
     * OrderModel; start here calls this version with the orderModel field, whose print action is
     * passed along.
     */
    protected void printOrderKitchen(List<OrderItemModel> listOrderItems, int typePrint, OrderModel orderModel) {
        try{
            if(listOrderItems.size() > 0){
                List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(typePrint + "");
                int paperSize = 0;

                // Paper size stays 0 when no printer of this type is configured.
                if (listPrinter != null) {
                    if (listPrinter.size() > 0)
                        paperSize = Integer.parseInt(listPrinter.get(0).getPaperSize());
                }

                PrintKitchenBackgroundAnotherDevice printKitchenBackgroundAnotherDevice = new PrintKitchenBackgroundAnotherDevice(mContext);

                printKitchenBackgroundAnotherDevice.setOrderItems(listOrderItems);
                printKitchenBackgroundAnotherDevice.setOrderModel(orderModel);
                printKitchenBackgroundAnotherDevice.setTypePrint(typePrint);
                printKitchenBackgroundAnotherDevice.setTimesPrint(numberOfPaperPrint);
                printKitchenBackgroundAnotherDevice.setHandlerError(handlerLanPrinter);
                printKitchenBackgroundAnotherDevice.setPaperSize(paperSize);
                printKitchenBackgroundAnotherDevice.setLivePrint(1);
                printKitchenBackgroundAnotherDevice.setAction(orderModel.getActionPrintKitchen());

                printKitchenBackgroundAnotherDevice.createView();
            } else {
                //Show dialog
                AttentionDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(),
                        mContext.getResources().getString(R.string.dialog_print_kitchen),
                        mContext.getResources().getString(R.string.order_empty));
            }
        } catch (NullPointerException ex) {
            // A NullPointerException whose message names List.size(), which is what a null item
            // list produces, gets the same empty-order dialog as an empty list; other
            // NullPointerExceptions are only printed.
            ex.printStackTrace();
            if(ex.getMessage().toString().contains("int java.util.List.size()")){
                //Show dialog
                AttentionDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(),
                        mContext.getResources().getString(R.string.dialog_print_kitchen),
                        mContext.getResources().getString(R.string.order_empty));
            }
        }
    }

    @Override
    public void start() {
        // As in the base class, the groups are rebuilt on every call and at most one group starts,
        // the lowest key not below typePrintNext.
        filterPrinter(listOrderItems, listProducts, arrayPrinterChange);

        if (hashProduct.size() > 0) {
            boolean startedGroup = false;
            for (int i = typePrintNext; i <= 6; i++) {
                if (hashProduct.get(i) != null) {
                    // Khóa lại xem như biến toàn cục
                    typePrintNext = i;
                    numberOfPrintKitchen++;
                    startedGroup = true;

                    printOrderKitchen(hashProduct.get(i), i, orderModel);
                    break;
                }
            }

            // onSuccess is reported only when no remaining group was started in this call, so the
            // last group's print result has already arrived.
            if (!startedGroup) {
                mOnPrinterResult.onSuccess();
            }
        } else {
            // The listener is called without a null check in both branches, so setListener must be
            // called before start.
            mOnPrinterResult.onDoneDoNothing();
        }
    }


}
