/*
 * Prints kitchen tickets one unit at a time. printAnotherDevice counts products flagged for any of
 * six kitchens and returns through onDoneDoNothing if there are none. Otherwise it queues one
 * entry per unit per flagged kitchen into the inherited stackPrint and calls printPerItem.
 * printPerItem takes one entry, copies its item with quantity 1, and passes it to
 * printOrderKitchenAnotherDevice. That method builds a PrintKitchenAnotherDeviceFragment for that
 * kitchen's printer and shows it with replaceFragment.
 */
package vn.valbetia.servicehour.task.print_another_device.print_order;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchenPerItem;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.StackPrintPerItem;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDeviceFragment;

public class PrintKitchenAnotherDevicePerItem extends PrintKitchenPerItem {
    /**
     * Order from the latest printAnotherDevice call; every later printPerItem call reads it for
     * its ticket.
     */
    private OrderModel orderModel;

    /**
     * Each call prints at most one entry, and the kitchen type comes from the entry itself; the
     * typeKitchen argument is not read.
     */
    @Override
    protected void printPerItem(int typeKitchen) {
        if (stackPrint != null && stackPrint.size() > 0) {
            try {
                // Takes exactly one entry off stackPrint, so later entries wait for further calls.
                StackPrintPerItem stackPrintPerItem = stackPrint.remove();
                List<OrderItemModel> items = new ArrayList<>();
                // Each entry stands for a single unit, so its item is shown with quantity 1, on a
                // copy: the caller's own item keeps its quantity.
                items.add(stackPrintPerItem.getListOrderItemPrint().get(0).clone());
                items.get(0).setQuantity(1.0F);
                printOrderKitchenAnotherDevice(items, stackPrintPerItem.getTypeKitchen(), orderModel);
            } catch (NullPointerException | CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            // Reached once every queued entry has been taken, or when nothing was queued at all.
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    /**
     * products and orderItems are read as pairs by index, so orderItems needs at least as many
     * elements as products. arrayPrinterChange is read at index n-1 for kitchen n.
     */
    @Override
    public void printAnotherDevice(List<OrderItemModel> orderItems, List<ProductModel> products, boolean showDialogError, boolean[] arrayPrinterChange, OrderModel orderModel) {
        mProducts.addAll(products);
        mItems.addAll(orderItems);
        // Puts the order's print text package into kitchen mode before any ticket is built from
        // it.
        orderModel.getPrintTextPackage().setPrintKitchenMode(true);
        this.orderModel = orderModel;
        this.mPrintTypeKitchen = mPrintTypeKitchen;
        this.mArrayPrinterChange = arrayPrinterChange;
        // Counts products with at least one kitchen flag equal to 1. The walk runs backwards so
        // that removing index i does not shift indexes still to be visited.
        sizeProducts = 0;
        // Tách các món ko có báo bếp
        for (int i = mProducts.size() - 1; i >= 0; i--) {
            ProductModel productModel = mProducts.get(i);
            if (productModel.getKitchen_1() == 1 || productModel.getKitchen_2() == 1 || productModel.getKitchen_3() == 1
                    || productModel.getKitchen_4() == 1 || productModel.getKitchen_5() == 1 || productModel.getKitchen_6() == 1) {
                sizeProducts += 1;
            } else {
                mProducts.remove(i);
                // The order item at the same index is dropped only when mItems is long enough to
                // hold it.
                if (mItems.size() > i) {
                    mItems.remove(i);
                }
            }
        }
        // With no flagged product, nothing is queued and the caller is told at once.
        if (sizeProducts <= 0) {
            mOnPrinterResult.onDoneDoNothing();
        } else {
            // Iterates the arguments, not the filtered lists; unflagged products add nothing here
            // because none of the six checks pass.
            for (int i = 0; i < products.size(); i++) {
                ProductModel product = products.get(i);
                OrderItemModel itemModel = orderItems.get(i);
                // A null order item is skipped, so nothing is queued for its product.
                if (itemModel != null) {
                    List<OrderItemModel> listOrderItem = new ArrayList<>();
                    listOrderItem.add(itemModel);
                    // Kitchen n is queued as type n, or as type 0 when arrayPrinterChange[n-1] is
                    // true. For example, kitchen 3 with arrayPrinterChange[2] true queues type 0.
                    // The same steps repeat for kitchens 2 to 6.
                    if (product.getKitchen_1() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[0]) {
                            stackPrint.setTypeKitchen(1);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        // j is compared against a float quantity, so each started unit adds one
                        // entry: quantity 2 adds two, 2.5 adds three, and 0 adds none. The same
                        // entry object is added each time.
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                    if (product.getKitchen_2() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[1]) {
                            stackPrint.setTypeKitchen(2);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                    if (product.getKitchen_3() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[2]) {
                            stackPrint.setTypeKitchen(3);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                    if (product.getKitchen_4() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[3]) {
                            stackPrint.setTypeKitchen(4);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                    if (product.getKitchen_5() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[4]) {
                            stackPrint.setTypeKitchen(5);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                    if (product.getKitchen_6() == 1) {
                        StackPrintPerItem stackPrint = new StackPrintPerItem(listOrderItem);
                        if (!mArrayPrinterChange[5]) {
                            stackPrint.setTypeKitchen(6);
                        } else {
                            stackPrint.setTypeKitchen(0);
                        }
                        for (int j = 0; j < itemModel.getQuantity(); j++) {
                            this.stackPrint.add(stackPrint);
                        }
                    }
                }
            }
            // Starts the first ticket only; the rest are printed by later printPerItem calls.
            printPerItem(mPrintTypeKitchen);
        }
    }

    /**
     * Shows one ticket fragment, or the order-empty dialog when the list is empty.
     */
    private void printOrderKitchenAnotherDevice(List<OrderItemModel> orderItems, int typePrint, OrderModel orderModel) {
        try {
            if (orderItems.size() > 0) {
                // Printers are looked up by the type as text; for example, type 3 becomes "3" and
                // type 0 becomes "0".
                List<PrinterModel> printer = WorkWithDb
                        .getInstance()
                        .getListPrinter(typePrint + "");
                // Paper size is parsed from the first matching printer, or is 0 when none matches.
                PrintKitchenAnotherDeviceFragment fragmentPrintKitchen = PrintKitchenAnotherDeviceFragment.newInstance((printer != null && printer.size() > 0) ? Integer.parseInt(printer.get(0).getPaperSize()) : 0, 1, orderModel.getActionPrintKitchen(), typePrint);
                fragmentPrintKitchen.setOrderItems(orderItems);
                fragmentPrintKitchen.setOrderModel(orderModel);
                fragmentPrintKitchen.setTypePrint(typePrint);
                // numberOfPaperPrint and handlerLanPrinter are inherited and shared by every
                // ticket in the run.
                fragmentPrintKitchen.setTimesPrint(numberOfPaperPrint);
                fragmentPrintKitchen.setHandlerError(handlerLanPrinter);
                // Post-increment gives this ticket the current value, so the next ticket gets the
                // following number.
                fragmentPrintKitchen.setIndexOfBill(currentIndex++);
                replaceFragment(fragmengPrintKitchenId, fragmentPrintKitchen);
            } else {
                AttentionDialog.show(
                        mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty)
                );
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Only a null-pointer failure whose message names List.size is shown as an empty
            // order; any other is just logged.
            if (e.getMessage().toString().contains("int java.util.List.size()")) {
                AttentionDialog.show(
                        mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty)
                );
            }
        }
    }
}
