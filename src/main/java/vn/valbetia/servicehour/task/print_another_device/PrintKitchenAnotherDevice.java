/*
 * Sends an order's kitchen lines to one printer type per call. It reuses the inherited
 * filterPrinter grouping in hashProduct and shows each group through
 * PrintKitchenAnotherDeviceFragment. printAnotherDevice picks the first type from typePrintNext up
 * to 6 that has lines. printOrderKitchen then looks up that type's printer paper size and swaps
 * the fragment in, and results are reported through mOnPrinterResult.
 */
package vn.valbetia.servicehour.task.print_another_device;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchen;
import vn.valbetia.servicehour.task.AttentionDialog;

public class PrintKitchenAnotherDevice extends PrintKitchen {

    @Override
    public void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> model, boolean hasChangeQuantity, boolean[] arrayPrinterChange, OrderModel orderModel) {
        // filterPrinter fills hashProduct, keyed by printer type, with the lines each type should
        // receive; it must run before the lookups below.
        filterPrinter(items, model, arrayPrinterChange);
        if(hashProduct.size() > 0) {
            // Example: with lines for types 2 and 5 and typePrintNext at 1, x=1 misses, x=2
            // matches, type 2 is sent and the loop stops. typePrintNext then stays 2, since this
            // method never moves it past the type it just sent.
            for (int x =  typePrintNext; x <= 6; x++) {
                if (hashProduct.get(x) != null) {
                    typePrintNext = x;
                    numberOfPrintKitchen++;
                    printOrderKitchen(hashProduct.get(x), x, orderModel);
                    break;
                }
            }
            // onSuccess fires in the same call that sends type 6, or whenever typePrintNext
            // already is 6 or more.
            if(typePrintNext >= 6 ) mOnPrinterResult.onSuccess();
        }else{
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    protected void printOrderKitchen(List<OrderItemModel> orderItems, int typePrintKitchen, OrderModel orderModel) {
        try {
            if (orderItems.size() > 0) {
                // Printers are looked up with the type as text. Only the first row's paper size is
                // used, parsed with Integer.parseInt, and 0 is passed when no printer row exists.
                List<PrinterModel> resultPrinter = WorkWithDb.getInstance().getListPrinter(typePrintKitchen + "");
                PrintKitchenAnotherDeviceFragment printKitchenFragment = PrintKitchenAnotherDeviceFragment.newInstance(
                        resultPrinter != null && resultPrinter.size()>0 ? Integer.parseInt(resultPrinter.get(0).getPaperSize()) : 0,
                        1, orderModel.getActionPrintKitchen(),typePrintKitchen);
                printKitchenFragment.setOrderItems(orderItems);
                printKitchenFragment.setOrderModel(orderModel);
                printKitchenFragment.setTypePrint(typePrintKitchen);
                printKitchenFragment.setTimesPrint(numberOfPaperPrint);
                printKitchenFragment.setHandlerError(handlerLanPrinter);
                replaceFragment(fragmengPrintKitchenId, printKitchenFragment);
            } else {
                AttentionDialog.show(mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty));
            }
        } catch (NullPointerException e) {
            // Only a NullPointerException whose message names List.size(), as when orderItems is
            // null, shows the empty-order dialog; any other is only logged.
            e.printStackTrace();
            String error = e.getMessage().toString();
            if (error.contains("int java.util.List.size()")) {
                AttentionDialog.show(mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty));
            }
        }
    }
}
